/*
 * Walks every entry in a keyset's entry map and turns each into a KeysetEntryInfo with a status,
 * id, shortened type name and output prefix name. It then checks that the keyset's primary entry
 * id is among them. Each failure reaches the caller as an IllegalStateException: an unknown status
 * ordinal is thrown directly, and a missing primary is wrapped from a GeneralSecurityException. A
 * keyset with no primary skips the check.
 */
package crypto.registry;

import app.session.tag.DelayedTask;

import functions.IndexedFunction;

import com.google.crypto.tink.KeyStatus;
import crypto.primitive.PrimitiveEntry;

import monitoring.KeysetEntryInfo;
import com.google.crypto.tink.internal.MonitoringAnnotations;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class KeysetValidator {

  // Converts every keyset entry and checks that the primary key ID is among them.
  public static void validateKeyset(DelayedTask keyset) {
    ArrayList entries = new ArrayList();
    MonitoringAnnotations labels = MonitoringAnnotations.EMPTY;
    // Each map value is a list of entries; all the lists are flattened into one list.
    Iterator groups = ((ConcurrentHashMap) keyset.entries).values().iterator();
    while (groups.hasNext()) {
      for (PrimitiveEntry entry : (List<PrimitiveEntry>) groups.next()) {
        // Ordinals 1, 2 and 3 map to ENABLED, DISABLED and DESTROYED, and 0 or anything above 3
        // throws; an entry whose status has ordinal 2, for example, becomes DISABLED.
        int ordinal = entry.status.ordinal();
        KeyStatus status;
        if (ordinal == 1) {
          status = KeyStatus.ENABLED;
        } else if (ordinal == 2) {
          status = KeyStatus.DISABLED;
        } else {
          if (ordinal != 3) {
            throw new IllegalStateException("Unknown key status");
          }
          status = KeyStatus.DESTROYED;
        }

        String entryKeyMaterialType = entry.typeUrl;
        String prefix = "type.googleapis.com/google.crypto.";
        // Only this common prefix is stripped, so
        // "type.googleapis.com/google.crypto.tink.AesGcmKey" becomes "tink.AesGcmKey" and other
        // URLs stay whole.
        if (entryKeyMaterialType.startsWith(prefix)) {
          entryKeyMaterialType = entryKeyMaterialType.substring(prefix.length());
        }
        String outputPrefixName = entry.outputPrefix.name();
        entries.add(new KeysetEntryInfo(status, entry.id, entryKeyMaterialType, outputPrefixName));
      }
    }

    PrimitiveEntry primary = (PrimitiveEntry) keyset.primary;
    // No primary gives null, and the presence check below is then skipped.
    Integer primaryKeyId = primary != null ? primary.id : null;
    try {
      if (primaryKeyId != null) {
        int primaryId = primaryKeyId.intValue();
        boolean foundPrimary = false;
        Iterator candidates = entries.iterator();
        // Linear scan that stops at the first matching id, so duplicate ids pass.
        while (true) {
          if (candidates.hasNext()) {
            KeysetEntryInfo info = (KeysetEntryInfo) candidates.next();
            if (info.keyId != primaryId) {
              continue;
            }
            foundPrimary = true;
            break;
          }

          if (!foundPrimary) {
            throw new GeneralSecurityException("primary key ID is not present in entries");
          }
          break;
        }
      }
      Collections.unmodifiableList(entries);
    } catch (GeneralSecurityException exception) {
      // Callers see only an unchecked exception, with the original kept as its cause.
      throw new IllegalStateException(exception);
    }
  }

  public static final IndexedFunction STATUS_MAPPER = new IndexedFunction(6);
}
