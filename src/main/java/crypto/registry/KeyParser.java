package crypto.registry;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.security.GeneralSecurityException;

/** Interface for a parser for a specific key. */
public interface KeyParser {
  /**
   * Failures are declared as GeneralSecurityException, which the key registry passes on unchanged.
   */
  Key parseKey(ProtoKeySerialization param) throws GeneralSecurityException;
}
