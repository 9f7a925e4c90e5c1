/*
 * Shorthand that wraps a name in a StringQualifier for bean lookup.
 */
package app.bean

fun qualifierOf(name: String): StringQualifier {
    return StringQualifier(name)
}
