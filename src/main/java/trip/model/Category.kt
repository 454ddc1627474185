package trip.model

/**
 * Crash severity or confidence level, stored by ordinal. Category.from reads an out-of-range
 * ordinal as the second entry, NONE.
 */
enum class Category {
    PENDING,
    NONE,
    VERY_LOW,
    LOW,
    MED,
    HIGH,
    VERY_HIGH;

    companion object
}
