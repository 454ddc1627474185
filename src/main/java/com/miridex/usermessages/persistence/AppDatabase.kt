/*
 * Room database of MessageWallEntry rows at schema version 3, upgraded by automatic migrations 1
 * to 2 and 2 to 3, exposing MessageDao.
 */
package com.miridex.usermessages.persistence

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import app.persistence.MessageDao

@Database(
    entities = [MessageWallEntry::class],
    version = 3,
    exportSchema = true,
    autoMigrations = [AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3)]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
