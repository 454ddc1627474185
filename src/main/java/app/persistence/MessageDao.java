package app.persistence;

import app.converters.EncryptedStringConverter;

import com.miridex.usermessages.persistence.AppDatabase_Impl;

public final class MessageDao {

    public final AppDatabase_Impl database;
    public final MessageLogbookInsertAdapter insertAdapter;
    public final SharedQueryStatement markReadByIdStatement;
    public final SharedQueryStatement deleteByUserStatement;
    public final EncryptedStringConverter typeConverter = new EncryptedStringConverter();

    public MessageDao(final AppDatabase_Impl _db) {
        this.database = _db;
        // Passing this DAO as the owner gives the adapter kind 0, the Message insert.
        this.insertAdapter = new MessageLogbookInsertAdapter(this, _db);
        new SharedUpdateAdapter(_db, false, 0);
        // Each statement gets its SQL from the kind number: 0 marks one message as read by id, and
        // 2 deletes all messages of a user.
        this.markReadByIdStatement = new SharedQueryStatement(_db, 0);
        new SharedQueryStatement(_db, 1);
        this.deleteByUserStatement = new SharedQueryStatement(_db, 2);
    }

}
