package com.cylenia.cylenia_ads_liftoff

import com.vungle.ads.VungleAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerliLiftoffPluginTest : AdPluginRules("perli/liftoff", VungleAds::class.java) {
    override fun ready() = start().also { assertEquals(ok, it.second.call(ch, "init", mapOf("appId" to "app")).value) }

    @Test
    fun rewardedAdPlaysFromTheAppStart() {
        val (_, dart) = ready()
        assertNotNull(dart.call(ch, "sdkVersion").value)
        assertEquals(ok, dart.call(ch, "load", mapOf("placement" to "r", "rewarded" to true)).settled().value)
        assertEquals("rewarded", dart.call(ch, "play", mapOf("placement" to "r")).settled().value)
    }

    @Test
    fun initNeedsAnAppIdAndAnswersOnce() {
        val (_, dart) = start()
        assertEquals(no("no app id"), dart.call(ch, "init", mapOf("appId" to " ")).value)
        val first = dart.call(ch, "init", mapOf("appId" to "app"))
        assertEquals(listOf(ok, 1), listOf(first.value, first.count))
        assertEquals(ok, dart.call(ch, "init", mapOf("appId" to "app")).value)
    }
}
