package app.alrirex.ui

/** Whether the programming screen shows the time sheet over its tabs (the fragment's edit mode). */
enum class ProgrammingTab { None, TimeSelection }

/** Called with the index of the tab the user picks. */
typealias TimeFormatter = (Int) -> Unit
