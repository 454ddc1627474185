/*
 * A single method that builds a primitive object from a Key, allowed to throw
 * GeneralSecurityException.
 */
package crypto.registry;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;

public interface PrimitiveConstructor {
  Object createPrimitive(Key param) throws GeneralSecurityException;
}
