/*
 * Encodes a Date as UTC text through one formatter that every call shares, locked while it
 * formats.
 */
package app.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 timestamp in UTC, such as 2024-05-01T08:30:00.000Z.
 */
public final class DateEncoder implements ValueEncoder {

    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    public DateEncoder() {
        // The Z in the pattern is literal, so the formatter must run in UTC for that suffix to be
        // true.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        String text;
        // SimpleDateFormat is not thread-safe, and the lock stops concurrent encodes from
        // corrupting each other's output.
        synchronized (format) {
            text = format.format((Date) obj);
        }
        ((ValueEncoderContext) ctx).add(text);
    }
}
