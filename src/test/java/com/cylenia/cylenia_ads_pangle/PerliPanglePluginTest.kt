/*
 * Checks the ad plugin's init call on its channel against the rules it enforces: a non-blank app
 * id, COPPA and then CCPA set through setPrivacy, and only one init running at a time. It also
 * reads the consent value the SDK keeps in a private static field of PAGConfig, through
 * reflection, to see how the CCPA and GDPR flags reach the SDK.
 */
package com.cylenia.cylenia_ads_pangle

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cylenia.cylenia_ads_liftoff.AdPluginRules
import com.cylenia.watch.DartSide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerliPanglePluginTest : AdPluginRules("perli/pangle", PAGSdk::class.java) {
    private val init = mapOf("appId" to "app")

    /**
     * Each setPrivacy call must answer true, so a refused flag fails the test here rather than
     * later as a misleading init error.
     */
    private fun DartSide.privacy(flag: String, value: Boolean) =
        assertEquals(true, call(ch, "setPrivacy", mapOf("flag" to flag, "value" to value)).value)

    /** The consent the SDK holds. */
    private fun consent() = PAGConfig::class.java.getDeclaredField("paConsent").run { isAccessible = true; getInt(null) }

    /**
     * Sets COPPA before CCPA and only then calls init, the order initRulesAndConsent shows init
     * needs, so the inherited rules start from an initialised plugin.
     */
    override fun ready() = start().also { (_, dart) ->
        dart.privacy("coppa", false)
        dart.privacy("ccpa", true)
        assertEquals(ok, dart.call(ch, "init", init).value)
    }

    @Test
    fun initRulesAndConsent() {
        val (_, dart) = start()
        assertEquals(no("no app id"), dart.call(ch, "init", mapOf("appId" to " ")).value)
        assertEquals(no("coppa"), dart.call(ch, "init", init).value)
        dart.privacy("coppa", false)
        assertEquals(no("privacy unset"), dart.call(ch, "init", init).value)
        dart.privacy("ccpa", true)
        val first = dart.send("init", init)
        assertEquals(no("init running"), dart.call(ch, "init", init).value)
        // The first reply was answered exactly once, and with CCPA true the stored consent reads
        // 1; setting GDPR to false afterwards moves it to 0.
        assertEquals(listOf(ok, 1, 1), listOf(first.value, first.count, consent()))
        dart.privacy("gdpr", false)
        assertEquals(0, consent())
    }
}
