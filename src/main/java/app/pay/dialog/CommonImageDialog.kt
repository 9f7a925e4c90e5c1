/*
 * A full-width dialog fragment shows an image, a text and a button, and is set up through chained
 * with* setters before it is shown. onAttach and onViewCreated read the stored fields, so the
 * setters must run before the fragment attaches and builds its view. In boost mode it logs a
 * page-view event and may load an image URL. It also rolls the boost count up from 0 and runs a
 * countdown of remainSec that updates once a second. The close and button clicks end in
 * dismissSelf, which then runs dismissCall; a back-key cancel runs cancelCall.
 */
package app.pay.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogCommonImageBinding
import app.util.callback.ValueCallback2
import app.utils.DateUtils2
import app.utils.UiUtil
import com.bumptech.glide.Glide
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.view.dismissSafely
import com.yy.mobile.rollingtextview.strategy.CharStrategy
import com.yy.mobile.rollingtextview.strategy.Direction
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class CommonImageDialog : DialogFragment() {
    protected lateinit var viewBinding: DialogCommonImageBinding

    /**
     * Applied before any Glide load, so in boost mode a non-empty imageUrl replaces this image
     * once it has loaded.
     */
    protected var imageResource: Int = 0
    protected var isBoost: Boolean = false
    protected var content: CharSequence? = null
    /**
     * Only read in onStart, so a change made after the dialog has started takes effect at the next
     * onStart.
     */
    var enableCancel: Boolean = true
    /**
     * Only the exact value "normal" turns on the confirm callback and the rolling count; any other
     * value, including the empty default, leaves both off.
     */
    protected var status: String = ""
    protected var confirmCallback: ValueCallback2<View>? = null
    protected var buttonText: String = ""

    protected var beforeText = ""
    protected var afterText = ""
    /**
     * The countdown starts only when this is above zero; zero or a negative value hides nothing
     * and starts no timer.
     */
    protected var remainSec: Long = 0
    protected var boostCount: Int = 0
    protected var imageUrl: String = ""
    /**
     * Holds the countdown subscription so that onDestroy or onCountdownFinish can stop it.
     */
    private var disposable: Disposable? = null
    var dismissCall : (() -> Unit)? = null
    var cancelCall : (() -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.fragment_dialog_style
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isBoost is read here, at attach time, so withBoost has to be called before the dialog is
        // shown for the page-view event to be registered.
        if (isBoost) {
            PVEvent.register(object : PVEvent.Helper{
                override fun getPVPage(): Event.Page {
                    return Event.Page("purchase.exposure_valid", null, "m900176")
                }

                override fun getPVExtra(): Map<String, String?>? {
                    return null
                }

                override fun isContainer(): Boolean {
                    return false
                }

                override fun isCustomLifecycle(): Boolean {
                    return true
                }

            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCommonImageBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the interval so that no tick writes to the countdown label after the fragment is
        // destroyed.
        disposable?.dispose()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCall?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // 设置点击Dialog外部不可取消
        dialog?.setCanceledOnTouchOutside(false)
        // 设置Dialog是否可以响应返回键
        dialog?.setCancelable(enableCancel)
        // 设置Dialog大小
        var dialogWidth = resources.displayMetrics.widthPixels
        // Width is the full screen width in pixels and height wraps the content; the transparent
        // background leaves the layout's own shape visible.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.image.apply {
            val layoutParams = this.layoutParams
            this.layoutParams = layoutParams
        }
        viewBinding.image.setImageResource(imageResource)
        viewBinding.tvContent.text = content

        //点击X关闭
        viewBinding.ivClose.setOnClickListener(this::onCloseClick)
        if (!TextUtils.isEmpty(buttonText)) {
            viewBinding.tvConfirm.text = buttonText
        }
        //加速且状态正常时，点击执行确认回调
        if (isBoost && TextUtils.equals(status, "normal") && confirmCallback != null) {
            viewBinding.tvConfirm.setOnClickListener(this::onConfirmClick)
        } else {
            viewBinding.tvConfirm.setOnClickListener(this::onDismissClick)
        }
        if (isBoost) {
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(viewBinding.image).load(imageUrl).into(viewBinding.image)
            }
            viewBinding.boostLayout.visibility = View.VISIBLE
            // The spaces pad the rolling count between the two texts.
            viewBinding.beforeText.text = "$beforeText "
            viewBinding.afterText.text = " $afterText"

            if (TextUtils.equals(status, "normal")) {
                starHighLightTextAnim()
            }

            if (remainSec > 0) {
                viewBinding.remainTime.visibility = View.VISIBLE
                viewBinding.remainTime.text = "剩余时间 " + DateUtils2.formatDurationColon(remainSec)
                // Worked example with remainSec = 3: the label starts at 3. Ticks 0, 1 and 2 map
                // to 3, 2 and 1, so after one second it still reads 3. After the third tick take
                // completes and the label is hidden.
                disposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .take(remainSec)
                    .map(this::computeRemain)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::onCountdownFinish)
                    .share()
                    .subscribe(this::updateCountdown)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissSelf()
    }

    private fun onConfirmClick(view: View) {
        confirmCallback?.accept(view)
        dismissSelf()
    }

    private fun onDismissClick(view: View) {
        dismissSelf()
    }

    /**
     * l is the zero-based tick index from interval, so the first tick yields remainSec itself.
     */
    private fun computeRemain(l: Long): Long {
        return remainSec - l
    }

    private fun onCountdownFinish() {
        viewBinding.remainTime.visibility = View.GONE
        // Clearing the field after disposal leaves onDestroy nothing to dispose.
        disposable?.dispose()
        disposable = null
    }

    private fun updateCountdown(l: Long) {
        viewBinding.remainTime.text = "剩余时间 " + DateUtils2.formatDurationColon(l)
    }

    private fun starHighLightTextAnim() {
        viewBinding.scrollText.setTextColor(UiUtil.getColor(R.color.color_high_light_text))
        viewBinding.scrollText.setAnimationDuration(2500)
        // Every character scrolls upward, and the digit order lets each digit roll through the
        // numbers in between.
        viewBinding.scrollText.setCharStrategy(CharStrategy { Direction.SCROLL_UP })
        viewBinding.scrollText.addCharOrder("0123456789")
        viewBinding.scrollText.setAnimationInterpolator(AccelerateDecelerateInterpolator())
        // Setting "0" first gives the animation its start value, so the count rolls from 0 up to
        // boostCount.
        viewBinding.scrollText.setText("0")
        viewBinding.scrollText.setText(boostCount.toString())
    }

    private fun dismissSelf() {
        // dismissCall runs right after the dismiss request, and in the confirm path it runs after
        // confirmCallback.
        dismissSafely(this)
        dismissCall?.invoke()
    }

    /**
     * Each with* setter stores its value and returns this for chaining. The values are read only
     * in onAttach, onStart and onViewCreated, so changes made after those points do not update the
     * screen.
     */
    fun withImageResource(imageResource: Int): CommonImageDialog {
        this.imageResource = imageResource
        return this
    }

    fun withImageUrl(imageUrl: String): CommonImageDialog {
        this.imageUrl = imageUrl
        return this
    }

    fun withBoost(boost: Boolean): CommonImageDialog {
        this.isBoost = boost
        return this
    }

    fun withRemainSec(remainSec: Long): CommonImageDialog {
        this.remainSec = remainSec
        return this
    }

    fun withAfterText(afterText: String): CommonImageDialog {
        this.afterText = afterText
        return this
    }

    fun withBeforeText(beforeText: String): CommonImageDialog {
        this.beforeText = beforeText
        return this
    }

    fun withBoostCount(boostCount: Int): CommonImageDialog {
        this.boostCount = boostCount
        return this
    }

    fun withStatus(status: String): CommonImageDialog {
        this.status = status
        return this
    }

    fun withButtonText(buttonText: String): CommonImageDialog {
        this.buttonText = buttonText
        return this
    }

    /**
     * Only invoked when boost is on and status is "normal"; in every other case the button simply
     * dismisses.
     */
    fun withConfirmCallback(confirmCallback: ValueCallback2<View>): CommonImageDialog {
        this.confirmCallback = confirmCallback
        return this
    }

    /**
     * Shown as-is in tvContent, so spans in a SpannableStringBuilder keep their styling.
     */
    fun withContent(content: CharSequence): CommonImageDialog {
        this.content = content
        return this
    }

}
