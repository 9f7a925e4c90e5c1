/*
 * Pages a fixed fragment list by index. Only the page on screen reaches the resumed state, while
 * the others stop at started.
 */
package app.home2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of fixed fragments, in the given order. */
class ProfilePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size
    /**
     * Hands back the list's own instance, so a position outside the list throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
