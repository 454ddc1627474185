package app.capture

import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey
import com.google.android.gms.common.api.internal.zach
import com.google.android.gms.common.api.internal.zaci
import com.google.android.gms.common.api.internal.zaf
import com.google.android.gms.common.api.internal.RegistrationMethods
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.ListenerHolder
import app.binding.QueueConstructor
import app.car.ErrorCode
import app.car.SdkServiceManager
import app.common.BootstrapGuard
import app.common.Errors
import androidx.core.util.Preconditions
import app.listener.LocationTaskListener
import app.listener.OnSheetStateListener
import logging.Log2
import app.navigation.ConfigProvider
import base.HostContext
import androidx.compose.ui.input.pointer.PointerInputEvent
import bridge.RegisterCall
import androidx.camera.core.ImageProxy
import camera.ImageAvailableAdapter
import androidx.camera.core.AndroidImageProxy
import androidx.camera.core.DynamicRange
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import com.google.android.gms.common.api.GoogleApi
import com.google.gson.ReflectionAccessFilter
import com.google.gson.InstanceCreator
import com.google.gson.internal.ReflectionAccessFilterHelper
import construction.FailingFactory
import com.google.gson.internal.ObjectConstructor
import construction.TypedFactory
import construction.UnsafeFactory
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import dispatch.Lambdas
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality
import errors.ErrorFactory
import factories.TreeFactory
import com.google.android.gms.common.Feature
import firebase.flags.FlagValueResolver
import fused.CallbackEntry
import fused.CallbackUpdate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzu
import com.google.android.gms.internal.location.zzc
import fused.ResultBinder
import fused.StatusBinder
import fused.UpdateRequest
import generic.SelectorFactory
import gestures.OffsetTransform
import handles.UnregisterHandle
import hashing.LinkedFactory
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
import androidx.camera.core.impl.ImageReaderProxy
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PointerId
import kinds.DescriptorPairCheck
import listeners.TaskListener
import lists.ListFactory
import androidx.compose.ui.unit.Velocity
import ops.DirectExecutor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import permissions.LocationPermissions
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompat
import com.google.gson.internal.reflect.ReflectionHelper
import app.logging.ErrorReporter
import runtime.ReporterAccess
import androidx.collection.LongSparseArray
import androidx.collection.EmptyGroup
import androidx.collection.MutableScatterMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import scrolling.FlingTransform
import sdk.internal.support.SdkWorker
import androidx.compose.foundation.text.selection.SelectableInfo
import com.google.android.gms.location.LocationServices
import androidx.camera.core.Logger
import snapshot.NodeRecord
import snapshot.StateNode
import snapshot.Transactions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.zzq
import androidx.camera.core.impl.utils.MainThreadAsyncHandler
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import androidx.compose.runtime.collection.MutableVector

import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.media.ImageReader
import android.os.Looper
import android.os.WorkSource
import android.text.TextUtils
import android.view.Surface

import com.google.android.gms.location.LocationRequest
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

// One holder type serving several roles; `kind` tells which role an instance plays.
class MultiTypeHolder : RemoteCall, ImageReaderProxy, TypeConstructorEquality, NestedScrollConnection {
    /**
     * Role selector, set once by a constructor; only the one-argument constructor and toString
     * branch on it, and every other method assumes the caller picked an instance of the right
     * kind.
     */
    @JvmField
    val kind: Int
    /**
     * Main payload: the ImageReader for kind 2, the monitor for kind 5, the ListenerHolder for
     * kinds 1 and 9, the creator map for kind 4, the scroll transform for kind 11, and the
     * callback table for holders made by the one-argument constructor.
     */
    @JvmField
    var value: Any? = null
    /**
     * Second payload: the lock for kind 2, the task-step queue for kind 5 (created on first
     * enqueue), the filter list for kind 4, the OnSheetStateListener for kind 6, the location
     * client for kind 1, the builder for kind 9, and the fling transform for kind 11.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Per-role switch: Unsafe allowed for kind 4, updates started for kind 6, a drain running for
     * kind 5, no image listener installed for kind 2, ten-bit capability found for kind 0, scroll
     * consumption on for kind 11, and a service-side removal requested by accept for kind 1.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Kind 5 only gets a private monitor in value, which zza (enqueue) and zzb (drain) lock on. Every
     * other kind passed here gets a callback table in value and a 16-slot callback vector in
     * extra.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                value = Object()
            }
            else -> {
                val emptyGroup = EmptyGroup
                value = MutableScatterMap()
                extra = MutableVector(arrayOfNulls<() -> Unit>(16))
            }
        }
    }

    /**
     * The second argument is stored in value and the third in extra; the ImageReader constructor
     * relies on this order to put the reader in value and the lock in extra.
     */
    constructor(kind: Int, extra: Any?, value: Any?, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.value = extra
        this.extra = value
    }

    /**
     * Kind 2: reader in value, a fresh private lock in extra, and flag true because no image
     * listener is installed yet.
     */
    constructor(reader: ImageReader) : this(2, reader, Object(), true)

    /**
     * Kind-1 unregister call built by startLocationUpdates; flag true makes accept ask the service
     * to drop the callback instead of completing with true straight away.
     */
    constructor(client: FusedLocationProviderClient, binding: ListenerHolder) {
        kind = 1
        extra = client
        flag = true
        value = binding
    }

    /**
     * Kind-9 registration; flag takes the builder's autoResolve setting.
     */
    constructor(builder: RegistrationMethods.Builder, binding: ListenerHolder, z: Boolean, i: Int) {
        kind = 9
        extra = builder
        value = binding
        flag = z
    }

    /**
     * Kind 6: the listener built here receives this holder and is the callback that
     * startLocationUpdates registers and stopLocationUpdates looks up by key.
     */
    constructor(host: HostContext) {
        kind = 6
        extra = OnSheetStateListener(this)
    }

    constructor(map: LongSparseArray, event: PointerInputEvent) {
        kind = 7
        value = map
        extra = event
    }

    /**
     * Kind 4: InstanceCreator map keyed by Type or Class, whether JDK Unsafe may be used, and the
     * reflection access filters read by getInstanceCreator.
     */
    constructor(map: Map<*, *>, z: Boolean, list: List<*>) {
        kind = 4
        value = map
        flag = z
        extra = list
    }

    /**
     * Kind 0: keeps the characteristics, derives the supported dynamic ranges from them, and sets
     * flag only when the capability list holds the tested value; a missing list leaves flag false.
     */
    constructor(characteristics: CameraCharacteristicsCompat) {
        kind = 0
        value = characteristics
        extra = DynamicRangesCompat.fromCameraCharacteristics(characteristics)
        val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
        var z = false
        if (capabilities != null) {
            for (capability in capabilities) {
                // 18: ten-bit dynamic range capability
                if (capability == 18) {
                    z = true
                    break
                }
            }
        }
        flag = z
    }

    /**
     * Kind 11: flag must be true before onPreScroll and onPostScroll consume anything, while
     * onPreFling applies its transform regardless.
     */
    constructor(transform: OffsetTransform, fling: FlingTransform, z: Boolean) {
        kind = 11
        value = transform
        extra = fling
        flag = z
    }

    companion object {
        /**
         * Needs a holder from the one-argument constructor. Clears the table and flag first, then
         * runs the queued callbacks in insertion order and empties the vector; a callback that
         * throws ends the loop before the vector is cleared.
         */
        @JvmStatic
        fun flushCallbacks(holder: MultiTypeHolder) {
            (holder.value as MutableScatterMap).clear()
            var i = 0
            holder.flag = false
            val callbacks = holder.extra as MutableVector
            val size = callbacks.size
            // The do-while tests after its body, so this size check stops an empty vector from
            // invoking slot 0.
            if (size > 0) {
                val content = callbacks.content
                do {
                    (content[i] as () -> Unit).invoke()
                } while (++i < size)
            }
            callbacks.clear()
        }

        /**
         * Copies into each StateNode key the record its transaction holds for it and fails when a
         * node has none; afterwards the table, flag and vector are reset without running the
         * callbacks, unlike flushCallbacks.
         */
        @JvmStatic
        fun commitNodes(holder: MultiTypeHolder) {
            val table = holder.value as MutableScatterMap
            val keys = table.keys
            val metadata = table.metadata
            // lastIndex sits two below the metadata length; metadata shorter than two entries
            // skips the scan entirely.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var group = metadata[groupIndex]
                    // skip groups that hold no full slot
                    if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every group before the last and 7 for the last: with
                        // lastIndex 2, at groupIndex 0 (0 - 2).inv() is 1 and 1 ushr 31 is 0; at
                        // groupIndex 2 the inverse of 0 is -1 and -1 ushr 31 is 1.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The low byte of the shifted group is this slot's control byte; a
                            // value below 128 marks a full slot.
                            if ((0xffL and group) < 128L) {
                                // Eight slots per group, so group 2, slot 3 reads key index 19.
                                val node = keys[(groupIndex shl 3) + slot] as StateNode
                                val record = (Transactions.forNode(node).updates as MutableScatterMap).get(node) as NodeRecord?
                                if (record == null) {
                                    Errors.fail("committing a node that was not updated in the current transaction")
                                }
                                node.record = record
                            }
                            group = group shr 8
                        }
                        // Only the last group yields a count below 8, so the scan ends there.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }
            table.clear()
            holder.flag = false
            (holder.extra as MutableVector).clear()
        }

        /**
         * u2 must be fully specified or checkState throws. Encoding 2 in u1 rejects a candidate
         * with encoding 1; encodings other than 0 and 2 must match exactly; a bit depth of 0 in u1
         * accepts any depth, any other must match. Example: u1 with encoding 0 and depth 10
         * against u2 with depth 8 gives false.
         */
        @JvmStatic
        fun isDynamicRangeCompatible(u1: DynamicRange, u2: DynamicRange): Boolean {
            Preconditions.checkState(u2.isFullySpecified(),
                "Fully specified range is not actually fully specified.")
            val encoding = u1.encoding
            val candidateEncoding = u2.encoding
            if (encoding == 2 && candidateEncoding == 1) return false
            if (encoding != 2 && encoding != 0 && encoding != candidateEncoding) return false
            val bitDepth = u1.bitDepth
            return !(bitDepth != 0 && bitDepth != u2.bitDepth)
        }

        /**
         * Membership is tested first, so a candidate outside the constraint set is logged and
         * rejected without reaching the encoding and depth rules.
         */
        @JvmStatic
        fun isCandidateAllowed(u1: DynamicRange, u2: DynamicRange, set: HashSet<DynamicRange>): Boolean = when {
            !set.contains(u2) -> {
                Logger.d("DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\n" +
                            "Dynamic range to resolve:\n  " + u1 +
                            "\nCandidate dynamic range:\n  " + u2)
                false
            }
            else -> isDynamicRangeCompatible(u1, u2)
        }

        /**
         * Interfaces are tested first because their modifiers also carry the abstract bit, so an
         * interface gets the interface message; a concrete class returns null.
         */
        @JvmStatic
        fun getInstantiationError(c: Class<*>): String? {
            val modifiers = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                        c.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                        c.name + "\nSee " +
                        "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }

        /**
         * Returns the first entry of set, in insertion order, whose encoding is not 1 and which
         * isCandidateAllowed accepts against set1. A target with encoding 1, or a set with no
         * match, returns null; a null or not fully specified entry throws from Preconditions
         * before it is tested.
         */
        @JvmStatic
        fun resolveDynamicRange(u: DynamicRange, set: LinkedHashSet<DynamicRange>, set1: HashSet<DynamicRange>): DynamicRange? {
            if (u.encoding == 1) return null
            for (u1 in set) {
                Preconditions.checkNotNull(u1, "Fully specified DynamicRange cannot be null.")
                Preconditions.checkState(u1.isFullySpecified(),
                    "Fully specified DynamicRange must have fully " +
                        "defined encoding.")
                if (u1.encoding == 1 || !isCandidateAllowed(u, u1, set1)) continue
                return u1
            }
            return null
        }

        /**
         * Narrows set in place to its intersection with the constraints for u; set must be
         * non-empty on entry and empty constraints leave it unchanged. Example: {A, B} with
         * constraints {B, C} becomes {B}; with constraints {C} the result is empty,
         * IllegalArgumentException is thrown, and set stays empty.
         */
        @JvmStatic
        fun applyConstraints(set: HashSet<DynamicRange>, u: DynamicRange, c: DynamicRangesCompat) {
            Preconditions.checkState(!set.isEmpty(), "Cannot update already-empty constraints.")
            val set1: Set<DynamicRange> = c.getDynamicRangeCaptureRequestConstraints(u)
            if (!set1.isEmpty()) {
                // Copied before retainAll so the error message can list the constraints as they
                // were before narrowing.
                val set2 = HashSet(set)
                set.retainAll(set1)
                if (set.isEmpty()) {
                    val constraintsInfo = TextUtils.join("\n  ", set1)
                    val existingConstraintsInfo = TextUtils.join("\n  ", set2)
                    throw java.lang.IllegalArgumentException("Constraints of dynamic range cannot be combined with " +
                            "existing constraints.\nDynamic range:\n  " + u + "\n" +
                            "Constraints:\n  " + constraintsInfo + "\n" +
                            "Existing constraints:\n  " + existingConstraintsInfo)
                }
            }
        }
    }

    /**
     * The ImageReader methods below serve kind 2 only; each locks the monitor in extra, so reads,
     * listener changes, acquisition and close are serialized with one another.
     */
    override fun getMaxImages(): Int {
        synchronized(extra!!) {
            return ((value as ImageReader).maxImages)
        }
    }

    override fun getHeight(): Int {
        synchronized(extra!!) {
            return ((value as ImageReader).height)
        }
    }

    override fun getWidth(): Int {
        synchronized(extra!!) {
            return ((value as ImageReader).width)
        }
    }

    override fun getImageFormat(): Int {
        synchronized(extra!!) {
            return (value as ImageReader).imageFormat
        }
    }

    override fun getSurface(): Surface {
        synchronized(extra!!) {
            return (value as ImageReader).surface
        }
    }

    /**
     * flag changes under the same lock as the listener, so it reads true whenever no listener is
     * installed.
     */
    override fun clearOnImageAvailableListener() {
        synchronized(extra!!) {
            this.flag = true
            (value as ImageReader).setOnImageAvailableListener(null, null)
        }
    }

    /**
     * The reader's callback runs on the main-thread handler and goes to an adapter that receives
     * this holder, the caller's listener and its executor.
     */
    override fun setOnImageAvailableListener(l: OnImageAvailableListener, executor: Executor) {
        synchronized(extra!!) {
            this.flag = false
            val h = ImageAvailableAdapter(this, executor, l)
            (value as ImageReader).setOnImageAvailableListener(h, MainThreadAsyncHandler.getInstance())
        }
    }

    /**
     * A RuntimeException with exactly the tested message becomes a null result, and any other one
     * is rethrown; a null image also yields null, and a real image is wrapped while the lock is
     * held.
     */
    override fun acquireLatestImage(): ImageProxy? {
        synchronized(extra!!) {
            val image: Image? = try {
                (value as ImageReader).acquireLatestImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) throw e
                null
            }
            if (image != null) {
                return AndroidImageProxy(image)
            }
        }
        return null
    }

    /**
     * Same handling as acquireLatestImage, but takes the next queued image instead of the newest.
     */
    override fun acquireNextImage(): ImageProxy? {
        synchronized(extra!!) {
            val image: Image? = try {
                (value as ImageReader).acquireNextImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) throw e
                null
            }
            if (image != null) {
                return AndroidImageProxy(image)
            }
        }
        return null
    }

    override fun close() {
        synchronized(extra!!) {
            (value as ImageReader).close()
        }
    }

    /**
     * value and extra hold the two owning CallableDescriptors. Equal constructors match at once;
     * otherwise only two type-parameter declarations can match, and
     * DescriptorEquivalenceForOverrides decides, given flag and a DescriptorPairCheck built from
     * both owners. Any other pair gives false.
     */
    override fun equals(first: TypeConstructor, second: TypeConstructor): Boolean {
        val firstOwner = value as CallableDescriptor
        val secondOwner = extra as CallableDescriptor
        val equal: Boolean
        if (first == second) {
            equal = true
        } else {
            val firstDeclaration = first.declarationDescriptor
            val secondDeclaration = second.declarationDescriptor
            if (firstDeclaration is TypeParameterDescriptor && secondDeclaration is TypeParameterDescriptor) {
                val equivalence = DescriptorEquivalenceForOverrides.INSTANCE
                val pairCheck = DescriptorPairCheck(firstOwner, 8, secondOwner)
                equal = equivalence.areTypeParametersEquivalent(firstDeclaration, secondDeclaration, flag, pairCheck)
            } else {
                equal = false
            }
        }
        return equal
    }

    /**
     * Consumes only positive available y after the child scrolls, and only for user input with
     * flag set: available y of 12 returns (0, transform(12)); anything else consumes nothing. The
     * x part is always dropped.
     */
    override fun onPostScroll(l: Offset, l1: Offset, i: NestedScrollSource): Offset = when {
        flag && i == NestedScrollSource.UserInput && l1.y > 0F -> {
            val offsetY = l1.y
            Offset(0F, ((value as OffsetTransform).invoke(offsetY) as Number).toFloat())
        }
        else -> Offset.Zero
    }

    /**
     * Mirror of onPostScroll for negative y before the child scrolls: a user drag with y -5
     * returns the transform of -5 as the consumed y.
     */
    override fun onPreScroll(l1: Offset, type: NestedScrollSource): Offset = when {
        flag && type == NestedScrollSource.UserInput && l1.y < 0F -> {
            val offsetY = l1.y
            Offset(0F, ((value as OffsetTransform).invoke(offsetY) as Number).toFloat())
        }
        else -> Offset.Zero
    }

    /**
     * Kind 7: finds the first pointer in the event whose id equals PointerId(l) and returns its
     * activeHover; an id that is not present gives false.
     */
    fun isFlagSet(l: Long): Boolean {
        val changes = (extra as PointerInputEvent).pointers as ArrayList<*>
        val size = changes.size
        var found: Any? = null
        for (i in 0 until size) {
            val change = changes[i]
            if ((change as PointerInputEventData).id == PointerId(l)) {
                found = change
                break
            }
        }
        val u2 = found as PointerInputEventData?
        return u2?.activeHover ?: false
    }

    /**
     * extra must hold SelectableInfo. Start 3 and end 7 give 2, start 7 and end 3 give 1, and
     * equal offsets give 3; toString maps these codes to labels.
     */
    fun getCrossState(): Int = (extra as SelectableInfo).let {
        when {
            it.rawStartHandleOffset < it.rawEndHandleOffset -> 2
            it.rawStartHandleOffset > it.rawEndHandleOffset -> 1
            else -> 3
        }
    }

    /**
     * Kind 4 prints its creator map, kind 10 prints selection details, and every other kind falls
     * back to the default identity string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString() = when (kind) {
        4 -> (value as Map<*, *>).toString()
        10 -> "SingleSelectionLayout(" +
                "isStartHandle=$flag, crossed=${when (getCrossState()) {
            1 -> "CROSSED"
            2 -> "NOT_CROSSED"
            3 -> "COLLAPSED"
            else -> "null"
        }}, info=\n\t${extra as SelectableInfo})"
        else -> super.toString()
    }

    /**
     * Kind 11: always consumes the transformed y velocity and none of x, whatever flag holds.
     */
    override suspend fun onPreFling(vibrancy: Velocity): Velocity {
        val result = (extra as FlingTransform).invoke(vibrancy.y)
        val offsetY = (result as Number).toFloat()
        return Velocity(0.0F, offsetY)
    }

    /**
     * Locks this, the same monitor accept holds while it reads value and flag.
     */
    @Synchronized
    fun getHolder(): ListenerHolder? = value as ListenerHolder?

    @Suppress("UNCHECKED_CAST")
    fun zza(n: zzq<*>) {
        // Kind 5: the queue is created lazily under the monitor, so a holder that never enqueued
        // keeps a null extra.
        synchronized(value!!) {
            extra?.let {
                (extra as ArrayDeque<zzq<*>>).add(n)
            } ?: run {
                extra = ArrayDeque<zzq<*>>()
                (extra as ArrayDeque<zzq<*>>).add(n)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun zzb(h: Task<*>) {
        // Only one caller drains at a time: flag claims the drain under the lock, and a concurrent
        // call that finds it set returns at once, leaving queued steps to the running loop. Steps
        // run in the order zza added them, each given h.
        synchronized(value!!) {
            // A missing queue means nothing was ever enqueued, so there is nothing to drain.
            extra ?: return
            if (flag) return
            flag = true
        }
        var n: zzq<*>?
        while (true) {
            // flag is cleared under the same lock that observes the empty queue. A step enqueued
            // after that needs another zzb call.
            synchronized(value!!) {
                n = (extra as ArrayDeque<zzq<*>>).poll()
                if (n == null) {
                    flag = false
                    return
                }
            }
            // Steps run outside the lock, so zza from other threads is not blocked while a
            // step executes.
            n?.zzd(h)
        }
    }

    /**
     * Kind 4. Stages in order: creator for the exact type, creator for the raw class, EnumSet and
     * EnumMap factories, the no-args constructor, default collection and map factories, an error
     * for interfaces and abstract classes, an error when the filter forbids reflection, then
     * Unsafe or an error depending on flag. Each stage runs only while i is null, so the first
     * match wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun getInstanceCreator(token: TypeToken<*>): ObjectConstructor? {
        val type: Type = token.type
        val rawType: Class<*> = token.rawType
        val map = value as Map<*, *>
        // The exact generic type is looked up before the raw class, so a creator for List<String>
        // beats one for List when both are registered.
        if (map[type] != null) {
            val typeCreator = map[type] as InstanceCreator<*>
            return ObjectConstructor { typeCreator.createInstance(type) }
        }
        if (map[rawType] != null) {
            val rawTypeCreator = map[rawType] as InstanceCreator<*>
            return ObjectConstructor { rawTypeCreator.createInstance(type) }
        }
        var i: ObjectConstructor? = when {
            EnumSet::class.java.isAssignableFrom(rawType) -> {
                TypedFactory(0, type)
            }
            rawType == EnumMap::class.java -> {
                SelectorFactory(4, type)
            }
            else -> null
        }
        // Stays ALLOW for EnumSet and EnumMap, which skip the filter; for other types the filter
        // list in extra limits reflection below.
        var filterResult = ReflectionAccessFilter.FilterResult.ALLOW
        i ?: run {
            filterResult = ReflectionAccessFilterHelper.getFilterResult(extra as List<ReflectionAccessFilter>?, rawType)
        }
        i ?: run {
            i = when {
                // Abstract classes skip the constructor stage and reach getInstantiationError
                // later.
                Modifier.isAbstract(rawType.modifiers) -> null
                else -> {
                    val constructor: Constructor<*>? = try {
                        rawType.getDeclaredConstructor()
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                    // Usable when the filter allows everything, or when canAccess reports the
                    // constructor accessible and the filter is not BLOCK_ALL or the constructor is
                    // public.
                    val canAccess = constructor != null && (filterResult == ReflectionAccessFilter.FilterResult.ALLOW ||
                            (ReflectionAccessFilterHelper.canAccess(constructor, null) &&
                                    (filterResult != ReflectionAccessFilter.FilterResult.BLOCK_ALL || Modifier.isPublic(constructor.modifiers))))
                    // A found but forbidden constructor yields an error factory with this message,
                    // and the later stages are skipped because i is no longer null.
                    if (constructor != null && !canAccess) {
                        ErrorFactory(4, "Unable to invoke no-args constructor of $rawType; constructor is not accessible and " +
                                "ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a " +
                                "TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.", false)
                    } else if (constructor != null) {
                        val records = ReflectionHelper.records
                        val failure: String? = try {
                            // setAccessible is tried only under ALLOW; other filter results get
                            // here only when canAccess already reported the constructor
                            // accessible.
                            if (filterResult == ReflectionAccessFilter.FilterResult.ALLOW) {
                                constructor.isAccessible = true
                            }
                            null
                        } catch (e: Exception) {
                            "Failed making constructor '${ReflectionHelper.constructorToString(constructor)}' accessible; " +
                                    "either increase its visibility or write a custom InstanceCreator or " +
                                    "TypeAdapter for its declaring type: ${e.message}${ReflectionHelper.troubleshootingNote(e)}"
                        }
                        when {
                            failure != null -> ErrorFactory(4, failure, false)
                            else -> SelectorFactory(5, constructor)
                        }
                    } else null
                }
            }
        }
        i ?: run {
            i = when {
                // Narrower interfaces come first: a SortedSet is also a Set, so it gets
                // TreeFactory(8) before LinkedFactory(8) is considered.
                MutableCollection::class.java.isAssignableFrom(rawType) -> {
                    when {
                        SortedSet::class.java.isAssignableFrom(rawType) -> TreeFactory(8)
                        MutableSet::class.java.isAssignableFrom(rawType) -> LinkedFactory(8)
                        Queue::class.java.isAssignableFrom(rawType) -> QueueConstructor(8)
                        else -> ListFactory(8)
                    }
                }
                MutableMap::class.java.isAssignableFrom(rawType) -> {
                     when {
                         // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap
                         // because it extends both.
                         ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> Lambdas(8)
                         ConcurrentMap::class.java.isAssignableFrom(rawType) -> FlagValueResolver(8)
                         SortedMap::class.java.isAssignableFrom(rawType) -> ConfigProvider(8)
                         // A parameterized map whose key type is not String-assignable, such as
                         // Map<Integer, V>, gets TreeFactory(9); Map<String, V> and raw Map get
                         // LinkedFactory(9).
                         type is ParameterizedType && !String::class.java.isAssignableFrom(
                             TypeToken.get((type.actualTypeArguments[0])).rawType
                         ) -> {
                             TreeFactory(9)
                         }
                         else -> LinkedFactory(9)
                     }
                }
                else -> null
            }
        }
        i ?: run {
            getInstantiationError(rawType)?.let { suggestion: String ->
                i = FailingFactory(suggestion)
            }
        }
        i ?: run {
            // Any filter result other than ALLOW rules out both reflection and Unsafe here.
            if (filterResult != ReflectionAccessFilter.FilterResult.ALLOW) {
                i = ErrorFactory(3, "Unable to create instance of $rawType; ReflectionAccessFilter does not permit using " +
                        "reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the " +
                        "access filter to allow using reflection.", false)
            }
        }
        i ?: run {
            // With flag set, JDK Unsafe allocates the instance without a constructor; otherwise
            // the error lists the options and adds the R8 hint when the class declares no
            // constructors at all.
            i = if (flag) {
                UnsafeFactory(rawType)
            } else {
                var exceptionMessage =
                    "Unable to create instance of $rawType; usage of JDK Unsafe is disabled. " +
                            "Registering an InstanceCreator or a TypeAdapter for " +
                            "this type, adding a no-args constructor, or enabling usage of JDK Unsafe " +
                            "may fix this problem."

                val allDeclaredConstructors = rawType.declaredConstructors
                exceptionMessage = when {
                    allDeclaredConstructors.isEmpty() -> {
                        "$exceptionMessage Or adjust your R8 configuration to keep the no-args " + "constructor of the class."
                    }
                    else -> {
                        exceptionMessage
                    }
                }
                ErrorFactory(3, exceptionMessage, false)
            }
        }
        return i
    }

    /**
     * Kind 6. Returns early with a reported error code and a log line when foreground or
     * background permission is missing, and only logs when flag shows an earlier start. Otherwise
     * it sets flag, builds a request with a one-second interval, registers the listener in extra
     * through the client's manager and adds completion listeners.
     */
    fun startLocationUpdates() {
        BootstrapGuard.ensure()
        if (!LocationPermissions.hasForeground()) {
            // Double-checked creation: the second null test under ErrorReporter.lock stops two
            // threads from both creating a reporter.
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            val reporter = ErrorReporter.instance
            reporter!!.report(ErrorCode.FOREGROUND_LOCATION_PERMISSION_NOT_GRANTED)
            Log2.log("FusedLocation", "Cannot start location - foreground location permission denied")
            return
        }
        BootstrapGuard.ensure()
        if (!LocationPermissions.hasBackground()) {
            ReporterAccess.get().report(ErrorCode.BACKGROUND_LOCATION_PERMISSION_NOT_GRANTED)
            Log2.log("FusedLocation", "Cannot start location - background location permission denied")
            return
        }
        if (flag) {
            Log2.log("FusedLocation", "Already started")
            return
        }
        // Set before registration, so a second call returns at the check above and
        // stopLocationUpdates sees that something was started.
        flag = true
        val logger = Log2.instance
        val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(SdkServiceManager.getInstance())
        // 1000 ms; min(1000, 1000) and max(0, 1000) make the next two timing arguments 1000 ms as
        // well.
        val toMillis = TimeUnit.SECONDS.toMillis(1L)
        com.google.android.gms.common.internal.Preconditions.checkArgument(toMillis >= 0L, "intervalMillis must be greater than or equal to 0")
        com.google.android.gms.common.internal.Preconditions.checkArgument(0L == -1L || 0L >= 0L,
            "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE")
        val request = LocationRequest(100, toMillis,
            if (1000L == -1L) toMillis else Math.min(1000L, toMillis), Math.max(0L, toMillis), Long.MAX_VALUE,
            Long.MAX_VALUE, Int.MAX_VALUE, 0.0F, true, if (0L == -1L) toMillis else 0L, 0, 0, false,
            WorkSource(null), null)
        val callback = extra as OnSheetStateListener
        // Falls back to the calling thread's looper when there is no main looper; checkNotNull
        // throws if that is null too.
        var mainLooper = Looper.getMainLooper()
        if (mainLooper == null) {
            mainLooper = Looper.myLooper()
            com.google.android.gms.common.internal.Preconditions.checkNotNull(mainLooper, "invalid null looper")
        }
        val simpleName = OnSheetStateListener::class.java.simpleName
        // The binding's key is built from the callback and the class simple name, the same pair
        // stopLocationUpdates uses to find the registration again.
        val binding = ListenerHolder(mainLooper, callback, simpleName)
        // This kind-1 holder is the unregister call; its accept removes the callback by the
        // binding's key.
        val unregister = MultiTypeHolder(client, binding)
        val register = RegisterCall(unregister, 3, request)
        val builder = RegistrationMethods.Builder()
        builder.autoResolve = true
        builder.register = register
        builder.unregister = unregister
        builder.holder = binding
        builder.methodKey = 2436
        com.google.android.gms.common.internal.Preconditions.checkArgument(builder.unregister != null, "Must set unregister function")
        com.google.android.gms.common.internal.Preconditions.checkArgument(builder.holder != null, "Must set holder")
        val key = (builder.holder as ListenerHolder).listenerKey
        com.google.android.gms.common.internal.Preconditions.checkNotNull(key, "Key must not be null")
        val holder = builder.holder as ListenerHolder
        val methodKey = builder.methodKey
        val registration = MultiTypeHolder(builder, holder, builder.autoResolve, methodKey)
        val unregisterHandle = UnregisterHandle(builder, key)
        com.google.android.gms.common.internal.Preconditions.checkNotNull(holder.listenerKey, "Listener has already been released.")
        val manager = client.manager
        val source = TaskCompletionSource()
        manager.prepare(source, methodKey, client)
        // The registration and unregister handle are paired with the task source and posted to the
        // manager's handler along with the current sequence value.
        val operation = zaf(zaci(registration, unregisterHandle), source)
        val sequence = manager.sequence
        val queued = zach(operation, sequence.get(), client)
        val handler = manager.handler
        handler.sendMessage(handler.obtainMessage(8, queued))
        source.task.addOnCompleteListener(TaskListener(23))
        client.pendingTask().addOnCompleteListener(LocationTaskListener(this, 0))
    }

    /**
     * Returns quietly when nothing was started. Otherwise it clears flag first, unregisters
     * through a ListenerKey built from the same callback and simple name that startLocationUpdates
     * registered, maps the result with Lambdas.INSTANCE on DirectExecutor, and attaches a
     * completion listener.
     */
    fun stopLocationUpdates() {
        if (!flag) {
            val logger = Log2.instance
            return
        }
        flag = false
        val logger = Log2.instance
        val client: GoogleApi<*> = LocationServices.getFusedLocationProviderClient(SdkServiceManager.getInstance()) as GoogleApi<*>
        val simpleName = OnSheetStateListener::class.java.simpleName
        val callback = extra as OnSheetStateListener
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty")
        client.doUnregisterEventListener(ListenerKey(callback, simpleName), 2418)
            .continueWith(DirectExecutor.INSTANCE, Lambdas.INSTANCE)
            .addOnCompleteListener(LocationTaskListener(this, 1))
    }

    /**
     * Kind 1, called with the location client and a task source. Under this holder's monitor it
     * reads the key and flag and clears the binding; under the client's callback lock it removes
     * the registered entry. A null key or a missing entry completes with false, flag false
     * completes with true at once, and flag true leaves completion to the binder sent with the
     * service request.
     */
    override fun accept(
        callback: Any?,
        taskCompletionSource: Any?
    ) {
        val client = callback as zzdz
        val mapOfThingsItem = taskCompletionSource as TaskCompletionSource
        var localLocationCallbackWrapper: ListenerHolder?
        val key: ListenerKey?
        var flushLocations: Boolean
        synchronized(this) {
            key = (value as ListenerHolder).listenerKey
            flushLocations = flag
            localLocationCallbackWrapper = value as ListenerHolder
            localLocationCallbackWrapper!!.clear()
        }
        if (key == null) {
            mapOfThingsItem.setResult(false)
            return
        }
        synchronized(client.callbacks) {
            val oldRegistration = client.callbacks.remove(key) as CallbackEntry?
            if (oldRegistration == null) {
                mapOfThingsItem.setResult(false)
            } else {
                val registrationHolder = oldRegistration.owner
                val listener = registrationHolder.getHolder()
                // Clears the binding stored in the removed entry's owner, which need not be this
                // holder.
                listener!!.clear()
                if (flushLocations) {
                    val features = client.availableFeatures
                    var feature: Feature? = null
                    var willRemoveFlushLocationsRequest = false
                    if (features != null) {
                        // Takes the first feature named location_updates_with_callback; a null
                        // feature list, no match or a version below 1 uses the fallback request
                        // below.
                        for (fieldNames in features) {
                            if ("location_updates_with_callback" == fieldNames.name) {
                                feature = fieldNames
                                break
                            }
                        }
                        if (feature != null && feature.version >= 1L) {
                            val service = client.service as zzu
                            // The service identifies the callback by its identity hash; the
                            // ResultBinder carries TRUE and the task source.
                            val string = "ILocationCallback@" + System.identityHashCode(oldRegistration)
                            val callbackUpdate = CallbackUpdate(2, null, oldRegistration, null, string)
                            val resultBinder = ResultBinder(
                                java.lang.Boolean.TRUE,
                                mapOfThingsItem
                            )
                            val _parcel = service.obtainData()
                            zzc.zzb(_parcel, callbackUpdate)
                            _parcel.writeStrongBinder(resultBinder)
                            service.transact(_parcel, 89)
                            willRemoveFlushLocationsRequest = true
                        }
                    }
                    // Fallback request naming the removed entry, with a StatusBinder holding the
                    // task source.
                    if (!willRemoveFlushLocationsRequest) {
                        val service2 = client.service as zzu
                        val statusBinder = StatusBinder(mapOfThingsItem)
                        val updateRequest = UpdateRequest(
                            2,
                            null,
                            null,
                            oldRegistration,
                            null,
                            statusBinder,
                            null
                        )
                        val _parcel2 = service2.obtainData()
                        zzc.zzb(_parcel2, updateRequest)
                        service2.transact(_parcel2, 59)
                    }
                } else {
                    mapOfThingsItem.setResult(java.lang.Boolean.TRUE)
                }
            }
        }
    }
}
