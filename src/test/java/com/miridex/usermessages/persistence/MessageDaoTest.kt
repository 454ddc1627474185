/*
 * Checks MessageDao on an in-memory Room AppDatabase. Two entries whose title and body are wrapped
 * in EncryptedString are inserted. A raw SQL read then shows that the stored columns do not
 * contain the plain text, while the DAO's flows return decrypted values, the timestamp, version
 * and read flag. Each test puts BouncyCastle first among the JCE providers before it runs and back
 * at the end afterwards.
 */
package com.miridex.usermessages.persistence

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.Security
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageDaoTest {

    /**
     * Reuses the registered provider, or makes one, so the same instance is moved to the front and
     * back again.
     */
    private val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()

    // On a device Android's BouncyCastle provider serves CryptoUtil's PBEWithMD5AndDES with its
    // 16-byte salt; the JVM's SunJCE, ahead of it here, refuses that salt.
    @Before
    fun putBouncyCastleFirst() {
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(bouncyCastle, 1)
    }

    @After
    fun putBouncyCastleLast() {
        // Moving it back last restores the provider order that other tests in the JVM expect.
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.addProvider(bouncyCastle)
    }

    @Test
    fun messagesAreStoredEncryptedAndReadBackAsPlainText() {
        // allowMainThreadQueries lets insert and the raw query run on the test thread, which Room
        // would otherwise reject.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.messageDao()
        dao.insert(
            listOf(
                MessageWallEntry("m1", "u1", 2, EncryptedString("Road closed"), EncryptedString("Take the A9 instead"), Date(1700000000000L), false),
                MessageWallEntry("m2", "u1", 1, EncryptedString("Welcome"), EncryptedString("Drive safe"), Date(1700000500000L), true),
            )
        )

        // Reads the columns past the DAO, so the check sees the stored form rather than the
        // decrypted one.
        db.openHelper.readableDatabase.query("SELECT title, body FROM Message WHERE id = ?", arrayOf("m1")).use {
            it.moveToFirst()
            assertFalse(it.getString(0).contains("Road closed"))
            assertFalse(it.getString(1).contains("Take the A9"))
        }

        // first() takes the flow's first emission, which is the current row.
        val message = runBlocking { dao.getMessage("m1").first() }!!
        assertEquals("Road closed", message.title.value)
        assertEquals("Take the A9 instead", message.body.value)
        assertEquals(Date(1700000000000L), message.timestamp)
        assertEquals(2, message.version)
        assertFalse(message.isRead)
        // An id with no row emits null instead of failing.
        assertNull(runBlocking { dao.getMessage("missing").first() })

        val all = runBlocking { dao.getMessages().first() }
        assertEquals(setOf("Road closed", "Welcome"), all.map { it.title.value }.toSet())
        assertEquals("Drive safe", all.single { it.id == "m2" }.body.value)
        db.close()
    }
}
