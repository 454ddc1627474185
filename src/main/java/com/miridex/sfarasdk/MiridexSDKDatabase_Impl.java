package com.miridex.sfarasdk;

import app.car.DatabaseFactory;

import R2.h_2;
import R2.p_2;

import storage.EntityStatement;
import storage.LogbookAdapter;
import storage.SharedStatement;

import X2.b_2;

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

/**
 * Each DAO is created lazily on first request and then reused for the life of this instance.
 */
public final class MiridexSDKDatabase_Impl extends MiridexSDKDatabase {
   public volatile TripDao _tripDao;
   public volatile EventDao _eventDao;
   public volatile LogbookDao _logbookDao;
   public volatile ConsentDao _consentDao;

   @Override
   public final Map j() {
      HashMap converters = new HashMap();
      converters.put(TripDao.class, Collections.emptyList());
      converters.put(EventDao.class, Collections.emptyList());
      converters.put(LogbookDao.class, Collections.emptyList());
      converters.put(ConsentDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final ConsentDao consentDao() {
      // The volatile read skips the lock once a DAO exists; the second null check under the lock
      // keeps concurrent first calls from building two instances.
      if(this._consentDao != null) {
         return this._consentDao;
      } else {
         ConsentDao dao;
         synchronized(this) {
            if(this._consentDao == null) {
               ConsentDao created = new ConsentDao();
               created.database = this;
               created.entityAdapter = new EntityAdapter(this, 1);
               created.entityStatement = new EntityStatement(this, 4);
               created.sharedStatement = new SharedStatement(this, 6);
               // Assigned only after every field is set, so the unlocked read above never sees a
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
               created.database = this;
               created.logbookAdapter = new LogbookAdapter(created, this);
               created.entityStatement = new EntityStatement(this, 1);
               created.sharedStatement = new SharedStatement(this, 3);
               // Published last for the same reason as in consentDao.
               this._logbookDao = created;
            }

            dao = this._logbookDao;
         }

         return dao;
      }
   }

   @Override
   public final p_2 e() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // The same four tables are emptied in d().
      return new p_2(this, shadowTables, viewTables, new String[]{"trips", "events", "logbook", "consents"});
   }

   @Override
   public final W2.c_2 f(h_2 config) {
      I.a_2 openHelper = new I.a_2(config, new DatabaseFactory(this, 0), "eda66b11469c3e07bc53e2c92021d421", "b9881c33528c80ad544d1417f4e3577e");
      return config.c.b(new W2.a_2(config.a, config.b, openHelper, false, false));
   }

   @Override
   public final List g(LinkedHashMap specs) {
      // Always a new empty list; specs is not read.
      return new ArrayList();
   }

   @Override
   public final Set i() {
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
   public final void d() {
      this.a();
      b_2 db = this.h().N();

      // k() sits in finally, so it runs even when a DELETE throws, and always before the
      // checkpoint.
      try {
         this.c();
         db.q("DELETE FROM `trips`");
         db.q("DELETE FROM `events`");
         db.q("DELETE FROM `logbook`");
         db.q("DELETE FROM `consents`");
         this.p();
      } finally {
         this.k();
         // The cursor is closed at once; only the checkpoint's effect of writing the WAL back into
         // the main file is wanted.
         db.G("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM runs only when db.w() returns false.
         if(!db.w()) {
            db.q("VACUUM");
         }

      }

   }
}
