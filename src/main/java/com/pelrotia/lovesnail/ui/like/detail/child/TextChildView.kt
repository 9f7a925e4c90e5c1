/*
 * Shows a liked user's text question and answer. The view can write into title and description
 * TextViews passed in by the caller. When both are null, it instead inflates child_text_new into
 * itself and uses its own tv_title and tv_des. setData then puts the question in the title and the
 * answer in the description.
 */
package com.pelrotia.lovesnail.ui.like.detail.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

class TextChildView: FrameLayout {
    private var root: View? = null

    private var titleView: TextView? = null
    private var desView: TextView? = null

    constructor(context: Context, titleView: TextView?, desView: TextView?) : super(context) {
        init(titleView, desView)
    }

    constructor(context: Context, attrs: AttributeSet?, titleView: TextView?,
                desView: TextView?) : super(context, attrs) {
        init(titleView, desView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, titleView: TextView?,
                desView: TextView?)
            : super(context, attrs, defStyleAttr) {
        init(titleView, desView)
    }

    private fun init(titleView: TextView?, desView: TextView?){
        // Inflate the own layout only when no external views are supplied
        if (titleView == null && desView == null) {
            root = LayoutInflater.from(context).inflate(R.layout.child_text_new, this)
            this.titleView = root?.findViewById<TextView>(R.id.tv_title)
            this.desView = root?.findViewById<TextView>(R.id.tv_des)
        } else {
            this.titleView = titleView
            this.desView = desView
        }

    }

    fun setData(userInfo: LikeUserInfo){
        // The cast is unchecked, so properties of any other type throw ClassCastException.
        val propertie = userInfo.properties as UserTextBeanProperties
        titleView?.text = propertie.question
        desView?.text = propertie.answer
    }
}
