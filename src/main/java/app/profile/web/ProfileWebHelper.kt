/*
 * Builds web page URLs for profile editing, login and settings from a Chinese type label and a
 * data string, then opens them in SettingAct. getWebUrl adds a per-type route to the usercenter
 * base URL and then appends data. Some types return a separate full URL instead, and an unknown
 * type returns data alone. The jump methods URL-encode data, except for "设置", log the raw and
 * encoded URLs, and pass the result to SettingAct.start or startMk.
 */
package app.profile.web

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.update.UpdateChecker
import app.utils.AppInfoUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ProfileWebHelper {
    companion object {
        @JvmField
        val mkBid = "1003381"

        private const val loveSnailEdit = "1003600" //love-snail-个人页-编辑

        fun getLoveSnailEdit() = loveSnailEdit

        /**
         * data is appended unencoded, so callers must encode it first. For example, "昵称" with data
         * "abc" gives the base URL plus "nickNamePage?addtype=edit&data=abc".
         */
        fun getWebUrl(type: String, data: String): String {
            var webUrl = "https://m.web-host.example/lovesnail/love-snail-edit/v-/5.x/usercenter.html?" +
                    "_bid=${getLoveSnailEdit()}&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1#/"
            // Branches that return skip the usercenter base URL entirely. The else branch returns
            // data unchanged, so an unknown type yields data itself rather than a URL.
            webUrl += when (type) {
                "昵称" -> "nickNamePage?addtype=edit&data="
                "生日" -> "birthdayPage?addtype=edit&data="
                "性别" -> "genderPage?addtype=edit&data="
                "交友目的" -> "purposePage?addtype=edit&data="
                "是否吸烟" -> "customPage?addtype=edit&type=smoke&data="
                "是否喝酒" -> "customPage?addtype=edit&type=drink&data="
                // Standalone pages: not prefixed with the edit page URL
                "恋爱偏好" -> return "https://m.web-host.example/lovesnail/mk/v-/4.x/preference.html?_bid=$mkBid&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1#/?route_time=1667375452198" + data
                "marry" -> "maritalPage?data="
                "真人认证" -> "realPersonAuthentication?addtype=edit"
                "学历" -> "degreePage?addtype=edit&data="
                "工作" -> "occupationPage?addtype=edit&data="
                "学校" -> "schoolPage?addtype=edit&data="
                "家乡" -> "hometownPage?addtype=edit&data="
                "当前所在地" -> "liveAddressPage?addtype=edit&data="
                "登陆" -> return "https://m.web-host.example/lovesnail/mk/v-/4.x/login.html?" +
                        "_bid=$mkBid&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1#/login" + data
                "编辑头像" -> "AvatarEditor?avatarSign="
                "编辑闪光" -> "newAlbum?addtype=edit"
                "添加影像" -> "flashPointPage?addtype=edit&data="
                "问题" -> "questions?addtype=edit&data="
                "语音" -> "voice?addtype=edit&data="
                "添加闪光" -> "newAlbum?addtype=init"
                "上传照片" -> "avatar?addtype=edit&from="
                "认证通过" -> "encouragePage?addtype=edit"
                "身高" -> "heightPage?addtype=edit&data="
                "income" -> "annualIncomePage?data="
                "编辑闪光图片" -> "album?addtype=edit&data="
                "上传本人照片" -> "avatar?addtype=edit"
                "认证头像" -> "avatar?addtype=edit&from="
                "交友性别偏好" -> "sexualPage?addtype=edit"
                "设置" -> return "https://m.web-host.example/lovesnail/mk/v-/4.x/setting.html?" +
                        "_bid=$mkBid&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1" +
                        "#/?route_time=1667544699262&update=${UpdateChecker.hasNewVersion()}" +
                        "&realUpdate=${UpdateChecker.updateUrl.isNotEmpty()}" +
                        "&version=${AppInfoUtil.getAppVersion()}" + data
                else -> return data
            }
            // Because data goes straight after the route, routes ending in "data=" or "from=" take
            // it as that parameter's value. Routes without such a parameter, such as
            // "realPersonAuthentication?addtype=edit", get data glued on directly.
            return webUrl + data
        }

        /** The page URL of [type] (the name the Java helpers use). */
        @JvmStatic
        fun buildUrl(type: String, data: String): String = getWebUrl(type, data)

        /**
         * Works like getWebUrl but covers only five types, and its base URL has no "_offline=1".
         * addData is appended raw after data, and an unknown type returns data + addData.
         */
        fun getWebUrlWithAddData(type: String, data: String, addData: String): String {
            var webUrl = "https://m.web-host.example/lovesnail/love-snail-edit/v-/5.x/usercenter.html?" +
                    "_bid=${getLoveSnailEdit()}&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1#/"
            webUrl += when (type) {
                "学历" -> "degreePage?addtype=edit&data="
                "学校" -> "schoolPage?addtype=edit&data="
                "家乡" -> "hometownPage?addtype=edit&data="
                "认证头像" -> "avatar?addtype=edit&from="
                "上传照片" -> "avatar?addtype=edit&from="
                else -> return data + addData
            }
            return webUrl + data + addData
        }

        fun jumpWebAct(context: Context?, type: String, data: String) {
            try {
                Log.d("web---url-----", getWebUrl(type, data))
                // This first encoding feeds only the debug log; preData is reassigned just below.
                var preData = URLEncoder.encode(data, "utf-8")
                Log.d("web---encode-url-----", getWebUrl(type, preData))
                // For "设置", data is appended unencoded, so any "&" or "=" in it stays a separator.
                // For every other type these characters become %26 and %3D.
                preData = if (TextUtils.equals(type, "设置")) {
                    data
                } else {
                    URLEncoder.encode(data, "utf-8")
                }
                // UnsupportedEncodingException is checked by URLEncoder.encode(String, String),
                // which is why this catch exists.
                SettingAct.start(context, getWebUrl(type, preData))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        /**
         * Only data is encoded here; addData reaches the URL exactly as passed.
         */
        fun jumpWebActWithAddData(context: Context?, type: String, data: String, addData: String) {
            try {
                Log.d("web---url-----", getWebUrlWithAddData(type, data, addData))
                var preData = URLEncoder.encode(data, "utf-8")
                Log.d("web---encode-url-----", getWebUrlWithAddData(type, preData, addData))
                preData = if (TextUtils.equals(type, "设置")) {
                    data
                } else {
                    URLEncoder.encode(data, "utf-8")
                }
                SettingAct.start(context, getWebUrlWithAddData(type, preData, addData))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

        }

        /**
         * index is added after the encoded data and is not encoded itself, so it stays a separate
         * query parameter. For example, "问题" with data "a b" and index 2 ends in
         * "questions?addtype=edit&data=a+b&index=2". The page opens through startMk with a
         * bottom-to-top animation, and any Exception is caught.
         */
        fun jumpWebQuestionAct(context: Context?, type: String, data: String, index: Int) {
            try {
                Log.d("web---url-----", getWebUrl(type, data) + "&index=" + index)
                Log.d("web---encode-url-----", getWebUrl(type, URLEncoder.encode(data,
                        "utf-8") + "&index=" + index))
                SettingAct.startMk(context, getWebUrl(type, URLEncoder.encode(data, "utf-8") + "&index=" + index),
                        SettingAct.Companion.AnimType.BOTTOM_TOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
