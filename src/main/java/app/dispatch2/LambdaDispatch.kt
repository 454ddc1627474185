/*
 * Runs one of many zero-argument bodies against a single stored target, with the integer kind
 * choosing which one, and returns whatever that body yields. The class holds no state besides kind
 * and target, and invoke reads both on every call. Each branch casts target to the type it
 * expects, so a kind must be paired with a matching target or the cast throws. Kinds from 25 up go
 * to a nested when. Any kind that 0 through 28 does not match, negative ones included, falls to
 * the scrollable-node branch. Results vary by branch: Unit, Boolean, arrays, maps, strings, scopes
 * or helper objects.
 */
package app.dispatch2

import kotlin.reflect.jvm.internal.impl.util.collectionUtils.listOfNonEmptyScopes
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.CombinedClickableNode
import androidx.lifecycle.SavedStateHandleSupport
import androidx.compose.ui.graphics.vector.VectorPainter
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelStoreOwner
import com.miridex.common.ApplicationState
import com.miridex.companion.ui.BackInsideCoverageScreen
import com.miridex.companion.ui.OutOfCoverageScreen
import com.miridex.userprofile.AboutMeFragment
import com.miridex.userprofile.EmergencyContactsFragment
import com.miridex.userprofile.MyVehicleFragment
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.compose.foundation.FocusableNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.findChildCorrespondingToFocusEnter
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import com.google.accompanist.drawablepainter.DrawablePainter
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import java.io.File
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.splineBasedDecay
import androidx.compose.animation.core.durationScale
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// Several function bodies merged into one class; [kind] selects the one that [invoke] runs on [target].
class LambdaDispatch(val kind: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
    /**
     * The casts of target to function types cannot be checked at runtime, so the warning is
     * silenced for the whole when.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // The target is cast to N5.e and its d() result is returned unchanged.
        0 -> (target as N5.e).d()
        // The painter is passed as the second argument, with 0 as the first, and that call's
        // result is returned.
        1 -> V3.a_2(0, target as DrawablePainter)
        // Kinds 2 through 5 share one body: the stored function is called and its result is passed
        // through.
        2 -> (target as () -> Any?).invoke()
        3 -> (target as () -> Any?).invoke()
        4 -> (target as () -> Any?).invoke()
        5 -> (target as () -> Any?).invoke()
        // Kinds 6, 7, 8, 14 and 15 make the same getKoin() chain call with ApplicationState::class
        // and two nulls, differing only in the target's class.
        6 -> (target as AboutMeFragment).getKoin().a.b.a(ApplicationState::class, null, null)
        7 -> (target as EmergencyContactsFragment).getKoin().a.b.a(ApplicationState::class, null, null)
        8 -> (target as MyVehicleFragment).getKoin().a.b.a(ApplicationState::class, null, null)
        // The result is an array of strings. For example, with no migration level and an empty
        // user map it holds only the global level's description.
        9 -> (target as Jsr305Settings).let { s ->
            buildList {
                add(s.globalLevel.description)
                // The migration entry is added only when migrationLevel is non-null, and it always
                // follows the global entry.
                s.migrationLevel?.let { add("under-migration:" + it.description) }
                // One entry per user-defined annotation is added, in the map's iteration order, as
                // "@" plus the key, a colon, then the level's description.
                for ((k, v) in s.userDefinedLevelForSpecificAnnotation) add("@$k:" + v.description)
            }.toTypedArray()
        }
        // invalidateCount is raised only when it has caught up with drawCount. With both at 3 it
        // becomes 4, and a second call before the next draw sees 3 against 4 and changes nothing,
        // so repeated calls count once.
        10 -> (target as VectorPainter).let { state ->
            if (state.drawCount == state.invalidateCount) {
                state.invalidateCount = state.invalidateCount + 1
            }
            Unit
        }
        // Returns a new OpenHelper whose path depends on whether a named database is kept out of
        // backups.
        11 -> (target as FrameworkSQLiteOpenHelper).let { s ->
            (if (s.name != null && s.useNoBackupDirectory) {
                // The database file is placed inside the context's no-backup directory. The
                // absolute path of name resolved there replaces the bare name.
                FrameworkSQLiteOpenHelper.OpenHelper(s.context, s.context.noBackupFilesDir.let { File(it, s.name!!).absolutePath }, FrameworkSQLiteOpenHelper.DBRefHolder(null), s.callback, s.allowDataLossOnRecovery)
            } else {
                // A null name, or a name without the no-backup flag, is handed to OpenHelper as it
                // is.
                FrameworkSQLiteOpenHelper.OpenHelper(s.context, s.name, FrameworkSQLiteOpenHelper.DBRefHolder(null), s.callback, s.allowDataLossOnRecovery)
            }).apply {
                // Both branches get the writeAheadLoggingEnabled setting.
                setWriteAheadLoggingEnabled(s.writeAheadLoggingEnabled)
            }
        }
        // Maps the retention enum named by the first argument to a one-entry map keyed by
        // RETENTION_ANNOTATION_VALUE.
        12 -> (target as JavaRetentionAnnotationDescriptor).let { provider ->
            val retention = (provider.firstArgument as? ReflectJavaEnumValueAnnotationArgument)?.let {
                (JavaAnnotationTargetMapper.retentionNameList as Map<*, *>)[Name.identifier(it.value.name).asString()] as KotlinRetention?
            }
            // A found retention becomes an EnumValue whose class is the annotation Retention type
            // and whose entry carries the same name.
            val value = retention?.let { EnumValue(ClassId.topLevel(StandardNames.FqNames.annotationRetention), Name.identifier(it.name)) }
            // Yields an empty map when the first argument is not an enum value or the lookup finds nothing.
            value?.let { mapOf(JavaAnnotationMapper.RETENTION_ANNOTATION_VALUE to it) } ?: emptyMap()
        }
        // Maps the target annotation's first argument to a one-entry map of allowed targets keyed
        // by TARGET_ANNOTATION_ALLOWED_TARGETS.
        13 -> (target as JavaTargetAnnotationDescriptor).let { provider ->
            val list = when (val coordinate = provider.firstArgument) {
                is ReflectJavaArrayAnnotationArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments(coordinate.elements)
                is ReflectJavaEnumValueAnnotationArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments(listOf(coordinate))
                else -> null
            }
            list?.let { mapOf(JavaAnnotationMapper.TARGET_ANNOTATION_ALLOWED_TARGETS to it) } ?: emptyMap()
        }
        14 -> (target as BackInsideCoverageScreen).getKoin().a.b.a(ApplicationState::class, null, null)
        15 -> (target as OutOfCoverageScreen).getKoin().a.b.a(ApplicationState::class, null, null)
        // Builds one member scope for each binary class of the package fragment.
        16 -> (target as JvmPackageScope).let { scope ->
            listOfNonEmptyScopes(
                ((scope.packageFragment.binaryClasses as Map<*, *>).values as Iterable<KotlinJvmBinaryClass>)
                    .mapNotNull { (scope.c.components as JavaResolverComponents).deserializedDescriptorResolver.createKotlinPackagePartScope(scope.packageFragment, it) },
            ).toTypedArray<MemberScope>()
        }
        // The parameters holder is turned into text through string interpolation, inside fixed
        // leading and trailing text.
        17 -> "| >> parameters ${target as org.koin.core.parameter.ParametersHolder} "
        // Returns what getSavedStateHandlesVM yields for the given store owner.
        18 -> SavedStateHandleSupport.getSavedStateHandlesVM(target as ViewModelStoreOwner)
        19 -> (target as NestedScrollDispatcher).scope
        20 -> (target as NestedScrollNode).nestedCoroutineScope
        21 -> (target as e9.i_2).let { wrapper ->
            val inflater = LayoutInflater.from(wrapper.baseContext)
            f9.i_2(inflater, wrapper, false)
        }
        // Reads durationScale from the scope's coroutine context.
        22 -> (target as kotlinx.coroutines.CoroutineScope).coroutineContext.durationScale
        // The message ends with the operation's whatThisExpects text.
        23 -> "Unexpected end of input: yet to parse " + (target as kotlinx.datetime.internal.format.parser.NumberSpanParserOperation<*>).whatThisExpects
        // The literal text being parsed is wrapped in single quotes inside the message.
        24 -> "Unexpected end of input: yet to parse '" + (target as kotlinx.datetime.internal.format.parser.PlainStringParserOperation<*>).string + '\''
        else -> when (kind) {
            // onClick is always invoked, and its result is discarded in favour of true.
            25 -> (target as AbstractClickableNode).onClick.invoke().let { true }
            // When onLongClick is null nothing is invoked, but true is still returned.
            26 -> (target as CombinedClickableNode).onLongClick?.invoke().let { true }
            27 -> (target as FocusableNode).let { owner ->
                // Looks for a focus target among the node's own delegates first, then among its children.
                var focusTarget: FocusTargetNode? = null
                // The scan starts at the focusable node itself and walks its delegates
                // depth-first.
                var node: Modifier.Node? = owner.node
                var delegates: MutableVector<Modifier.Node>? = null
                while (node != null) {
                    if (node is FocusTargetNode) {
                        focusTarget = node
                        break
                    }
                    // Only a DelegatingNode whose kindSet has bit 0x400 is opened. Its delegates are then
                    // scanned for the same bit.
                    if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                        var delegate: Modifier.Node? = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++count == 1) {
                                    // The first matching delegate becomes the next node to test.
                                    // For delegates A without the bit, then B and C with it: B
                                    // becomes node, then at C both are pushed, B first. Because
                                    // pop takes the last entry, C is visited before B.
                                    node = delegate
                                } else {
                                    if (delegates == null) {
                                        delegates = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (node != null) {
                                        delegates.add(node)
                                        node = null
                                    }
                                    delegates.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one match the loop re-examines that delegate. With zero or
                        // several, the walk resumes from whatever pop() yields for the pending
                        // stack, and ends on null.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Reached when the current node is not a delegating candidate, or when it had
                    // zero or several matching delegates.
                    node = delegates.pop()
                }
                // The children are searched only when the node's own delegate tree held no
                // FocusTargetNode.
                if (focusTarget == null) {
                    val self = owner.node
                    // A detached node (isAttached false) cannot be searched and throws.
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                    val child = self.child
                    if (child == null) {
                        // With no modifier child, the node's layout children seed the search
                        // instead.
                        branches.addLayoutNodeChildren(self, false)
                    } else {
                        branches.add(child)
                    }
                    // Branches are popped from the end (index size - 1), so the search runs last-in,
                    // first-out.
                    search@ while (branches.isNotEmpty()) {
                        val branch = branches.removeAt(branches.size - 1) as Modifier.Node
                        // If aggregateChildKindSet lacks bit 0x400, this branch's chain is not scanned. addLayoutNodeChildren
                        // pushes further entries to visit instead.
                        if ((branch.aggregateChildKindSet and 0x400) == 0) {
                            branches.addLayoutNodeChildren(branch, false)
                            continue
                        }
                        // Walks the branch's modifier chain to the first node whose kindSet has
                        // bit 0x400.
                        var chainNode: Modifier.Node? = branch
                        while (chainNode != null) {
                            if ((chainNode.kindSet and 0x400) != 0) {
                                // That node's delegate tree is walked with the same single-match
                                // and stack rules as the first search.
                                var current: Modifier.Node? = chainNode
                                var stack: MutableVector<Modifier.Node>? = null
                                while (current != null) {
                                    if (current is FocusTargetNode) {
                                        focusTarget = current
                                        // The first FocusTargetNode found ends the whole search.
                                        break@search
                                    }
                                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        var delegate: Modifier.Node? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = stack.pop()
                                }
                                // Only the first matching chain node is examined. If its tree held
                                // no focus target, the search moves to the next branch without
                                // pushing this branch's layout children.
                                break
                            }
                            chainNode = chainNode.child
                        }
                    }
                }
                val found = focusTarget
                // Returns false when no target exists. Otherwise canFocus chooses between requestFocus() and
                // findChildCorrespondingToFocusEnter.
                when {
                    found == null -> false
                    // The result is whatever requestFocus returns. When focus is not allowed on
                    // the target itself, focus is passed to the child picked for an Enter move,
                    // and that lambda requests focus there.
                    found.fetchFocusProperties().canFocus -> found.requestFocus()
                    else -> found.findChildCorrespondingToFocusEnter(FocusDirection.Enter) { it.requestFocus() }
                }
            }
            // Forces every subcomposed slot to recompose when the slot count no longer matches the
            // root's children.
            28 -> (target as SubcomposeLayoutState).let { owner ->
                val root = owner.state
                val layoutNode = root.root
                // depth is the count of folded children under the root. For example, with 5
                // children and currentIndex 3, every node state gets forceRecompose set to true.
                val depth = layoutNode.foldedChildren.size
                // Every node state is marked only when currentIndex differs from the count. A remeasure runs
                // unless one is already pending.
                if (root.currentIndex != depth) {
                    for ((_, result) in root.nodeToNodeState) {
                        (result as LayoutNodeSubcompositionsState.NodeState).forceRecompose = true
                    }
                    // requestRemeasure is skipped when a measure is already pending, so one pass
                    // covers all flagged slots.
                    if (!layoutNode.measurePending) {
                        layoutNode.requestRemeasure()
                    }
                }
                Unit
            }
            else -> (target as ScrollableNode).let { manager ->
                val density = manager.currentValueOf(LocalDensity) as Density
                // The default fling behaviour gets a new spline-based decay built from that
                // density, replacing its previous flingDecay.
                manager.defaultFlingBehavior.flingDecay = splineBasedDecay(density)
                Unit
            }
        }
    }
}
