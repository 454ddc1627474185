/*
 * Stateless singleton that reports the version number by passing each call to CarInfo.getVersion.
 */
package app.device.info;

import app.car.CarInfo;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public int getVersion() {
        return CarInfo.getVersion();
    }
}
