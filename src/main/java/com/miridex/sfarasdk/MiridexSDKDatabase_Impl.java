/*
 * Room database implementation over four tables: trips, events, logbook and consents. Each DAO
 * getter builds its DAO on first call under double-checked locking and returns that instance from
 * then on. createOpenHelper wires a RoomOpenHelper whose delegate is DatabaseFactory kind 0.
 * clearAllTables empties the four tables in one transaction, then checkpoints the write-ahead log
 * and vacuums.
 */
package com.miridex.sfarasdk;

import app.car.DatabaseFactory;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import storage.EntityStatement;
import storage.LogbookAdapter;
import app.persistence.SharedQueryStatement;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ConsentDao;
import dao.EntityAdapter;
import app.events2.EventDao;
import dao.LogbookDao;
import dao.TripDao;

public final class MiridexSDKDatabase_Impl extends MiridexSDKDatabase {
   /**
    * Volatile, so a DAO written inside the synchronized block is fully visible to threads that
    * read it on the unlocked fast path.
    */
   public volatile TripDao _tripDao;
   public volatile EventDao _eventDao;
   public volatile LogbookDao _logbookDao;
   public volatile ConsentDao _consentDao;

   @Override
   public final Map getRequiredTypeConverters() {
      // Each DAO class maps to an empty list, so none of them needs a type converter.
      HashMap converters = new HashMap();
      converters.put(TripDao.class, Collections.emptyList());
      converters.put(EventDao.class, Collections.emptyList());
      converters.put(LogbookDao.class, Collections.emptyList());
      converters.put(ConsentDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final ConsentDao consentDao() {
      if(this._consentDao != null) {
         return this._consentDao;
      } else {
         ConsentDao dao;
         synchronized(this) {
            // Checked again under the lock, so two threads that both saw null still create only
            // one ConsentDao.
            if(this._consentDao == null) {
               ConsentDao created = new ConsentDao();
               created.db = this;
               created.entityAdapter = new EntityAdapter(this, 1);
               created.entityStatement = new EntityStatement(this, 4);
               created.sharedStatement = new SharedQueryStatement(this, 6);
               // All fields are set before the volatile write, so no other thread sees a
               // half-built DAO.
               this._consentDao = created;
            }

            dao = this._consentDao;
         }

         return dao;
      }
   }

   @Override
   public final EventDao eventDao() {
      if(this._eventDao != null) {
         return this._eventDao;
      } else {
         EventDao dao;
         synchronized(this) {
            if(this._eventDao == null) {
               this._eventDao = new EventDao(this);
            }

            dao = this._eventDao;
         }

         return dao;
      }
   }

   @Override
   public final LogbookDao logbookDao() {
      if(this._logbookDao != null) {
         return this._logbookDao;
      } else {
         LogbookDao dao;
         synchronized(this) {
            if(this._logbookDao == null) {
               LogbookDao created = new LogbookDao();
               created.db = this;
               // LogbookAdapter is given the new DAO as well as the database.
               created.logbookAdapter = new LogbookAdapter(created, this);
               created.entityStatement = new EntityStatement(this, 1);
               created.sharedStatement = new SharedQueryStatement(this, 3);
               this._logbookDao = created;
            }

            dao = this._logbookDao;
         }

         return dao;
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because there are no shadow tables and no views.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // The same four tables are emptied in clearAllTables().
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"trips", "events", "logbook", "consents"});
   }

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The two strings are passed as Room's identity hash and legacy hash for the schema.
      androidx.room.RoomOpenHelper openHelper = new androidx.room.RoomOpenHelper(config, new DatabaseFactory(this, 0), "eda66b11469c3e07bc53e2c92021d421", "b9881c33528c80ad544d1417f4e3577e");
      // The two false flags turn off the no-backup directory and data loss on recovery.
      return config.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false));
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

   @Override
   public final TripDao tripDao() {
      if(this._tripDao != null) {
         return this._tripDao;
      } else {
         TripDao dao;
         synchronized(this) {
            if(this._tripDao == null) {
               this._tripDao = new TripDao(this);
            }

            dao = this._tripDao;
         }

         return dao;
      }
   }

   @Override
   public final void clearAllTables() {
      // Room throws here when this is called on the main thread.
      this.assertNotMainThread();
      SupportSQLiteDatabase db = this.getOpenHelper().getWritableDatabase();

      // endTransaction() sits in finally, so it runs even when a DELETE throws, and always before the
      // checkpoint.
      try {
         this.beginTransaction();
         db.execSQL("DELETE FROM `trips`");
         db.execSQL("DELETE FROM `events`");
         db.execSQL("DELETE FROM `logbook`");
         db.execSQL("DELETE FROM `consents`");
         // Marked successful only after all four DELETEs, so if one throws, the transaction ends
         // without success and none of them is kept.
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // The cursor is closed at once because only the checkpoint's side effect is wanted.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM runs only when db.inTransaction() returns false.
         if(!db.inTransaction()) {
            db.execSQL("VACUUM");
         }

      }

   }

   /** Called by the open helper's delegate (DatabaseFactory kind 0) when the database opens. */
   public final void onDatabaseOpened(SupportSQLiteDatabase db) {
      // The connection is stored first, then invalidation tracking starts on it, and only then do
      // the callbacks run.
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
      if(mCallbacks != null) {
         for(RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
         }
      }
   }
}
