/*
 * Bundles several unrelated callbacks into one class, and the integer passed to the constructor
 * chooses how each method behaves. apply either serializes a record to UTF-8 bytes or converts
 * stored network rows into worker states. readJson parses one JSON object into a parameter, region
 * or frame record, or hands it to CodecUtils. create routes a component container to one of three
 * TransportRegistrar functions. The only state is the immutable kind, and kind 1 parsing builds a
 * nested DataMapper(3) to read each element of its frames array.
 */
package app.codec

import android.util.Base64
import android.util.JsonReader
import app.db.ComponentRecord
import app.db.FrameRecord
import app.db.ParameterBuilder
import app.db.RegionRecord
import app.db.RolloutVariant
import logging.Log2
import app.network.Network
import app.schedule.Dispatch
import app.work.Timeout
import app.work.WorkData
import app.work.WorkerState
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.Transformer
import androidx.arch.core.util.Function
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.components.ComponentFactory
import java.nio.charset.Charset
import java.util.UUID

class DataMapper(private val kind: Int) : LogTags, Transformer, Function, CrashlyticsReportJsonTransform.ObjectParser, OnFailureListener, OnCompleteListener, ComponentFactory {

    /**
     * Kind 4 encodes a ComponentRecord through CodecUtils.encoder. Every other kind treats the
     * input as a list of network rows and returns null when that list is null.
     */
    override fun apply(input: Any?): Any? {
        when (this.kind) {
            4 -> {
                val componentRecord = input as ComponentRecord?
                return CodecUtils.encoder.encode(componentRecord).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val item = input as List<Network?>?
                return if (item == null) {
                    null
                } else {
                    // The list is presized to the input and gets one WorkerState per row, in input
                    // order.
                    val result = ArrayList<WorkerState>(item.size)
                    for (it in item as List<Network>) {
                        val progress =
                            if (it.progress.isEmpty()) WorkData.EMPTY else it.progress[0]
                        val id = UUID.fromString(it.id)
                        val tags = HashSet(it.tags)
                        var periodicity: Timeout? = null
                        // A zero interval leaves periodicity null. Otherwise it pairs the interval
                        // with the flex duration.
                        if (it.intervalDuration != 0L) {
                            periodicity = Timeout(it.intervalDuration, it.flexDuration)
                        }
                        var nextScheduleTime: Long
                        // The next run time is computed only for state 1, and every other state
                        // gets Long.MAX_VALUE. Inside this branch the first argument reduces to
                        // runAttemptCount > 0.
                        if (it.state == 1) {
                            nextScheduleTime = Dispatch.calculateNextRunTime(it.state == 1 && it.runAttemptCount > 0, it.runAttemptCount, it.backoffPolicy, it.backoffDelay, it.lastEnqueueTime, it.periodCount, it.intervalDuration != 0L, it.initialDelay, it.flexDuration, it.intervalDuration, it.nextScheduleTimeOverride)
                        } else {
                            nextScheduleTime = Long.MAX_VALUE
                        }
                        result.add(WorkerState(id, it.state, tags, it.output, progress, it.runAttemptCount, it.generation, it.constraints, it.initialDelay, periodicity, nextScheduleTime, it.stopReason))
                    }
                    result
                }
            }
        }
    }

    /**
     * These locals are shared by the branches below. v collects bit flags for the required numeric
     * fields, so an absent number, which would otherwise read as its default 0, can be told apart
     * from a real 0.
     */
    override fun readJson(reader: JsonReader): Any? {
        var frames: List<Any?>? = null
        var frameName: String? = null
        var uuid: String? = null
        // Bit set of the required numeric properties already read
        var v = 0

        var baseAddress = 0L
        var size = 0L

        when (kind) {
            // Unknown keys are skipped. templateVersion also sets bit 1 of setFlags, recording
            // that it was present.
            0 -> {
                val builder = ParameterBuilder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "parameterKey" -> {
                            builder.parameterKey = reader.nextString()
                                ?: throw NullPointerException("Null parameterKey")
                        }
                        "templateVersion" -> {
                            builder.templateVersion = reader.nextLong()
                            builder.setFlags = builder.setFlags or 1
                        }
                        "rolloutVariant" -> {
                            // The nested rollout object needs both ids. When only rolloutId is
                            // present, the error reads "Missing required properties: variantId".
                            reader.beginObject()
                            var rolloutId: String? = null
                            var variantId: String? = null
                            while (reader.hasNext()) {
                                val variantKey = reader.nextName()
                                when (variantKey) {
                                    "variantId" -> variantId = reader.nextString()
                                        ?: throw NullPointerException("Null variantId")
                                    "rolloutId" -> rolloutId = reader.nextString()
                                        ?: throw NullPointerException("Null rolloutId")
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                            } else {
                                val stringBuilder = StringBuilder()
                                if (rolloutId == null) {
                                    stringBuilder.append(" rolloutId")
                                }
                                if (variantId == null) {
                                    stringBuilder.append(" variantId")
                                }
                                throw IllegalStateException("Missing required properties:" + stringBuilder)
                            }
                        }
                        "parameterValue" -> {
                            builder.parameterValue = reader.nextString()
                                ?: throw NullPointerException("Null parameterValue")
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            2 -> {
            reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // Bit 1 marks baseAddress and bit 2 marks size, so v == 3 means both were
                    // read. uuid is optional and is decoded with Base64 flag 2 (NO_WRAP), then
                    // turned into text with ComponentRecord.charset.
                    when (name) {
                        "size" -> {
                            size = reader.nextLong()
                            v = v or 2
                        }
                        "baseAddress" -> {
                            baseAddress = reader.nextLong()
                            v = v or 1
                        }
                        "name" -> frameName = reader.nextString()
                            ?: throw NullPointerException("Null name")
                        "uuid" -> uuid = String(Base64.decode(reader.nextString(), 2), ComponentRecord.charset)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                // Example: with baseAddress and name present but size absent, v is 1 and the
                // message is "Missing required properties: size".
                if (v == 3 && frameName != null) {
                    return RegionRecord(baseAddress, size, frameName, uuid)
                }
                val stringBuilder = StringBuilder()
                if ((v and 1) == 0) {
                    stringBuilder.append(" baseAddress")
                }
                if ((v and 2) == 0) {
                    stringBuilder.append(" size")
                }
                if (frameName == null) {
                    stringBuilder.append(" name")
                }

                throw IllegalStateException(
                    "Missing required properties:" + stringBuilder
                )
            }
            1 -> {
                var importance = 0
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // Each frames element is parsed by a fresh DataMapper(3), which falls to the
                    // default branch and so to CodecUtils.parseFrame. importance is the only
                    // numeric field and is tracked in bit 1.
                    when (name) {
                        "frames" -> frames = CodecUtils.parseArray(reader, DataMapper(3))
                            ?: throw NullPointerException("Null frames")
                        "importance" -> {
                            importance = reader.nextInt()
                            v = 1 or v
                        }
                        "name" -> frameName = reader.nextString()
                            ?: throw NullPointerException("Null name")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All three fields are required, and any that are missing are listed in the order
                // name, importance, frames.
                if (v == 1 && frameName != null && frames != null) {
                    return FrameRecord(frameName, frames, importance)
                }
                val stringBuilder = StringBuilder()
                if (frameName == null) {
                    stringBuilder.append(" name")
                }
                if ((v and 1) == 0) {
                    stringBuilder.append(" importance")
                }
                if (frames == null) {
                    stringBuilder.append(" frames")
                }
                throw IllegalStateException("Missing required properties:" + stringBuilder)
            }
            else -> {
                // Any other kind, including the 3 used for frame elements, hands the object to
                // CodecUtils.parseFrame.
                return CodecUtils.parseFrame(reader)
            }
        }

    }

    override fun onComplete(it: Task) {
        val logger = Log2.instance
    }

    /**
     * Logs the exception text under the GeofenceManager tag; nothing is rethrown.
     */
    override fun onFailure(e1: Exception) {
        Log2.log("GeofenceManager", "Failed to place geofence: $e1")
    }

    /**
     * Kinds 6 and 7 select TransportRegistrar.c and b, and any other kind uses a.
     */
    override fun create(q1: ComponentContainer?): Any? {
        when (this.kind) {
            6 -> return TransportRegistrar.c(q1)
            7 -> return TransportRegistrar.b(q1)
            else -> return TransportRegistrar.a(q1)
        }
    }
}
