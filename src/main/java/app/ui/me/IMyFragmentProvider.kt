/*
 * Lets list models ask the hosting fragment about its visibility and activity.
 */
package app.ui.me

import androidx.fragment.app.FragmentActivity

interface IMyFragmentProvider {

    fun isFragmentVisible(): Boolean

    fun getAct(): FragmentActivity?
}
