package talvetra.com.mklibrary.core.ui

import org.json.JSONObject

/** What the page's "ui" bridge asks of the screen that shows it. */
interface MKUICallback {
    /** True when the screen opened [url] itself; false lets the bridge open a new web screen. */
    fun interceptOpenUrl(url: String?, params: JSONObject?): Boolean

    fun setUI(style: MKNavStyle)

    fun setNavBarVisible(visible: Boolean)

    fun setTitle(title: String?)

    fun setMenu(menu: MKMenu)

    fun goBack()

    fun close(params: JSONObject?)

    fun closePopup()
}
