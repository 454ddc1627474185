/*
 * Hands out the shared ImpactSerializer singleton, typed as a kotlinx.serialization KSerializer.
 */
package sensor.input;

import app.impact.ImpactSerializer;

public final class ImpactSerializerHolder {
    /** Returns the generated serializer. */
    public final kotlinx.serialization.KSerializer serializer() {
        return ImpactSerializer.INSTANCE;
    }
}
