package com.miridex.graphql

import injection.contextResolver
import org.koin.dsl.module

val graphqlModule = module {
    // single keeps one GraphqlApiImpl per Koin container, created on first request.
    single<GraphqlApi> { GraphqlApiImpl(contextResolver()) }
}
