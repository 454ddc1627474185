package crypto.primitive;

import app.session.tag.DelayedTask;

/** Wraps a primitive set into one primitive of the same kind. */
public interface PrimitiveManager {

    Class getPrimitiveClass();

    Object createPrimitive(DelayedTask primitiveSet);

    Class getKeyClass();
}
