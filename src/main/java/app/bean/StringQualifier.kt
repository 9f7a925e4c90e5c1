package app.bean

/**
 * A qualifier that is just a name; lookups key on toString(), i.e. the name.
 */
class StringQualifier(private val name: String) : Qualifier {
    override fun toString(): String = name
}
