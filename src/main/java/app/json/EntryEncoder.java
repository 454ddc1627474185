/*
 * Either rejects an object outright or writes a Map.Entry as two fields, depending on the mode
 * given to the constructor. Mode 1 casts the object to Map.Entry and hands its key and value to
 * the context under the descriptors named "key" and "value". Mode 0 and every other mode throw
 * EncodingException naming the object's canonical class name.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ObjectEncoder {

    /** The key and value fields of a map entry, tags 1 and 2, as Firebase's protobuf encoder names them. */
    public static final FieldDescriptor MAP_KEY_DESC = FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor MAP_VALUE_DESC = FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    public final int mode;

    public EntryEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object ctx2) throws IOException {
        final ObjectEncoderContext ctx = (ObjectEncoderContext) ctx2;
        switch (mode) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // Mode 1 needs a Map.Entry; any other object fails this cast with
                // ClassCastException before anything is written.
                Map.Entry entry = (Map.Entry) obj;
                ctx.add(MAP_KEY_DESC, entry.getKey());
                ctx.add(MAP_VALUE_DESC, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
