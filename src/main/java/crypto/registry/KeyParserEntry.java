package crypto.registry;

import app.bytes.Bytes;

/** An immutable key parser with its corresponding objectIdentifier. */
public final class KeyParserEntry {

  public final KeyParser parser;
  public final Bytes keyType;

  /**
   * The key type comes first here, the reverse of the field order.
   */
  public KeyParserEntry(Bytes keyType, KeyParser parser) {
    this.parser = parser;
    this.keyType = keyType;
  }
}
