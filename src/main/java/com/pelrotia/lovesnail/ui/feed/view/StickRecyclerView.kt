/*
 * Pins a copy of the most recent sticky item into a FrameLayout wrapper that lives in the list's
 * grandparent, and fades a separately supplied head view as the list scrolls. The scroll listener
 * adds each dy to slideY, then refreshes the pinned wrapper and, on vertical movement, the head
 * alpha. Pinning works only with a LinearLayoutManager and a StickAdapter. setUserInfo must run
 * before a stick item is bound. Vertical flings are damped to 80%.
 */
package com.pelrotia.lovesnail.ui.feed.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.feed.adapter.StickAdapter
import app.feed.itemmodel.UserInfoItemStickModel
import app.utils.Dimens
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.view.BetterRecyclerView

class StickRecyclerView : BetterRecyclerView {
    private val root: View
    private var headItem: View? = null
    private lateinit var userInfo: UserAvatarBean

    private var handleEnabled = false
    private var stickEnabled = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val mInflater = LayoutInflater.from(context)
        // Inflated once without a parent; getLastFloat rebinds every stick item into this single
        // view rather than creating new ones.
        root = mInflater.inflate(R.layout.item_head_info_stick, null)
        handleEnabled = true
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StickRecyclerView)
        // Reads index 0 of the StickRecyclerView styleable, which defaults to true when the
        // attribute is absent.
        stickEnabled = ta.getBoolean(0, true)
        ta.recycle()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A running sum of vertical deltas that nothing in this class resets.
                slideY += dy
                if (stickEnabled && layoutManager != null && adapter != null) {
                    updateFloatWrap()
                    if (dy != 0) {
                        updateHeadAlpha()
                    }
                }
            }
        })
    }

    // Binds the nearest stick item at or above the given position into the shared root view.
    private fun getLastFloat(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, pos: Int): View? {
        var pos = pos
        val stickAdapter = adapter as StickAdapter
        if (pos >= 0) {
            // Walks down from pos to 0 and binds the first stick position it meets. For example,
            // pos 5 with stick items at 2 and 0 binds 2. If setUserInfo was never called, reading
            // userInfo throws, and updateFloatWrap's catch logs it.
            do {
                val nextPos = pos - 1;
                if (stickAdapter.isStickPosition(pos)) {
                    val vh = UserInfoItemStickModel.VH(root, userInfo)
                    adapter.onBindViewHolder(vh, pos)
                    return vh.itemView
                }
                pos = nextPos
            } while (nextPos >= 0)
        }
        return null
    }

    private fun updateHeadAlpha() {
        val head = headItem
        if (null != head && handleEnabled) {
            // With a fade distance of 200, a slideY of 150 gives alpha 0.25. At 190 it gives 0.05
            // and the head is hidden. A negative slideY, or one beyond the distance, hides it
            // outright.
            if (0F <= slideY && slideY <= Dimens.fadeDistance) {
                head.alpha = 1 - slideY / Dimens.fadeDistance
                if (head.alpha <= 0.05F) {
                    head.visibility = View.GONE
                } else {
                    head.visibility = View.VISIBLE
                }
            } else {
                head.alpha = 0F
                head.visibility = View.GONE
            }
        }
    }

    private var slideY = 0F
    private var wrapView: ViewGroup? = null

    private fun updateFloatWrap() {
        try {
            val manager = layoutManager
            val adapter = adapter
            if (manager is LinearLayoutManager && adapter is StickAdapter) {
                val hasSticky: Boolean
                val fpv = manager.findFirstVisibleItemPosition()
                if (fpv >= 0) {
                    var pg = -1
                    var found = false
                    // pg starts at -1 so the first check is position 0; the scan stops after fpv,
                    // so hasSticky means some stick position lies at or before the first visible
                    // item.
                    do {
                        pg++
                        if (adapter.isStickPosition(pg)) {
                            found = true
                            break
                        }
                    } while (pg != fpv)
                    hasSticky = found
                } else {
                    hasSticky = false
                }
                // The wrapper is looked up by tag among the grandparent's children on each call.
                // If it is not found, wrapView keeps whatever it held before.
                val group = parent.parent as ViewGroup
                run {
                    var i = 0
                    val count = group.childCount
                    while (i < count) {
                        val v = group.getChildAt(i)
                        if (TextUtils.equals(v.tag as CharSequence?, wrapTag)) {
                            wrapView = v as ViewGroup?
                            break
                        }
                        i++
                    }
                }
                if (hasSticky) {
                    val holder = getLastFloat(adapter, fpv)
                    val pv: View
                    if (null != wrapView) {
                        pv = wrapView!!
                        pv.visibility = View.VISIBLE
                        // Detaching and re-adding makes the wrapper the group's last child, so it
                        // draws after its siblings.
                        if (pv.parent != null) {
                            (pv.parent as ViewGroup).removeView(pv)
                        }
                        group.addView(pv)
                    } else {
                        pv = FrameLayout(context)
                        wrapView = pv as ViewGroup?
                        pv.setTag(wrapTag)
                        // Width is match parent (-1) and height is wrap content (-2).
                        pv.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
                        group.addView(pv)
                    }
                    // If no stick item could be bound, the wrapper stays visible with its previous
                    // content.
                    if (null == holder) {
                        return
                    }
                    // holder is always root, which may already sit inside the wrapper; clearing
                    // first avoids adding a view that still has a parent.
                    wrapView!!.removeAllViews()
                    wrapView!!.addView(holder)
                } else {
                    if (null != wrapView) {
                        wrapView!!.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Failures such as a non-ViewGroup grandparent or a failed cast only skip this
            // refresh.
            Log.w("StickRecyclerView", "updateFloatWrap failed", e)
        }

    }

    override fun scrollToPosition(position: Int) {
        // Programmatic jumps refresh the pinned item straight away.
        super.scrollToPosition(position)
        if (stickEnabled && layoutManager != null && adapter != null) {
            updateFloatWrap()
        }
    }

    fun hideFloat() {
        if (null != wrapView) {
            wrapView!!.visibility = GONE
        }
    }

    fun showFloat() {
        if (null != wrapView) {
            wrapView!!.visibility = VISIBLE
        }
    }

    /**
     * Returns 0 when no head view has been set.
     */
    fun getHeadAlpha(): Float {
        return if (null == headItem) {
            0F
        } else {
            headItem!!.alpha
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical velocity is scaled: 5000 becomes 4000, and horizontal velocity passes
        // through unchanged.
        return super.fling(velocityX, (velocityY * 0.8F).toInt())
    }

    fun setHandleValue(handle: Boolean) {
        // false freezes the head view at its current alpha and visibility.
        handleEnabled = handle
    }

    fun setHeadItem(headItem: View?) {
        this.headItem = headItem
    }

    fun setUserInfo(userInfo: UserAvatarBean) {
        this.userInfo = userInfo
    }

    companion object {
        const val wrapTag = "com.pelrotia.lovesnail.ui.feed.view.stickrecyclerview.wraptag"
    }

    private var viewCache = mutableMapOf<Int, View>()


    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // Same caching rule as QuoteDialog: only hits are stored, and clearViewCache empties the
        // map.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (null != view) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
