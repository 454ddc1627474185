/*
 * Holds two strings and an int, and writes them as SafeParcel fields 1, 2 and 3 inside one object
 * header. The CREATOR is the IndexedParcelCreator built with 26.
 */
package app.maps.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntStringPairParcelable extends AbstractSafeParcelable {
    
    public final String first;
    public final String second;
    public final int number;
    
    public static final Parcelable.Creator<IntStringPairParcelable> CREATOR
            = new IndexedParcelCreator(26);
    
    /**
     * The parameter order puts number first, unlike the field order and the parcel field ids, so
     * callers must pass the int before the strings.
     */
    public IntStringPairParcelable(int number, String first, String second) {
        
        this.first = first;
        this.second = second;
        this.number = number;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        
        // The returned start position must be handed to finishObjectHeader, which writes the
        // object's total length back into the header; every field write has to sit between these
        // two calls.
        int first = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string writes nothing, so the field is simply absent from the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        // Field 3, a 4-byte int.
        SafeParcelWriter.writeInt(parcel, 3, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, first);
    }
}
