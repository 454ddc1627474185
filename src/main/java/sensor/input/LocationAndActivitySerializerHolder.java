/*
 * Gives callers the single LocationAndActivitySerializer instance, typed as a
 * kotlinx.serialization KSerializer.
 */
package sensor.input;

import app.impact.LocationAndActivitySerializer;

public final class LocationAndActivitySerializerHolder {
    /** Returns the generated serializer. */
    public final kotlinx.serialization.KSerializer serializer() {
        return LocationAndActivitySerializer.INSTANCE;
    }
}
