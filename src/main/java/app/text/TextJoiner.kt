package app.text

/** Joins the notification title's parts. */
object TextJoiner {
    fun join(first: String, second: String): String = first + second
}
