/*
 * Emoji keyboard panel that fills a six-column grid with one EmojiItemModel per entry of
 * EmojiParser.emojiList and passes each tapped EmojiBean to emojiClick. It works with the EditText
 * in inputEdit, which must be assigned before init() runs, because initEvent reads it once to
 * attach a text watcher and set the first button state. Both the watcher and that first check call
 * updateBtnView, which switches the delete icon and send colour between the empty and non-empty
 * looks. Send and delete act only while the field holds text, and delete hands the field to
 * EmojiSpanner.deleteEmoji.
 */
package app.chat.emoji

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.EmojiBinding
import com.talvetra.framework.cement.eventhook.OnClickEventHook
import app.base.BaseFragment
import app.utils.DensityUtils
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.emoji.EmojiBean
import app.utils.emoji.EmojiParser
import app.utils.emoji.EmojiSpanner

/**
 * @Description: 表情键盘
 */
class EmojiFragment(
        private val isFromProfile : Boolean = false ): BaseFragment<EmojiBinding>() {

    /**
     * Its span count is set to EMOJI_SPAN in init so it matches the grid layout manager.
     */
    private val mAdapter = SimpleCementAdapter()

    /**
     * Callbacks are read at click time, so they can be assigned before or after init; a null one
     * makes that tap do nothing.
     */
    var emojiClick: ((EmojiBean) -> Unit)? = null
    var sendClick: (() -> Unit)? = null

    /**
     * 与表情键盘联动的输入框
     */
    var inputEdit: EditText? = null

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmojiBinding {
        return EmojiBinding.inflate(inflater, container, false)
    }

    override fun init() {
        vb.rvEmoji.layoutManager = GridLayoutManager(requireContext(), EMOJI_SPAN)
        mAdapter.setSpanCount(EMOJI_SPAN)
        vb.rvEmoji.adapter = mAdapter

        vb.rvEmoji.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // Only the last adapter item gets a 10dp bottom offset: with 30 emoji, position 29
                // gets it and the rest get none.
                if (position == itemCount - 1) {
                    outRect.bottom = DensityUtils.dp2px(this@EmojiFragment.requireContext(), 10f)
                }
            }
        })

        mAdapter.addEventHook(object : OnClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                (rawModel as? EmojiItemModel)?.let {
                    emojiClick?.invoke(it.emojiBean)
                }
            }
            // Binding the whole item view makes the full cell clickable, not just the image.
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        val list = EmojiParser.emojiList.map {
            EmojiItemModel(it)
        }
        mAdapter.updateDataList(list)
        initEvent()
    }


    /**
     * 编辑框内容变化的时候，更新按钮的状态，并设置按钮的点击事件
     */
    private fun initEvent() {
        inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateBtnView(!editable.isNullOrEmpty())
            }
        })

        // When opened from the profile screen, the button label is replaced with the apply-default
        // string.
        if (isFromProfile) {
            vb.btnText.text = UiUtil.getString(R.string.button_apply_default)
        }

        // The watcher reports only later edits, so the current text sets the first state; a null
        // inputEdit counts as empty.
        updateBtnView(!inputEdit?.text.isNullOrEmpty())
        vb.btnSend.setOnClickListener {
            // The background colour only signals state and the button stays clickable, so this
            // length check is what stops a send on empty text.
            if ((inputEdit?.text?.toString()?.length ?: 0) > 0) {
                sendClick?.invoke()
            }
        }

        vb.flayoutDelete.setOnClickListener {
            if ((inputEdit?.text?.toString()?.length ?: 0) > 0) {
                inputEdit?.let {
                    EmojiSpanner.deleteEmoji(it)
                }
            }
        }
    }

    /** 根据输入框是否有数据进行改变按钮的状态 */
    private fun updateBtnView(notEmpty : Boolean) {
        vb.apply {
            if (notEmpty) {
                ivDelete.setImageResource(R.drawable.icon_emoji_delete)
                btnSend.setBackgroundColor(btnSend.context.getColor(R.color.black))
            } else {
                ivDelete.setImageResource(R.drawable.icon_emoji_delete_unselect)
                btnSend.setBackgroundColor(btnSend.context.getColor(R.color.dddddd))
            }
        }
    }

    companion object {
        /**
         * Column count shared with EmojiItemModel, which divides the usable screen width by it to
         * size each cell.
         */
        const val EMOJI_SPAN = 6
    }
}
