/*
 * Turns the Robolectric screen into text and acts on it as a user would. windows collects the top
 * activity's window and the shown dialogs and pop-ups above it. render prints that list, and tap,
 * find, type, clear, enter and save take the same list. Compose content is read through its
 * semantics tree and other views through the view hierarchy. The untexted list is shared state:
 * render fills it, and a later "#N" tap indexes it, so tap numbers refer only to the most recent
 * render.
 */
package launcher

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import org.robolectric.shadows.ShadowToast

/** What the phone's screen shows: the windows' views and Compose semantics, read, tapped and typed into as a user does. */
class Screen(private val app: Application) {
    /**
     * Compared by identity, so the same toast object is reported once however often newToast is
     * called.
     */
    private var lastToast: Any? = null
    /** The items and fields without text that the last render listed, as `(no text #N)`, `[field #N]`: `tap #N` taps one. */
    private val untexted = mutableListOf<SemanticsNode>()

    /** The activity's window first, then the dialogs and pop-ups above it. */
    fun windows(top: Activity?): List<View> {
        // WindowManagerGlobal is internal to Android, so its instance and its mViews list of
        // window roots are reached by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        val decor = top?.window?.decorView
        // The activity's decor view comes first, and the other windows keep the order in which the
        // manager lists them; every caller treats the last entry as the topmost window.
        return listOfNotNull(decor) + views.filter { it !== decor && it.isShown && isDialogOf(it, top) }
    }

    /**
     * Walks the context wrappers down to the first Activity: the window belongs with top only if
     * that Activity is top. A window with no Activity in its chain, such as one built on the
     * application context, is also kept.
     */
    private fun isDialogOf(view: View, top: Activity?): Boolean {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context is Activity) return context === top
            context = context.baseContext
        }
        return true
    }

    /** What the windows show, as text: one line an item, nested items indented. */
    fun render(roots: List<View>, top: Activity?): String = buildString {
        // Cleared on every render, so "#N" numbers start again at 1 and a tap by number always
        // refers to this render.
        untexted.clear()
        // Each parent's child fragments are listed before the parent, so the first resumed
        // fragment with no children is the innermost one shown.
        val fragment = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.flatMap { it.childFragmentManager.fragments + it }?.firstOrNull { it.isResumed && it.childFragmentManager.fragments.isEmpty() }
        // The header reads, for example, "screen: MainActivity / TripsFragment", or "screen: (no
        // activity)" when top is null.
        appendLine("screen: ${top?.javaClass?.simpleName ?: "(no activity)"}${fragment?.let { " / ${it.javaClass.simpleName}" } ?: ""}")
        roots.forEachIndexed { index, root ->
            if (index > 0) appendLine("  --- dialog ---")
            printView(root, 1)
        }
    }

    /** A toast shown since the last call, if any. */
    fun newToast(): String? {
        val toast = ShadowToast.getLatestToast()
        if (toast == null || toast === lastToast) return null
        lastToast = toast
        return ShadowToast.getTextOfLatestToast()
    }

    private fun StringBuilder.printView(view: View, depth: Int) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) {
            // Without this call the semantics bounds would be stale, and the scrolled-out-of-sight
            // check in printNode would rest on them.
            view.measureAndLayoutForTest() // Compose lays out in its draw pass, which no frame runs here
            // The Compose host's own view children are not visited, because its content is printed
            // from semantics and clipped to the root view's full size.
            printNode(view.semanticsOwner.rootSemanticsNode, depth, view.rootView.let { android.graphics.Rect(0, 0, it.width, it.height) })
            return
        }
        val indent = "  ".repeat(depth)
        when {
            // This check has to come before the TextView case, because an EditText is also a
            // TextView.
            view is EditText -> appendLine("$indent[field${if (view.isFocused) ", focused" else ""}] \"${view.text}\"${view.hint?.let { " ($it)" } ?: ""}")
            view is TextView && !view.text.isNullOrBlank() ->
                appendLine("$indent${if (tappable(view)) "(tap) " else ""}${checked(view)}${view.text}")
            // A text-free view is listed only when it is clickable and has a content description,
            // e.g. an icon button printed as "(tap) [Back]".
            view.contentDescription != null && view.isClickable -> appendLine("$indent(tap) [${view.contentDescription}]")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printView(view.getChildAt(it), depth + 1) }
    }

    /**
     * A checked box prints "[x] " in front of its text, and an unchecked one "[ ] ".
     */
    private fun checked(view: View) = if (view is Checkable) (if (view.isChecked) "[x] " else "[ ] ") else ""

    /** Prints the nodes inside [window]; those scrolled out of it are counted, not listed. */
    private fun StringBuilder.printNode(node: SemanticsNode, depth: Int, window: android.graphics.Rect) {
        val config = node.config
        val texts = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val editable = config.getOrNull(SemanticsProperties.EditableText)?.text
        val description = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.ifEmpty { null }
        val state = config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it] " } ?: ""
        val selected = if (config.getOrNull(SemanticsProperties.Selected) == true) "(selected) " else ""
        // An OnClick action counts only while the node is not disabled, so a greyed-out button
        // prints without "(tap)".
        val tap = if (config.contains(SemanticsActions.OnClick) && !config.contains(SemanticsProperties.Disabled)) "(tap) " else ""
        val label = listOfNotNull(texts, description?.let { "[$it]" }).joinToString(" ")
        val indent = "  ".repeat(depth)
        var shown = true
        when {
            config.contains(SemanticsActions.SetText) -> {
                val focused = if (config.getOrNull(SemanticsProperties.Focused) == true) ", focused" else ""
                // A field gets a "#N" number only when it has no Text label and can be clicked,
                // because only then does tapping need a number.
                val number = if (texts == null && config.contains(SemanticsActions.OnClick)) { untexted += node; " #${untexted.size}" } else ""
                appendLine("$indent[field$number$focused] \"${editable ?: ""}\"${texts?.let { " ($it)" } ?: ""}")
            }
            label.isNotEmpty() -> appendLine("$indent$tap$selected$state$label")
            // A clickable node with no text or description is numbered in order, e.g. the third
            // becomes "(no text #3)", and "tap #3" reaches it through untexted[2].
            tap.isNotEmpty() -> { untexted += node; appendLine("$indent$tap(no text #${untexted.size})") }
            else -> shown = false
        }
        val (inside, outside) = node.children.partition { child ->
            child.boundsInWindow.let { it.width > 0 && it.height > 0 && it.left < window.right && it.right > window.left && it.top < window.bottom && it.bottom > window.top }
        }
        inside.forEach { printNode(it, if (shown) depth + 1 else depth, window) }
        if (outside.isNotEmpty()) appendLine("${"  ".repeat(depth + 1)}(${outside.size} more, scrolled out of sight)")
    }

    /** Taps the item showing [text] (an exact match first, else one that contains it), the top window first. */
    fun tap(roots: List<View>, text: String): Boolean {
        Regex("#(\\d+)").matchEntire(text)?.let { number ->
            val node = untexted.getOrNull(number.groupValues[1].toInt() - 1) ?: return false
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        // The top window is searched first. Within each window, exact matches are tried before
        // substring matches, and in each pass Compose nodes are tried before views.
        for (root in roots.reversed()) {
            for (exact in listOf(true, false)) {
                // The match may be a plain text node; clickTarget climbs to the nearest enabled
                // clickable ancestor, such as the button that holds the text.
                val node = nodes(root).firstOrNull { matches(nodeText(it), text, exact) && clickTarget(it) != null }
                if (node != null) {
                    clickTarget(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
                    return true
                }
                val view = views(root).firstOrNull { v -> matches(viewText(v), text, exact) && clickable(v) != null }
                if (view != null) {
                    clickable(view)!!.performClick()
                    return true
                }
            }
        }
        return false
    }

    /** The window that shows the item with [text] (a Compose node, an exact match first) and where the item lies in it. */
    fun find(roots: List<View>, text: String): Pair<View, android.graphics.RectF>? {
        // Unlike tap, only Compose nodes are searched and the node need not be clickable. The
        // rectangle is in the window's own coordinates.
        for (root in roots.reversed()) for (exact in listOf(true, false)) {
            val node = nodes(root).firstOrNull { matches(nodeText(it), text, exact) } ?: continue
            return root to node.boundsInWindow.let { android.graphics.RectF(it.left, it.top, it.right, it.bottom) }
        }
        return null
    }

    /** Types [text] into the focused text field, or the first one shown. */
    fun type(roots: List<View>, text: String) {
        val field = textField(roots)
        if (field != null) {
            // Focus is requested first so the field takes the text as a focused field would.
            field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            val insert = field.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
            if (insert != null) {
                // The text is inserted at the cursor when the field supports it; otherwise the
                // whole value is set to the current text plus the typed text, e.g. "ab" then "c"
                // gives "abc".
                insert(AnnotatedString(text))
            } else {
                val current = field.config.getOrNull(SemanticsProperties.EditableText)?.text ?: ""
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(current + text))
            }
            return
        }
        // Compose fields are preferred. Classic EditText views are used only when no Compose field
        // is found.
        val edit = editText(roots) ?: return println("no text field shown")
        // The text is appended, so any text already in the field is kept.
        edit.requestFocus()
        edit.append(text)
    }

    /** Empties the focused text field, or the first one shown, as a user deletes its text. */
    fun clear(roots: List<View>) {
        val field = textField(roots)
        if (field != null) {
            // Setting an empty AnnotatedString empties the field in one step.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
            return
        }
        editText(roots)?.setText("") ?: println("no text field shown")
    }

    /** The focused Compose text field, or the first one shown. */
    private fun textField(roots: List<View>): SemanticsNode? =
        focused(roots) ?: roots.reversed().flatMap { nodes(it) }.firstOrNull { it.config.contains(SemanticsActions.SetText) }

    /** The focused view text field, or the first one shown. */
    private fun editText(roots: List<View>): EditText? {
        val edits = roots.reversed().flatMap { views(it) }.filterIsInstance<EditText>()
        // A focused EditText wins over the others. Otherwise the first one in the topmost window
        // is used.
        return edits.firstOrNull { it.isFocused } ?: edits.firstOrNull()
    }

    /** The focused text field, one inside its window first (a page that slid away may stay composed, its field still focused). */
    private fun focused(roots: List<View>): SemanticsNode? {
        // Each node is paired with whether its bounds overlap its root's area, from 0 to width and
        // from 0 to height.
        val all = roots.reversed().flatMap { root -> nodes(root).map { it to it.boundsInWindow.let { b -> b.left < root.width && b.right > 0 && b.top < root.height && b.bottom > 0 } } }
            .filter { (node, _) -> node.config.contains(SemanticsActions.SetText) && node.config.getOrNull(SemanticsProperties.Focused) == true }
        // A focused field inside its window is preferred; otherwise any focused field is used, and
        // null is returned when none is focused.
        return (all.firstOrNull { it.second } ?: all.firstOrNull())?.first
    }

    /** Presses the keyboard's action key (Next, Done, ...) for the focused text field. */
    fun enter(roots: List<View>) {
        // The action key's action runs only when the focused field defines an IME action;
        // otherwise a message is printed instead.
        focused(roots)?.config?.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke() ?: println("no focused text field")
    }

    /** Saves the windows, drawn one above the other, as a PNG. */
    fun save(roots: List<View>, file: File): Boolean {
        val base = roots.firstOrNull() ?: return false
        // Bitmap.createBitmap cannot take a zero size, so an unlaid-out base returns false and no
        // file is written.
        if (base.width == 0 || base.height == 0) return false
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { index, root ->
            canvas.save()
            if (index > 0) {
                // Each dialog first dims everything below it with a translucent black layer (alpha
                // 0x66 out of 0xFF).
                canvas.drawColor(0x66000000)
                // Dialogs are centred on the base. A 900×600 dialog over a 1080×1920 base is moved
                // by (90, 660).
                canvas.translate((base.width - root.width) / 2f, (base.height - root.height) / 2f)
            }
            root.draw(canvas)
            // restore undoes the translate, so each dialog's offset starts from the base's origin
            // rather than adding to the last.
            canvas.restore()
        }
        // The PNG is compressed at quality 100, although PNG compression is lossless whatever the
        // quality.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }

    private fun matches(shown: String?, text: String, exact: Boolean) =
        shown != null && if (exact) shown.equals(text, ignoreCase = true) else shown.contains(text, ignoreCase = true)

    private fun nodeText(node: SemanticsNode): String? {
        val config = node.config
        // Text wins over content description, and an empty description counts as no text.
        return config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.ifEmpty { null }
    }

    private fun clickTarget(node: SemanticsNode): SemanticsNode? {
        var current: SemanticsNode? = node
        while (current != null) {
            // Walks up through the parents and skips disabled ancestors, returning null when
            // nothing clickable lies above the node.
            if (current.config.contains(SemanticsActions.OnClick) && !current.config.contains(SemanticsProperties.Disabled)) return current
            current = current.parent
        }
        return null
    }

    /**
     * Every Compose host inside the root contributes its whole semantics tree in pre-order.
     * Off-screen nodes are included, unlike in render.
     */
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(owner.semanticsOwner.rootSemanticsNode)
        out
    }

    private fun views(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(view: View) {
            // Hidden views and everything below them are left out, so taps and typing never reach
            // them.
            if (view.visibility != View.VISIBLE) return
            out += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /**
     * A TextView with blank text falls back to its content description.
     */
    private fun viewText(view: View): String? = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        ?: view.contentDescription?.toString()

    private fun tappable(view: View) = clickable(view) != null

    private fun clickable(view: View): View? {
        var current: View? = view
        while (current != null) {
            // The first ancestor, or the view itself, that is both clickable and enabled receives
            // the click; a disabled button stops nothing and the walk goes on past it.
            if (current.isClickable && current.isEnabled) return current
            current = current.parent as? View
        }
        return null
    }
}
