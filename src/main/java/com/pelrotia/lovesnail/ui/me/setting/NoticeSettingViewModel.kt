package com.pelrotia.lovesnail.ui.me.setting

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.me.bean.GetUserSetting
import com.pelrotia.lovesnail.ui.me.bean.Push
import com.pelrotia.lovesnail.ui.me.bean.UpdatePushSettingRequestBody
import com.pelrotia.lovesnail.ui.msg.msglist.ContactInfosGenderCallback
import network.gson.GsonUtils

/**
 * The push switches of the notice settings page. The server keeps them among the user's senior
 * settings: an update merges the given fields and answers the whole settings, which is also how
 * the current state is read (an update that changes nothing).
 */
class NoticeSettingViewModel : BaseViewModel() {

    /** The switches as the server holds them after the last call. */
    val pushData = MutableLiveData<Push>()

    fun getUserSetting() = post(emptyMap<String, Any>())

    fun updateUserSetLike(body: UpdatePushSettingRequestBody) = post(body)

    private fun post(body: Any) {
        HttpUtil.postWithCallbackNoToast(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + URL, body, null, {
                ContactInfosGenderCallback(it)
                GsonUtils.fromJson2(it, GetUserSetting::class.java)?.data?.push?.let { push -> pushData.postValue(push) }
            })
    }

    /** Shows a test notification, so the user sees how pushes will look. */
    fun testNotice() {
        val ctx = AppApplication.getContext()
        val manager = NotificationManagerCompat.from(ctx)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "通知测试", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(ctx, CHANNEL)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle("测试通知")
            .setContentText("你已开启通知提醒，能及时收到消息和喜欢")
            .setAutoCancel(true)
            .build()
        manager.notify(TEST_ID, notification)
    }

    companion object {
        const val URL = "/v1/setting/senior/update"
        private const val CHANNEL = "notice_test"
        const val TEST_ID = 9001
    }
}
