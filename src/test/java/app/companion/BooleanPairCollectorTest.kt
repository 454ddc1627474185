/*
 * Checks that BooleanPairCollector, cast to a two-argument suspend function, works as combine's
 * transform: mode 1 turns the first pair of flag values into a Pair and mode 0 into a list in
 * argument order.
 */
package app.companion

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the lowered Java suspend lambda as the transform of a real kotlinx.coroutines combine. */
@RunWith(RobolectricTestRunner::class)
class BooleanPairCollectorTest {
    /**
     * The unchecked cast lets the collector be passed where combine expects a typed suspend
     * transform. Both tests use the same 3 and null arguments and change only the mode.
     */
    @Suppress("UNCHECKED_CAST")
    private fun transform(mode: Int) =
        BooleanPairCollector(3, null, mode) as suspend (Boolean, Boolean) -> Any

    @Test
    fun combinesTwoFlagsIntoAPairOrAList() = runBlocking {
        assertEquals(Pair(true, false), combine(flowOf(true), flowOf(false), transform(1)).first())
        assertEquals(listOf(false, true), combine(flowOf(false), flowOf(true), transform(0)).first())
    }
}
