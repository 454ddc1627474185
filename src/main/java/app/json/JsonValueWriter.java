/*
 * Turns Java values into JSON text through android.util.JsonWriter, using the encoder maps and the
 * null rule given at construction. writeValue dispatches on the value's type and recurses for
 * array elements, collection items and map values. writeField writes a member name and then calls
 * writeValue. The add overloads let encoders write named fields back into the same writer, so an
 * object encoder's add calls land inside the object that writeValue opened around it.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.NumberedEnum;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes values through one JsonWriter. writeValue picks the first matching rule in this order:
 * null, Number, array, Collection, Map, object encoder, value encoder, enum, fallback.
 * Abstract: the context's name-keyed adds, inline and nested, which nothing here calls, are not
 * written.
 */
public abstract class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {

    /**
     * Set true once in the constructor and read only by checkActive.
     */
    public final boolean active;
    /**
     * Looked up with obj.getClass(), an exact-class match: a subclass of a registered class finds
     * no entry here.
     */
    public final HashMap objectEncoders;
    public final EntryEncoder fallbackEncoder;
    public final HashMap valueEncoders;
    /**
     * When true, writeField omits a null field entirely, name included; when false it writes the
     * name followed by a JSON null.
     */
    public final boolean ignoreNulls;
    public final JsonWriter writer;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, EntryEncoder fallbackEncoder, boolean ignoreNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fd, double number) throws IOException {
        // Each named primitive add writes the descriptor's name and then the value, so it works
        // only while a JSON object is open, as in the object-encoder branch of writeValue.
        String str = fd.getName();
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(number);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fd, long number) throws IOException {
        String str = fd.getName();
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(number);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fd, int number) throws IOException {
        String str = fd.getName();
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(number);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fd, boolean value) throws IOException {
        String str = fd.getName();
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        // The unnamed adds write a bare value, for ValueEncoders that supply the whole value
        // instead of filling an object.
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fd, Object obj) throws IOException {
        // Object fields go through writeField, so ignoreNulls and the full type dispatch apply to
        // them, while the primitive adds always write.
        writeField(obj, fd.getName());
        return this;
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public final JsonValueWriter writeValue(Object obj) throws IOException {
        Class<?> cls;
        String string;
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }

        // Tested before the encoder maps, so an encoder registered for Integer or any other Number
        // class is never consulted here.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }

        if (obj.getClass().isArray()) {
            byte[] bytes;
            // A byte[] becomes one Base64 string, not an array; flag 2 is Base64.NO_WRAP, so the
            // bytes {1, 2, 3} are written as "AQID" with no line breaks.
            if (obj instanceof byte[]) {
                bytes = (byte[]) obj;
                checkActive();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Other arrays become JSON arrays: primitive elements are written directly, and
            // elements of object arrays recurse through writeValue, so a null element becomes
            // null.
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] ints = (int[]) obj;
                int intLength = ints.length;
                int index = 0;

                while (index < intLength) {
                    jsonWriter.value(ints[index]);
                    index++;
                }
            } else if (obj instanceof long[]) {
                long[] longs = (long[]) obj;
                int longLength = longs.length;
                int index = 0;

                while (index < longLength) {
                    long value = longs[index];
                    checkActive();
                    jsonWriter.value(value);
                    index++;
                }
            } else if (obj instanceof double[]) {
                double[] doubles = (double[]) obj;
                int doubleLength = doubles.length;
                int index = 0;

                while (index < doubleLength) {
                    jsonWriter.value(doubles[index]);
                    index++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] booleans = (boolean[]) obj;
                int booleanLength = booleans.length;
                int index = 0;

                while (index < booleanLength) {
                    jsonWriter.value(booleans[index]);
                    index++;
                }
            } else if (obj instanceof Number[]) {
                Number[] numbers = (Number[]) obj;
                int numLength = numbers.length;
                int index = 0;

                while (index < numLength) {
                    writeValue(numbers[index]);
                    index++;
                }
            } else {
                Object[] objects = (Object[]) obj;
                int numLength = objects.length;
                int index = 0;

                while (index < numLength) {
                    writeValue(objects[index]);
                    index++;
                }
            }
            jsonWriter.endArray();
            return this;
        }

        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            Iterator iterator = ((Collection) obj).iterator();

            while (iterator.hasNext()) {
                writeValue(iterator.next());
            }
            jsonWriter.endArray();
            return this;
        }

        // Maps become JSON objects keyed by their keys: with ignoreNulls false, {"a": 1, "b":
        // null} is written as {"a":1,"b":null}, and with ignoreNulls true as {"a":1}.
        if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The cast fails for any non-String key, such as the Integer 5, and is
                    // rethrown as EncodingException; members written before that key are already
                    // in the output.
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    String s = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                    throw new EncodingException(s, e);
                }
            }
            jsonWriter.endObject();
            return this;
        }

        cls = obj.getClass();
        // The braces are written here, and the encoder fills them with named members through this
        // writer's add overloads.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        cls = obj.getClass();
        // No braces are added, so the value encoder must write a single value itself.
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(cls);
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            // NumberedEnum constants are written as their number and other enums as their constant
            // name, for example a constant RED as "RED".
            if (obj instanceof NumberedEnum) {
                int number = ((NumberedEnum) obj).getNumber();
                checkActive();
                jsonWriter.value((long) number);
            } else {
                string = ((Enum<?>) obj).name();
                checkActive();
                jsonWriter.value(string);
            }
            return this;
        }
        // Reached only when no earlier rule matched; the fallback encoder gets this writer as its
        // context after the object is opened.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(obj, this);
        // the fallback encoder always throws
        throw null;
    }

    /**
     * Writes one named member, name first and value second, so it relies on an enclosing JSON
     * object being open, as the Map branch and the object-encoder branch provide.
     */
    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (this.ignoreNulls) {
            if (obj != null) {
                checkActive();
                jsonWriter.name(str);
                writeValue(obj);
            }
        } else {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }
}
