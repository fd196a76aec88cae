package com.cylenia.watch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startRegistersTheChannels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val channels = activity.engine.dartExecutor.channels()
        assertTrue(channels.containsAll(listOf(activity.appChannelName, activity.remoteKeysChannelName, activity.torrentLinkChannelName)))
        assertEquals(null, activity.initialRoute)
    }
}
