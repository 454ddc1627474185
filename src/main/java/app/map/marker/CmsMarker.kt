/*
 * Holds what one map marker needs: position, optional title and icon, snippet text and stacking
 * order.
 */
package app.map.marker

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

data class CmsMarker(
    val position: LatLng,
    val title: String?,
    val icon: BitmapDescriptor?,
    val snippet: String,
    val zIndex: Float
) {
    /**
     * Differs from the generated toString only in printing the name as CMSMarker.
     */
    override fun toString() =
        "CMSMarker(position=$position, title=$title, icon=$icon, snippet=$snippet, zIndex=$zIndex)"
}
