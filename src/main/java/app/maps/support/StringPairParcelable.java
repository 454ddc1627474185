/*
 * Holds two strings and writes them as SafeParcel fields 1 and 2 inside one object header. Reading
 * them back is left to CREATOR, the IndexedParcelCreator made with 25.
 */
package app.maps.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairParcelable extends AbstractSafeParcelable {

    public final String first;
    public final String second;

    public static final Parcelable.Creator<StringPairParcelable> CREATOR
            = new IndexedParcelCreator(25);

    public StringPairParcelable(String first, String second) {

        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        
        // The position returned here is passed to finishObjectHeader, which back-fills the
        // object's length, so both calls must bracket every field write.
        int first = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string writes nothing and the field is left out, instead of being
        // written as an explicit null.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, first);
    }
}
