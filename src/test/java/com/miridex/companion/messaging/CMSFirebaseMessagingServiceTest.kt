package com.miridex.companion.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.messages.messagesModule
import app.navigation.navigationModule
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's FCM service: the token goes to the app state, a CMS push refreshes the messages and shows its notification. */
@RunWith(RobolectricTestRunner::class)
class CMSFirebaseMessagingServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()
    private val server = LocalGraphqlServer(context, navigationModule, messagesModule)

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
        server.reply = """{"data":{"userMessages":[{"id":"m1","version":1,"title":"Road closed","body":"Take the A9","timestamp":"2024-05-01T08:00:00Z"}]}}"""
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
        while (runBlocking { dao.getMessages().first() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)

        assertEquals(listOf("Road closed"), runBlocking { dao.getMessages().first() }.map { it.title.value })
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("You have a new message", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Companion Messages", posted.channelId)
    }
}
