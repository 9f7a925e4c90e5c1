/*
 * Unwraps a nullable receiver, throwing IllegalArgumentException when it is null.
 */
package app.tuple

inline fun <reified T : Any> T?.requireNotNull(): T = requireNotNull(this)
