// Stand-in for the maps module that Google Play services (a separate program on a phone) lends
// play-services-maps: MapsInitializer hands its descriptor and camera-update factories to the
// library, which has no other way to make them. Here the factories wrap their arguments, so the
// app's marker icons and camera moves are built; nothing draws them (no map renderer here). It
// also gives the app the Play services version tag that manifest merging adds on a phone.
package playmaps

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PinConfig
import org.robolectric.Shadows.shadowOf

object MapsModuleStandIn {
    /** Each bitmap descriptor made since install, as the wrapped bitmap, asset name or hue. */
    val descriptors = mutableListOf<Any>()

    /** Each camera update made since install: its kind and arguments. */
    val cameraUpdates = mutableListOf<List<Any>>()

    private fun descriptor(value: Any): IObjectWrapper = ObjectWrapper.wrap(value).also { descriptors += value }

    private fun update(vararg args: Any): IObjectWrapper = ObjectWrapper.wrap(args.toList()).also { cameraUpdates += args.toList() }

    fun install(context: Context) {
        val app = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        app.metaData = (app.metaData ?: Bundle()).apply { putInt("com.google.android.gms.version", 12451000) }
        BitmapDescriptorFactory.zza(object : zzk {
            override fun asBinder(): IBinder? = null
            override fun zzd() = descriptor("default")
            override fun zze(hue: Float) = descriptor(hue)
            override fun zzf(asset: String) = descriptor(asset)
            override fun zzg(bitmap: Bitmap) = descriptor(bitmap)
            override fun zzh(file: String) = descriptor(file)
            override fun zzi(path: String) = descriptor(path)
            override fun zzj(pin: PinConfig) = descriptor(pin)
            override fun zzk(resource: Int) = descriptor(resource)
        })
        CameraUpdateFactory.zza(object : ICameraUpdateFactoryDelegate {
            override fun asBinder(): IBinder? = null
            override fun newCameraPosition(position: CameraPosition) = update("position", position)
            override fun newLatLng(target: LatLng) = update("latLng", target)
            override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = update("bounds", bounds, padding)
            override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = update("bounds", bounds, width, height, padding)
            override fun newLatLngZoom(target: LatLng, zoom: Float) = update("latLngZoom", target, zoom)
            override fun scrollBy(x: Float, y: Float) = update("scrollBy", x, y)
            override fun zoomBy(amount: Float) = update("zoomBy", amount)
            override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = update("zoomBy", amount, x, y)
            override fun zoomIn() = update("zoomIn")
            override fun zoomOut() = update("zoomOut")
            override fun zoomTo(zoom: Float) = update("zoomTo", zoom)
        })
    }
}
