/*
 * Suspending two-argument lambda that locks owner.mutex, polls owner.pending until it is empty,
 * then unlocks in a finally block. The fields mutex, lockedOwner and label hold the lock, the
 * owner and the resume point across a suspension in lock.c, so a resumed call goes straight to
 * draining.
 */
package app.background

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import w5.N2_2

class QueueDrainLambda(
    @JvmField val owner: PendingQueue,
    continuation: o8.c_2?
) : q8.i_2(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var mutex: U8.c_2? = null

    @JvmField
    var lockedOwner: PendingQueue? = null

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: o8.c_2): o8.c_2 {
        return QueueDrainLambda(owner, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invoke builds a fresh instance through create, so label starts at 0 and no state
        // leaks between runs.
        return (create(scope as CoroutineScope, completion as o8.c_2) as QueueDrainLambda).invokeSuspend(Unit)
    }

    // Drains the owner's pending queue while holding its mutex.
    override fun invokeSuspend(result: Any?): Any? {
        val current: PendingQueue
        val lock: U8.c_2
        when (label) {
            0 -> {
                N2_2.b(result)
                current = owner
                lock = current.mutex
                mutex = lock
                lockedOwner = current
                // label is set to 1 before locking so that, if lock.c suspends, the resumption
                // enters the second branch with the saved lock.
                label = 1
                if (lock.c(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                current = lockedOwner!!
                lock = mutex!!
                N2_2.b(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            while (!current.pending.isEmpty()) {
                current.pending.poll()
            }
        } finally {
            lock.e(null)
        }
        return Unit
    }
}
