/*
 * Holds the encoder setup used for JSON writing: a map of ObjectEncoders, a map of ValueEncoders,
 * a fallback that rejects unknown types, and a null-handling flag. The constructor seeds the
 * value-encoder map with String, Boolean and Date encoders. The two registerEncoder overloads each
 * remove the class from the other map, so a class sits in at most one map and its latest
 * registration wins.
 */
package app.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {

    /**
     * Mode 0 of EntryEncoder, which throws EncodingException for any object it is given; the
     * constructor installs it as the fallback.
     */
    public static final EntryEncoder ENTRY_ENCODER = new EntryEncoder(0);
    public static final PrimitiveEncoder STRING_ENCODER = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN_ENCODER = new PrimitiveEncoder(1);
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    /**
     * Filled only by the ObjectEncoder overload of registerEncoder.
     */
    public final HashMap customEncoders;
    public final EntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;
    public final HashMap builtinEncoders;

    public EncoderRegistry() {
        HashMap custom = new HashMap();
        this.customEncoders = custom;
        HashMap builtin = new HashMap();
        this.builtinEncoders = builtin;
        EntryEncoder entryEncoder = ENTRY_ENCODER;
        this.fallbackEncoder = entryEncoder;
        this.ignoreNullValues = false;
        builtin.put(String.class, STRING_ENCODER);
        custom.remove(String.class);
        builtin.put(Boolean.class, BOOLEAN_ENCODER);
        custom.remove(Boolean.class);
        builtin.put(Date.class, DATE_ENCODER);
        custom.remove(Date.class);
    }

    @Override
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.customEncoders.put(cls, objectEncoder);
        this.builtinEncoders.remove(cls);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class cls, ValueEncoder valueEncoder) {
        // The mirror of the above: a value encoder replaces any custom one for the same class.
        this.builtinEncoders.put(cls, valueEncoder);
        this.customEncoders.remove(cls);
        return this;
    }
}
