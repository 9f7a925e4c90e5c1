/*
 * Debug screen that wires test actions to views of an inflated DebugActivityBinding: switching the
 * server environment and restarting, showing the user id and app channel, opening an image picker,
 * toggling a Rifle crash-report preference, and a test share. onCreate inflates the binding and
 * then runs initViews, which calls each init method once to set labels and click listeners. The
 * environment and Rifle toggles persist their state through EnvUtil and PrefsUtil. onResume shows
 * a toast with a measured view height.
 */
package com.pelrotia.lovesnail.debug

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.scheme.SchemeManager
import app.common.util.ToastUtils
import app.net.dns.MainThreadUtil
import app.selectphoto.SelectParams
import app.utils.AppInfoUtil
import app.utils.DensityUtils
import app.utils.EnvUtil
import app.utils.PrefsUtil
import com.view.shadow.ShadowUtils
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.DebugActivityBinding
import com.pelrotia.lovesnail.share.ShareUtils
import com.pelrotia.lovesnail.ui.feed.UserCardPreviewAct
import com.pelrotia.lovesnail.ui.login.UserManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

class DebugActivity : AppCompatActivity() {

    private val TAG = "DebugActivity"

    /**
     * Preference key under which initRifleSwtich stores its boolean through PrefsUtil.
     */
    companion object {
        //Rifle上报Debug环境下的crash日志
        const val KEY_RIFLE_SWITCH = "key_rifle_switch"
    }

    private lateinit var binding: DebugActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before initViews, because every init method reads the lateinit
        // binding and would throw UninitializedPropertyAccessException otherwise.
        binding = DebugActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        initSwitchEnv()
        initShowUserId()
        initJumpDetial()
        initRifleSwtich()
        initShare()
        binding.teenText.setOnClickListener {
            UserCardPreviewAct.start(this, "from_login")
        }
        binding.channelText.text = "channelName:" + AppInfoUtil.getAppChannel()
        // This view is found by id rather than through the binding; both dp sizes are converted to
        // pixels with the application context before ShadowUtils gets them.
        val text1 = findViewById<TextView>(R.id.text1);
        val endColor = Color.parseColor("#FF0000")
        ShadowUtils.setShadowDrawable(
            text1,
            endColor,
            DensityUtils.dp2px(AppApplication.getInstance(), 8f),
            Color.parseColor("#992979FF"),
            DensityUtils.dp2px(AppApplication.getInstance(), 20f),
            0,
            0,
        )
    }


    override fun onResume() {
        super.onResume()
        // Posting waits until the view has been laid out, so the reported height is measured; read
        // directly in onResume it could still be 0.
        binding.showUserIdText.post {
            ToastUtils.showShort("height = ${binding.showUserIdText.height}  " + resources.displayMetrics.density)
        }
    }

    private fun initSwitchEnv() {
        // The label is built once from the current environment and is never refreshed, because the
        // click handler ends by killing the process.
        val text = "切换到${if (EnvUtil.isStagingEnv()) "线上环境" else "测试环境"}"
        binding.switchEnvText.setText(text)
        binding.switchEnvText.setOnClickListener {
            ToastUtils.showShort("$text,请 kill app")
            // Writes the opposite of the current environment; the delayed kill below is posted
            // with TAG as its token.
            EnvUtil.switchEnv(!EnvUtil.isStagingEnv())
            // Kill the app one second after switching
            MainThreadUtil.postDelayed(TAG, {
                Process.killProcess(Process.myPid());
            }, 1000)
        }
    }

    private fun initShowUserId() {
        binding.showUserIdText.text = UserManager.getInstance().getUserId()
    }


    private fun initJumpDetial() {
        binding.testText.setOnClickListener {
            // Image picker limited to a single photo
            val builder = SelectParams.Builder().apply { setMaxPhotoSelectNum(1) }.build()
            // The picker result comes back under request code 101.
            Matisse.from(this)
                .choose(
                    MimeType.ofImage(),
                    false
                )
                .countable(true)
                .imageWidthHeight(builder.imageHeight)
                .maxSelectable(builder.maxPhotoSelectNum)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .addFilter(builder.onSelectedListener)
                .showSingleMediaType(true)
                .originalEnable(true)
                .capture(true)
                .addSelectCheckTypeListener(builder.onCheckedListener)
                .forResult(101)
        }
    }

    private fun initRifleSwtich() {
        // A local var captured by the click listener holds the state: each click flips it, saves
        // it, then rebuilds the label, so a stored false shows 关 and the first click saves true
        // and shows 开.
        var riffleSwitch =
            PrefsUtil.getBoolPref(AppApplication.getInstance(), KEY_RIFLE_SWITCH)
        binding.rifleSwitchText.setText("debug下crash日志是否上报:${if (riffleSwitch) "开" else "关"}")
        binding.rifleSwitchText.setOnClickListener {
            riffleSwitch = !riffleSwitch
            PrefsUtil.putBoolPref(
                AppApplication.getInstance(),
                KEY_RIFLE_SWITCH,
                riffleSwitch
            )
            binding.rifleSwitchText.setText("debug下crash日志是否上报:${if (riffleSwitch) "开" else "关"}")
        }
    }

    private fun initShare() {
        binding.shareText.setOnClickListener {
            // A new ShareUtils is created on each click, with the Wx channel and fixed test
            // values.
            ShareUtils(ShareUtils.ShareChannel.Wx).shareWebPageToWx(
                title = "测试title",
                description = "测试desc",
                thumbImageUrl = "http://img95.699pic.com/photo/60107/4375.jpg_wh300.jpg",
                clickUrl = "http://www.baidu.com"
            )
        }
    }


    private fun jumpToDetial() {
        // Routes a fixed scheme URI through SchemeManager using this activity as the context.
        SchemeManager.handleUriString(this, "snailapp://skipPersonList")
    }
}
