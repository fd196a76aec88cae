/*
 * Round-trips float, unsigned short and Unit values through their serializers with the default
 * Json.
 */
package app.codec.arrays

import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalUnsignedTypes::class)
class ArraySerializersTest {
    @Test
    fun floatArrayRoundTripsPastTheBuildersFirstCapacity() {
        // Twelve values, -4 to 12.5 in steps of 1.5, so decoding has to grow past the builder's
        // first capacity.
        val floats = FloatArray(12) { it * 1.5f - 4f }
        val json = Json.encodeToString(FloatArraySerializer.instance, floats)
        assertEquals(floats.joinToString(",", "[", "]"), json)
        assertArrayEquals(floats, Json.decodeFromString(FloatArraySerializer.instance, json), 0f)
    }

    @Test
    fun uShortArrayKeepsUnsignedValues() {
        // 65535 and 32768 lie above Short.MAX_VALUE, so they must stay unsigned both in the JSON
        // and after decoding.
        val shorts = ushortArrayOf(0u, 65535u, 32768u)
        val json = Json.encodeToString(UShortArraySerializer.instance, shorts)
        assertEquals("[0,65535,32768]", json)
        assertEquals(shorts.toList(), Json.decodeFromString(UShortArraySerializer.instance, json).toList())
    }

    @Test
    fun unitIsAnEmptyObject() {
        assertEquals("{}", Json.encodeToString(UnitSerializer.instance, Unit))
        assertEquals(Unit, Json.decodeFromString(UnitSerializer.instance, "{}"))
    }
}
