/*
 * Copies the builder's four maps into new HashMaps, so a snapshot that KeyRegistry has published
 * is unaffected by later changes to the builder it came from; the stored values themselves are
 * shared, not copied.
 */
package crypto.registry;

import app.session.tag.HeaderIconBuilder;

import java.util.HashMap;

/** Internal state for the key registry. */
public final class RegistrySnapshot {

  public final HashMap primitiveWrappers;
  public final HashMap keyParsers;
  public final HashMap classHolders;
  public final HashMap serializers;

  public RegistrySnapshot(HeaderIconBuilder builder) {
    this.primitiveWrappers = new HashMap((HashMap) builder.primitiveWrappers);
    this.keyParsers = new HashMap((HashMap) builder.keyParsers);
    this.classHolders = new HashMap((HashMap) builder.classHolders);
    this.serializers = new HashMap((HashMap) builder.serializers);
  }
}
