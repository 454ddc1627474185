/*
 * Room database implementation with one table, Message, and one DAO, MessageDao. messageDao()
 * builds the DAO on first call under double-checked locking and then reuses it. createOpenHelper
 * gives the RoomOpenHelper a DatabaseFactory of kind 1 as its delegate. onDatabaseOpened and
 * onDatabaseCreated then run Room's setup and the registered callbacks.
 */
package com.miridex.usermessages.persistence;

import app.car.DatabaseFactory;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.persistence.MessageDao;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile, so the DAO set inside the lock is fully visible to readers on the unlocked fast
    * path.
    */
   public volatile MessageDao _messageDao;

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // MessageDao needs no type converters.
      converters.put(MessageDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final MessageDao messageDao() {
      if(this._messageDao != null) {
         return this._messageDao;
      } else {
         MessageDao dao;
         synchronized(this) {
            // Checked again under the lock, so racing first calls create only one MessageDao.
            if(this._messageDao == null) {
               this._messageDao = new MessageDao(this);
            }

            dao = this._messageDao;
         }

         return dao;
      }
   }

   @Override
   public final void clearAllTables() {
      throw null;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // No shadow tables or views; only Message is tracked for invalidation.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"Message"});
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The factory gets 1 here and 0 in MiridexSDKDatabase_Impl.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new DatabaseFactory(this, 1), "53a64c001e5693aa07463a0bd6a658e1", "f5055e4e5d6e0fa9eb27f3d7704b06be");
      // The false flags turn off the no-backup directory and data loss on recovery.
      return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false));
   }

   @Override
   public final List getAutoMigrations(Map specs) {
      // There are no auto-migrations, and the specs map is ignored.
      return new ArrayList();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   /** Called by the open helper's delegate once the database is open: what Room's generated onOpen does. */
   public final void onDatabaseOpened(SupportSQLiteDatabase db) {
      mDatabase = db;
      internalInitInvalidationTracker(db);
      if(mCallbacks != null) {
         for(RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
         }
      }
   }

   /** Called by the open helper's delegate after the tables are created. */
   public final void onDatabaseCreated(SupportSQLiteDatabase db) {
      // This loop is skipped when no callbacks were registered.
      if(mCallbacks != null) {
         for(RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
         }
      }
   }
}
