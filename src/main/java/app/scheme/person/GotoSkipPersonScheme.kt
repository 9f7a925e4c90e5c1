package app.scheme.person

import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import com.pelrotia.lovesnail.ui.feed.sendlike.GetSkipListEvent
import com.pelrotia.lovesnail.ui.home.HomeActivity
import org.greenrobot.eventbus.EventBus

/**
 * snailapp://skipPersonList: the people I skipped, shown in the feed tab (its skip-list mode).
 * The copy SchemeGotoSkipPersons (a screen of its own) has no caller and stays out.
 */
class GotoSkipPersonScheme : SchemeDoInterface() {
    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        if (activity !is HomeActivity) HomeActivity.start(activity)
        (activity as? HomeActivity)?.selectTab(HomeActivity.getFeedTabIndex(), null)
        EventBus.getDefault().post(GetSkipListEvent())
    }
}
