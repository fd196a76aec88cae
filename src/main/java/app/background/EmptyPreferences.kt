package app.background

import kotlin.reflect.KClass

/**
 * Stores nothing: reads give null or empty, and a write returns its value unchanged.
 */
class EmptyPreferences : E.i0_2 {
    /**
     * Every h0 call returns this same instance.
     */
    @JvmField
    val defaultState: E.g0_2 = E.g0_2(emptyList())

    override fun A(): Map<Any?, Any?> {
        return emptyMap()
    }

    override fun I(): Boolean {
        return true
    }

    override fun a(key: E.S_2, value: R.O0_2?): Any? {
        return value
    }

    override fun b(key: E.S_2): Any? {
        return null
    }

    override fun d0(): Long {
        return 0L
    }

    override fun h0(): E.g0_2 {
        return defaultState
    }

    override fun s(type: KClass<*>?): Any? {
        return null
    }
}
