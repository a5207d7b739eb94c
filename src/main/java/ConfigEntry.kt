/**
 * Holds one parsed setting and optional bounds; asDouble throws unless value is a Double.
 */
class ConfigEntry(
    val key: String,
    val value: Any,
    val min: Any? = null,
    val max: Any? = null
) {
    val asDouble: Double
        get() = value as Double

    override fun toString(): String {
        return "ConfigEntry(key='$key', value=$value, min=$min, max=$max)"
    }
}
