/*
 * A frozen copy of a builder's constructor and wrapper maps; because the maps are copied, later
 * changes to the builder do not reach a published snapshot.
 */
package crypto.registry;

import holders.ReasonsHolder;

import java.util.HashMap;

public final class PrimitiveSnapshot {
  public final HashMap primitiveConstructors;
  public final HashMap wrappers;

  public PrimitiveSnapshot(ReasonsHolder builder) {
    this.primitiveConstructors = new HashMap((HashMap) builder.constructorMap);
    this.wrappers = new HashMap((HashMap) builder.wrapperMap);
  }
}
