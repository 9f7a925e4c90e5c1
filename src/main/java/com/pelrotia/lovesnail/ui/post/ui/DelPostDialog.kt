/*
 * A bottom sheet of actions on a post by the user uid. Cancel closes it. Report opens SettingAct
 * on a web page carrying uid. Shield sends a feed-report request for uid, and on callback posts
 * RemoveMomentEvent(uid) to the default EventBus before closing.
 */
package com.pelrotia.lovesnail.ui.post.ui

import android.content.Context
import android.widget.TextView
import com.pelrotia.lovesnail.ui.post.bean.RemoveMomentEvent
import app.net.request.CustomHttpRequesterImpl
import app.utils.UiUtil
import com.lxj.xpopup.core.BottomPopupView
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import org.greenrobot.eventbus.EventBus

class DelPostDialog(val mContext: Context, val uid: String) :
    BottomPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        // Assumes the dialog already has a window; the !! throws if it has none.
        dialog.window!!.navigationBarColor = UiUtil.getColor(R.color.white)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        val tvReport: TextView = findViewById(R.id.tv_report)
        val tvShield: TextView = findViewById(R.id.tv_shield)
        tvReport.setOnClickListener {
            // uid goes in as the id query parameter, with from=moment. The sheet closes right
            // after SettingAct starts and does not wait for a result.
            SettingAct.start(
                context,
                "https://m.host.example/lovesnail/love-snail-edit/v-/5.x/matchReport.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&id=${uid}&from=moment",
                true
            )
            dismiss()
        }

        tvShield.setOnClickListener {
            // RemoveMomentEvent and dismissal happen only inside the callback, so the popup stays
            // open until the request calls back.
            HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, "${CustomHttpRequesterImpl.HOST}/v1/feed/report?userId=$uid", null, null, {
                EventBus.getDefault().post(RemoveMomentEvent(uid))
                // View.post runs the dismissal on the UI thread, whichever thread delivers the
                // callback.
                post { dismiss() }
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_post_del
    }
}
