/*
 * An immutable pair of a key class and a serialization class, compared and hashed on both, so that
 * it can serve as a HashMap key in the registry's serializer tables.
 */
package crypto.registry;

import java.util.Objects;

public final class KeySerializationPair {
  public final Class keyClass;
  public final Class serializationClass;

  public KeySerializationPair(Class keyClass, Class serializationClass) {
    this.keyClass = keyClass;
    this.serializationClass = serializationClass;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof KeySerializationPair)) {
      return false;
    } else {
      KeySerializationPair other = (KeySerializationPair) obj;
      // True only when both classes match; null or any other type gives false.
      return other.keyClass.equals(this.keyClass) && other.serializationClass.equals(this.serializationClass);
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal pairs land in the same bucket.
    return Objects.hash(this.keyClass, this.serializationClass);
  }

  @Override
  public final String toString() {
    String keyName = this.keyClass.getSimpleName();
    // For a key class named Foo and a serialization class named Bar this gives "Foo with
    // serialization type: Bar".
    return keyName + " with serialization type: " + serializationClass.getSimpleName();
  }
}
