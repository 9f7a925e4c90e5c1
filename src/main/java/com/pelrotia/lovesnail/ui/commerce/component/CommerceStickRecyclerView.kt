/*
 * Keeps a sticky copy of a user header above a list. As the list scrolls, it asks the StickAdapter
 * whether any position up to the first visible one is a stick position. If one is, it binds the
 * inflated header to the user from setUserInfo and puts it in a tagged FrameLayout among this
 * view's grandparent's children. That wrapper is found by WrapTag or created, and it is hidden
 * when no stick position has been passed. Vertical flings are slowed to 80 percent.
 */
package com.pelrotia.lovesnail.ui.commerce.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import app.main.core.ui.feed.adapter.StickAdapter
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.pelrotia.lovesnail.view.BetterRecyclerView
import com.lxj.xpopup.XPopup
import rx.functions.Action0

class CommerceStickRecyclerView : BetterRecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Running sum of every dy the scroll listener sees; it is never reset, so once the list has
     * moved down it stays positive.
     */
    private var slideY = 0f
    private lateinit var root: View
    private var wrapView: ViewGroup? = null
    private var stick: Boolean = false
    private var backAction: Action0? = null
    private lateinit var mInfo: UserAvatarBean

    companion object {
        const val WrapTag: String =
            "com.pelrotia.lovesnail.ui.feed.view.stickrecyclerview.wraptag"
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        root = LayoutInflater.from(context).inflate(R.layout.commerce_item_head_info_stick, null)
        val typedArray = context.obtainStyledAttributes(set, R.styleable.StickRecyclerView)
        // Sticking is on unless the first StickRecyclerView attribute is set to false; setStick
        // can change it later.
        stick = typedArray.getBoolean(0, true)
        typedArray.recycle()

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                slideY += dy
                if (stick && layoutManager != null && adapter != null && slideY > 0) {
                    updateWrapView()
                }
            }
        })
    }

    private fun onLeftClicked(view: View) {
        // back action
        backAction?.call()
    }

    private fun onMoreClicked(userAvatarBean: UserAvatarBean, view: View) {
        val dialog = XPopup.Builder(context)
            .hasShadowBg(false).isDestroyOnDismiss(true)
            .asCustom(
                context?.let {
                    UnMatchDialog(
                        it,
                        userAvatarBean.userId,
                        true,
                        (if (FeedFragment.isSkipPage()) ReportSource.SKIP else ReportSource.INDEX).str
                    )
                }
            )
        dialog.show()
    }

    /**
     * Scans from position back to 0, and at the first stick position binds root to mInfo and
     * returns it, or returns null if there is none; setUserInfo must have run before, since mInfo
     * is lateinit.
     */
    private fun findHeaderView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, position: Int): View? {
        // Throws ClassCastException unless the adapter is a StickAdapter; the caller checks
        // this first.
        val stickAdapter = adapter as StickAdapter
        for (i in position downTo 0) {
            if (stickAdapter.isStickPosition(i)) {
                bindHeadView(root, mInfo)
                return root
            }
        }
        return null
    }

    private fun updateWrapView() {
        // Any exception during the update, for example a grandparent that is not a ViewGroup, is
        // caught below and ignored.
        try {
            val lm = layoutManager
            val decoratedLayoutAdapter = adapter
            var hasHeader = false

            // hasHeader ends true when any position from 0 to the first visible one is a stick
            // position; with no visible item pos is -1, so the range is empty and it stays false.
            if (lm is LinearLayoutManager && decoratedLayoutAdapter is StickAdapter) {
                val pos = lm.findFirstVisibleItemPosition()
                for (i in 0..pos) {
                    if (decoratedLayoutAdapter.isStickPosition(i)) {
                        hasHeader = true
                        break
                    }
                }
                // The wrapper lives beside the list's parent, among the grandparent's children,
                // and is recognised by its WrapTag.
                val parent = parent.parent as ViewGroup
                for (i in 0 until parent.childCount) {
                    val view = parent.getChildAt(i)
                    if (TextUtils.equals(view.tag as CharSequence?, WrapTag)) {
                        wrapView = view as ViewGroup
                        break
                    }
                }
                if (hasHeader) {
                    val headerView = findHeaderView(decoratedLayoutAdapter, pos)

                    if (wrapView != null) {
                        wrapView!!.visibility = VISIBLE
                        // addView throws if the view still has a parent, so it is detached first;
                        // re-adding it puts it last among the grandparent's children.
                        if (wrapView!!.parent != null) {
                            (wrapView!!.parent as ViewGroup).removeView(wrapView)
                        }
                        parent.addView(wrapView)
                    } else {
                        wrapView = FrameLayout(context).also {
                            it.tag = WrapTag
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper takes
                            // the full width and the header's height.
                            it.layoutParams = RecyclerView.LayoutParams(-1, -2)
                            parent.addView(it)
                        }
                    }
                    if (headerView == null) {
                        return
                    }
                    // The same root view is added on every update, so clearing the wrapper first
                    // detaches it and keeps a single child.
                    wrapView!!.removeAllViews()
                    wrapView!!.addView(headerView)
                } else {
                    wrapView?.visibility = GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        val lm = layoutManager
        val decoratedLayoutAdapter = adapter
        // Refreshes the wrapper after a jump, without the slideY > 0 check that the scroll
        // listener applies.
        if (stick && lm != null && decoratedLayoutAdapter != null) {
            updateWrapView()
        }
    }

    /**
     * Called on root each time the header is found; the left icon runs backAction, and the more
     * icon opens an UnMatchDialog for this user.
     */
    fun bindHeadView(view: View, userAvatarBean: UserAvatarBean) {
        val ivMore = view.findViewById<ImageView>(R.id.iv_more)
        val tvTitle: TextView = view.findViewById(R.id.item_user_name)
        val ivLeft = view.findViewById<View>(R.id.ivLeft)
        ivLeft.setOnClickListener { v: View -> onLeftClicked(v) }
        tvTitle.text = userAvatarBean.nickname
        ivMore.setOnClickListener { v: View -> onMoreClicked(userAvatarBean, v) }
    }

    fun getRoot(): View {
        return root
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Vertical velocity is scaled by 0.8 and truncated, so 2000 becomes 1600 and 3 becomes 2.
        return super.fling(velocityX, (velocityY * 0.8f).toInt())
    }

    fun setBackAction(action0: Action0) {
        this.backAction = action0
    }

    fun setStick(stick: Boolean) {
        this.stick = stick
    }

    fun setUserInfo(info: UserAvatarBean) {
        this.mInfo = info
    }
}
