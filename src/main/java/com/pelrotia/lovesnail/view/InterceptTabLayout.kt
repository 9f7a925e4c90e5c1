/*
 * TabLayout whose tab selections can be vetoed by a callback checked first.
 */
package com.pelrotia.lovesnail.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class InterceptTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    var isInterceptClick: ((tab: Tab?) -> Boolean)? = null

    override fun selectTab(tab: Tab?) {
        // A null callback or a false result lets selection proceed; only true skips it.
        if (isInterceptClick?.invoke(tab) == true) {
            return
        } else {
            super.selectTab(tab)
        }
    }
}
