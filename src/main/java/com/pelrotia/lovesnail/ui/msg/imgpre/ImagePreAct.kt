/*
 * Shows a swipeable gallery of a conversation's images and opens it at the message it was launched
 * from. The intent supplies the conversation and message id. The view model loads pairs of message
 * id and url into a list shared with the pager adapter, and the pager then jumps to the matching
 * page.
 */
package com.pelrotia.lovesnail.ui.msg.imgpre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ImgPreLayoutBinding
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.preview.pager.ImagePreAdapter
import com.pelrotia.lovesnail.ui.util.StatusBarUtil

class ImagePreAct : BaseAct<ImgPreLayoutBinding>() {

    companion object {
        private const val IMG_URL = "img_url"
        private const val MSG_ID = "MSG_ID"

        fun newIntent(context: Context?, chatWith: String, url: String?, anchor: String): Intent {
            val intent = Intent(context, ImagePreAct::class.java)
            intent.putExtra(IMG_URL, url)
            intent.putExtra(MSG_ID, anchor)
            intent.putExtra("chatWith", chatWith)
            return intent
        }
    }

    private var url: String = ""


    private lateinit var msgId: String

    private lateinit var chatWith: String

    /**
     * Pairs of message id and image url. The adapter holds this same instance, so it is changed in
     * place rather than replaced.
     */
    private val list = mutableListOf<Pair<String, String>>()

    private lateinit var viewmodel: ImagePreViewModel

    override fun viewBinding(inflater: LayoutInflater): ImgPreLayoutBinding = ImgPreLayoutBinding.inflate(inflater)

    /**
     * Order matters: initViews must create viewmodel before initObs uses it, or the lateinit
     * access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractExtra()
        initViews()
        StatusBarUtil.setStatusBarDefault(this)
        initObs()
    }

    private fun extractExtra() {
        url = intent.getStringExtra(IMG_URL) ?: ""
        msgId = intent.getStringExtra(MSG_ID) ?: ""
        chatWith = intent.getStringExtra("chatWith") ?: ""
    }

    private fun initObs() {

        viewmodel.imageLD.observe(this) {
            list.clear()
            list.addAll(it)
            viewPager.adapter?.notifyDataSetChanged()

            // Jump to the image of the message the preview was opened from
            for ((index, pair) in list.withIndex()) {
                // There is no break, so if several entries share msgId the last one is shown. If
                // none match, the page is left unchanged.
                if (pair.first == msgId) {
                    viewPager.setCurrentItem(index, false)
                }
            }
        }

        // The load starts after the observer is registered, and its result arrives later through
        // imageLD.
        viewmodel.getImageList(chatWith, msgId)
    }



    private lateinit var viewPager: HackyViewPager

    private fun initViews() {
        viewmodel = ViewModelProvider(this).get(ImagePreViewModel::class.java)

        viewPager = binding.viewPager
        viewPager.adapter = ImagePreAdapter(this,list)
    }

}
