/*
 * Shows two membership cards side by side in a horizontal strip and slides between them. setInfo
 * fills both cards from one IntroduceInfoData. isSvipLeft decides whether the left card gets the
 * SVIP content and styling and the right card the VIP content and styling, or the reverse. setInfo
 * ends by calling scrollOffset, which turns a fraction into a horizontal scroll and an opposite
 * change in the two cards' body heights. The private extension properties at the bottom give the
 * names used here to the binding's views.
 */
package com.pelrotia.lovesnail.pay.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide

import com.pelrotia.lovesnail.R
import app.ui.binding.VipIntroduceInfoBinding
import com.pelrotia.lovesnail.pay.bean.IntroduceInfoData
import app.utils.DensityUtils
import java.text.SimpleDateFormat
import kotlin.jvm.JvmOverloads

class VipIntroduceInfoBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both cards are inflated with no parent and attached by addView in init. Which tier each card
     * shows is decided again on every setInfo call.
     */
    private val leftBinding: VipIntroduceInfoBinding
    private val rightBinding: VipIntroduceInfoBinding

    /**
     * Width of each card. The two 25dp outer margins added in init also total 50dp, so a card
     * fills the screen between them when it is scrolled into place.
     */
    private val maxWidth = context.resources.displayMetrics.widthPixels - (DensityUtils.dp2px(context, 50f))
    /**
     * Body height at the large end of the interpolation in scrollOffset. It is also the fixed
     * height of each card root's layout params.
     */
    private val maxHeight = DensityUtils.dp2px(context, 152f)
    private val minHeight = DensityUtils.dp2px(context, 129f)
    /**
     * Gap between the cards. scrollOffset adds it to the scroll distance, so percent 1 moves
     * exactly one card plus the gap.
     */
    private val itemMargin = DensityUtils.dp2px(context, 10f)

    init {
        orientation = HORIZONTAL
        leftBinding = VipIntroduceInfoBinding.inflate(LayoutInflater.from(context), null, false)
        rightBinding = VipIntroduceInfoBinding.inflate(LayoutInflater.from(context), null, false)
        // The left card starts 25dp from the edge. The right card starts at 25dp + maxWidth +
        // itemMargin. A scroll of maxWidth + itemMargin therefore puts the right card exactly
        // where the left card was.
        addView(leftBinding.root, MarginLayoutParams(maxWidth, maxHeight).apply {
            setMargins(DensityUtils.dp2px(context, 25f), 0, itemMargin, 0)
        })
        addView(rightBinding.root, MarginLayoutParams(maxWidth, maxHeight).apply {
            setMargins(0, 0, DensityUtils.dp2px(context, 25f), 0)
        })
    }

    /**
     * 外部调用：设置滚动百分比
     */
    fun scrollOffset(percent: Float) {
        // Example: maxWidth 930 and itemMargin 30 at percent 0.5 give scrollX 480, halfway between
        // the two resting positions. Percent is not clamped, so values outside 0..1 scroll past
        // either card.
        scrollX = ((maxWidth + itemMargin) * percent).toInt()
        leftBinding.viewHeight.let {
            val params = it.layoutParams
            // The left body shrinks from maxHeight at percent 0 to minHeight at percent 1. With
            // maxHeight 456 and minHeight 387 at percent 0.5, it gets 421 (421.5 truncated).
            params.height = (maxHeight - (maxHeight - minHeight) * percent).toInt()
            // The params are assigned back because setLayoutParams requests a new layout, while
            // changing the height field alone does not.
            it.layoutParams = params
        }
        rightBinding.viewHeight.let {
            val params = it.layoutParams
            // This mirrors the left body, growing from minHeight to maxHeight. At any percent the
            // two heights add up to about maxHeight + minHeight, apart from truncation.
            params.height = ((maxHeight - minHeight) * percent + minHeight).toInt()
            it.layoutParams = params
        }
    }

    /**
     * Each card is filled by the same cascade. If the tier has a positive expired-days count, the
     * card shows the avatar, the nickname and an expired-for-N-days line. Otherwise, if it has a
     * positive end time, it shows the avatar, the tier name and the formatted end date. Otherwise
     * it hides the info row and shows the tier text image. A null userPrivilege counts as 0 in
     * each test, so it falls to the last case. Colours, the ability count and images are set after
     * the cascade whatever branch ran.
     */
    @SuppressLint("SetTextI18n")
    fun setInfo(info: IntroduceInfoData, percent: Float, isSvipLeft: Boolean) {
        // When DateFormat.format is given a Number, it reads it as epoch milliseconds and uses the
        // default time zone. The end-time fields are formatted this way.
        val dataFormatter = SimpleDateFormat("yyyy-MM-dd")
        if (isSvipLeft) {
            // The expired check comes before the end-time check. A user with both values set sees
            // the expired text and their nickname, not the tier name.
            if ((info.userPrivilege?.vipExpireDays ?: 0) > 0) {
                rightBinding.ivVipTxt.visibility = GONE
                rightBinding.llayoutVipInfo.visibility = VISIBLE
                Glide.with(this).load(info.userInfo?.avatar).into(rightBinding.avatar)
                rightBinding.name.text = info.userInfo?.nickname
                rightBinding.vipContent.text =
                    StringBuilder().append("会员已过期")
                        .append(info.userPrivilege?.vipExpireDays ?: 0).append('天').toString()
            } else {
                if ((info.userPrivilege?.vipEndTime ?: 0) > 0) {
                    rightBinding.ivVipTxt.visibility = GONE
                    rightBinding.llayoutVipInfo.visibility = VISIBLE
                    Glide.with(this).load(info.userInfo?.avatar).into(rightBinding.avatar)
                    rightBinding.name.text = "VIP"
                    rightBinding.vipContent.text = StringBuilder().append("会员 ")
                        .append(dataFormatter.format(info.userPrivilege?.vipEndTime ?: 0))
                        .append(" 到期").toString()
                } else {
                    // The image and the info row are always set to opposite visibilities, so after
                    // setInfo exactly one of them shows on each card.
                    rightBinding.ivVipTxt.visibility = VISIBLE
                    rightBinding.llayoutVipInfo.visibility = GONE
                }
            }
            // The VIP card uses dark text: opaque black, and translucent black for the date line.
            // The SVIP card below uses light warm tones for its darker background.
            rightBinding.name.setTextColor(Color.parseColor("#ff000000"))
            rightBinding.vipContent.setTextColor(Color.parseColor("#66000000"))
            rightBinding.abilityLightText.setTextColor(Color.parseColor("#ff000000"))
            rightBinding.abilityContent.setTextColor(Color.parseColor("#ff000000"))
            // The VIP card counts only the vipAndSvipInfo entries with isVip set. A missing
            // privilege or list shows 6, but an empty list shows 0.
            rightBinding.abilityLightText.text = "" + (info.userPrivilege?.vipAndSvipInfo?.count {
                it.isVip
            } ?: 6)
            rightBinding.ivVipTxt.setImageResource(R.drawable.ic_my_vip_txt)
            rightBinding.abilityIcon.setImageResource(R.drawable.ic_my_vip_ability)
            rightBinding.background.setImageResource(R.drawable.bg_introduce_vip)

            if ((info.userPrivilege?.svipExpireDays ?: 0) > 0) {
                leftBinding.ivVipTxt.visibility = GONE
                leftBinding.llayoutVipInfo.visibility = VISIBLE
                Glide.with(this).load(info.userInfo?.avatar).into(leftBinding.avatar)
                leftBinding.name.text = info.userInfo?.nickname
                leftBinding.vipContent.text =
                    StringBuilder().append("会员已过期")
                        .append(info.userPrivilege?.svipExpireDays ?: 0).append('天').toString()
            } else {
                if ((info.userPrivilege?.svipEndTime ?: 0) > 0) {
                    leftBinding.ivVipTxt.visibility = GONE
                    leftBinding.llayoutVipInfo.visibility = VISIBLE
                    Glide.with(this).load(info.userInfo?.avatar).into(leftBinding.avatar)
                    leftBinding.name.text = "SVIP"
                    leftBinding.vipContent.text =
                        StringBuilder().append("会员 ")
                            .append(dataFormatter.format(info.userPrivilege?.svipEndTime ?: 0))
                            .append(" 到期").toString()
                } else {
                    leftBinding.ivVipTxt.visibility = VISIBLE
                    leftBinding.llayoutVipInfo.visibility = GONE
                }
            }
            leftBinding.name.setTextColor(Color.parseColor("#fff6d9c8"))
            leftBinding.vipContent.setTextColor(Color.parseColor("#ffe0c5bf"))
            leftBinding.abilityLightText.setTextColor(Color.parseColor("#fff6d9c8"))
            leftBinding.abilityContent.setTextColor(Color.parseColor("#fff6d9c8"))
            // The SVIP card shows the size of the whole list, which falls back to 11 when the
            // privilege or list is null.
            leftBinding.abilityLightText.text = "" + (info.userPrivilege?.vipAndSvipInfo?.size ?: 11)
            leftBinding.ivVipTxt.setImageResource(R.drawable.ic_my_svip_txt)
            leftBinding.abilityIcon.setImageResource(R.drawable.ic_my_svip_ability)
            leftBinding.background.setImageResource(R.drawable.bg_introduce_svip)
        } else {
            if ((info.userPrivilege?.vipExpireDays ?: 0) > 0) {
                leftBinding.ivVipTxt.visibility = GONE
                leftBinding.llayoutVipInfo.visibility = VISIBLE
                Glide.with(this).load(info.userInfo?.avatar).into(leftBinding.avatar)
                leftBinding.name.text = info.userInfo?.nickname
                leftBinding.vipContent.text =
                    StringBuilder().append("会员已过期")
                        .append(info.userPrivilege?.vipExpireDays ?: 0).append('天').toString()
            } else {
                if ((info.userPrivilege?.vipEndTime ?: 0) > 0) {
                    leftBinding.ivVipTxt.visibility = GONE
                    leftBinding.llayoutVipInfo.visibility = VISIBLE
                    Glide.with(this).load(info.userInfo?.avatar).into(leftBinding.avatar)
                    leftBinding.name.text = "VIP"
                    leftBinding.vipContent.text =
                        StringBuilder().append("会员 ")
                            .append(dataFormatter.format(info.userPrivilege?.vipEndTime ?: 0))
                            .append(" 到期").toString()
                } else {
                    leftBinding.ivVipTxt.visibility = VISIBLE
                    leftBinding.llayoutVipInfo.visibility = GONE
                }
            }
            leftBinding.name.setTextColor(Color.parseColor("#ff000000"))
            leftBinding.vipContent.setTextColor(Color.parseColor("#66000000"))
            leftBinding.abilityLightText.setTextColor(Color.parseColor("#ff000000"))
            leftBinding.abilityContent.setTextColor(Color.parseColor("#ff000000"))
            leftBinding.abilityLightText.text = "" + (info.userPrivilege?.vipAndSvipInfo?.count {
                it.isVip
            } ?: 6)
            leftBinding.ivVipTxt.setImageResource(R.drawable.ic_my_vip_txt)
            leftBinding.abilityIcon.setImageResource(R.drawable.ic_my_vip_ability)
            leftBinding.background.setImageResource(R.drawable.bg_introduce_vip)

            if ((info.userPrivilege?.svipExpireDays ?: 0) > 0) {
                rightBinding.ivVipTxt.visibility = GONE
                rightBinding.llayoutVipInfo.visibility = VISIBLE
                Glide.with(this).load(info.userInfo?.avatar).into(rightBinding.avatar)
                rightBinding.name.text = info.userInfo?.nickname
                rightBinding.vipContent.text =
                    StringBuilder().append("会员已过期")
                        .append(info.userPrivilege?.svipExpireDays ?: 0).append('天').toString()
            } else {
                if ((info.userPrivilege?.svipEndTime ?: 0) > 0) {
                    rightBinding.ivVipTxt.visibility = GONE
                    rightBinding.llayoutVipInfo.visibility = VISIBLE
                    Glide.with(this).load(info.userInfo?.avatar).into(rightBinding.avatar)
                    rightBinding.name.text = "SVIP"
                    rightBinding.vipContent.text =
                        StringBuilder().append("会员 ")
                            .append(dataFormatter.format(info.userPrivilege?.svipEndTime ?: 0))
                            .append(" 到期").toString()
                } else {
                    rightBinding.ivVipTxt.visibility = VISIBLE
                    rightBinding.llayoutVipInfo.visibility = GONE
                }
            }
            rightBinding.name.setTextColor(Color.parseColor("#fff6d9c8"))
            rightBinding.vipContent.setTextColor(Color.parseColor("#ffe0c5bf"))
            rightBinding.abilityLightText.setTextColor(Color.parseColor("#fff6d9c8"))
            rightBinding.abilityContent.setTextColor(Color.parseColor("#fff6d9c8"))
            rightBinding.abilityLightText.text = "" + (info.userPrivilege?.vipAndSvipInfo?.size ?: 11)
            rightBinding.ivVipTxt.setImageResource(R.drawable.ic_my_svip_txt)
            rightBinding.abilityIcon.setImageResource(R.drawable.ic_my_svip_ability)
            rightBinding.background.setImageResource(R.drawable.bg_introduce_svip)
        }

        // This runs after the content is set, so the scroll position and body heights match the
        // given percent.
        scrollOffset(percent)
    }
}

// The card's binding names these views vipTextIcon/vipInfoLayout; contentLayout is the card body whose height scrollOffset sets.
private val VipIntroduceInfoBinding.ivVipTxt get() = vipTextIcon
private val VipIntroduceInfoBinding.llayoutVipInfo get() = vipInfoLayout
/**
 * scrollOffset rewrites the layout params of this view, not of the card root, so the root keeps
 * its fixed maxHeight.
 */
private val VipIntroduceInfoBinding.viewHeight get() = contentLayout
