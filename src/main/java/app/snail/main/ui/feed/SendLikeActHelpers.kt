package app.snail.main.ui.feed

import android.view.View
import app.config2.InputContentEvent
import app.config2.SuperLikeGuideClickEvent
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// The listeners and tasks of the like composer (SendLikeAct).

/** The cancel button: the composer closes as a back press does. */
class BackClickListener(private val act: SendLikeAct) : View.OnClickListener {
    override fun onClick(v: View) = act.onBackClickPublic(v)
}

/** A tap on the keyboard area: the soft input comes back. */
class CloseClickListener(private val act: SendLikeAct) : View.OnClickListener {
    override fun onClick(v: View) = act.onCloseClickPublic(v)
}

/** Shown after the first focus: the keyboard opens to invite a comment. */
class ShowGuideRunnable(private val act: SendLikeAct) : Runnable {
    override fun run() {
        if (!act.isFinishing) act.stopKeyboardPublic()
    }
}

/** The super-like guide's "send" button sends the super like the composer was asked for. */
class SendLikeEventSubscriber(private val act: SendLikeAct) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: SuperLikeGuideClickEvent) {
        act.sendLike("0")
    }

    /** The keyboard reports its text when it closes: that is the comment sent with the like. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInput(event: InputContentEvent) {
        act.commentText = event.content
    }
}
