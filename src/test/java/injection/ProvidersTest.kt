/*
 * Checks that CachedProvider and ScopedProvider call their delegate once and then return the
 * cached value. It also checks that wrapping an already scoped provider returns it unchanged, and
 * how a re-entrant get from inside the delegate is handled.
 */
package injection

import common.CallbackHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ProvidersTest {
    @Test
    fun cachedProviderRunsItsDelegateOnce() {
        var calls = 0
        val provider = CachedProvider()
        // The value starts as UNSET, the marker meaning nothing is cached yet.
        provider.value = CachedProvider.UNSET
        provider.delegate =
            object : CallbackHandle(null, 0) {
                override fun get(): Any {
                    calls++
                    return Any()
                }
            }
        assertSame(provider.get(), provider.get())
        assertEquals(1, calls)
    }

    @Test
    fun scopedProviderWrapsOnceAndRunsItsDelegateOnce() {
        var calls = 0
        val provider = ScopedProvider.wrap { calls++; Any() }
        assertSame(provider, ScopedProvider.wrap(provider))
        assertSame(provider.get(), provider.get())
        assertEquals(1, calls)
    }

    @Test
    fun recursiveCallMayOnlyReturnTheSameResult() {
        var depth = 0
        lateinit var same: ValueProvider
        // The delegate calls get once from inside itself. Both calls produce the equal value
        // "one", so the outer get returns normally.
        same = ScopedProvider.wrap { "one".also { if (depth++ == 0) same.get() } }
        assertEquals("one", same.get())

        depth = 0
        lateinit var cycle: ValueProvider
        // Here each call makes a new Any, so the inner and outer results differ and get throws
        // IllegalStateException.
        cycle = ScopedProvider.wrap { Any().also { if (depth++ == 0) cycle.get() } }
        assertThrows(IllegalStateException::class.java) { cycle.get() }
    }
}
