/*
 * Enumerates save modes; ordinals follow declaration order, with None at 0.
 */
package trip.model;

public enum SaveMode {
    None,
    Local,
    Cloud,
    PostTrip,
    Manual;

    SaveMode() {}
}
