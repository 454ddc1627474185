/*
 * Holds a snapshot of battery state, with value equality over all four fields and a readable
 * toString.
 */
package app.car;

public final class PowerMode {
    public final boolean batterySave;
    public final boolean lowPowerMode;
    public final boolean lowBattery;
    public final int batteryPercentage;

    /**
     * Takes batteryPercentage first, unlike the field order used by equals, hashCode and toString.
     */
    public PowerMode(int batteryPercentage, boolean batterySave, boolean lowPowerMode, boolean lowBattery) {
        this.batterySave = batterySave;
        this.lowPowerMode = lowPowerMode;
        this.lowBattery = lowBattery;
        this.batteryPercentage = batteryPercentage;
    }

    /**
     * Equal only when all three flags and the percentage match; any object that is not a
     * PowerMode, including null, is unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PowerMode)) {
            return false;
        }
        PowerMode o = (PowerMode) other;
        if (this.batterySave != o.batterySave) {
            return false;
        }
        if (this.lowPowerMode != o.lowPowerMode) {
            return false;
        }
        if (this.lowBattery != o.lowBattery) {
            return false;
        }
        if (this.batteryPercentage != o.batteryPercentage) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in order with multiplier 31. Example with all flags false (1237 each)
     * and 50 percent: ((1237*31+1237)*31+1237)*31+50 = 38078621.
     */
    public final int hashCode() {
        int result = Boolean.hashCode(this.batterySave);
        int prime = result * 31;
        prime += Boolean.hashCode(this.lowPowerMode);
        prime *= 31;
        prime += Boolean.hashCode(this.lowBattery);
        prime *= 31;
        return prime + Integer.hashCode(this.batteryPercentage);
    }

    public final String toString() {
        return "PowerMode(batterySave=" + this.batterySave
                + ", lowPowerMode=" + this.lowPowerMode
                + ", lowBattery=" + this.lowBattery
                + ", batteryPercentage=" + this.batteryPercentage + ")";
    }
}
