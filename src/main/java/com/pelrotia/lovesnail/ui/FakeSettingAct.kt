/*
 * An activity that shows a settings image which opens a reused login popup. Agreeing starts
 * SplashProxyAct, and disagreeing dismisses the popup. The back key is consumed, so back presses
 * never close this screen.
 */
package com.pelrotia.lovesnail.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.pelrotia.lovesnail.R
import app.ui.binding.FakeSettingBinding

class FakeSettingAct : AppCompatActivity() {
    val viewCache = mutableMapOf<Int, View>()
    private lateinit var binding: FakeSettingBinding
    private fun initView() {
        // A single popup instance is created per initView call and reused on every show, since the
        // builder keeps it alive after dismiss.
        val loginPopup = LoginPopup(this@FakeSettingAct)
        binding.settingImage.setOnClickListener{
            showLoginPopup(this@FakeSettingAct,loginPopup,it)
        }
        loginPopup.setAfterAgree{
            goToSplash()
        }
        loginPopup.setDisAgree {
            dismissLoginPopup(loginPopup)
        }
    }

    private fun showLoginPopup(
        postingAct: FakeSettingAct,
        loginPopup: LoginPopup,
        view : View
    ) {
        XPopup.Builder(postingAct)
            .isDestroyOnDismiss(false)
            .maxWidth(XPopupUtils.getScreenWidth(this) - XPopupUtils.dp2px(this,40f))
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .isDarkTheme(true)
            .asCustom(loginPopup)
            .show()
    }

    private fun goToSplash(){
        // This activity is not finished, so it stays on the back stack under the splash screen.
        val intent = Intent(this@FakeSettingAct, SplashProxyAct::class.java)
        startActivity(intent)
    }

    private fun dismissLoginPopup(
        loginPopup: LoginPopup
    ){
        loginPopup.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = FakeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = resources.getColor(R.color.feed_bg)
        // Runs after the binding is set, because initView reads binding.settingImage.
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the back key as handled, so the default finish never runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * A lookup that returns null is not stored, so a missing id is searched again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
