/*
 * Tests ConfigParser.load by writing lines to a temporary file and checking which lines become
 * entries, their typed values and ranges, and which malformed lines throw.
 */
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ConfigParserTest {

    /**
     * Writes each argument as one line; the finally deletes the file even when load throws, which
     * the error-path tests rely on.
     */
    private fun load(vararg lines: String): List<ConfigEntry> {
        val file = Files.createTempFile("config", ".txt")
        Files.write(file, lines.toList())
        try {
            return ConfigParser.load(file)
        } finally {
            Files.delete(file)
        }
    }

    @Test
    fun loadsTypedEntriesAndSkipsOtherLines() {
        val entries = load(
            "double=speed=1.5=0>2", "#int=lives", "", "no parts", "float=scale=0.5",
            "int=lives=3", "long=big=9", "string=name=Bob", "boolean=debug=TRUE"
        )
        // Long, #-prefixed, empty and part-less lines yield no entry, so five keys remain in file
        // order.
        assertEquals(listOf("speed", "scale", "lives", "name", "debug"), entries.map { it.key })
        // Values keep their prefix's type: float gives 0.5f, TRUE gives true.
        assertEquals(listOf<Any>(1.5, 0.5f, 3, "Bob", true), entries.map { it.value })
        assertEquals("ConfigEntry(key='speed', value=1.5, min=0.0, max=2.0)", entries[0].toString())
    }

    @Test
    fun readsRangesInTheEntryType() {
        // A range like 0>2 splits on > and parses as the entry's type, so int bounds stay 1 and 9.
        val (speed, lives, scale) = load("double=speed=1.5=0>2", "int=lives=3=1>9", "float=scale=0.5")
        assertEquals(listOf<Any?>(0.0, 2.0, 1, 9), listOf(speed.min, speed.max, lives.min, lives.max))
        assertEquals(listOf<Any?>(null, null), listOf(scale.min, scale.max))
    }

    @Test
    fun asDoubleReadsOnlyDoubleEntries() {
        val (speed, lives) = load("double=speed=1.5", "int=lives=3")
        assertEquals(1.5, speed.asDouble)
        assertFailsWith<ClassCastException> { lives.asDouble }
    }

    @Test
    fun errorPaths() {
        assertFailsWith<NumberFormatException> { load("int=lives=three") }
        assertFailsWith<IndexOutOfBoundsException> { load("int=lives") }
        // A missing value, or a range without >, leaves too few parts and throws.
        assertFailsWith<IndexOutOfBoundsException> { load("double=speed=1.5=0to2") }
        // Text other than true reads as false instead of failing.
        assertEquals(false, load("boolean=debug=yes")[0].value)
    }
}
