/*
 * Contract for login routing: binding view clicks, showing login, logging clicks, opening feeds or
 * parameterised screens, and reaching a guest selector, plus shared string keys for guest state.
 */
package app.router.feed

import android.app.Activity
import android.content.Context
import android.view.View

interface LoginRouter {

    /**
     * The activity and listener passed to showGuestSelect may both be null; clear takes no
     * arguments.
     */
    interface GuestSelector {
        fun showGuestSelect(
            activity: Activity?,
            onGuestSexClickListener: OnGuestSexClickListener?)

        fun clear()

        interface OnGuestSexClickListener {
            fun onClick()
        }
    }

    /**
     * Most methods here take a loginPageSource string beside their own arguments; openFeed and
     * getGuestSelector do not.
     */
    fun bindClickListener(
        view: View,
        listener: (v: View) -> Unit,
        loginPageSource: String
    )

    fun showLogin(context: Context, loginPageSource: String)

    fun logClick(context: Context, logClickFrom: String, loginPageSource: String)

    fun openFeed(feedId: String)

    fun openWithParams(context: Context, logClickFrom: String, params: FeedParams, loginPageSource:String)

    fun loginWithSource(context: Context?, logKey: String?, hashCode: Int, loginPageSource: String)

    fun getGuestSelector(): GuestSelector


    object GuestKeys {
        const val KEY_GUEST_POP = "guest_pop"
        const val GUEST_SELECT_SEX = "guest_select_sex"
        const val GUEST_SELECT_SEX_IS_SHOW = "guest_select_sex_is_show"

    }
}
