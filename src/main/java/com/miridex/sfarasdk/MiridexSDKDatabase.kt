package com.miridex.sfarasdk

import app.car.SdkServiceManager
import androidx.room.Database
import androidx.room.RoomDatabase
import app.events2.EventDao
import app.events2.ConfigDao
import app.events2.LocationDao
import app.events2.SensorDao

@Database(
  entities = [LocationData::class, SensorData::class, EventData::class, SdkSettings::class],
  version = 4,
  exportSchema = false
)
abstract class MiridexSDKDatabase : RoomDatabase() {

  abstract fun locationDao(): LocationDao

  abstract fun sensorDao(): SensorDao

  abstract fun eventDao(): EventDao

  abstract fun configDao(): ConfigDao

  companion object {
    /**
     * Volatile makes a write from one thread visible to other threads.
     */
    @Volatile var instance: MiridexSDKDatabase? = null

    val serviceManager = SdkServiceManager()
  }
}
