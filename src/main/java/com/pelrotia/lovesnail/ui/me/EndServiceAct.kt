/*
 * Shows a screen that tells the user the service has ended. start opens it from any context, and
 * onCreate adds a centred notice text to the inflated layout's root before setting that root as
 * the content.
 */
package com.pelrotia.lovesnail.ui.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityEndServiceBinding
import com.pelrotia.lovesnail.R

/** The end-of-service screen (SnailBubbleUtil.showEndStaticDlg): says the service has stopped. */
class EndServiceAct : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, EndServiceAct::class.java)
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEndServiceBinding.inflate(layoutInflater)
        binding.root.addView(TextView(this).apply {
            setText(R.string.end_service_notice)
            gravity = Gravity.CENTER
        })
        setContentView(binding.root)
    }
}
