/*
 * Performs AEAD registration as a side effect of class loading. The class has no instance members,
 * so loading it is what triggers registration.
 */
package crypto.keyset;

import crypto.config.ConfigFlags;
import crypto.keygen.KeyManagerImpl;
import crypto.keygen.KeyTypeEntry;
import com.google.crypto.tink.Aead;
import crypto.primitive.Registry;
import crypto.serial.ProtoConstants;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Registers the AEAD primitive manager and, unless {@link ConfigFlags#flag} is set, its key
 * manager when the class is loaded.
 */
public abstract class PrimitiveRegistry {
    public static final int DEFAULT_VERSION = 0;

    static {
        KeyTypeEntry[] factories = {new KeyTypeEntry(9, Aead.class)};
        HashMap map = new HashMap<>();
        KeyTypeEntry factory = factories[0];
        boolean containsKey = map.containsKey(factory.primitiveClass);
        Class primitiveClass = factory.primitiveClass;
        // The map is keyed by primitive class, so two factories for the same class would throw
        // IllegalArgumentException here.
        if (containsKey) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveClass.getCanonicalName());
        }
        map.put(primitiveClass, factory);
        Class firstPrimitiveClass = factories[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configNameField = ProtoConstants.CONFIG_NAME_FIELD_NUMBER;
        try {
            // The primitive manager is registered first, and the key manager follows only while
            // ConfigFlags.flag is false. A GeneralSecurityException becomes
            // ExceptionInInitializerError, so the class fails to load and any later use of it
            // throws NoClassDefFoundError.
            Registry.registerPrimitiveManager(PrefixedAeadManager.INSTANCE);
            if (!ConfigFlags.flag.get()) {
                Registry.registerKeyTypes(new KeyManagerImpl(9), true);
            }
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
