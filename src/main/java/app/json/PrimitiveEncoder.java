package app.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

/**
 * Writes a String (kind 0) or a Boolean (kind 1) as a bare JSON value.
 */
public final class PrimitiveEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        if (kind == 0) {
            ((ValueEncoderContext) ctx).add((String) obj);
        } else {
            ((ValueEncoderContext) ctx).add((boolean) (Boolean) obj);
        }
    }
}
