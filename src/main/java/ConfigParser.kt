/*
 * Turns each non-comment line of a text file into a ConfigEntry, converting the value and optional
 * min>max bounds by the line's leading type field.
 */
import java.nio.charset.Charset
import java.nio.file.Path

object ConfigParser {

    // Each line reads type=key=value, optionally followed by =min>max
    fun load(filePath: Path): List<ConfigEntry> {
        val configs = mutableListOf<ConfigEntry>()
        val file = filePath.toFile()

        file.readLines(Charset.defaultCharset()).forEach {
            if (!it.startsWith('#') && it.contains('=')) {
                // For double=speed=1.5=0>10, bounds 0 and 10 come from the fourth field.
                val (type, configKey, value) = it.split('=')
                // Bounds are read only when exactly four fields exist.
                val hasMinMax = it.split('=').size == 4
                // Unknown types print a message and skip the line; bad numbers throw instead.
                val entryValue = parseValue(type, value) ?: return@forEach println("Couldn't parse type: $type of $configKey")

                val entry = ConfigEntry(
                    configKey,
                    entryValue,
                    if (hasMinMax) parseValue(type, getMinAndMax(it.split('=')[3]).first) else null,
                    if (hasMinMax) parseValue(type, getMinAndMax(it.split('=')[3]).second) else null,
                )

                configs.add(entry)
            }
        }
        return configs
    }

    /**
     * Takes the first two '>'-separated parts as min and max.
     */
    private fun getMinAndMax(range: String): Pair<String, String> {
        val min = range.split('>')[0]
        val max = range.split('>')[1]

        return Pair(min, max)
    }

    private fun parseValue(type: String, toParse: String) : Any? {
        when (type) {
            "double" -> {
                return toParse.toDouble()
            }
            "float" -> {
                return toParse.toFloat()
            }
            "int" -> {
                return toParse.toInt()
            }
            "string" -> {
                return toParse
            }
            "boolean" -> {
                // Any text other than true, ignoring case, yields false.
                return toParse.toBoolean()
            }
        }
        return null
    }
}
