package com.miridex.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Test helper: every semantics node (unmerged) of the compositions under [root], in tree order. */
fun semanticsNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walkNodes(node: SemanticsNode) {
        out += node
        node.children.forEach { walkNodes(it) }
    }
    fun walkViews(v: View) {
        if (v is ViewRootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) (0 until v.childCount).forEach { walkViews(v.getChildAt(it)) }
    }
    walkViews(root)
    return out
}

/** Test helper: whether a node under [root] shows [text]. */
fun showsText(root: View, text: String): Boolean = semanticsNodes(root).any { node ->
    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
}

/** Test helper: clicks the nearest clickable node holding [text] under [root]. */
fun clickText(root: View, text: String) {
    var node: SemanticsNode? = semanticsNodes(root).first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }
    while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
