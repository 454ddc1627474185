package app.dispatch

import activityresult.ActivityResult
import activityresult.ResultCallback
import aead.AeadVariant
import aead.AesEaxParams
import aead.AesGcmParams
import aead.AesGcmSivParams
import aead.ChaChaKey
import aead.XChaChaKey
import android.hardware.camera2.TotalCaptureResult
import timber.log.Timber
import builders.CompositeBuilder
import builders.TypedBuilder
import camera.CaptureState
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.lokalise.sdk.Lokalise
import com.miridex.companion.MainActivity
import components.ComponentFactory
import components.ComponentKey
import converters.Converter
import app.car.ImpactEventHandler
import core.SensorMonitor
import core.SosHandler
import defaults.DefaultResult
import detection.Confidence
import eventtypes.ConfidenceLevel
import trip.model.EventType
import fips.FipsSupport
import functions.ValueFunction
import futures.Completer
import futures.CompleterResolver
import impact.ImpactListener
import keybuilders.IndexedBuilder
import keys.CryptoKey
import keys.KeyAccess
import logging.AppLog
import mac.CmacKey
import mac.CmacVariant
import mac.CmacVariants
import macprimitives.CmacPrimitive
import protos.AesCmacKeyProto
import protos.AesEaxKeyProto
import protos.AesGcmKeyProto
import protos.AesGcmSivKeyProto
import protos.ChaChaKeyProto
import protos.OutputPrefix
import protos.XChaChaKeyProto
import app.calretor.event.CrashEventRecord
import app.events3.EventReporter
import secrets.SecretBytes
import crypto.registry.KeyParser
import serialization.KeySerialization
import crypto.registry.PrimitiveConstructor
import sessionevents.SessionEvent
import sessions.SessionEncoding
import state.StateHolder
import support.SosSupport
import tasks.FailureListener
import tasks.PendingTask
import tasks.TaskContinuation
import text.StringHelper
import transforms.Transform
import trees.LogTrees
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * Multi-purpose callback; [rfl_d] selects which behaviour each method performs.
 */
class ServiceDispatcher(val rfl_d: Int) :
    ComponentFactory,
    FailureListener,
    ImpactListener,
    ValueFunction,
    CompleterResolver,
    ResultCallback,
    TaskContinuation,
    Transform,
    Converter,
    KeyParser,
    PrimitiveConstructor {

    /**
     * The completer is resolved only after updateTranslations() returns.
     */
    override fun attachCompleter(completer: Completer): Any? {
        Lokalise.updateTranslations()
        return completer.set(DefaultResult.get())
    }

    override fun apply(value: Any?): Any? = when (rfl_d) {

        4 -> {
            val ignored = value as Void?
            true
        }

        // True only if some element equals true; an empty list gives false, and a non-list value
        // throws ClassCastException.
        6 -> (value as List<*>).contains(true)

        8 -> {
            val result = value as TotalCaptureResult
            val flags = CaptureState.flags
            false
        }

        // Returns the encoded bytes of the session event; after an IOException this is only the
        // prefix written before the failure.
        14 -> {
            val payload = value as SessionEvent
            val encoder = SessionEncoding.encoder
            val stream = ByteArrayOutputStream()
            try {
                encoder.encode(payload, stream)
            } catch (e: IOException) {
                // ignored; whatever was written so far is returned
            }
            stream.toByteArray()
        }

        else -> {
            // Every selector other than 4, 6, 8 and 14 yields null; a value that is not a List
            // still throws on this cast.
            val list = value as List<*>
            val state = StateHolder.current
            null
        }
    }

    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult
        val requestCode = MainActivity.requestCode
        val tree = LogTrees.root
        activityResult.toString()
        val args = arrayOf<Any>()
        Timber.d(null as String?, *args)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: KeySerialization): CryptoKey {
        // Selectors 15 to 19 each parse one key type; every other value, not only one reserved
        // number, parses an AES-CMAC key.
        when (rfl_d) {
            15 -> {
                val access = KeyAccess.instance
                // The type URL is checked outside the try, so a mismatch escapes as
                // IllegalArgumentException rather than GeneralSecurityException, in every branch.
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                try {
                    val format = AesEaxKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    // Only version 0 is accepted; a key serialized with any later version is
                    // rejected before its key bytes are read.
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // This default survives only for ordinal 3; ordinals 1, 2 and 4 overwrite it
                    // below, and any other ordinal throws.
                    var variant = AeadVariant.EAX_NO_PREFIX
                    val size = format.keyValue.size()
                    // Raw AES key lengths in bytes: 16, 24 or 32. A 20-byte key fails here before
                    // the IV is checked.
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val ivSize = format.params.ivSize
                    // EAX accepts a 12- or 16-byte IV. The tag size is not read from the key and
                    // is always 16.
                    if (ivSize != 12 && ivSize != 16) {
                        throw GeneralSecurityException(
                            String.format(
                                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                ivSize
                            )
                        )
                    }
                    val outputPrefix = serialization.outputPrefix as OutputPrefix
                    val ordinal = outputPrefix.ordinal
                    // Ordinal mapping shared by all AEAD branches: 1 gives the TINK variant, 2 and
                    // 4 both give CRUNCHY, 3 gives no prefix, and 0 or anything above 4 throws.
                    // The error message reports the enum's number, which can differ from its
                    // ordinal.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AeadVariant.EAX_CRUNCHY
                            }
                        } else {
                            variant = AeadVariant.EAX_CRUNCHY
                        }
                    } else {
                        variant = AeadVariant.EAX_TINK
                    }
                    val params = AesEaxParams(size, ivSize, 16, variant)
                    val builder = CompositeBuilder()
                    // The builder fields are filled in a fixed order: params first, then the
                    // copied secret bytes, then the optional id requirement.
                    builder.second = null
                    builder.third = null
                    builder.first = params
                    // The key bytes are copied into SecretBytes under the shared KeyAccess token,
                    // not wrapped.
                    builder.second = SecretBytes.copyFrom(format.keyValue.i(), access)
                    // idRequirement may be null. It is passed through unchanged; the builder
                    // decides whether it fits the variant.
                    builder.third = serialization.idRequirement as Int?
                    return builder.buildEaxKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            16 -> {
                val access = KeyAccess.instance
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val format = AesGcmKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AeadVariant.GCM_NO_PREFIX
                    val size = format.keyValue.size()
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val outputPrefix = serialization.outputPrefix as OutputPrefix
                    val ordinal = outputPrefix.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AeadVariant.GCM_CRUNCHY
                            }
                        } else {
                            variant = AeadVariant.GCM_CRUNCHY
                        }
                    } else {
                        variant = AeadVariant.GCM_TINK
                    }
                    // Unlike EAX, GCM takes no IV size from the key: IV 12 and tag 16 are fixed.
                    val params = AesGcmParams(size, 12, 16, variant)
                    val builder = TypedBuilder(6, false)
                    builder.second = null
                    builder.third = null
                    builder.first = params
                    builder.second = SecretBytes.copyFrom(format.keyValue.i(), access)
                    builder.third = serialization.idRequirement as Int?
                    return builder.buildGcmKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            17 -> {
                val access = KeyAccess.instance
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
                try {
                    val format = AesGcmSivKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AeadVariant.SIV_NO_PREFIX
                    val size = format.keyValue.size()
                    // GCM-SIV accepts only 16- or 32-byte keys; 24 is rejected here although the
                    // other AES branches allow it.
                    if (size != 16 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val outputPrefix = serialization.outputPrefix as OutputPrefix
                    val ordinal = outputPrefix.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AeadVariant.SIV_CRUNCHY
                            }
                        } else {
                            variant = AeadVariant.SIV_CRUNCHY
                        }
                    } else {
                        variant = AeadVariant.SIV_TINK
                    }
                    val params = AesGcmSivParams(size, variant)
                    val builder = IndexedBuilder(7)
                    builder.second = null
                    builder.third = null
                    builder.first = params
                    builder.second = SecretBytes.copyFrom(format.keyValue.i(), access)
                    builder.third = serialization.idRequirement as Int?
                    return builder.buildSivKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            18 -> {
                val access = KeyAccess.instance
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val format = ChaChaKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefix = serialization.outputPrefix as OutputPrefix
                    val ordinal = outputPrefix.ordinal
                    // There is no default variant here, so every accepted ordinal, including 3,
                    // assigns one explicitly.
                    val variant: AeadVariant
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = AeadVariant.CHACHA_NO_PREFIX
                            } else {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AeadVariant.CHACHA_CRUNCHY
                            }
                        } else {
                            variant = AeadVariant.CHACHA_CRUNCHY
                        }
                    } else {
                        variant = AeadVariant.CHACHA_TINK
                    }
                    // No key length is checked in this branch before the key is created.
                    return ChaChaKey.create(
                        variant,
                        SecretBytes.copyFrom(format.keyValue.i(), access),
                        serialization.idRequirement as Int?
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            19 -> {
                val access = KeyAccess.instance
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val format = XChaChaKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefix = serialization.outputPrefix as OutputPrefix
                    val ordinal = outputPrefix.ordinal
                    val variant: AeadVariant
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = AeadVariant.XCHACHA_NO_PREFIX
                            } else {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AeadVariant.XCHACHA_CRUNCHY
                            }
                        } else {
                            variant = AeadVariant.XCHACHA_CRUNCHY
                        }
                    } else {
                        variant = AeadVariant.XCHACHA_TINK
                    }
                    return XChaChaKey.create(
                        variant,
                        SecretBytes.copyFrom(format.keyValue.i(), access),
                        serialization.idRequirement as Int?
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                val access = KeyAccess.instance
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val format = AesCmacKeyProto.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.a()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The builder starts with no key size, no tag size and the DEFAULT variant;
                    // all three are replaced from the serialization below.
                    val paramsBuilder = CompositeBuilder()
                    paramsBuilder.first = null
                    paramsBuilder.second = null
                    paramsBuilder.third = CmacVariant.DEFAULT
                    paramsBuilder.setKeySize(format.keyValue.size())
                    val tagSize = format.params.tagSize
                    // Tag sizes from 10 to 16 bytes inclusive are allowed; 9 and 17 both throw.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(
                            StringHelper.concat(tagSize, "Invalid tag size for AesCmacParameters: ")
                        )
                    }
                    paramsBuilder.second = tagSize
                    // Here the output prefix is mapped by CmacVariants rather than by the ordinal
                    // ladder used for the AEAD keys.
                    paramsBuilder.third = CmacVariants.fromOutputPrefix(serialization.outputPrefix as OutputPrefix)
                    val params = paramsBuilder.buildCmacParams()
                    val keyBuilder = IndexedBuilder(11)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.first = params
                    keyBuilder.second = SecretBytes.copyFrom(format.keyValue.i(), access)
                    keyBuilder.third = serialization.idRequirement as Int?
                    return keyBuilder.buildCmacKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
        }
    }

    override fun getStatusCode(task: PendingTask): Any = when (rfl_d) {
        // Selector 11 always reports 403; every other selector reports -1, regardless of the task.
        11 -> 403
        else -> -1
    }

    @Throws(GeneralSecurityException::class)
    override fun construct(key: CryptoKey): Any {
        // A non-CMAC key fails this cast with ClassCastException before the FIPS check runs.
        val cmacKey = key as CmacKey
        val primitive = CmacPrimitive()
        // The primitive is returned only when FIPS compatibility check 1 passes; otherwise
        // construction fails.
        if (!FipsSupport.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return primitive
    }

    override fun reportImpact(impactUuid: String, eventConfidence: Confidence) {
        /*
         IMPACT EVENT REPORTING PLAN
         1) Match the event using mapped UUID
         2) Gather other data
         3) Dispatch event to EventReporter
        */

        val pendingImpact = ImpactEventHandler.pendingImpacts.firstOrNull { it.uuid == impactUuid }
        // An impact whose UUID matches no pending impact returns without dispatching anything.
        if (pendingImpact == null) {
            val logger = AppLog.instance
            return
        }

        val event = CrashEventRecord(EventType.POTENTIAL_CRASH).apply {
            // With no deviceInfo, the device fields, uuid and related ids are all left unset on
            // the event.
            pendingImpact.deviceInfo?.let {
                deviceInfo = it
                uuid = it.uuid
                addRelatedId(it.ccsId)
                addRelatedId(it.mrsId)
            }
            // startTime is the moment of reporting, not the moment of the impact.
            startTime = System.currentTimeMillis()
            sessionId = pendingImpact.sessionId
            maxAcceleration = pendingImpact.maxAcceleration
            // This when has no else branch, so adding a Confidence value stops compilation until
            // it is mapped here.
            confidence = when (eventConfidence) {
                Confidence.PENDING -> ConfidenceLevel.PENDING
                Confidence.NONE -> ConfidenceLevel.NONE
                Confidence.VERYLOW -> ConfidenceLevel.VERY_LOW
                Confidence.LOW -> ConfidenceLevel.LOW
                Confidence.MED -> ConfidenceLevel.MED
                Confidence.HIGH -> ConfidenceLevel.HIGH
                Confidence.VERYHIGH -> ConfidenceLevel.VERY_HIGH
            }
            isMoving = pendingImpact.isMoving
            // The sensor reading is taken at reporting time from the shared SensorMonitor.
            sensorReading = SensorMonitor.getInstance().currentReading
        }

        // Double-checked creation: the second check under the lock ensures concurrent reporters
        // create at most one EventReporter.
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        // Throws if the instance is still null; dispatch goes through EventReporter's static entry
        // point.
        EventReporter.instance!!
        EventReporter.dispatchEvent(event)
    }

    override fun onLocationFailure(e: Exception) {
        // Location failure does not suppress SOS: it is logged and the SOS event is still sent,
        // with a null location.
        val tag = SosHandler.TAG
        AppLog.write(tag, "Failed to get latest location $e")
        // SOS support must be initialized before the SOS event is reported.
        SosSupport.ensureInitialized()
        EventReporter.reportSosEvent(null)
    }

    /**
     * Selector 0 builds Firebase Installations and 20 builds a version publisher. Selectors 22 to
     * 26 and every other value, including 21, go to a Firebase Sessions factory.
     */
    override fun createComponent(container: KeySerialization): Any? = when (rfl_d) {
        0 -> FirebaseInstallationsRegistrar.a(container)
        20 -> {
            val entries = container.getAll(ComponentKey.of(VersionEntry::class.java))
            var registry = VersionRegistry.instance
            // Double-checked lazy init: VersionRegistry.instance is read again under the class
            // lock so only one registry is ever created and shared.
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }

            // Every publisher shares the single registry together with all VersionEntry components
            // found in the container.
            VersionPublisher(entries, registry)
        }
        22 -> FirebaseSessionsRegistrar.f(container)
        23 -> FirebaseSessionsRegistrar.e(container)
        24 -> FirebaseSessionsRegistrar.d(container)
        25 -> FirebaseSessionsRegistrar.c(container)
        26 -> FirebaseSessionsRegistrar.a(container)
        else -> FirebaseSessionsRegistrar.b(container)
    }
}
