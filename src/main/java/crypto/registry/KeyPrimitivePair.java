/*
 * An immutable pair of a key class and a primitive class, with equality and hashing over both so
 * that it can serve as a map key.
 */
package crypto.registry;

import java.util.Objects;

public final class KeyPrimitivePair {
  public final Class keyClass;
  public final Class primitiveClass;

  public KeyPrimitivePair(Class keyClass, Class primitiveClass) {
    this.keyClass = keyClass;
    this.primitiveClass = primitiveClass;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof KeyPrimitivePair)) {
      return false;
    } else {
      KeyPrimitivePair other = (KeyPrimitivePair) obj;
      // Equal only when both classes are equal; any object that is not a KeyPrimitivePair, null
      // included, is unequal.
      return other.keyClass.equals(this.keyClass) && other.primitiveClass.equals(this.primitiveClass);
    }
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the fields that equals compares.
    return Objects.hash(this.keyClass, this.primitiveClass);
  }

  @Override
  public final String toString() {
    String keyName = this.keyClass.getSimpleName();
    // For a key class named Foo and a primitive class named Bar this gives "Foo with primitive
    // type: Bar".
    return keyName + " with primitive type: " + primitiveClass.getSimpleName();
  }
}
