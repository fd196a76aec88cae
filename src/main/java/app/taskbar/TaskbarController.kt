package app.taskbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import process.ProcessUtils

/**
 * Shows/hides the Taskbar desktop overlay via intent broadcasts or root shell.
 *
 * Broadcasts are sent from a background thread, so callers are never blocked.
 */
object TaskbarController {
    private const val TASKBAR_PACKAGE = "com.farmerbb.taskbar.androidx86"
    private const val ACTION_START = "com.farmerbb.taskbar.START"
    private const val ACTION_QUIT = "com.farmerbb.taskbar.QUIT"
    @JvmField
    val retryDelays = longArrayOf(600L, 1_600L)
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var desktopVisible: Boolean? = null
    @JvmField
    var homePending: Boolean = false
    @JvmField
    var homeRequestedAt: Long = 0L

    fun isTaskbarInstalled(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(TASKBAR_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }

    /**
     * Make the Taskbar desktop overlay visible or hidden.
     * Returns false immediately if the app is not installed.
     * Return value is advisory — the actual operation runs asynchronously.
     */
    fun setDesktopVisible(context: Context, visible: Boolean): Boolean {
        if (!isTaskbarInstalled(context)) return false
        // A repeat request for the current state does nothing and reports success. The field is
        // set before the thread starts.
        if (desktopVisible == visible) return true
        desktopVisible = visible

        val action = if (visible) ACTION_START else ACTION_QUIT
        val delays = if (visible) longArrayOf(0L) else retryDelays
        Thread(TaskRunnable(delays, visible, context, action), "acme-desktop-visibility").apply {
            // Daemon, so a pending retry never keeps the process alive.
            isDaemon = true
            start()
        }
        return true
    }

    fun runAsRoot(vararg command: String): Boolean {
        // Tries su with user 0 and separate arguments first, then su -c with the command joined by
        // spaces. Returns true on the first variant that exits with 0.
        val variants = listOf(
            arrayOf("su", "0", *command),
            arrayOf("su", "-c", command.joinToString(" "))
        )
        for (full in variants) {
            try {
                val process = Runtime.getRuntime().exec(full)
                val finished = ProcessUtils.awaitExit(process)
                if (finished && process.exitValue() == 0) return true
                // Only a process that has not finished is destroyed before the next variant is
                // tried.
                if (!finished) process.destroy()
            } catch (e: Exception) { /* root denied / su missing */ }
        }
        return false
    }
}
