package util

/** "_" + this as a name suffix, or null when blank. */
fun String.toSuffixOrNull(): String? = if (isBlank()) null else "_$this"
