package com.miridex.login

/** Injected by SignInOrSignUpFragment, which calls no member of it. */
interface SignInBackend
