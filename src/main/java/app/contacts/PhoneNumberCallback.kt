package app.contacts

/**
 * Passes the number with the phone appended (or an empty string for a blank phone)
 * to [updatedPhone] and the country to [country].
 */
class PhoneNumberCallback(
        val updatedPhone: (String) -> Unit,
        val country: (String) -> Unit,
        val kind: Int,
) : (String, String, String) -> Unit {
    /**
     * A blank phone, even one holding only spaces, gives "" rather than the prefix alone; for
     * example, number "+44" with phone "123" gives "+44123".
     */
    override fun invoke(phone: String, country: String, number: String) {
        // Both kinds behave the same.
        when (kind) {
            0 -> {
                updatedPhone.invoke(if (phone.isBlank()) "" else number + phone)
                this.country.invoke(country)
            }
            else -> {
                updatedPhone.invoke(if (phone.isBlank()) "" else number + phone)
                this.country.invoke(country)
            }
        }
    }
}
