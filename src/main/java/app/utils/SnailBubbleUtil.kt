/*
 * Shows short-lived notices: a text bubble near the top of the screen that closes itself, a
 * blocking end-of-service dialog, and a time check that opens the end-of-service screen.
 * showBubble returns its PopupWindow so callers can also dismiss it early.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.device5.task.TaskScheduler
import app.device5.context.AppContext
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.me.EndServiceAct
import com.pelrotia.lovesnail.ui.profile.EndServiceDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

class SnailBubbleUtil {

    companion object {
        fun showBubble(act: Activity, parent: View, text: String): PopupWindow {
            val application = AppContext.getContext()
            // The views are built on the application context from AppContext; the activity is used
            // only for its isFinishing check.
            val linearLayout = LinearLayout(application)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.gravity = android.view.Gravity.CENTER_HORIZONTAL

            // Passing true attaches item_bubble to linearLayout, so inflate is that container and
            // findViewById searches inside it.
            val inflate = LayoutInflater.from(application)
                .inflate(R.layout.item_bubble, linearLayout, true)

            val tvBubbleContent = inflate.findViewById<TextView>(R.id.tv_bubble_content)
            tvBubbleContent.text = text
            // The window wraps its content and is focusable, while isTouchable false below stops
            // it from receiving touches.
            val popupWindow = PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // Any exception from styling or showing is swallowed, so a failure here still returns
            // the window.
            try {
                popupWindow.animationStyle = R.style.popwin_anim_style
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isTouchable = false
                // A finishing activity gets no bubble and no timer, but the window is still
                // returned, unshown.
                if (!act.isFinishing) {
                    // The Y offset is the status bar height plus Dimens.bubbleOffset, so the
                    // bubble sits just below the status bar.
                    popupWindow.showAtLocation(parent, android.view.Gravity.TOP, 0, XPopupUtils.getStatusBarHeight() + Dimens.bubbleOffset)
                    // Hide the bubble again after two seconds
                    TaskScheduler.runDelayed("bubble", {
                        dismissBubble(popupWindow)
                    }, 2000)
                }
            } catch (e: Exception) {
            }
            return popupWindow
        }

        private fun dismissBubble(popWindow: PopupWindow) {
            popWindow.dismiss()
        }

        fun showEndServiceDlg(context: Context) {
            val dialogFragment = EndServiceDialog(
                context,
                "停服通知",
                "因业务调整，不支持购买增值服务。",
                "知道了"
            )
            // Confirm dismisses the dialog, and the builder below disables closing by an outside
            // tap or the back key.
            dialogFragment.confirmRunnale = Runnable {
                dismissDialog(dialogFragment)
            }
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialogFragment).show()
        }

        private fun dismissDialog(dialog: EndServiceDialog) {
            dialog.dismiss()
        }

        fun showEndStaticDlg(context: Context, time: Long) {
            // Nothing happens until the current time is strictly past time, which is compared as
            // epoch milliseconds.
            if (System.currentTimeMillis() > time) {
                EndServiceAct.start(context)
            }
        }

    }
}
