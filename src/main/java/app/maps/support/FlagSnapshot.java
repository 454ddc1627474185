/*
 * Copies the five fields of a SnapshotBuilder into an immutable snapshot. Each field is cast to
 * its declared type, so a builder field of the wrong type makes the constructor throw
 * ClassCastException.
 */
package app.maps.support;

import snapshot.SnapshotBuilder;

public final class FlagSnapshot {

    public final Long timestamp;
    public final SnapshotPayload payload;
    public final Boolean flag1;
    public final Boolean flag2;
    public final Boolean flag3;

    /**
     * Null builder fields pass the casts unchanged, so any of the five may end up null.
     */
    public FlagSnapshot(SnapshotBuilder builder) {

        this.timestamp = (Long) builder.timestamp;
        this.payload = (SnapshotPayload) builder.payload;
        this.flag1 = (Boolean) builder.flag1;
        this.flag2 = (Boolean) builder.flag2;
        this.flag3 = (Boolean) builder.flag3;
    }
}
