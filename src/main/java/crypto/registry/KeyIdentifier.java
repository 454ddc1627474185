/*
 * A value key for lookups in KeyRegistry's parser map, pairing a class with an identifier held as
 * Bytes. Equality and hashing cover both fields, so an identifier built fresh at lookup time finds
 * one stored at registration.
 */
package crypto.registry;

import app.bytes.Bytes;

import java.util.Objects;

/** An immutable identifier for keys consisting of the key class and the type objectIdentifier. */
public final class KeyIdentifier {

  public final Class keyClass;
  public final Bytes objectIdentifier;

  public KeyIdentifier(Class keyClass, Bytes objectIdentifier) {
    this.keyClass = keyClass;
    this.objectIdentifier = objectIdentifier;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof KeyIdentifier)) {
      return false;
    } else {
      KeyIdentifier other = (KeyIdentifier) obj;
      // Both fields must match; instanceof fails for null, so null is unequal, and both fields are
      // expected non-null because equals dereferences them.
      return other.keyClass.equals(this.keyClass) && other.objectIdentifier.equals(this.objectIdentifier);
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, which keeps HashMap lookups consistent.
    return Objects.hash(this.keyClass, this.objectIdentifier);
  }

  @Override
  public final String toString() {
    String keyName = this.keyClass.getSimpleName();
    // For a key class named Foo this gives "Foo, object identifier: " followed by the Bytes
    // value's own toString.
    return keyName + ", object identifier: " + objectIdentifier;
  }
}
