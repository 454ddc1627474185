package crypto.registry;

import keys.ParsedKey;

import java.security.GeneralSecurityException;

/** Interface for a parser for a specific key. */
public interface KeyParser {
  /**
   * Failures are declared as GeneralSecurityException, which the key registry passes on unchanged.
   */
  ParsedKey parseKey(ComponentContainer param) throws GeneralSecurityException;
}
