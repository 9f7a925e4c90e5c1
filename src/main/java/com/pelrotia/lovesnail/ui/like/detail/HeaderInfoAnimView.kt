package com.pelrotia.lovesnail.ui.like.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutHeaderInfoAnimBinding
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAvatarModel

/**
 * The bar over a profile detail: the back button, and the header that appears once the big avatar
 * row has scrolled away (or always, with [setDefaultShow]).
 */
class HeaderInfoAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutHeaderInfoAnimBinding.inflate(LayoutInflater.from(context), this, true)
    private var defaultShow = false

    fun setDefaultShow(show: Boolean) {
        defaultShow = show
    }

    fun showHeader(show: Boolean) {
        binding.flayoutHeaderInfo.visibility = if (show || defaultShow) View.VISIBLE else View.INVISIBLE
    }

    fun setBackClick(back: () -> Unit) {
        binding.ivBack.setOnClickListener { back() }
    }

    /** The header follows the avatar row of [list]: hidden while the row shows, shown once it is gone. */
    fun bindAvatarModel(model: UserAvatarModel, list: RecyclerView, anim: Boolean) {
        binding.flayoutHeaderInfo.findViewById<TextView>(R.id.tv_header_nickname).text = model.bean.nickname
        showHeader(false)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val adapter = recyclerView.adapter as? app.ui.cement.SimpleCementAdapter ?: return
                showHeader(lm.findFirstVisibleItemPosition() > adapter.indexOfModel(model))
            }
        })
    }
}
