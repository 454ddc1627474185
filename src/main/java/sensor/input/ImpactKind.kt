package sensor.input

/** Transport mode recorded with an impact; modes other than car and bike are Unknown. */
enum class ImpactKind {
    Car,
    Bike,
    Unknown,
}
