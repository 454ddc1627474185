package app.data

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.miridex.sfarasdk.CalreTorInfo
import pairs.LongDoublePair
import logging.Log2
import app.capture.IntArrays
import trip.model.Acknowledgement
import trip.model.ActivityDetection
import trip.model.Category
import trip.model.DeviceOrientation
import trip.model.EventSource
import trip.model.SaveMode
import trip.model.TransportMode
import typetoken.CrashInfoTypeToken
import typetoken.ListStringTypeToken
import typetoken.ListTypeToken
import typetoken.MapTypeToken
import typetoken.UnitInfoTypeToken
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec
import org.json.JSONArray
import org.json.JSONObject

object Converters {
    @JvmField
    val JSON: Gson = GsonBuilder().setLenient().create()

    @JvmStatic
    fun toPairList(value: String): List<LongDoublePair> {
        val result: MutableList<LongDoublePair> = mutableListOf()
        try {
            val jsonArray = JSONArray(value)
            for (i in 0 until jsonArray.length()) {
                val item: JSONObject = jsonArray.getJSONObject(i)
                val keys = item.keys()
                val t = keys.next()
                val m = keys.next()
                result.add(LongDoublePair(item.getLong(t), item.getDouble(m)))
            }
        } catch (e: Exception) {
            Log.e("TypeConverters", "Failed to deserialize " + e)
            return emptyList()
        }
        return result
    }

    @JvmStatic
    fun splitCommaList(value: String): List<String> =
        if (value.isBlank()) emptyList() else value.split(",")


    @JvmStatic
    fun toSourceType(value: Int?): TransportMode? {
        return value?.let { if (value < 0 || value >= TransportMode.values().size) TransportMode.values()[0] else TransportMode.values()[value] }
    }

    @JvmStatic
    fun tolist(value: String): List<*> {
        val listType = ListTypeToken().type
        return try {
            JSON.fromJson<List<*>>(value, listType)!!
        } catch (e: Exception) {
            emptyList<Any?>()
        }
    }

    @JvmStatic
    fun toListSafe(value: String): List<*> {
        val listType = ListStringTypeToken().type
        return try {
            JSON.fromJson<List<*>>(value, listType)!!
        } catch (e: Exception) {
            emptyList<Any?>()
        }
    }

    @JvmStatic
    fun decryptMap(encrypted: String): HashMap<*, *> {
        val type = MapTypeToken().type
        var decodedText = encrypted
        try {
            // The first 24 characters hold the Base64 salt, the rest the ciphertext
            val decodedSalt = Base64.decode(encrypted.substring(0, 24), Base64.NO_WRAP)
            val decodedMessage = Base64.decode(encrypted.substring(24), Base64.NO_WRAP)

            val factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key = factory.generateSecret(PBEKeySpec("PBE_PASSWORD_PLACEHOLDER".toCharArray()))
            val cipher = Cipher.getInstance("PBEWithMD5AndDES")
            cipher.init(2, key, PBEParameterSpec(decodedSalt, 20))
            decodedText = String(cipher.doFinal(decodedMessage), StandardCharsets.UTF_8)
        } catch (e2: Exception) {
            try {
                // Fallback: the whole input is the ciphertext, salted with the password bytes
                val salt: ByteArray = "PBE_PASSWORD_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8)
                val decodedSalt = Base64.decode(decodedText, Base64.NO_WRAP)
                val factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                val key = factory.generateSecret(PBEKeySpec("PBE_PASSWORD_PLACEHOLDER".toCharArray()))
                val cipher = Cipher.getInstance("PBEWithMD5AndDES")
                cipher.init(2, key, PBEParameterSpec(salt, 20))
                decodedText = String(cipher.doFinal(decodedSalt), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                Log2.log("Utils", "Failed to decrypt $e")
            }

        }
        return JSON.fromJson<HashMap<*, *>>(decodedText, type)!!
    }

    @JvmStatic
    fun toCategory(value: Int?): Category {
        return value?.let { Category.from(it) } ?: Category.NONE
    }

    @JvmStatic
    fun toEventType(value: Int?): ActivityDetection? {
        return value?.let { ActivityDetection.from(it) }
    }

    @JvmStatic
    fun toPriority(value: Int?): EventSource? {
        return value?.let { EventSource.from(it) }
    }

    @JvmStatic
    fun toStatus(value: Int?): DeviceOrientation? {
        return value?.let { DeviceOrientation.from(it) }
    }

    @JvmStatic
    fun toMotOrigin(value: Int?): SaveMode? {
        return value?.let {
            if (it < 0 || it >= SaveMode.values().size) throw AssertionError("Invalid MOT Origin type") else SaveMode.values()[it]
        }
    }

    @JvmStatic
    fun toReasonCode(value: Int?): Acknowledgement? {
        return value?.let { Acknowledgement.from(it) }
    }

    @JvmStatic
    fun toDisplayMode(value: Int?): Int {
        return value?.let { if (value < 0 || value >= IntArrays.values(10).size) IntArrays.values(10)[1] else IntArrays.values(10)[value] } ?: 0
    }


    @JvmStatic
    fun toUnitInfo(value: String?): com.google.gson.JsonObject? {
        return value?.let {
            val type = UnitInfoTypeToken().type
            JSON.fromJson<com.google.gson.JsonObject>(it, type)
        }
    }
    @JvmStatic
    fun toCalreTorInfo(s: String?): CalreTorInfo? {
        return s?.let {
            val type = CrashInfoTypeToken().type
            JSON.fromJson<CalreTorInfo>(it, type)
        }
    }
}
