/*
 * Lists the people the user skipped, paged from /v1/users/skip/list. load posts a page request,
 * and both the success and the failure callbacks pass through show on the UI thread. show updates
 * the shared list, the current page number and the refresh layout's state. The private Adapter
 * reads that same list, and a tap opens the person's detail page with the skipped-person type.
 */
package com.pelrotia.lovesnail.ui.commerce.person

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAct
import app.net.request.CustomHttpRequesterImpl
import app.ui.binding.ActivityLikedBinding
import app.ui.binding.ItemSkipPersonBinding
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.commerce.bean.HasLiked
import com.pelrotia.lovesnail.ui.commerce.bean.HasLikedRequestBody
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import i.s0.b.b0.commerce.CommerceConstants
import network.gson.GsonUtils

/**
 * The people I skipped (/v1/users/skip/list, 20 a page), opened by the skip-list scheme
 * (SchemeGotoSkipPersons, "from": where it was opened); a tap opens the person's detail page.
 */
class SkipPersonAct : BaseAct<ActivityLikedBinding>() {
    /**
     * The adapter reads this list directly, so it must change only on the UI thread and be
     * followed by a notify.
     */
    val list = mutableListOf<UserInfo>()
    /**
     * The page last shown; load-more asks for the page after it.
     */
    private var page = 1

    override fun viewBinding(inflater: LayoutInflater) = ActivityLikedBinding.inflate(inflater)

    override fun initMain() {
        binding.titleBar.setText("跳过的人")
        binding.titleBar.setLeftListener { finish() }
        binding.tabLayout.isVisible = false
        binding.tvUnlock.isVisible = false
        binding.changeLikeType.isVisible = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        // Pull-to-refresh always restarts from page 1, and show clears the list for that page.
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        load(1)
    }

    /**
     * The page number goes into the body's offset field, with 20 as the limit.
     */
    private fun load(offset: Int) {
        HttpUtil.postWithCallbackNoToast(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + "/v1/users/skip/list",
            HasLikedRequestBody(offset, 20, false, CommerceConstants.SUBSCENE_DEFAULT), null,
            { json ->
                val data = GsonUtils.fromJson2(json, HasLiked::class.java).data
                data.list.forEach { it.serializeUserCardItem() }
                // show touches views, so it runs on the UI thread.
                runOnUiThread { show(offset, data.list, data.hasNext) }
            },
            { runOnUiThread { show(offset, emptyList(), false) } },
        )
    }

    private fun show(offset: Int, users: List<UserInfo>, hasNext: Boolean) {
        // Callbacks can arrive after the screen is closing, so they are dropped then.
        if (isFinishing) return
        // The page number moves forward even when the result is empty, as on a failure.
        page = offset
        if (offset == 1) list.clear()
        list.addAll(users)
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.refreshLayout.finishRefresh()
        // Both spinners are stopped, because the layout cannot tell whether this page came from a
        // refresh or a load-more.
        binding.refreshLayout.finishLoadMore()
        // Load-more stays on only while the server reports a next page.
        binding.refreshLayout.setEnableLoadMore(hasNext)
        // Only one of the empty layout and the list is visible at a time.
        binding.emptyLayout.isVisible = list.isEmpty()
        binding.recyclerView.isVisible = list.isNotEmpty()
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSkipPersonBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val info = list[position]
            holder.vb.tvUserName.text = info.nickname
            // A null age shows nothing; an age of 25 shows "25岁".
            holder.vb.tvUserAge.text = info.age?.let { "${it}岁" } ?: ""
            Glide.with(holder.vb.ivAvatar).load(info.avatar).into(holder.vb.ivAvatar)
            holder.vb.root.setOnClickListener {
                // info is captured at bind time, so the tap opens the user that was bound to this
                // row.
                CommerceLikeDetailAct.startWithUserInfo(this@SkipPersonAct, info, CommerceConstants.TYPE_SKIPPED_PERSON)
            }
        }
    }

    private class Holder(val vb: ItemSkipPersonBinding) : RecyclerView.ViewHolder(vb.root)
}
