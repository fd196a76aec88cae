package workers

import android.os.Handler
import android.os.Looper
import app.taskbar.TaskbarController
import io.flutter.plugin.common.MethodChannel

/**
 * Work off the main thread that answers [reply] on the main thread. Kind 7 toggles the Taskbar
 * desktop through a root shell when its activity can't be started directly.
 */
class BackgroundTask(
    val kind: Int,
    val target: Any?,
    val reply: MethodChannel.Result,
) : Runnable {
    override fun run() {
        val toggled = TaskbarController.runAsRoot(
            "am", "start", "-n",
            "com.farmerbb.taskbar.androidx86/com.farmerbb.taskbar.activity.StartTaskbarActivity",
            "--ez", "is_launching_shortcut", "true",
        )
        Handler(Looper.getMainLooper()).post { reply.success(toggled) }
    }
}
