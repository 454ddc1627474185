package app.proto.messages;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;

import protos.MessageBuilder;

public final class GeoPoint extends i0_2 implements B0_2 {
    private static final GeoPoint DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    private double latitude_;
    private double longitude_;

    static {
        GeoPoint geoPoint = new GeoPoint();
        DEFAULT_INSTANCE = geoPoint;
        i0_2.h(GeoPoint.class, geoPoint);
    }

    public GeoPoint() {
        this.memoizedIsInitialized = (byte) 2;
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 isInitialized, 1 set memoized state, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object m(int method, i0_2 other) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new I0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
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
