package crypto.registry;

import keys.ParsedKey;

import java.security.GeneralSecurityException;

public interface PrimitiveConstructor {
  /**
   * Builds a primitive from an already parsed key; failures surface as GeneralSecurityException.
   */
  Object createPrimitive(ParsedKey param) throws GeneralSecurityException;
}
