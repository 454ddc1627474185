/*
 * Registry-facing factory that reports the primitive class it serves and builds a PrefixedAead
 * over a given primitive set. INSTANCE is the shared manager that PrimitiveRegistry registers, and
 * LOGGER receives PrefixedAead's decrypt-failure messages.
 */
package crypto.keyset;

import app.session.tag.DelayedTask;

import com.google.crypto.tink.Aead;
import crypto.primitive.PrimitiveManager;

import java.util.logging.Logger;

/**
 * {@link PrimitiveManager} that wraps a primitive set of AEAD primitives.
 *
 * @see PrefixedAead
 */
public final class PrefixedAeadManager implements PrimitiveManager {
    public static final Logger LOGGER = Logger.getLogger(PrefixedAeadManager.class.getName());
    public static final PrefixedAeadManager INSTANCE = new PrefixedAeadManager();

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Object createPrimitive(final DelayedTask primitiveSet) {
        // Each call wraps the given set in a new PrefixedAead; no state is kept here.
        return new PrefixedAead(primitiveSet);
    }

    @Override
    public final Class getKeyClass() {
        return Aead.class;
    }
}
