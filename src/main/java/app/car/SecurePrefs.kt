/*
 * Persists SDK settings in encrypted shared preferences, using a Keystore AES-256 GCM master key.
 * Preference keys are encrypted with AES256-SIV and values with AES256-GCM. The store is built on
 * first access to the object, so SdkServiceManager's context must be available by then. Configs
 * and lists are stored as JSON strings through a Json instance that ignores unknown keys, and the
 * SDK state is stored as its enum ordinal.
 */
package app.car

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.config.SdkLicenseConfig
import app.car.SDKConfig as SdkConfig
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import logging.Log2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object SecurePrefs {
    val prefs = run {

        // setKeyGenParameterSpec requires the spec's alias to match the MasterKey.Builder alias,
        // which is this default one.
        val masterKeyBuilder = KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        val masterKey = MasterKey.Builder(SdkServiceManager.getContext()).apply {
            setKeyGenParameterSpec(masterKeyBuilder)
        }.build()

        EncryptedSharedPreferences.create(
            SdkServiceManager.getContext(),
            "miridex-sdk-prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * A missing key, a stored JSON null, or any read or parse failure all yield an empty list;
     * failures are logged, not thrown.
     */
    fun loadBluetoothDevices(): List<String> = try {
        prefs.getString("bluetoothDevices", null)?.let { raw ->
            json.decodeFromString(ListSerializer(String.serializer()).nullable, raw)
        } ?: emptyList<String>()
    } catch (e: Throwable) {
        Log2.error("C0", "Failed to read bluetooth devices from prefs $e")
        emptyList<String>()
    }

    fun loadSdkConfig(): SdkConfig? = try {
        prefs.getString("sdkConfig", null)?.let { json.decodeFromString(SdkConfig.serializer().nullable, it) }
    } catch (e: Throwable) {
        Log2.info("C0", "Failed to load SDKConfig $e")
        null
    }

    fun loadSdkState(): SdkState {

        // A default of 0 selects the first SdkState entry when nothing is saved. Reordering
        // SdkState changes what stored ordinals mean.
        return SdkState.entries[prefs.getInt("sdkState", 0)]
    }

    fun saveSdkConfig(config: SdkConfig) {
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // load right after sees the new value.
        prefs.edit()
            .putString("sdkConfig", json.encodeToString(SdkConfig.serializer().nullable, config))
            .apply()
    }

    fun saveConfiguration(configuration: SdkLicenseConfig) {
        prefs.edit()
            .putString("MiridexSDKConfiguration", json.encodeToString(SdkLicenseConfig.serializer().nullable, configuration))
            .apply()
    }

    fun saveSdkState(sdkState: SdkState) {
        prefs.edit()
            .putInt("sdkState", sdkState.ordinal)
            .apply()
    }

    val json = Json { ignoreUnknownKeys = true }
}
