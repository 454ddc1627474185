package crypto.registry;

/** An immutable primitive constructor with its corresponding primitive class. */
public final class PrimitiveEntry {

  public final PrimitiveConstructor constructor;
  public final Class primitiveClass;

  /**
   * The primitive class comes first here, the reverse of the field order.
   */
  public PrimitiveEntry(Class primitiveClass, PrimitiveConstructor constructor) {
    this.constructor = constructor;
    this.primitiveClass = primitiveClass;
  }
}
