/*
 * Enumerates transport modes; ordinals follow declaration order, with Unknown at 0.
 */
package trip.model;

public enum TransportMode {
    Unknown,
    Car,
    Bike,
    Train,
    Airplane,
    Scooter,
    Motorcycle,
    Boat;

    TransportMode() {}
}
