package app.shift.ui

/**
 * Content type lookup for list rows: every row has a null content type.
 */
class ListItemAccessor<T>(private val mList: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup throws for an index outside the list; its value is discarded.
        mList[index]
        return null
    }
}
