/*
 * Keeps primitive registrations in an immutable PrimitiveSnapshot behind an AtomicReference.
 * register copies the current snapshot, adds the entry and publishes the result under the registry
 * lock, while getPrimitive reads the current snapshot without locking.
 */
package crypto.registry;

import holders.ReasonsHolder;

import crypto.primitive.PrimitiveManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
  public final AtomicReference<PrimitiveSnapshot> state =
      new AtomicReference<PrimitiveSnapshot>(new PrimitiveSnapshot(new ReasonsHolder(8)));
  public static final PrimitiveRegistry INSTANCE = new PrimitiveRegistry();

  public final Class getPrimitive(Class inputPrimitiveClass) throws GeneralSecurityException {
    HashMap<?, ?> wrappers = ((PrimitiveSnapshot) this.state.get()).wrappers;
    // An unregistered class fails with GeneralSecurityException instead of returning null.
    if (!wrappers.containsKey(inputPrimitiveClass)) {
      throw new GeneralSecurityException(
          "No input primitive class for " + inputPrimitiveClass + " available");
    } else {
      PrimitiveManager pw = (PrimitiveManager) wrappers.get(inputPrimitiveClass);
      // Returns the key class that the stored PrimitiveManager reports for this input class.
      return pw.getKeyClass();
    }
  }

  public final synchronized void register(PrimitiveEntry entry) {
    ReasonsHolder copy = new ReasonsHolder((PrimitiveSnapshot) this.state.get());
    copy.addPrimitive(entry);
    this.state.set(new PrimitiveSnapshot(copy));
  }
}
