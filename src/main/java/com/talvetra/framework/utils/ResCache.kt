/*
 * Caches display metrics and looked-up color and pixel-size dimension values from the app context.
 * Display metrics use double-checked locking on a volatile field. Each LruCache computes a missing
 * entry inside get and holds up to 100 entries. clearCaches resets all three, so later reads fetch
 * fresh values.
 */
package com.talvetra.framework.utils

import android.util.DisplayMetrics
import android.util.LruCache
import app.device5.context.AppContext

object ResCache {

    @Volatile
    private var cachedDisplayMetrics: DisplayMetrics? = null

    fun getDisplayMetrics(): DisplayMetrics {
        cachedDisplayMetrics?.let { return it }
        return synchronized(this) {
            cachedDisplayMetrics ?: AppContext.sContext.resources.displayMetrics.also { cachedDisplayMetrics = it }
        }
    }

    private fun <K, V> createLruCache(maxSize: Int, initialValueBuilder: (K) -> V? = { null }): LruCache<K, V> {
        return object : LruCache<K, V>(maxSize) {
            /**
             * LruCache calls create on a miss in get, and a null result is not stored.
             */
            override fun create(key: K?): V? {
                return key?.let { initialValueBuilder.invoke(it) }
            }
        }
    }

    val colorRes: LruCache<Int, Int> by lazy {
        createLruCache<Int, Int>(maxSize = 100) { t ->
            AppContext.sContext.resources.getColor(t)
        }
    }

    val dimenRes: LruCache<Int, Int> by lazy {
        createLruCache<Int, Int>(maxSize = 100) { t ->
            AppContext.sContext.resources.getDimensionPixelSize(t)
        }
    }

    fun clearCaches() {
        synchronized(this) { cachedDisplayMetrics = null }
        colorRes.evictAll()
        dimenRes.evictAll()
    }
}
