package tripactions

/**
 * A choice of the trip details' action sheet (kinds 3 and 4: the first and the second option):
 * runs the [action] the details screen gave for it.
 */
class ActionCallback(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
