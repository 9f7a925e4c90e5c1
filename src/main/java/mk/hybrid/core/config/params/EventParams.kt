package mk.hybrid.core.config.params

/**
 * Named fields carried with one event of [k.a.a.config.EventTracker], in the order they were put.
 */
class EventParams {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: String?): EventParams {
        if (value != null) values[key] = value
        return this
    }

    fun get(key: String): String? = values[key]

    fun toMap(): Map<String, String> = LinkedHashMap(values)

    override fun toString(): String = values.toString()
}
