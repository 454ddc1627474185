package app.session.tag

/**
 * A tag paired with the id of the work spec it is attached to.
 */
class TaggedWorkSpec(
    val tag: String,
    val workSpecId: String,
)
