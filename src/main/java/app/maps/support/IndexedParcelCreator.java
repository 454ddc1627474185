/*
 * Rebuilds a parcelable from a SafeParcel-format Parcel; the kind given at construction picks both
 * the result type and whether field 3 is read, and newArray follows the same split.
 */
package app.maps.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what writeToParcel writes: kind 25 a StringPairParcelable (fields 1 and 2), kind 26
 * an IntStringPairParcelable (fields 1, 2 and 3). Unknown fields are skipped.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {

    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is where this object's data stops; fields are read one header at a time until the
        // position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        // Fields absent from the parcel leave null strings and a zero number.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (field == 2) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (field == 3 && kind == 26) {
                number = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return kind == 26 ? new IntStringPairParcelable(number, first, second) : new StringPairParcelable(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 26 ? new IntStringPairParcelable[size] : new StringPairParcelable[size];
    }
}
