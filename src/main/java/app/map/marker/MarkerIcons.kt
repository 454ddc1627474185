package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The map pin drawable tinted with color, drawn into a 20 x 26 dp bitmap, as a marker icon (the
 * same icon as createMarkerIcon in TripMapViews.kt). The maps library must be initialized first.
 */
fun bitmapDescriptorFromVector(context: Context, color: Int): BitmapDescriptor {
    val density = context.resources.displayMetrics.density
    val width = (density * 20).toInt()
    val height = (density * 26).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    ContextCompat.getDrawable(context, R.drawable.map_marker)?.apply {
        setTint(color)
        setBounds(0, 0, width, height)
        draw(Canvas(bitmap))
    }
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
