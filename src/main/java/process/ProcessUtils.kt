package process

import java.util.concurrent.TimeUnit

object ProcessUtils {
    /** Waits up to five seconds for the process; true when it has exited. */
    @JvmStatic
    fun awaitExit(process: Process): Boolean = process.waitFor(5, TimeUnit.SECONDS)
}
