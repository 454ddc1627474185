package com.miridex.companion.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.messages.messagesModule
import app.navigation.navigationModule
import app.trips.tripsModule
import app.persistence.MessageDao
import com.google.firebase.messaging.RemoteMessage
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionAppContext
import com.miridex.common.model.CompanionAuthDict
import com.miridex.common.model.CompanionUserInfo
import com.miridex.graphql.LocalGraphqlServer
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's FCM service: the token goes to the app state, a CMS push refreshes the messages and the fleets (the selected fleet's client configuration and colours apply) and shows its notification. */
@RunWith(RobolectricTestRunner::class)
class CMSFirebaseMessagingServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()
    private val server = LocalGraphqlServer(context, navigationModule, messagesModule, tripsModule)

    @After
    fun tearDown() {
        server.close()
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.addProvider(bouncyCastle)
    }

    @Test
    fun aNewTokenIsKeptAndACmsPushFetchesTheMessagesAndShowsTheNotification() {
        // CryptoUtil's PBEWithMD5AndDES with a 16-byte salt, as Android's BouncyCastle serves it
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(bouncyCastle, 1)
        val colors = listOf("primary", "primaryDark", "primaryVariant", "onPrimary", "secondary", "secondaryVariant", "onSecondary", "background",
            "onBackground", "surface", "onSurface", "error", "onError", "barGradientStart", "barGradientEnd", "visualizerStart", "visualizerEnd")
            .joinToString { "\"$it\":[\"#123456\",\"#654321\"]" }
        server.answer = { request ->
            if ("MyFleets" in request) """{"data":{"myFleets":[{"name":"Fleet A","fleetId":"fleet-a","logoUrl":null,"logoUrlDark":null,
                "clientConfiguration":{"speedingLimit":null,"eventNotifications":null,"timerCountdown":null,"preDriveChecklist":null,
                "incognito":{"value":true},"tripMap":null,"driverScoreCard":null,"blocked":null,"bluetoothButton":null,"aiMessaging":null,
                "personalSafety":null,"personalSafetyCountries":[],"enableTripDetails":{"value":true},"fnol":null},
                "themes":{"themes":["light"],"colors":{$colors}},"forms":null,"customer":{"name":"C","customerId":"c-1","logoUrl":null,"logoUrlDark":null},
                "operator":{"name":"O","operatorId":"o-1","logoUrl":null,"logoUrlDark":null,"helpCenterUrl":"https://help.example","helpCenterEmail":"help@example.com","helpCenterPhone":"+15550100"}}]}}"""
            else """{"data":{"userMessages":[{"id":"m1","version":1,"title":"Road closed","body":"Take the A9","timestamp":"2024-05-01T08:00:00Z"}]}}"""
        }
        val appState = GlobalContext.get().get<ApplicationState>()
        appState.setUserInfo(CompanionUserInfo("Ann", "Lee", null, "Ann Lee", "ann@example.com", "Fleet", "u-1",
            CompanionAuthDict(CompanionAppContext("c", "c"), "p", emptyList(), emptyList())))
        val service = Robolectric.buildService(CMSFirebaseMessagingService::class.java).create().get()

        service.onNewToken("token-1")
        assertEquals("token-1", appState.pushToken.value)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("actions", """[{"action":1}]""")
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "You have a new message")
        }))
        val dao = GlobalContext.get().get<MessageDao>()
        val end = System.currentTimeMillis() + 10_000
        while ((runBlocking { dao.getMessages().first() }.isEmpty() || appState.selectedFleet.value?.fleetId != "fleet-a") && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(context.mainLooper).idle() }

        assertEquals(listOf("Road closed"), runBlocking { dao.getMessages().first() }.map { it.title.value })
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("You have a new message", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Companion Messages", posted.channelId)
        assertEquals(listOf("#123456", "#654321"), appState.themeColorCodes.value.primary)
        assertTrue(appState.isTripDetailsFeatureOn().value && appState.isIncognitoFeatureOn().value)
    }
}
