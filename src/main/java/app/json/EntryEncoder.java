package app.json;

import java.io.IOException;
import java.util.Map;

/**
 * Encoder whose behaviour is fixed by mode. Mode 1 writes a map entry as two fields, key first and
 * then value. Every other mode throws.
 */
public final class EntryEncoder implements s6.d_2 {

    public final int mode;

    public EntryEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object obj, Object ctx2) throws IOException {
        final s6.e ctx = (s6.e) ctx2;
        switch (mode) {
            case 0:
                throw new s6.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ctx.g(v6.e.g, entry.getKey());
                ctx.g(v6.e.h, entry.getValue());
                return;
            default:
                throw new s6.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
