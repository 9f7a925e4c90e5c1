/*
 * Hides the match button of a LikeDetailFragment when a main-thread HideMatchBtnEvent carries the
 * same user id as the fragment's loaded like data.
 */
package app.like

import app.config2.HideMatchBtnEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeDetailFragmentReceiver(fragment: LikeDetailFragment) {
    private val mFragment: LikeDetailFragment = fragment

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: HideMatchBtnEvent) {
        if (event.uid == mFragment.likeUserData?.userId) {
            mFragment.binding.feedLikeDetail.hideMatchBtn(true)
        }
    }
}
