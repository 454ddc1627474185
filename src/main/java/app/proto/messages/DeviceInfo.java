/*
 * A Protobuf-lite message class holding device strings and two nested ComponentInfo messages. It
 * makes one DEFAULT_INSTANCE at class load. zzg answers the runtime's numbered requests, always
 * reporting initialized and returning a MessageBuilder over the default instance when asked for a
 * builder.
 */
package app.proto.messages;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

import protos.MessageBuilder;

public final class DeviceInfo extends zzeh implements zzfn {
    private static final DeviceInfo DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Stays null until set. In that case getHardwareInfo and getOsInfo return
     * ComponentInfo.getDefaultInstance() rather than the null field.
     */
    private ComponentInfo hardwareInfo_;
    private ComponentInfo osInfo_;
    /**
     * The five strings start as "", so a fresh or default instance returns "" from each string
     * getter.
     */
    private String model_ = "";
    private String manufacturer_ = "";
    private String brand_ = "";
    private String product_ = "";
    private String serial_ = "";

    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        DEFAULT_INSTANCE = deviceInfo;
        zzeh.zzV(DeviceInfo.class, deviceInfo);
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 isInitialized, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object zzg(int method, Object other, Object unused) {
        // Method 1 maps to case 0. Method 2, and any number outside 1 to 6, returns null with no
        // change of state.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new DeviceInfo();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final ComponentInfo getHardwareInfo() {
        ComponentInfo info = this.hardwareInfo_;
        return info == null ? ComponentInfo.getDefaultInstance() : info;
    }

    public final ComponentInfo getOsInfo() {
        ComponentInfo info = this.osInfo_;
        return info == null ? ComponentInfo.getDefaultInstance() : info;
    }

    public final String getBrand() {
        return this.brand_;
    }

    public final String getManufacturer() {
        return this.manufacturer_;
    }

    public final String getModel() {
        return this.model_;
    }

    public final String getProduct() {
        return this.product_;
    }

    public final String getSerial() {
        return this.serial_;
    }
}
