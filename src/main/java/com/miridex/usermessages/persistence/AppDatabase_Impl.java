package com.miridex.usermessages.persistence;

import app.car.DatabaseFactory;

import I.a_2;

import R2.h_2;
import R2.p_2;

import app.persistence.MessageDao;

import W2.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile MessageDao _messageDao;

   @Override
   public final Map j() {
      HashMap converters = new HashMap();
      converters.put(MessageDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final MessageDao messageDao() {
      // Double-checked lazy creation: the volatile field makes the unlocked read see a complete
      // DAO, and the lock keeps concurrent first calls to one instance.
      if(this._messageDao != null) {
         return this._messageDao;
      } else {
         MessageDao dao;
         synchronized(this) {
            if(this._messageDao == null) {
               this._messageDao = new MessageDao(this);
            }

            dao = this._messageDao;
         }

         return dao;
      }
   }

   @Override
   public final void d() {
      throw null;
   }

   @Override
   public final p_2 e() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Message is the only table.
      return new p_2(this, shadowTables, viewTables, new String[]{"Message"});
   }

   @Override
   public final c_2 f(h_2 config) {
      // The factory gets 1 here and 0 in MiridexSDKDatabase_Impl.
      a_2 openHelper = new a_2(config, new DatabaseFactory(this, 1), "53a64c001e5693aa07463a0bd6a658e1", "f5055e4e5d6e0fa9eb27f3d7704b06be");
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
}
