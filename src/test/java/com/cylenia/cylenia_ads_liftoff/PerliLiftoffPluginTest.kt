/*
 * Runs the shared ad plugin rules on the perli/liftoff channel, where ready means an init call
 * with an app id has answered ok.
 */
package com.cylenia.cylenia_ads_liftoff

import com.vungle.ads.VungleAds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerliLiftoffPluginTest : AdPluginRules("perli/liftoff", VungleAds::class.java) {
    override fun ready() = start().also { assertEquals(ok, it.second.call(ch, "init", mapOf("appId" to "app")).value) }

    @Test
    fun initNeedsAnAppIdAndAnswersOnce() {
        val (_, dart) = start()
        // An app id of only blanks is refused as missing.
        assertEquals(no("no app id"), dart.call(ch, "init", mapOf("appId" to " ")).value)
        val first = dart.call(ch, "init", mapOf("appId" to "app"))
        // The first init answers exactly once, and a repeat init still answers ok.
        assertEquals(listOf(ok, 1), listOf(first.value, first.count))
        assertEquals(ok, dart.call(ch, "init", mapOf("appId" to "app")).value)
    }
}
