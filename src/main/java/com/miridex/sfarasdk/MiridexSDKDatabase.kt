/*
 * Room database holding trip records, events, logbook entries and user consents at schema version
 * 4, with schema export turned off. It exposes one DAO per area. The companion holds the shared
 * instance and a service manager that MiridexSDKInitializer asks for the database.
 */
package com.miridex.sfarasdk

import app.car.SdkServiceManager
import androidx.room.Database
import androidx.room.RoomDatabase
import app.consent.UserConsent
import app.events2.EventDao
import app.events2.LogbookEntry
import app.trip.record.TripRecord
import event.Event
import dao.ConsentDao
import dao.LogbookDao
import dao.TripDao

@Database(
  entities = [TripRecord::class, Event::class, LogbookEntry::class, UserConsent::class],
  version = 4,
  exportSchema = false
)
abstract class MiridexSDKDatabase : RoomDatabase() {

  abstract fun tripDao(): TripDao

  abstract fun logbookDao(): LogbookDao

  abstract fun eventDao(): EventDao

  abstract fun consentDao(): ConsentDao

  companion object {
    /**
     * Volatile so a write on one thread is seen by others without a lock.
     */
    @Volatile var instance: MiridexSDKDatabase? = null

    /**
     * Created when the companion is first used; MiridexSDKInitializer gets the database through
     * its getDatabase.
     */
    val serviceManager = SdkServiceManager()
  }
}
