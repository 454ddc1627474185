package app.converters

import androidx.room.TypeConverter
import app.persistence.EncryptedStringSerializer
import com.miridex.common.utils.CryptoUtil
import com.miridex.usermessages.persistence.EncryptedString
import kotlinx.serialization.json.Json

/**
 * Room type converter of the Message table's encrypted columns. Writing is done in
 * app.persistence.MessageLogbookInsertAdapter (JSON, then CryptoUtil.encrypt); reading undoes it.
 */
class EncryptedStringConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toEncryptedString(value: String?): EncryptedString? =
            value?.let { Json.decodeFromString(EncryptedStringSerializer, CryptoUtil.decrypt(it)) }
    }
}
