/*
 * Exercises LruMap as an access-ordered map with a size cap: the ArraysToken form evicts the least
 * recently used CloseablePair and closes both halves, the int mode sets the cap, and getMatcher
 * reuses one Matcher.
 */
package app.channel

import app.codec.arrays.ArraysToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.regex.Pattern

class LruMapTest {
    @Test
    fun stringModeEvictsLeastRecentPairClosingBothHalves() {
        val closed = mutableListOf<String>()
        fun pair(name: String) =
            CloseablePair(
                { closed += "${name}1" },
                {
                    // This half fails to close, yet the expected order b2, b1 shows eviction still
                    // closes the other half and the put does not throw.
                    closed += "${name}2"
                    throw IllegalStateException("close failed")
                },
            )
        val map = LruMap(ArraysToken())
        for (name in listOf("a", "b", "c", "d")) map[name] = pair(name)
        map["a"] // access order: "b" is now the eldest
        // The fifth entry goes past the cap of four, so b, untouched since its put, is dropped.
        map["e"] = pair("e")

        assertEquals(listOf("c", "d", "a", "e"), map.keys.toList())
        assertEquals(listOf("b2", "b1"), closed)
        // Non-string keys are answered as absent rather than failing.
        assertFalse(map.containsKey(1))
        assertNull(map.remove(Any()))
    }

    @Test
    fun modeOneKeepsFourEntriesOtherModesThirtyTwo() {
        val four = LruMap(false, 16, 0.75f, 1)
        val many = LruMap(false, 16, 0.75f, 2)
        repeat(40) {
            four[it] = it
            many[it] = it
        }
        // Forty puts leave the last 4 keys in mode 1 and the last 32, 8 through 39, in mode 2.
        assertEquals(listOf(36, 37, 38, 39), four.keys.toList())
        assertEquals((8 until 40).toList(), many.keys.toList())
    }

    @Test
    fun matcherIsCachedPerPatternAndReset() {
        val map = LruMap(true, 8, 0.75f, 2)
        val pattern = Pattern.compile("[a-z]+")
        val first = LruMap.getMatcher(map, "abc", pattern)
        val second = LruMap.getMatcher(map, "12", pattern)
        // The second call hands back the same Matcher reset to "12", which the letters-only
        // pattern doesn't match.
        assertSame(first, second)
        assertFalse(second.matches())
    }
}
