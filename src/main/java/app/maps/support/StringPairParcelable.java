package app.maps.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class StringPairParcelable extends ParcelableBase {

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
        
        // The position from beginObject is needed by endObject to close the object; field ids 1
        // and 2 identify first and second.
        int first = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.endObject(parcel, first);
    }
}
