package app.form.ui

/**
 * The vehicle chosen on the checklist's vehicle step; value is what the form sends as its
 * vehicleType (taken from the names). CLEAR is the sheet's reset entry and is stored as no type.
 */
enum class VehicleType(val value: String) {
    MY_VEHICLE("my_vehicle"),
    RENTAL_CAR("rental_car"),
    POOL_CAR("pool_car"),
    OTHER("other"),
    CLEAR(""),
}
