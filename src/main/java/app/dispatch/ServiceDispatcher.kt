/*
 * Hands one object to many callback interfaces; apply, parseKey, getStatusCode and create pick
 * their behaviour from the integer given at construction, and the other methods ignore it.
 * parseKey turns a Tink ProtoKeySerialization into a typed key for AES-EAX, AES-GCM, AES-GCM-SIV,
 * ChaCha20-Poly1305, XChaCha20-Poly1305 or, by default, AES-CMAC. createPrimitive then turns an
 * AES-CMAC key into a MAC primitive, so the two pair as parser and constructor. create builds
 * Firebase components, reportImpact and onFailure send events through the shared EventReporter,
 * and the selector is the only field kept, so shared state lives in the singletons these methods
 * read or lazily create.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import android.hardware.camera2.TotalCaptureResult
import timber.log.Timber
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesGcmKey
import camera.CaptureState
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.lokalise.sdk.Lokalise
import com.miridex.companion.MainActivity
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import converters.Converter
import app.car.ImpactEventHandler
import core.SensorMonitor
import core.SosHandler
import androidx.work.ListenableWorker
import detection.Confidence
import eventtypes.ConfidenceLevel
import trip.model.EventType
import com.google.crypto.tink.config.internal.TinkFipsUtil
import functions.ValueFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import impact.ImpactListener
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.Key
import com.google.crypto.tink.InsecureSecretKeyAccess
import logging.AppLog
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import mac.CmacVariants
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import app.calretor.event.CrashEventRecord
import app.events3.EventReporter
import com.google.crypto.tink.util.SecretBytes
import crypto.registry.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import crypto.registry.PrimitiveConstructor
import sessionevents.SessionEvent
import sessions.SessionEncoding
import state.StateHolder
import support.SosSupport
import com.google.android.gms.tasks.OnFailureListener
import tasks.PendingTask
import tasks.TaskContinuation
import text.StringHelper
import transforms.Transform
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * Multi-purpose callback; [rfl_d] selects which behaviour each method performs.
 */
class ServiceDispatcher(val rfl_d: Int) :
    ComponentFactory<Any?>,
    OnFailureListener,
    ImpactListener,
    ValueFunction,
    CallbackToFutureAdapter.Resolver<ListenableWorker.Result>,
    ActivityResultCallback<Any?>,
    TaskContinuation,
    Transform,
    Converter,
    KeyParser,
    PrimitiveConstructor {

    /**
     * Refreshes the Lokalise translations, then completes the future with a success result as soon
     * as that call returns. The value returned is whatever completer.set reports; if
     * updateTranslations throws, the completer is never set.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any? {
        Lokalise.updateTranslations()
        return completer.set(ListenableWorker.Result.success())
    }

    /**
     * Each branch casts the incoming value to the type it expects, so passing the wrong type
     * raises ClassCastException rather than falling through to another branch.
     */
    override fun apply(value: Any?): Any? = when (rfl_d) {

        // Accepts only null or a Void instance and always answers true.
        4 -> {
            val ignored = value as Void?
            true
        }

        // True only when the list holds the Boolean true; an empty list or one of only false
        // values gives false, and a null value fails the cast.
        6 -> (value as List<*>).contains(true)

        // Reads CaptureState.flags and always answers false, whatever the capture result holds.
        8 -> {
            val result = value as TotalCaptureResult
            val flags = CaptureState.flags
            false
        }

        // Serializes a SessionEvent with the shared SessionEncoding encoder into an in-memory byte
        // array.
        14 -> {
            val payload = value as SessionEvent
            val encoder = SessionEncoding.encoder
            val stream = ByteArrayOutputStream()
            // An IOException from the encoder is swallowed, so the caller gets the bytes written
            // before the failure, possibly an empty array, and cannot tell it apart from a
            // complete encoding.
            try {
                encoder.encode(payload, stream)
            } catch (e: IOException) {
                // ignored; whatever was written so far is returned
            }
            stream.toByteArray()
        }

        else -> {
            // Every selector not listed above lands here: it reads StateHolder.current and answers
            // null.
            val list = value as List<*>
            val state = StateHolder.current
            null
        }
    }

    /**
     * Fails with ClassCastException if the result is not an ActivityResult; otherwise it reads
     * MainActivity.requestCode and writes a debug entry through Timber with a null message and no
     * arguments.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val requestCode = MainActivity.requestCode
        val tree = Timber.Forest
        activityResult.toString()
        val args = arrayOf<Any>()
        Timber.d(null as String?, *args)
    }

    /**
     * Picks the key type from the selector: 15 EAX, 16 GCM, 17 GCM-SIV, 18 ChaCha20-Poly1305, 19
     * XChaCha20-Poly1305, anything else AES-CMAC. Each branch checks the type URL, parses the key
     * proto, accepts only version 0, maps the output prefix ordinal to a variant and builds the
     * key with the caller's ID requirement. In the AEAD branches a malformed proto becomes
     * GeneralSecurityException, and the CMAC branch also converts IllegalArgumentException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization): Key {
        when (rfl_d) {
            15 -> {
                val access = InsecureSecretKeyAccess.get()
                // The type URL check runs before the try block, so a mismatch escapes as
                // IllegalArgumentException, not as GeneralSecurityException.
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.AesEaxKey.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // Any version other than 0 is rejected before the key material is examined.
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Starts as NO_PREFIX, and the branch below leaves it that way only when the
                    // ordinal is 3.
                    var variant = AesEaxParameters.Variant.NO_PREFIX
                    val size = format.keyValue.size()
                    // AES accepts 16, 24 or 32 key bytes; for example a 20-byte key throws
                    // InvalidAlgorithmParameterException here.
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    // The IV size comes from the serialized params, and only 12 or 16 bytes pass.
                    val ivSize = format.params.ivSize
                    if (ivSize != 12 && ivSize != 16) {
                        throw GeneralSecurityException(
                            String.format(
                                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                ivSize
                            )
                        )
                    }
                    // Ordinal 1 gives TINK, ordinals 2 and 4 give CRUNCHY, and 3 keeps NO_PREFIX.
                    // Ordinal 0 or anything above 4 throws, and the message carries the enum's
                    // proto number, not its ordinal.
                    val outputPrefix = serialization.outputPrefixType
                    val ordinal = outputPrefix.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AesEaxParameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = AesEaxParameters.Variant.CRUNCHY
                        }
                    } else {
                        variant = AesEaxParameters.Variant.TINK
                    }
                    // Tag size is fixed at 16 bytes. For example, a 32-byte key with a 16-byte IV
                    // and ordinal 1 gives parameters of key 32, IV 16, tag 16 and variant TINK.
                    val params = AesEaxParameters.builder().setKeySizeBytes(size).setIvSizeBytes(ivSize).setTagSizeBytes(16).setVariant(variant).build()
                    val builder = AesEaxKey.builder()
                    builder.second = null
                    builder.third = null
                    builder.setParameters(params)
                    // The raw key bytes are wrapped in SecretBytes under the
                    // InsecureSecretKeyAccess token obtained at the start of the branch.
                    builder.setKeyBytes(SecretBytes.copyFrom(format.keyValue.toByteArray(), access))
                    // Passes on the serialization's ID requirement, which is null when there is
                    // none.
                    builder.setIdRequirement(serialization.idRequirementOrNull)
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            // Same flow as the EAX branch, except the IV size is not read from the proto.
            16 -> {
                val access = InsecureSecretKeyAccess.get()
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.AesGcmKey.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesGcmParameters.Variant.NO_PREFIX
                    val size = format.keyValue.size()
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val outputPrefix = serialization.outputPrefixType
                    val ordinal = outputPrefix.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AesGcmParameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = AesGcmParameters.Variant.CRUNCHY
                        }
                    } else {
                        variant = AesGcmParameters.Variant.TINK
                    }
                    // IV is fixed at 12 and tag at 16, so a 16-byte key with ordinal 3 gives a
                    // 12/16 NO_PREFIX AES-GCM key.
                    val params = AesGcmParameters.builder().setKeySizeBytes(size).setIvSizeBytes(12).setTagSizeBytes(16).setVariant(variant).build()
                    val builder = AesGcmKey.builder()
                    builder.second = null
                    builder.third = null
                    builder.setParameters(params)
                    builder.setKeyBytes(SecretBytes.copyFrom(format.keyValue.toByteArray(), access))
                    builder.setIdRequirement(serialization.idRequirementOrNull)
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            // GCM-SIV branch; unlike the GCM and EAX branches it accepts only two key sizes.
            17 -> {
                val access = InsecureSecretKeyAccess.get()
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesGcmSivParameters.Variant.NO_PREFIX
                    val size = format.keyValue.size()
                    // A 24-byte key, valid for GCM and EAX, is rejected here.
                    if (size != 16 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                size
                            )
                        )
                    }
                    val outputPrefix = serialization.outputPrefixType
                    val ordinal = outputPrefix.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = AesGcmSivParameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = AesGcmSivParameters.Variant.CRUNCHY
                        }
                    } else {
                        variant = AesGcmSivParameters.Variant.TINK
                    }
                    // Only key size and variant are set; no IV or tag size is given to the GCM-SIV
                    // builder.
                    val params = AesGcmSivParameters.builder().setKeySizeBytes(size).setVariant(variant).build()
                    val builder = AesGcmSivKey.builder()
                    builder.second = null
                    builder.third = null
                    builder.setParameters(params)
                    builder.setKeyBytes(SecretBytes.copyFrom(format.keyValue.toByteArray(), access))
                    builder.setIdRequirement(serialization.idRequirementOrNull)
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            // ChaCha20-Poly1305 branch. There is no key length check here, and the key bytes go
            // straight to ChaCha20Poly1305Key.create.
            18 -> {
                val access = InsecureSecretKeyAccess.get()
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefix = serialization.outputPrefixType
                    val ordinal = outputPrefix.ordinal
                    // Declared without a default, so every accepted ordinal assigns a variant
                    // explicitly, with 3 mapping to NO_PREFIX.
                    val variant: ChaCha20Poly1305Parameters.Variant
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                            } else {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY
                        }
                    } else {
                        variant = ChaCha20Poly1305Parameters.Variant.TINK
                    }
                    // Builds the key in one factory call from the variant, the copied key bytes
                    // and the ID requirement.
                    return ChaCha20Poly1305Key.create(
                        variant,
                        SecretBytes.copyFrom(format.keyValue.toByteArray(), access),
                        serialization.idRequirementOrNull
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            // Same flow as the ChaCha20-Poly1305 branch, but for the extended-nonce key type and
            // its own proto.
            19 -> {
                val access = InsecureSecretKeyAccess.get()
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefix = serialization.outputPrefixType
                    val ordinal = outputPrefix.ordinal
                    val variant: XChaCha20Poly1305Parameters.Variant
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = XChaCha20Poly1305Parameters.Variant.NO_PREFIX
                            } else {
                                if (ordinal != 4) {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.number)
                                }
                                variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        }
                    } else {
                        variant = XChaCha20Poly1305Parameters.Variant.TINK
                    }
                    return XChaCha20Poly1305Key.create(
                        variant,
                        SecretBytes.copyFrom(format.keyValue.toByteArray(), access),
                        serialization.idRequirementOrNull
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                // Any selector other than 15 to 19 parses an AES-CMAC key.
                val access = InsecureSecretKeyAccess.get()
                // As in the other branches this check sits outside the try, so it is not caught by
                // the IllegalArgumentException handler below.
                if ((serialization.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val format = com.google.crypto.tink.proto.AesCmacKey.parseFrom(
                        serialization.value as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (format.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = AesCmacParameters.builder()
                    paramsBuilder.first = null
                    paramsBuilder.second = null
                    // This initial variant is replaced at the setVariant call further down, once
                    // the output prefix has been mapped.
                    paramsBuilder.setVariant(AesCmacParameters.Variant.NO_PREFIX)
                    // The key size is taken from the raw key length with no check of its own in
                    // this branch.
                    paramsBuilder.setKeySizeBytes(format.keyValue.size())
                    val tagSize = format.params.tagSize
                    // Tag sizes from 10 to 16 bytes are allowed; for example 9 or 17 throws, and
                    // 10 or 16 passes.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(
                            StringHelper.concat(tagSize, "Invalid tag size for AesCmacParameters: ")
                        )
                    }
                    paramsBuilder.setTagSizeBytes(tagSize)
                    // Variant mapping for CMAC is delegated to CmacVariants.fromOutputPrefix
                    // rather than the inline ordinal ladder used above.
                    paramsBuilder.setVariant(CmacVariants.fromOutputPrefix(serialization.outputPrefixType))
                    val params = paramsBuilder.build()
                    val keyBuilder = AesCmacKey.builder()
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.setParameters(params)
                    keyBuilder.setAesKeyBytes(SecretBytes.copyFrom(format.keyValue.toByteArray(), access))
                    keyBuilder.setIdRequirement(serialization.idRequirementOrNull)
                    return keyBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
        }
    }

    /**
     * Ignores the task: selector 11 reports 403 and every other selector reports -1.
     */
    override fun getStatusCode(task: PendingTask): Any = when (rfl_d) {
        11 -> 403
        else -> -1
    }

    /**
     * Accepts only AesCmacKey; another key type fails the cast with ClassCastException.
     */
    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: Key): Any {
        val cmacKey = key as AesCmacKey
        val primitive = ChunkedAesCmacImpl(cmacKey)
        // The FIPS compatibility check runs after the primitive is constructed, so a constructor
        // failure surfaces before the FIPS error. When the check fails, the primitive is discarded
        // and GeneralSecurityException is thrown.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return primitive
    }

    /**
     * Looks up the pending impact by UUID, builds a POTENTIAL_CRASH record from it and the given
     * confidence, and dispatches it through the shared EventReporter.
     */
    override fun reportImpact(impactUuid: String, eventConfidence: Confidence) {
        /*
         IMPACT EVENT REPORTING PLAN
         1) Match the event using mapped UUID
         2) Gather other data
         3) Dispatch event to EventReporter
        */

        val pendingImpact = ImpactEventHandler.pendingImpacts.firstOrNull { it.uuid == impactUuid }
        // With no pending impact for this UUID, the method returns early and reports nothing,
        // after only obtaining the AppLog instance.
        if (pendingImpact == null) {
            val logger = AppLog.instance
            return
        }

        val event = CrashEventRecord(EventType.POTENTIAL_CRASH).apply {
            // Device details and the related IDs are copied only when the impact carries device
            // info; otherwise those record fields keep their defaults.
            pendingImpact.deviceInfo?.let {
                deviceInfo = it
                uuid = it.uuid
                addRelatedId(it.ccsId)
                addRelatedId(it.mrsId)
            }
            // The start time is when the report is built, not when the impact was first recorded.
            startTime = System.currentTimeMillis()
            sessionId = pendingImpact.sessionId
            maxAcceleration = pendingImpact.maxAcceleration
            // Maps one-to-one across all seven confidence levels, for example VERYLOW to VERY_LOW
            // and VERYHIGH to VERY_HIGH.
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
            // Attaches the sensor monitor's reading at report time.
            sensorReading = SensorMonitor.getInstance().currentReading
        }

        // Double-checked lazy creation of the reporter: the unlocked null test skips locking once
        // an instance exists, and the second test under EventReporter.lock stops two threads from
        // both creating one.
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        // Dispatch is a static call on EventReporter, made after the instance is ensured above.
        EventReporter.dispatchEvent(event)
    }

    /**
     * Logs the location failure under SosHandler's tag, makes sure SOS support is initialized,
     * then reports an SOS event with null as its argument.
     */
    override fun onFailure(e: Exception) {
        val tag = SosHandler.TAG
        AppLog.write(tag, "Failed to get latest location $e")
        SosSupport.ensureInitialized()
        EventReporter.reportSosEvent(null)
    }

    /**
     * Builds a Firebase component for the selector: 0 goes to the installations registrar, 20
     * builds a user-agent publisher, 22 to 26 go to the sessions registrar, and any other value,
     * 21 included, goes to FirebaseSessionsRegistrar.b.
     */
    override fun create(container: ComponentContainer): Any? = when (rfl_d) {
        0 -> FirebaseInstallationsRegistrar.a(container)
        20 -> {
            // Collects every unqualified LibraryVersion component in the container.
            val entries = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
            var registry = GlobalLibraryVersionRegistrar.INSTANCE
            // Double-checked lazy creation of the global library version registrar, locked on its
            // class so only one instance is ever stored in INSTANCE.
            if (registry == null) {
                synchronized(GlobalLibraryVersionRegistrar::class.java) {
                    registry = GlobalLibraryVersionRegistrar.INSTANCE
                    if (registry == null) {
                        registry = GlobalLibraryVersionRegistrar()
                        GlobalLibraryVersionRegistrar.INSTANCE = registry
                    }
                }
            }

            // The publisher gets the collected library versions together with the shared global
            // registrar.
            DefaultUserAgentPublisher(entries, registry)
        }
        22 -> FirebaseSessionsRegistrar.f(container)
        23 -> FirebaseSessionsRegistrar.e(container)
        24 -> FirebaseSessionsRegistrar.d(container)
        25 -> FirebaseSessionsRegistrar.c(container)
        26 -> FirebaseSessionsRegistrar.a(container)
        else -> FirebaseSessionsRegistrar.b(container)
    }
}
