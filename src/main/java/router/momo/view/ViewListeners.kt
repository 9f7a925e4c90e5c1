/*
 * Groups a click callback whose View argument may be null.
 */
package router.momo.view

import android.view.View

interface ViewListeners {
    interface ClickListener {
        fun onClick(view: View?)
    }
}
