/*
 * Item fields where only isEnabled is non-null; the rest may be null.
 */
package app.router.message.info

interface NamedItem {
    val name: String?
    val description: String?
    val isEnabled: Boolean
    val url: String?
}
