package app.gallatro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.GallaTroBinding
import app.util.callback.ActivityStack
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.petterp.floatingx.FloatingX

/**
 * The floating notice of a new like: the liker's avatar (a star for a super like) and a button;
 * a tap takes the user to the likes tab.
 */
class GallaTroView(context: Context) : FrameLayout(context) {
    private val binding = GallaTroBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(avatar: String?, isSuperLike: Boolean) {
        Glide.with(binding.ivAvatar).load(avatar).into(binding.ivAvatar)
        binding.ivSuperLike.visibility = if (isSuperLike) View.VISIBLE else View.GONE
        binding.tvNotice.text = if (isSuperLike) "你收到了一个超喜欢" else "你收到了一个新喜欢"
    }

    /** The likes tab opens (HomeActivity is brought back when another screen is on top) and the notice goes. */
    fun onNoticeClick() {
        FloatingX.control().hide()
        val top = ActivityStack.topActivity()
        if (top is HomeActivity) top.selectTab(HomeActivity.likeTabIndex, null)
        else if (top != null) HomeActivity.start(top)
    }
}
