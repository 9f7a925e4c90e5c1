/*
 * Shows one liked user's details in a FeedLikeDetailView, using a serialized LikeUserInfo and a
 * dialog flag passed as newInstance arguments. onCreate reads those arguments and registers a
 * LikeDetailFragmentReceiver on EventBus, which onDestroy unregisters. onCreateView inflates the
 * binding and onViewCreated fills the view. Dislike and back taps are not handled locally; they
 * are posted as MatchDealEvent. The host controls playback, visibility and touch routing through
 * the public methods, which read the binding and so need onCreateView to have run.
 */
package app.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentLikeDetailContainerBinding
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.like.detail.FeedLikeDetailView
import app.utils.Dimens
import org.greenrobot.eventbus.EventBus

class LikeDetailFragment : Fragment() {
    var likeUserData: LikeUserInfo? = null
    private var checkShowDialog = false
    lateinit var binding: FragmentLikeDetailContainerBinding
    /**
     * Created and registered in onCreate, and the same instance is unregistered in onDestroy.
     */
    lateinit var likeDetailFragmentReceiver: LikeDetailFragmentReceiver

    private fun initView() {
        binding.container.setPadding(0, Dimens.statusBarHeight, 0, 0)
        // With no arguments, likeUserData stays null and the view is not filled, but the listener
        // below is still attached.
        likeUserData?.let {
            binding.feedLikeDetail.show(requireActivity(), it, checkShowDialog)
        }
        binding.feedLikeDetail.setOnDisLikeClickListener(object :
            FeedLikeDetailView.OnDisLikeClickListener {
            override fun onDisLickClick(commentId: String?) {
                // Posted with only the comment id; a null id is sent as an empty string.
                EventBus.getDefault().post(MatchDealEvent(commentId ?: ""))
            }

            override fun back() {
                // Back sends an empty id with isBack true, which LikeDetailActivityReceiver turns
                // into finishSelf on the activity.
                EventBus.getDefault().post(MatchDealEvent("", true))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        likeDetailFragmentReceiver = LikeDetailFragmentReceiver(this)
        EventBus.getDefault().register(likeDetailFragmentReceiver)
        arguments?.let {
            // The safe cast leaves likeUserData null if the stored value is missing or not a
            // LikeUserInfo.
            likeUserData = it.getSerializable(USER_LIKE_INFO) as? LikeUserInfo
            checkShowDialog = it.getBoolean(CHECK_SHOW_DIALOG)
        }
    }

    fun dismiss() {
        binding.feedLikeDetail.dismiss()
        binding.feedLikeDetail.visibility = View.GONE
    }

    fun getCommentId(): String? {
        return binding.feedLikeDetail.commentId
    }

    fun isVISIBLE(): Boolean {
        return binding.feedLikeDetail.visibility == View.VISIBLE
    }

    fun resumePlay() {
        binding.feedLikeDetail.resume()
    }

    fun stopAudioAndVideo() {
        binding.feedLikeDetail.stop()
    }

    fun dispatchTouchEvent(ev: MotionEvent, pageScrollChanging: Boolean): Boolean {
        // Touches can arrive before onCreateView. Returning false then reports the event as not
        // consumed, and a null helper also gives false.
        if (!this::binding.isInitialized) return false
        return binding.feedLikeDetail.helper?.dispatchTouchEvent(ev, pageScrollChanging) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLikeDetailContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(likeDetailFragmentReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the fragment stops; resumePlay is how the host restarts it.
        binding.feedLikeDetail.stop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        private const val USER_LIKE_INFO = "userlikeinfo"
        private const val CHECK_SHOW_DIALOG = "checkShowDialog"

        @JvmStatic
        fun newInstance(likeUserInfo: LikeUserInfo, checkShowDialog: Boolean = false): LikeDetailFragment {
            val args = Bundle()
            args.putSerializable(USER_LIKE_INFO, likeUserInfo)
            // Stored as a Serializable Boolean under the key that onCreate reads with getBoolean.
            args.putSerializable(CHECK_SHOW_DIALOG, checkShowDialog)
            val fragment = LikeDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
