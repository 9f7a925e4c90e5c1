/*
 * Extends View.OnClickListener with a second callback, onItemClick, taking the clicked View.
 */
package app.router.feed

import android.view.View

interface FeedItemClickListener : View.OnClickListener {
    fun onItemClick(v: View)
}
