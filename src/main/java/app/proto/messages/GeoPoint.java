/*
 * A Protobuf-lite message class holding a latitude and longitude as doubles. It makes one
 * DEFAULT_INSTANCE at class load, and zzg answers the runtime's numbered requests.
 */
package app.proto.messages;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

import protos.MessageBuilder;

public final class GeoPoint extends zzeh implements zzfn {
    private static final GeoPoint DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    /**
     * Both coordinates start at 0.0. An unset point therefore reads as 0.0, 0.0, and these getters
     * alone cannot tell it apart from a real point at that spot.
     */
    private double latitude_;
    private double longitude_;

    static {
        GeoPoint geoPoint = new GeoPoint();
        DEFAULT_INSTANCE = geoPoint;
        zzeh.zzV(GeoPoint.class, geoPoint);
    }

    public GeoPoint() {
        // Starts the memo at 2. zzg case 0 returns it until a case-1 request stores 1 for a
        // non-null argument or 0 for null.
        this.memoizedIsInitialized = (byte) 2;
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 isInitialized, 1 set memoized state, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object zzg(int method, Object other, Object unused) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new GeoPoint();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }
}
