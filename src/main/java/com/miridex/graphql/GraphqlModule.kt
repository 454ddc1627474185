/*
 * Registers a single GraphqlApiImpl, built with the Android context, for injection.
 */
package com.miridex.graphql

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val graphqlModule = module {
    single<GraphqlApi> { GraphqlApiImpl(androidContext()) }
}
