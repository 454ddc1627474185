package holders;

import crypto.registry.PrimitiveEntry;
import crypto.registry.PrimitiveSnapshot;

import java.util.HashMap;

/**
 * The builder of a crypto.registry.PrimitiveSnapshot: primitive constructors by primitive class
 * and primitive wrappers by their primitive class.
 */
public final class ReasonsHolder {

    public final HashMap constructorMap;
    public final HashMap wrapperMap;

    /** An empty builder; crypto.registry.PrimitiveRegistry gives kind 8, which is not read. */
    public ReasonsHolder(int kind) {
        this.constructorMap = new HashMap();
        this.wrapperMap = new HashMap();
    }

    /** A builder that starts from the entries of snapshot. */
    public ReasonsHolder(PrimitiveSnapshot snapshot) {
        this.constructorMap = new HashMap(snapshot.primitiveConstructors);
        this.wrapperMap = new HashMap(snapshot.wrappers);
    }

    public final void addPrimitive(PrimitiveEntry entry) {
        constructorMap.put(entry.primitiveClass, entry);
    }
}
