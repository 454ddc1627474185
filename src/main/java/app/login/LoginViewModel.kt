package app.login

import androidx.lifecycle.ViewModel

/**
 * The view model that ServiceModuleDefinitions kind 4 builds with no arguments. No file reads a
 * member of it, so it holds none.
 */
class LoginViewModel : ViewModel()
