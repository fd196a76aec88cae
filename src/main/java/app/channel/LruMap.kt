/*
 * Extends LinkedHashMap into a size-capped cache whose cap and argument checks depend on mode. In
 * mode 0, lookups and removals only reach the map for String keys and CloseablePair values, and
 * eviction closes the evicted pair. Other modes keep plain map behavior with a cap of 4 or 32.
 * Eviction happens inside put through removeEldestEntry. With access order on, the eldest entry is
 * the one least recently read or written.
 */
package app.channel

import app.codec.arrays.ArraysToken
import java.util.regex.Matcher
import java.util.regex.Pattern

class LruMap(
    accessOrder: Boolean,
    initialCapacity: Int,
    loadFactor: Float,
    val mode: Int,
) : LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder) {
    /**
     * Turns on access order so that get and put move an entry to the tail, which makes eviction
     * least-recently-used; mode 0 selects the String key and CloseablePair value rules.
     */
    constructor(token: ArraysToken) : this(true, 8, 0.75f, 0)

    override fun containsKey(key: Any?): Boolean =
        when (mode) {
            // In mode 0 any non-String key reads as absent without consulting the map; the same
            // check guards get, getOrDefault and both remove overloads.
            0 -> if (key !is String) false else super.containsKey(key)
            else -> super.containsKey(key)
        }

    // Mode 0 keeps at most 4 entries and closes both halves of the evicted
    // pair; mode 1 keeps 4 entries, any other mode 32.
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean =
        when (mode) {
            // LinkedHashMap calls this after put inserts, so size 5 means a fifth entry was just
            // added; returning true evicts the eldest and leaves 4.
            0 -> if (size > 4) {
                (eldest!!.value as CloseablePair).let {
                    // Each close has its own try, so a failure on one half still lets the other
                    // half close and the eviction go ahead.
                    try {
                        it.second.close()
                    } catch (_: Exception) {
                    }
                    try {
                        it.first.close()
                    } catch (_: Exception) {
                    }
                }
                true
            } else {
                false
            }
            1 -> size > 4
            else -> size > 32
        }

    override fun containsValue(value: Any?): Boolean =
        when (mode) {
            0 -> if (value !is CloseablePair) false else super.containsValue(value)
            else -> super.containsValue(value)
        }

    override fun get(key: Any?): Any? =
        when (mode) {
            0 -> if (key !is String) null else super.get(key)
            else -> super.get(key)
        }

    override fun getOrDefault(
        key: Any?,
        value: Any?,
    ): Any? =
        when (mode) {
            0 -> if (key !is String) value else super.getOrDefault(key, value)
            else -> super.getOrDefault(key, value)
        }

    override fun remove(key: Any?): Any? =
        when (mode) {
            0 -> if (key !is String) null else super.remove(key)
            else -> super.remove(key)
        }

    override fun remove(
        key: Any?,
        value: Any?,
    ): Boolean =
        when (mode) {
            0 -> if (key !is String || value !is CloseablePair) false else super.remove(key, value)
            else -> super.remove(key, value)
        }

    /**
     * On a miss, the new matcher is stored under its pattern, and that put can evict the eldest
     * entry by the rules above.
     */
    companion object {
        // Reuses the cached matcher for the pattern, reset to the new input.
        @JvmStatic
        fun getMatcher(
            map: LruMap,
            s: String,
            pattern: Pattern,
        ): Matcher =
            (map.get(pattern) as Matcher?)?.also { it.reset(s) } ?: pattern.matcher(s).also { map.put(pattern, it) }
    }
}
