/*
 * Ordered confidence levels whose ordinals count up from a value that SALJNI supplies for the
 * pending level.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class DetectionConfidence {

    /**
     * The pending entry takes its ordinal from SALJNI and sets the counter one past it, and each
     * later entry takes the next number, so with a pending ordinal p, HIGH gets p + 5.
     */
    public static final DetectionConfidence[] VALUES = new DetectionConfidence[] {
            new DetectionConfidence(SALJNI.DETECTION_CONFIDENCE_PENDING_get()),
            new DetectionConfidence("DETECTION_CONFIDENCE_NONE"),
            new DetectionConfidence("DETECTION_CONFIDENCE_VERY_LOW"),
            new DetectionConfidence("DETECTION_CONFIDENCE_LOW"),
            new DetectionConfidence("DETECTION_CONFIDENCE_MED"),
            new DetectionConfidence("DETECTION_CONFIDENCE_HIGH"),
            new DetectionConfidence("DETECTION_CONFIDENCE_VERY_HIGH")
    };

    public static final DetectionConfidence HIGH = VALUES[5];

    public final int ordinal;

    public final String name;

    /**
     * Declared after VALUES, so its = 0 initialiser runs once the constants exist and resets the
     * counter for any later construction.
     */
    public static int nextOrdinal = 0;

    public String toString()
    {
        return name;
    }

    public DetectionConfidence(String name) {
        this.name = name;
        ordinal = nextOrdinal++;
    }

    public DetectionConfidence(int ordinal) {
        name = "DETECTION_CONFIDENCE_PENDING";
        this.ordinal = ordinal;
        nextOrdinal = ordinal + 1;
    }
}
