/*
 * Checks that CASE_BY_ORDINAL, indexed by each Direction's ordinal, maps TOP_DOWN to case 1 and
 * BOTTOM_UP to case 2.
 */
package settings

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class DirectionSwitchMapTest {
    @Test
    fun mapsEachDirectionToItsCase() {
        val cases = IntArray(2)
        cases[Direction.TOP_DOWN.ordinal] = 1
        cases[Direction.BOTTOM_UP.ordinal] = 2
        assertArrayEquals(cases, DirectionSwitchMap.CASE_BY_ORDINAL)
    }
}
