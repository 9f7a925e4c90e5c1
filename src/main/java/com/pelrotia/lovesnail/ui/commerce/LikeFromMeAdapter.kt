package com.pelrotia.lovesnail.ui.commerce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scheme.person.model.LikedPersonItemModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import rx.functions.Action1
import rx.functions.Action2

/**
 * The grid of the people I liked: one [LikedPersonItemModel] card per user of [list] (the page's
 * own list, changed by the page before notifyDataSetChanged), and a "no more" row once the last
 * page is in.
 */
class LikeFromMeAdapter(private val list: MutableList<UserInfo>, private val act: LikeFromMeAct) :
    RecyclerView.Adapter<CementViewHolder>() {

    private var showFooter = false
    private var onItemClick: ((Int) -> Unit)? = null
    private var onSendLike: ((Int, View) -> Unit)? = null

    fun getData(): List<UserInfo> = list

    fun isShowFooter(): Boolean = showFooter

    fun setShowFooter(show: Boolean) {
        if (showFooter == show) return
        showFooter = show
        notifyDataSetChanged()
    }

    /** A tap on a card's picture, with the card's position. */
    fun setOnItemClickListener(l: (Int) -> Unit) {
        onItemClick = l
    }

    /** A tap on a card's flower (super like), with the position and the view to animate from. */
    fun setOnSendLikeListener(l: (Int, View) -> Unit) {
        onSendLike = l
    }

    override fun getItemCount(): Int = list.size + if (showFooter) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < list.size) R.layout.item_like_from_me else R.layout.commerce_item_footer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_like_from_me) LikedPersonItemModel.ViewHolder(view) else CementViewHolder(view)
    }

    override fun onBindViewHolder(holder: CementViewHolder, position: Int) {
        if (holder !is LikedPersonItemModel.ViewHolder) return
        val model = LikedPersonItemModel(list[position], act, position, false)
        model.setAvatarClickListener(Action1 { onItemClick?.invoke(it) })
        model.setFlowerListener(Action2 { i, v -> onSendLike?.invoke(i, v) })
        model.bindData(holder)
    }
}
