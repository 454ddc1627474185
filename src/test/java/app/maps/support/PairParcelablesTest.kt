package app.maps.support

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PairParcelablesTest {

    private fun <T> throughParcel(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun pairsComeBackFromTheirSafeParcelForm() {
        val pair = throughParcel(StringPairParcelable("key", null), StringPairParcelable.CREATOR)
        assertEquals(listOf("key", null), listOf(pair.first, pair.second))

        val numbered = throughParcel(IntStringPairParcelable(7, "a", "b"), IntStringPairParcelable.CREATOR)
        assertEquals(listOf(7, "a", "b"), listOf(numbered.number, numbered.first, numbered.second))
    }
}
