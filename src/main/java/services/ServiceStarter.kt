package services

import android.content.Context
import android.content.Intent

object ServiceStarter {
    /** Starts a service that promises to go foreground (API 26+). */
    @JvmStatic
    fun startForeground(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}
