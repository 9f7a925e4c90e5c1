/*
 * Provides a test screen. On creation it tracks a launch event and wires a button that opens the
 * web activity with the typed URL. It also wires a button that sends a fixed text IM message.
 * Finally it prepares the hybrid service and initialises its settings.
 */
package com.pelrotia.lovesnail.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.im.constants.ImMessageManager
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import app.ui.binding.ActivityLoginBinding
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import app.device5.StringUtils
import talvetra.com.mklibrary.service.MKPrepareService
import java.util.UUID
import k.a.a.config.EventTracker
import mk.hybrid.core.config.params.EventParams
import mk.util.unzip.MKSettings

class TestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    private fun initViews() {
        binding.btnIm.setOnClickListener {
            val message = PhotonIMMessage().apply {
                id = UUID.randomUUID().toString()
                // The chat partner and target are the same fixed id, and the sender comes from
                // UserManager.instance.userId.
                chatWith = "200001"
                from = UserManager.instance.userId
                to = "200001"
                chatType = 1
                messageType = 2
                body = PhotonIMTextBody().apply {
                    content = "content"
                }
            }
            ImMessageManager.getInstance().sendMessage(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventTracker.getInstance().track("launch", EventParams())

        binding.btnStart.setOnClickListener {
            val url = binding.etUrl.text.toString()
            // An empty input does nothing, and any non-empty text is passed as-is as the start URL
            // extra.
            if (StringUtils.isNotEmpty(url)) {
                val intent = Intent(this, MKWebActivity::class.java)
                intent.putExtra("param_start_url", url)
                startActivity(intent)
            }
        }
        initViews()
        // The list passed here holds one runnable that tracks launch again, in addition to the
        // direct call above.
        MKPrepareService.prepare(
            this,
            arrayListOf(Runnable { EventTracker.getInstance().track("launch", EventParams()) })
        )
        MKSettings.init()
    }
}
