/*
 * Pairs a protobuf message with an int index; both fields are final and set only by the
 * constructor.
 */
package crypto.registry;

public final class ProtoEntry {

  public final com.google.crypto.tink.shaded.protobuf.MessageLite proto;
  public final int index;

  public ProtoEntry(com.google.crypto.tink.shaded.protobuf.MessageLite proto, int index) {
    this.proto = proto;
    this.index = index;
  }
}
