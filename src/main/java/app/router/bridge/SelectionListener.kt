package app.router.bridge

import android.app.Activity

/**
 * 选中监听器.
 *
 */
interface SelectionListener {


    /**
     * @param selectedCount 当前选中的数量
     */
    fun onSelectionChanged(activity: Activity?, selectedCount: Int)
}
