/*
 * Bottom sheet that offers edit, delete and cancel for one recorded voice answer. Edit packs the
 * voice's fields into JSON, URL-encodes it into a web page address and opens that page. Delete
 * hands off to the caller's onDel runnable, and every choice then closes the sheet.
 */
package com.pelrotia.lovesnail.ui.profile

import android.content.Context
import android.view.View
import app.profile.web.ProfileWebHelper
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BottomPopupView
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.me.bean.UserVoice
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import java.net.URLEncoder

class DelVoiceDialog(
    val hostContext: Context,
    var voice: UserVoice?,
    var onDel:Runnable
) : BottomPopupView(hostContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.profile_de_voice_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_edit).setOnClickListener { onEditClick(it) }
        findViewById<View>(R.id.tv_del).setOnClickListener { onDelClick(it) }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { onCancelClick(it) }
    }

    private fun deleteInfo() {
        onDel.run()

    }

    private fun onEditClick(view: View) {
        val jo = JsonObject()
        // A null voice or null fields fall back to empty strings and 0, so with no voice the
        // payload is {"url":"","question":"","voiceTime":0,"questionId":0}.
        jo.addProperty("url",voice?.url?:"")
        jo.addProperty("question",voice?.question?:"")
        jo.addProperty("voiceTime",voice?.voiceTime?:0)
        jo.addProperty("questionId",voice?.questionId?:0)
        // Encoding as UTF-8 lets the JSON's braces, quotes and any non-ASCII question text be
        // embedded as a URL component.
        val encode = URLEncoder.encode(jo.toString(),"utf-8")
        val url = ProfileWebHelper.getWebUrl("语音", encode)
        SettingAct.startMk(context, url, SettingAct.Companion.AnimType.BOTTOM_TOP)
        dismiss()
    }

    private fun onDelClick(view: View) {
        // The callback runs before dismissal, so it executes while the sheet is still attached.
        deleteInfo()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
