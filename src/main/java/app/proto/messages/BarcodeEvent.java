/*
 * A Protobuf-lite message class for barcode event data, built on the bundled ML Kit message base
 * zzeh. Its static block makes the single DEFAULT_INSTANCE and passes it to zzeh.zzV. zzg answers
 * the runtime's numbered requests, and the getters read fields that start empty rather than null.
 */
package app.proto.messages;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzck;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzco;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;

import com.google.photos.vision.barhopper.zzo;

public final class BarcodeEvent extends zzeh implements zzfn {
    private static final BarcodeEvent DEFAULT_INSTANCE;
    /**
     * Stays null until set, and getDetails substitutes zzck.zzb() in that case.
     */
    private zzck details_;
    private int bitField0;
    private byte memoizedIsInitialized;
    private zzeo format_;
    private zzeo value_;
    private zzeo extras_;
    private zzeo warnings_;
    private String sessionId_ = "";
    private String type_ = "";
    private String failureReason = "";

    static {
        BarcodeEvent barcodeEvent = new BarcodeEvent();
        DEFAULT_INSTANCE = barcodeEvent;
        zzeh.zzV(BarcodeEvent.class, barcodeEvent);
    }

    public BarcodeEvent() {
        // All four list fields start as the same object from zzeh.zzP(). memoizedIsInitialized
        // starts at 2, which lies outside the 0 or 1 that zzg later stores.
        zzeo emptyList = zzeh.zzP();
        this.memoizedIsInitialized = (byte) 2;
        this.format_ = emptyList;
        this.value_ = emptyList;
        this.extras_ = emptyList;
        this.warnings_ = emptyList;
    }

    public static BarcodeEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 isInitialized, 1 set memoized state, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object zzg(int method, Object other, Object unused) {
        // Method numbers are shifted by one, so method 1 hits case 0. Any number outside 1 to 6
        // joins case 1 in overwriting the memo; for example, zzg(2, null, null) stores 0 and
        // returns null.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", zzco.class, "", BarcodeValue.class, "", "", zzci.class, ""});
            case 3:
                return new BarcodeEvent();
            case 4:
                return new zzo(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * An unset details_ yields zzck.zzb() instead of null.
     */
    public final zzck getDetails() {
        zzck details = this.details_;
        return details == null ? zzck.zzb() : details;
    }

    public final String getSessionId() {
        return this.sessionId_;
    }

    public final String getType() {
        return this.type_;
    }

    /**
     * Returns the stored list field directly, as getExtras, getFormat and getValue also do.
     */
    public final zzeo getWarnings() {
        return this.warnings_;
    }

    public final zzeo getExtras() {
        return this.extras_;
    }

    public final zzeo getFormat() {
        return this.format_;
    }

    public final zzeo getValue() {
        return this.value_;
    }
}
