/*
 * Runs one of three actions on a PhoneServerService, chosen by kind: 0 begins shutdown, 1 re-posts
 * the service notification, and any other value terminates the service. As a Runnable it can be
 * handed to a thread or handler so that the action runs later.
 */
package app.channel

import android.app.NotificationManager
import android.content.Context
import com.cylenia.watch.PhoneServerService

class ServiceTask(
    val service: PhoneServerService,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> service.beginShutdown()
            // Notifying with the same NOTIFICATION_ID replaces the notification already shown
            // instead of adding a second one.
            1 -> {
                // Re-post the service notification unless the service has stopped.
                if (!service.stopped) {
                    (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                        PhoneServerService.NOTIFICATION_ID,
                        service.buildNotification(),
                    )
                }
            }
            else -> service.terminate()
        }
    }
}
