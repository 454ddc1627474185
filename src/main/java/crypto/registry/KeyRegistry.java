/*
 * Holds parser, class-holder, mutator and serializer registrations in an immutable
 * RegistrySnapshot behind an AtomicReference. Readers take the current snapshot without locking.
 * Each register method, synchronized on the registry, copies the current snapshot into a
 * HeaderIconBuilder, adds one entry and publishes a new snapshot, so readers never see a map half
 * updated. parseKey looks up a parser by the serialized key's identifier and returns a StandardKey
 * when none is registered.
 */
package crypto.registry;

import app.bytes.Bytes;

import app.session.tag.HeaderIconBuilder;

import errors.RemoteRuntimeException;

import com.google.crypto.tink.Key;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Global Key Registry. */
public final class KeyRegistry {

  public final AtomicReference<RegistrySnapshot> state = new AtomicReference<RegistrySnapshot>(new RegistrySnapshot(new HeaderIconBuilder(2)));
  /**
   * Process-wide registry; the constructor is public, so separate instances with their own state
   * can also be made.
   */
  public static final KeyRegistry INSTANCE = new KeyRegistry();

  public KeyRegistry() {}

  public final Key parseKey(ComponentContainer serializedKey) throws GeneralSecurityException {
    AtomicReference<RegistrySnapshot> stateRef = this.state;
    RegistrySnapshot snapshot = stateRef.get();
    Bytes keyType = (Bytes) serializedKey.objectIdentifier;
    // The lookup class is always ComponentContainer.class, so a parser is found only if it was
    // stored under an equal KeyIdentifier with that class.
    KeyIdentifier keyIdentifier = new KeyIdentifier(ComponentContainer.class, keyType);
    // Without a registered parser the key is wrapped as a legacy key.
    if (!snapshot.keyParsers.containsKey(keyIdentifier)) {
      try {
        // Never taken; keeps the catch below well-formed.
        if (false) {
          throw (GeneralSecurityException) null;
        }
        StandardKey legacyProto = new StandardKey();
        ((OutputPrefixType) serializedKey.outputPrefix).ordinal();
        return legacyProto;
      } catch (GeneralSecurityException exception) {
        throw new RemoteRuntimeException("Creating a LegacyProtoKey failed", exception);
      }
    }

    // A second read, so the parser comes from this snapshot, which may be newer than the one
    // checked above.
    RegistrySnapshot current = stateRef.get();
    KeyIdentifier identifier = new KeyIdentifier(ComponentContainer.class, keyType);
    HashMap parsers = current.keyParsers;
    if (!parsers.containsKey(identifier)) {
      throw new GeneralSecurityException("No Key Parser for requested key type " + identifier + " available");
    } else {
      KeyParserEntry keyParserEntry = (KeyParserEntry) parsers.get(identifier);
      // A GeneralSecurityException from the parser reaches the caller unchanged.
      return keyParserEntry.parser.parseKey(serializedKey);
    }
  }

  /**
   * Synchronized so two registrations cannot both copy the same snapshot and lose one addition;
   * readers still need no lock.
   */
  public final synchronized void registerKeyParser(KeyParserEntry entry) {
    HeaderIconBuilder copy = new HeaderIconBuilder(this.state.get());
    copy.addKeyParser(entry);
    this.state.set(new RegistrySnapshot(copy));
  }

  public final synchronized void registerClassHolder(ClassHolder holder) {
    HeaderIconBuilder copy = new HeaderIconBuilder(this.state.get());
    copy.addClassHolder(holder);
    this.state.set(new RegistrySnapshot(copy));
  }

  public final synchronized void registerKeyMutator(SdkAction mutator) {
    HeaderIconBuilder copy = new HeaderIconBuilder(this.state.get());
    copy.addKeyMutator(mutator);
    this.state.set(new RegistrySnapshot(copy));
  }

  public final synchronized void registerSerializer(SdkConfigStore serializer) {
    HeaderIconBuilder copy = new HeaderIconBuilder(this.state.get());
    copy.addSerializer(serializer);
    this.state.set(new RegistrySnapshot(copy));
  }
}
