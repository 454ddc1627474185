package com.miridex.usermessages.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A user message as the Message table holds it. Title and body are stored encrypted
 * (app.persistence.MessageLogbookInsertAdapter writes them, EncryptedStringConverter reads them),
 * the timestamp as epoch milliseconds.
 */
@Entity(tableName = "Message")
data class MessageWallEntry(
    @PrimaryKey @JvmField val id: String,
    @JvmField val userId: String,
    @JvmField val version: Int,
    @JvmField val title: EncryptedString,
    @JvmField val body: EncryptedString,
    @JvmField val timestamp: Date,
    @JvmField val isRead: Boolean,
)
