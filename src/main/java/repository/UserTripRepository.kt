package repository

import com.miridex.common.ApplicationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The home header's message badge: the count of new AI messages that [appState] holds.
 */
class UserTripRepository(appState: ApplicationState) {
    val badgeCount: StateFlow<Int> = appState.newAiMessages.map { it.count }
        .stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, appState.newAiMessages.value.count)
}
