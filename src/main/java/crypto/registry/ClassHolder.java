/*
 * Wraps one Class for registration through KeyRegistry.registerClassHolder.
 */
package crypto.registry;

/** Holds a class. */
public final class ClassHolder {

  public final Class clazz;

  public ClassHolder(Class clazz) {
    this.clazz = clazz;
  }
}
