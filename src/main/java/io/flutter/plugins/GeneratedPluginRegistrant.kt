package io.flutter.plugins

import com.cylenia.cylenia_ads_liftoff.PerliLiftoffPlugin
import com.cylenia.cylenia_ads_pangle.PerliPanglePlugin
import io.flutter.embedding.engine.FlutterEngine

/** Adds the app's plugins to the engine. */
object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(PerliLiftoffPlugin())
        flutterEngine.plugins.add(PerliPanglePlugin())
    }
}
