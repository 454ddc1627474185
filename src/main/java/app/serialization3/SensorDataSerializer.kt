/*
 * Turns a SensorEvent2 into a Gson JSON object, putting the trip event under event through the
 * context's Gson. When the event names a sensor data file, that file is decoded with
 * kotlinx.serialization into a SensorLog. The log is then re-emitted as a space-separated text
 * table under sensorData. Missing, empty or oversized files are skipped with a log message, and
 * decode failures are swallowed. Sizes and timings go to Log2 under the tag h.
 */
package app.serialization3

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import kotlinx.serialization.json.internal.ByteArrayPool8k
import kotlinx.serialization.json.internal.CharsetReader
import kotlinx.serialization.json.internal.JavaStreamSerialReader
import kotlinx.serialization.json.internal.decodeByReader
import app.events2.SensorEvent2
import logging.Log2
import app.samples.SensorSample
import app.sensorlog.SensorLog
import event.Event as TripEvent
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import kotlin.math.roundToInt

class SensorDataSerializer : JsonSerializer<SensorEvent2> {

    override fun serialize(src: SensorEvent2, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val elt = JsonObject()

        // Casting context.Y to TreeTypeAdapter exposes the gson used for the trip event. A value
        // of another type throws ClassCastException here, outside the try below.
        val conv = context.Y as TreeTypeAdapter<*>

        var jsonTreeWriter = JsonTreeWriter()
        // JsonTreeWriter builds a JsonElement tree instead of text, so get() returns an element
        // that can be added directly.
        conv.gson.toJson(src.tripEvent, TripEvent::class.java, jsonTreeWriter);
        elt.add("event", jsonTreeWriter.get())

        // Taken before the file checks, so the logged decode time also includes the size check,
        // logging and stream setup.
        val startTimeMs = System.currentTimeMillis()

        // Serialize SensorLog
        src.tripEvent.sensorDataUrl?.let { sensorDataPath ->
            var log: SensorLog? = null
            // Any Exception thrown in this block leaves log null, so the result then carries only
            // the event property.
            try {
                val file = File(sensorDataPath)
                if(file.exists()) {
                    if (file.length() != 0L) {
                        // Size is rounded to whole megabytes before the limit check. For example,
                        // 62,914,560 bytes is exactly 60 and passes, while 63,438,848 bytes (60.5)
                        // rounds up to 61 and is rejected.
                        val sizeMb = (file.length()/1024.0/1024.0).roundToInt()
                        if(sizeMb <= 60) {

                            Log2.log(
                                "h",
                                "Sensor log size: ${sizeMb} MB, raw ${file.length()}"
                            )

                            // The file stream is wrapped in a 100 * 1024 byte buffer.
                            val stream = BufferedInputStream(FileInputStream(file), 100 * 1024)
                            val format = kotlinx.serialization.json.Json
                            val deserializer = SensorLog.serializer()
                            val reader = JavaStreamSerialReader(stream)
                            // The cast exposes the reader's byte buffer so the finally block can
                            // hand its array back to ByteArrayPool8k.
                            val charsetReader = reader.reader as CharsetReader
                            // The finally block runs whether decoding succeeds or throws, so
                            // release and close happen on both paths. A decode error then reaches
                            // the outer catch.
                            log = try {
                                decodeByReader(format, deserializer, reader)
                            } finally {
                                // Return the read buffer to the pool
                                ByteArrayPool8k.release(charsetReader.byteBuffer.array())
                                stream.close()
                            }

                            Log2.log(
                                "h",
                                "Decode took ${System.currentTimeMillis() - startTimeMs} ms"
                            )

                            // On an empty sample list, last() and first() throw
                            // NoSuchElementException, which the outer catch turns into a null log.
                            log.samples.let { samples ->
                                Log2.log(
                                    "h",
                                    "Sensor buffer has ${samples.size} entries."
                                )
                                Log2.log(
                                    "h",
                                    "Sensor buffer has ${
                                        samples.last().relativeTimeSec - samples.first().relativeTimeSec
                                    } seconds of data."
                                )
                            }
                        } else {
                            Log2.log("h", "Sensor log too big ${sizeMb}")
                        }
                    } else {
                        Log2.log("h", "Sensor log size is zero for $sensorDataPath")
                    }
                } else {
                    Log2.log("h", "Sensor log does not exist $sensorDataPath")
                }
            } catch(e: Exception) {
                log = null
            }

            // Only a decoded log reaches here. Each sample becomes one line of space-separated
            // fields after the header.
            log?.apply {
                val startMs = System.currentTimeMillis()

                val buf = StringBuilder()
                // The header is appended as-is with no separator, so any break before the first
                // sample line must come from header itself.
                buf.append(header)
                samples.forEach { sample ->
                    val a = sample.accelerometer
                    val g = sample.gyroscope
                    val m = sample.magnetometer
                    val ori = sample.orientation
                    val r = sample.rotation
                    val grav = sample.gravity
                    // Milliseconds become fractional seconds, so a wallTimeMs of 1500 gives 1.5.
                    val epoch = (sample.wallTimeMs / 1000.0)
                    val session = (sample.sessionMs / 1000.0)
                    // A speed of exactly -1f gives false here, yet it is still written as a number
                    // in the speed field below.
                    val hasSpeed = sample.speed != -1f

                    val b = StringBuilder().apply {
                        // Columns are positional and separated by single spaces, so adding,
                        // removing or reordering an append shifts every later column.
                        append(SensorSample.timeFormat.format(epoch)); append(" ")
                        append(SensorSample.timeFormat.format(sample.relativeTimeSec.toDouble())); append(" ")
                        append(SensorSample.valueFormat.format(a[0])); append(" ")
                        append(SensorSample.valueFormat.format(a[1])); append(" ")
                        append(SensorSample.valueFormat.format(a[2])); append(" ")
                        append(SensorSample.valueFormat.format(g[0])); append(" ")
                        append(SensorSample.valueFormat.format(g[1])); append(" ")
                        append(SensorSample.valueFormat.format(g[2])); append(" ")
                        append(SensorSample.timeFormat.format(sample.heading.toDouble())); append(" ")
                        append(SensorSample.timeFormat.format(sample.headingAccuracy.toDouble())); append(" ")
                        append(SensorSample.ratioFormat.format(sample.gpsAccuracy.toDouble())); append(" ")
                        append(SensorSample.vectorFormat.format(m[0])); append(" ")
                        append(SensorSample.vectorFormat.format(m[1])); append(" ")
                        append(SensorSample.vectorFormat.format(m[2])); append(" ")
                        // Orientation is written in index order 2, 1, 0 here, and indices 6, 3, 4,
                        // 5 are written at the end of the line.
                        append(SensorSample.vectorFormat.format(ori[2])); append(" ")
                        append(SensorSample.vectorFormat.format(ori[1])); append(" ")
                        append(SensorSample.vectorFormat.format(ori[0])); append(" ")
                        append(SensorSample.valueFormat.format(r[0])); append(" ")
                        append(SensorSample.valueFormat.format(r[1])); append(" ")
                        append(SensorSample.valueFormat.format(r[2])); append(" ")
                        append(SensorSample.ratioFormat.format(session)); append(" ")
                        append(SensorSample.speedFormat.format(sample.altitude.toDouble())); append(" ")
                        append(SensorSample.speedFormat.format(sample.altitudeAccuracy.toDouble())); append(" ")
                        append(SensorSample.speedFormat.format(sample.speed.toDouble())); append(" ")
                        // The Boolean appends as the text true or false.
                        append(hasSpeed); append(" ")
                        append(SensorSample.vectorFormat.format(grav[0])); append(" ")
                        append(SensorSample.vectorFormat.format(grav[1])); append(" ")
                        append(SensorSample.vectorFormat.format(grav[2])); append(" ")
                        append(sample.motionType); append(" ")
                        append(sample.motionState); append(" ")
                        // The literal tokens "2 false" and "8" are written into fixed columns of
                        // every line.
                        append(SensorSample.ratioFormat.format(sample.distance.toDouble())); append(" 2 false ")
                        append(SensorSample.ratioFormat.format(sample.steps.toDouble())); append(" 8 ")
                        append(sample.flags); append(" ")
                        append(SensorSample.vectorFormat.format(sample.lux.toDouble())); append(" ")
                        append(SensorSample.ratioFormat.format(sample.pressure.toDouble())); append(" ")
                        append(SensorSample.timeFormat.format(ori[6].toDouble())); append(" ")
                        append(SensorSample.timeFormat.format(ori[3].toDouble())); append(" ")
                        append(SensorSample.timeFormat.format(ori[4].toDouble())); append(" ")
                        // The final field ends the line with a newline instead of a space.
                        append(SensorSample.timeFormat.format(ori[5].toDouble())).append("\n")
                    }
                    buf.append(b)
                }
                // All lines join into one string property, so the whole table is held in memory as
                // text alongside the decoded samples.
                elt.addProperty("sensorData", buf.toString())

                Log2.log("h", "Sensor buffer conversion took ${System.currentTimeMillis() - startMs} ms")
                // Clearing the builder after toString leaves the string already added to elt
                // unchanged.
                buf.setLength(0)
            }

        }
        // The object always holds event; it holds sensorData only when the path is non-null and
        // the file decoded successfully.
        return elt
    }
}
