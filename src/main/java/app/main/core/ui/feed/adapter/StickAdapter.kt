package app.main.core.ui.feed.adapter

/**
 * A list adapter whose items include "stick" rows: StickRecyclerView pins a copy of the nearest
 * stick row above the first visible one while the list scrolls.
 */
interface StickAdapter {
    fun isStickPosition(position: Int): Boolean
}
