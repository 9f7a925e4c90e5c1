/*
 * Constant character sets in order: decimal digits, hex, binary, and lower and upper Latin
 * letters.
 */
package app.velverio

object CharOrder {
  const val Number = "0123456789"
  const val Hex = "0123456789ABCDEF"
  const val Binary = "01"
  const val Alphabet = "abcdefghijklmnopqrstuvwxyz"
  const val UpperAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
}
