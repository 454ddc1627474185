package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.RemoteException
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import camera.CameraSetup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.miridex.common.utils.CommonUtils
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.graphql.model.UserTrip
import androidx.compose.ui.layout.MeasurePolicy
import com.google.android.gms.common.internal.Preconditions
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.compose.foundation.isSystemInDarkTheme
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import androidx.compose.ui.materializeModifier

/**
 * Draws the map with its markers and a scale bar. For each parameter, bits of changed say whether
 * the caller already knows it is the same or different. A parameter whose bits are zero is
 * compared here and marked 4/32/256 when changed, or 2/16/128 when the same.
 */
fun showMarkers(modifier: androidx.compose.ui.Modifier, markers: List<*>, positions: List<*>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(1446748540)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(markers)) 32 else 16)
    }
    // Skip when none of the inputs changed
    if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(positions)) 256 else 128) else dirty) and 0x93) == 146 && composerImpl.skipping) {
        // Reached when all three inputs read as the same (2 + 16 + 128 = 146 under mask 0x93) and
        // the composer allows skipping, so the previous output is kept.
        composerImpl.skipToGroupEnd()
    } else {
        // Lines are white when isSystemInDarkTheme returns true and black otherwise.
        val lineColor = if (isSystemInDarkTheme(composerImpl, 0)) CommonUtils.getColorByColorCode("#ffffff") else Color.parseColor("#000000")
        composerImpl.startReplaceGroup(1941141692)
        var propertiesValue = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        val policy = androidx.compose.runtime.structuralEqualityPolicy()
        // The empty sentinel marks the first pass. The map properties state is created once, then
        // read back from the slot on every later pass.
        if (propertiesValue === empty) {
            propertiesValue = androidx.compose.runtime.mutableStateOf(MapProperties(maxZoomPreference = 50.0f, minZoomPreference = 1.0f), policy)
            composerImpl.updateRememberedValue(propertiesValue)
        }
        val mapPropertiesState: State<Any?> = propertiesValue as MutableState<Any?>
        composerImpl.endReplaceGroup(); composerImpl.startReplaceGroup(1941148159); var uiSettingsValue = composerImpl.rememberedValue()
        // The UI settings state is created once in the same way.
        if (uiSettingsValue === empty) {
            uiSettingsValue = androidx.compose.runtime.mutableStateOf(MapUiSettings(compassEnabled = false, indoorLevelPickerEnabled = false, mapToolbarEnabled = false, myLocationButtonEnabled = false, rotationGesturesEnabled = false, zoomControlsEnabled = false), policy)
            composerImpl.updateRememberedValue(uiSettingsValue)
        }
        val uiSettingsState: State<Any?> = uiSettingsValue as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val cameraSetup = CameraSetup(positions, 1)
        composerImpl.startReplaceableGroup(-1911106014)
        val saver: androidx.compose.runtime.saveable.Saver<*, *> = com.google.maps.android.compose.CameraPositionState.Saver
        val cameraState = rememberSaveable(arrayOf<Any>(), saver, null, CameraStateFactory(0, cameraSetup), composerImpl, 72, 0) as com.google.maps.android.compose.CameraPositionState
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1941167237)
        val effectInputsChanged = composerImpl.changedInstance(positions) or composerImpl.changedInstance(cameraState)
        var effect = composerImpl.rememberedValue()
        // The effect block is rebuilt whenever positions or the camera state differ, so it never
        // holds a stale list or camera.
        if (effectInputsChanged || effect === empty) {
            effect = MarkersEffect(positions, cameraState, null)
            composerImpl.updateRememberedValue(effect)
        }
        val effectBlock = effect as kotlin.Function2<*, *, *>
        composerImpl.endReplaceGroup()
        androidx.compose.runtime.LaunchedEffect(positions, effectBlock, composerImpl, 0)
        val modifierCompanion = androidx.compose.ui.Modifier
        val fillMaxSize: FillElement = androidx.compose.ui.Modifier.fillMaxSize()
        val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
        // Box holding the map and the scale bar
        val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized: androidx.compose.ui.Modifier = composerImpl.materializeModifier(fillMaxSize)
        val nodeConstructor: kotlin.Function0<androidx.compose.ui.node.ComposeUiNode> = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // When inserting, a new layout node is created. Otherwise the existing node is reused and
        // only updated below.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash: kotlin.Function2<androidx.compose.ui.node.ComposeUiNode, Int, Unit> = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when it differs from the stored one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
        // The map fills the box. Its content is MarkersMapContent, built from the current
        // positions, lineColor and markers.
        com.google.maps.android.compose.GoogleMap(modifier.then(fillMaxSize), false, cameraState, null, null, mapPropertiesState.value as MapProperties, uiSettingsState.value as MapUiSettings, null, null, null,
            null, null, null, null, null, com.google.maps.android.compose.ComposeMapColorScheme.FOLLOW_SYSTEM,
            androidx.compose.runtime.internal.rememberComposableLambda(-703404452, true, MarkersMapContent(positions, lineColor, markers, 0), composerImpl, 54), composerImpl, 0, 14155776)
        // The scale bar is aligned topStart with a small offset and is given cameraState.
        com.google.maps.android.compose.widgets.ScaleBar(with(boxScope) { modifierCompanion.padding(start = 4f.dp, top = 24f.dp).align(topStart) }, 0.0f, 0.0f, cameraState, 0L,
            0L, 0L, composerImpl, 0)
        composerImpl.endNode()
    }
    // The scope is null when nothing here can be invalidated. Otherwise it gets a block that
    // reruns this function with the same arguments.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(MarkersRecompose(modifier, markers, positions, changed, 0))
    }
}

/**
 * Fills two local lists through TripMarkersEffect. The map is shown only once there are positions,
 * and a progress indicator is shown while trip is null.
 */
fun showTripDetails(
    modifier: androidx.compose.ui.Modifier,
    trip: UserTrip?,
    isLoading: Boolean,
    isError: Boolean,
    primaryColor: String,
    primaryVariantColor: String,
    unit: SpeedDistanceUnit?,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(2059108221)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(trip)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(isLoading)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(isError)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(primaryColor)) 16384 else 8192)
    }
    val allDirty = (if ((0x30000 and changed) == 0) dirty or (if (composerImpl.changed(primaryVariantColor)) 131072 else 65536) else dirty) or 0x180000
    val distanceUnit: SpeedDistanceUnit?
    if ((0x92493 and allDirty) == 599186 && composerImpl.skipping) {
        // Skipped only when all seven slots read as the same: 2 + 16 + 128 + 1024 + 8192 + 65536 +
        // 524288 = 599186 under mask 0x92493.
        composerImpl.skipToGroupEnd()
        // On skip, the passed unit is kept for the recompose block.
        distanceUnit = unit
    } else {
        distanceUnit = SpeedDistanceUnit.MILES
        val context = composerImpl.consume(LocalContext) as Context
        composerImpl.startReplaceGroup(1592784394)
        var positionsValue = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        val emptyList = emptyList<Any?>()
        val policy = androidx.compose.runtime.structuralEqualityPolicy()
        // Both lists start empty and survive across passes. TripMarkersEffect fills them through
        // setPositions and setMarkers.
        if (positionsValue === empty) {
            positionsValue = androidx.compose.runtime.mutableStateOf(emptyList, policy)
            composerImpl.updateRememberedValue(positionsValue)
        }
        val positionsState = positionsValue as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val positions = positionsState.component1() as List<*>
        val setPositions: kotlin.Function1<*, *> = positionsState.component2()
        composerImpl.startReplaceGroup(1592787181)
        var markersValue = composerImpl.rememberedValue()
        if (markersValue === empty) {
            markersValue = androidx.compose.runtime.mutableStateOf(emptyList, policy)
            composerImpl.updateRememberedValue(markersValue)
        }
        val markersState = markersValue as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val markers = markersState.component1() as List<*>
        val setMarkers: kotlin.Function1<*, *> = markersState.component2()
        composerImpl.startReplaceGroup(1592791562)
        // A slot test such as (allDirty and 0x1c00) == 2048 is true only when that input was
        // marked changed. Any changed input rebuilds the effect.
        val effectInputsChanged = ((allDirty and 0x1c00) == 2048) or composerImpl.changedInstance(trip) or composerImpl.changed(setMarkers) or composerImpl.changedInstance(context) or ((allDirty and 0x380) == 256) or
            ((0x380000 and allDirty) == 1048576) or ((0xe000 and allDirty) == 16384) or ((0x70000 and allDirty) == 131072) or composerImpl.changed(setPositions)
        var effect = composerImpl.rememberedValue()
        if (effectInputsChanged || effect === empty) {
            val tripEffect = TripMarkersEffect(trip, isError, setMarkers, context, isLoading, distanceUnit, primaryColor, primaryVariantColor, setPositions)
            composerImpl.updateRememberedValue(tripEffect)
            effect = tripEffect
        }
        val effectBlock = effect as kotlin.Function1<*, *>
        composerImpl.endReplaceGroup()
        // The effect is registered with trip as its key.
        androidx.compose.runtime.DisposableEffect(trip, effectBlock, composerImpl, 0)
        val boxModifier: androidx.compose.ui.Modifier = modifier.then(androidx.compose.ui.Modifier.fillMaxSize())
        val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized: androidx.compose.ui.Modifier = composerImpl.materializeModifier(boxModifier)
        val nodeConstructor: kotlin.Function0<androidx.compose.ui.node.ComposeUiNode> = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash: kotlin.Function2<androidx.compose.ui.node.ComposeUiNode, Int, Unit> = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<Any?>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
        composerImpl.startReplaceGroup(-2103276965)
        // An empty positions list emits no map at all.
        if (positions.isNotEmpty()) {
            // Only the modifier slot (mask 0xe) is forwarded. Markers and positions get zero bits,
            // so showMarkers compares them itself.
            showMarkers(modifier, markers, positions, composerImpl, allDirty and 0xe)
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-2103270252)
        // Progress indicator while no trip is available
        if (trip == null) {
            androidx.compose.material.CircularProgressIndicator(with(boxScope) { androidx.compose.ui.Modifier.size(
                50f.dp).padding(4f.dp).align(androidx.compose.ui.Alignment.Center) }, 0L, 0.0f, 0L, 0, composerImpl, 0, 30)
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TripDetailsRecompose(modifier, trip, isLoading, isError, primaryColor, primaryVariantColor, distanceUnit, changed))
    }
}

/**
 * Builds a marker icon from the drawable tinted with color, drawn into a 20 x 26 bitmap scaled by
 * density. At density 2.75 that gives 55 x 71 px, since 71.5 is truncated.
 */
fun createMarkerIcon(context: Context, color: Int): com.google.android.gms.maps.model.BitmapDescriptor {
    val pinWidth = (context.resources.displayMetrics.density * 20).toInt()
    val pinHeight = (context.resources.displayMetrics.density * 26).toInt()
    val markerDrawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, 2131165406)
    val canvas = Canvas()

    val bitmap = Bitmap.createBitmap(
        pinWidth, pinHeight, Bitmap.Config.ARGB_8888
    )
    canvas.setBitmap(bitmap)

    // If the drawable is missing, the bitmap stays fully transparent but is still returned as a
    // marker.
    markerDrawable?.setTint(color)
    markerDrawable?.setBounds(0, 0, pinWidth, pinHeight)
    markerDrawable?.draw(canvas)
    // Turn the bitmap into a map marker descriptor
    try {
        val factory: com.google.android.gms.internal.maps.zzk = BitmapDescriptorFactory.zza
        // The descriptor factory must be set up before any icon is built. The check carries that
        // message.
        Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
        val proxy: com.google.android.gms.internal.maps.zza = factory as com.google.android.gms.internal.maps.zzi
        val data = proxy.zza()
        com.google.android.gms.internal.maps.zzc.zze(data, bitmap)
        val reply = proxy.zzJ(6, data)
        val descriptorObject: com.google.android.gms.dynamic.IObjectWrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
        // The reply parcel is recycled only after its binder has been read.
        reply.recycle()
        return com.google.android.gms.maps.model.BitmapDescriptor(descriptorObject)
    } catch (e: RemoteException) {
        // A failed remote call surfaces as RuntimeRemoteException wrapping the RemoteException.
        throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
    }
}
