package app.maps.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class IntStringPairParcelable extends ParcelableBase {
    
    public final String first;
    public final String second;
    public final int number;
    
    public static final Parcelable.Creator<IntStringPairParcelable> CREATOR
            = new IndexedParcelCreator(26);
    
    /**
     * Argument order differs from parcel order: first is field 1, second 2, number 3.
     */
    public IntStringPairParcelable(int number, String first, String second) {
        
        this.first = first;
        this.second = second;
        this.number = number;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        
        int first = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        // Header for field 3, a 4-byte int.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.number);
        ParcelWriter.endObject(parcel, first);
    }
}
