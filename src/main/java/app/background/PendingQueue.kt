package app.background

import java.util.concurrent.ConcurrentLinkedQueue

/** Work waiting to be drained by QueueDrainLambda while it holds [mutex]. */
class PendingQueue {
    @JvmField
    val mutex = U8.c_2()

    @JvmField
    val pending = ConcurrentLinkedQueue<Any>()
}
