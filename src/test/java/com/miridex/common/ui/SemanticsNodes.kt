package com.miridex.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode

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
