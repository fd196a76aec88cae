/*
 * Checks three MultiHandler wrappers over media objects: building track groups from per-track
 * support levels, scaling timestamps by a stream's rate, and a combiner that joins one value with
 * each list element.
 */
package handlers

import collect.MappingCombiner
import extractor.StreamMetadata
import media.TrackGroupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackselection.SelectorParameters
import trackselection.TrackInfo

@RunWith(RobolectricTestRunner::class)
class MediaCallbacksTest {
    @Test
    fun trackGroupsTimestampsAndCombinedLists() {
        val params = SelectorParameters()
        val group = TrackGroupInfo("en", "de")
        // The support array [4, 3, 0] yields only tracks 0 and 1, so a track with support 0 is
        // dropped. Each kept track holds renderer index 2 and the same group and params objects.
        val tracks = MultiHandler(params, 0).buildTrackGroups(2, group, intArrayOf(4, 3, 0)).map { it as TrackInfo }
        assertEquals(listOf(0 to 4, 1 to 3), tracks.map { it.trackIndex to it.support })
        assertTrue(tracks.all { it.rendererIndex == 2 && it.group === group && it.params === params })
        assertTrue(MultiHandler(params, 0).buildTrackGroups(0, TrackGroupInfo(), IntArray(0)).isEmpty())

        val scaler = MultiHandler(StreamMetadata(44100, 1000), 0)
        // 10,000 × 44,100 / 1,000,000 = 441. For 2,000,000 the result would be 88,200, but it is
        // capped at 999, one below the second constructor value, and a negative input clamps to 0.
        assertEquals(441L, scaler.scaleTimestamp(10_000))
        assertEquals(999L, scaler.scaleTimestamp(2_000_000))
        assertEquals(0L, scaler.scaleTimestamp(-5))

        val combiner = MultiHandler(MappingCombiner { first, element -> "$first$element" }, 0)
        // The combiner prefixes "x" to each element, giving ["x1", "x2"].
        assertEquals(listOf("x1", "x2"), combiner.combine("x", listOf(1, 2)))
    }
}
