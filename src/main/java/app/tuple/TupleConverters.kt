package app.tuple

import app.util2.tuple.Triplet

/**
 * Kotlin Pair → AndroidX Pair.
 */
fun <A, B> Pair<A, B>.toAndroidPair(): androidx.core.util.Pair<A, B> {
    // Elements are shared, not copied, so mutable contents stay linked to the source pair.
    return androidx.core.util.Pair(this.first, this.second)
}

/**
 * Kotlin Triple → Triplet.
 */
fun <A, B, C> Triple<A, B, C>.toAndroidTriple(): Triplet<A, B, C> {
    return Triplet(this.first, this.second, this.third)
}

/**
 * AndroidX Pair → Kotlin Pair.
 */
fun <A, B> androidx.core.util.Pair<A, B>.toKotlinPair(): Pair<A, B> {
    // Inverse of toAndroidPair; a round trip gives back an equal Kotlin Pair.
    return Pair(this.first, this.second)
}

/**
 * Triplet → Kotlin Triple.
 */
fun <A, B, C> Triplet<A, B, C>.toKotlinTriple(): Triple<A, B, C> {
    return Triple(this.first, this.second, this.third)
}
