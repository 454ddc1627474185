/*
 * A Protobuf-lite message class with raw, display and url strings plus a format code. It makes one
 * DEFAULT_INSTANCE at class load. zzg answers the runtime's numbered requests and returns a
 * MessageBuilder over the default instance when asked for a builder.
 */
package app.proto.messages;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

import protos.MessageBuilder;

public final class BarcodeValue extends zzeh implements zzfn {
    private static final BarcodeValue DEFAULT_INSTANCE;
    private int bitField0;
    private int valueFormat_;
    /**
     * The string fields start as "" and valueFormat_ starts as 0, so a fresh message reports
     * format 1.
     */
    private String rawValue_ = "";
    private String displayValue_ = "";
    private String url_ = "";

    static {
        BarcodeValue barcodeValue = new BarcodeValue();
        DEFAULT_INSTANCE = barcodeValue;
        zzeh.zzV(BarcodeValue.class, barcodeValue);
    }

    public static BarcodeValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 isInitialized, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object zzg(int method, Object other, Object unused) {
        switch (method - 1) {
            case 0:
                // Always reports initialized as the constant 1. There is no memo field, so case 1
                // stores nothing.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", HeaderIconBuilder.VERIFIER, "", "", ""});
            case 3:
                return new BarcodeValue();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    // Maps the stored value 0, 1, 2 to 1, 2, 3; anything else falls back to 1.
    public final int getValueFormat() {
        int stored = this.valueFormat_;
        int format;
        if (stored != 0) {
            // 0 serves only as an internal marker for unrecognized values and is replaced before
            // returning, so callers never receive 0.
            format = stored != 1 ? stored != 2 ? 0 : 3 : 2;
        } else {
            format = 1;
        }
        if (format == 0) {
            return 1;
        }
        return format;
    }

    public final String getUrl() {
        return this.url_;
    }
}
