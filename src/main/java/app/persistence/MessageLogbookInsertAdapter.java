package app.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.EncryptedStringConverter;

import com.miridex.common.utils.CryptoUtil;
import com.miridex.usermessages.persistence.AppDatabase_Impl;
import com.miridex.usermessages.persistence.EncryptedString;
import com.miridex.usermessages.persistence.MessageWallEntry;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

/**
 * Writes Message rows for MessageDao. R8 had merged it with the SDK's logbook insert adapter
 * (storage.LogbookAdapter), chosen by a kind fixed in the constructor; the two stand apart again.
 */
public final class MessageLogbookInsertAdapter extends EntityInsertionAdapter {

    public final MessageDao owner;

    public MessageLogbookInsertAdapter(final MessageDao owner, final AppDatabase_Impl __db) {
        super(__db);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key conflicts, instead of failing. The
        // placeholder count, 7, must match the highest index bound in bind.
        return "INSERT OR REPLACE INTO `Message` (`id`,`userId`,`version`,`title`,`body`,`timestamp`,`isRead`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        MessageDao owner = this.owner;
        MessageWallEntry userMessage = (MessageWallEntry) entity;
        statement.bindString(1, userMessage.id);
        statement.bindString(2, userMessage.userId);
        statement.bindLong(3, (long) userMessage.version);
        EncryptedStringConverter encryptedStringConverter = owner.typeConverter;
        EncryptedString title = userMessage.title;

        // Title and body are stored as encrypted JSON
        CryptoUtil.Companion companion = CryptoUtil.Companion;
        Json json = Json.Default;
        SerializerCompanion serializerCompanion = EncryptedString.Companion;
        KSerializer serializer = serializerCompanion.serializer();
        // Title and body are serialized to JSON before encryption. A null encryption
        // result is stored as NULL, and reading such a row later throws
        // IllegalStateException, because the reader requires both to be non-null.
        String encrypted = companion.encrypt(json.encodeToString(serializer, title));
        if (encrypted == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, encrypted);
        }
        EncryptedString body = userMessage.body;
        KSerializer serializer2 = serializerCompanion.serializer();
        String encrypted2 = companion.encrypt(json.encodeToString(serializer2, body));
        if (encrypted2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, encrypted2);
        }
        // Stored as epoch milliseconds, the same form the reader turns back into a Date.
        statement.bindLong(6, userMessage.timestamp.getTime());
        // Booleans are stored as 1 or 0. The reader treats any non-zero value as true.
        statement.bindLong(7, userMessage.isRead ? 1 : 0);
    }
}
