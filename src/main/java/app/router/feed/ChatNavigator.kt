/*
 * Declares navigation entry points that open chat, home, profile, wallet, contacts, settings,
 * groups, URLs and a browser, each from a Context. Ids, URLs and source strings are nullable, so
 * an implementation must accept null for them.
 */
package app.router.feed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

interface ChatNavigator {
    fun openChat(context: Context, userId: String?, src: String?)
    fun openUrl(context: Context, url: String?)
    fun openHome(context: Context)
    fun openBottomDesc(context: Context, userId: String?, bottomDesc: String?)
    /**
     * type is a plain Int with no allowed values declared here.
     */
    fun openByType(context: Context, userId: String?, type: Int)

    @Deprecated("use PayRouter instead")
    fun openLegacy(context: Context)
    fun openUserProfile(context: Context, userId: String?)
    fun openBrowser(context: Context, userId: String?)
    fun openWallet(context: Context)
    fun openFrom(context: Context, from: String?)
    fun reset()
    fun openProfile(context: Context)
    fun openContacts(context: Context)
    fun openSettings(context: Context)
    /**
     * Both the Activity and the returned Fragment may be null.
     */
    fun getFragment(activity: Activity?): Fragment?
    fun resolveTitle(activity: Activity, title: String, requestCode: Int): String
    fun openGroups(context: Context)
}
