/*
 * Plays a staged animation over three stacked pictures, then reveals the refresh and empty
 * layouts. playAnim fades and lifts the first picture, and each step then posts the next one
 * through MainThreadUtil.postDelayed: playAnim2 pushes the two lower pictures down and grows the
 * second, playAnim3 fades the second, playAnim4 grows the third, and playAnim5 fades it and swaps
 * all pictures for the layouts. Every step starts from the current translations and sizes, so
 * reset must run before a replay to restore the starting state. setData sets the pictures and
 * wires listeners that post EventBus events, and endRefresh closes the refresh.
 */
package com.pelrotia.lovesnail.ui.post.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.point.ServiceRouter
import app.net.dns.MainThreadUtil
import com.pelrotia.lovesnail.R
import app.ui.binding.MomentEmptyAnimBinding
import app.config2.AccountHideEvent
import app.feed.ProfileEventApi
import com.pelrotia.lovesnail.ui.post.bean.MomentRefreshEvent
import app.utils.DensityUtils
import org.greenrobot.eventbus.EventBus

class MomentEmptyAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so that init can add its root as this layout's only child; every
     * method reaches the pictures and layouts through it.
     */
    private var binding: MomentEmptyAnimBinding =
        MomentEmptyAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Both lower pictures start from their current translationY, so after reset each moves from 0
     * down to DensityUtils.dp(50f).
     */
    fun playAnim2() {
        // Both size listeners change this one params object in place and then reassign it to ivA2
        // on each frame, because setLayoutParams is what makes the view lay out again.
        val layoutParams: ViewGroup.LayoutParams = binding.ivA2.layoutParams
        val iconA2TranslationAnim = ObjectAnimator.ofFloat(
            binding.ivA2,
            "translationY",
            binding.ivA2.translationY,
            binding.ivA2.translationY + DensityUtils.dp(50f)
        )
        val iconA3TranslationAnim = ObjectAnimator.ofFloat(
            binding.ivA3,
            "translationY",
            binding.ivA3.translationY,
            binding.ivA3.translationY + DensityUtils.dp(50f)
        )
        val startWidth = layoutParams.width
        // After reset, the second picture grows from DensityUtils.dp(270f) by
        // DensityUtils.dp(120f) to 290 by 130 in the same units; the start is whatever the params
        // hold when this step begins.
        val widthAnim = ValueAnimator.ofInt(startWidth, DensityUtils.dp(290f)).apply {
            addUpdateListener {
                layoutParams.width = it.animatedValue as Int
                binding.ivA2.layoutParams = layoutParams
            }
        }
        val startHeight = layoutParams.height
        val heightAnim = ValueAnimator.ofInt(startHeight, DensityUtils.dp(130f)).apply {
            addUpdateListener {
                layoutParams.height = it.animatedValue as Int
                binding.ivA2.layoutParams = layoutParams
            }
        }
        // All four run in parallel, and the set's duration of 400 applies to each of them.
        AnimatorSet().apply {
            playTogether(
                iconA2TranslationAnim,
                widthAnim,
                heightAnim,
                iconA3TranslationAnim
            )
            duration = 400
            start()
        }.also {
            // The next step is posted as soon as the set starts, not when it ends, so its delay
            // counts from the start.
            MainThreadUtil.postDelayed(
                "anim3",
                {
                    playAnim3()
                },
                800
            )
        }

    }

    fun playAnim3() {
        // Rises by a third of the picture's current laid-out height: at 390 px after growing, it
        // moves up 130 px from where playAnim2 left it.
        val iconA2TranslationAnim = ObjectAnimator.ofFloat(
            binding.ivA2,
            "translationY",
            binding.ivA2.translationY,
            binding.ivA2.translationY - binding.ivA2.height / 3f
        )
        // Alpha always starts at 1 rather than the current value; reset also restores 1.
        val iconA2AlphaAnim = ObjectAnimator.ofFloat(binding.ivA2, "alpha", 1f, 0f)

        AnimatorSet().apply {
            playTogether(iconA2TranslationAnim, iconA2AlphaAnim)
            duration = 500
            start()
        }.also {
            MainThreadUtil.postDelayed(
                "anim4",
                {
                    playAnim4()
                },
                800
            )
        }
    }

    fun playAnim4() {
        val layoutParams: ViewGroup.LayoutParams = binding.ivA3.layoutParams
        // The third picture gets the same growth as in playAnim2 on its own, and it moves down a
        // second DensityUtils.dp(50f), so after reset it ends 100 in those units below its start.
        val iconA3TranslationAnim = ObjectAnimator.ofFloat(
            binding.ivA3,
            "translationY",
            binding.ivA3.translationY,
            binding.ivA3.translationY + DensityUtils.dp(50f)
        )
        val startWidth = layoutParams.width
        // After reset this grows from DensityUtils.dp(250f) by DensityUtils.dp(110f) to 290 by
        // 130.
        val widthAnim = ValueAnimator.ofInt(startWidth, DensityUtils.dp(290f)).apply {
            addUpdateListener {
                layoutParams.width = it.animatedValue as Int
                binding.ivA3.layoutParams = layoutParams
            }
        }
        val startHeight = layoutParams.height
        val heightAnim = ValueAnimator.ofInt(startHeight, DensityUtils.dp(130f)).apply {
            addUpdateListener {
                layoutParams.height = it.animatedValue as Int
                binding.ivA3.layoutParams = layoutParams
            }
        }
        AnimatorSet().apply {
            playTogether(
                iconA3TranslationAnim,
                widthAnim,
                heightAnim
            )
            duration = 400
            start()
        }.also {
            MainThreadUtil.postDelayed(
                "anim5",
                {
                    playAnim5()
                },
                800
            )
        }
    }

    fun playAnim5() {
        val iconA3TranslationAnim = ObjectAnimator.ofFloat(
            binding.ivA3,
            "translationY",
            binding.ivA3.translationY,
            binding.ivA3.translationY - binding.ivA3.height / 3f
        )
        val iconA3AlphaAnim = ObjectAnimator.ofFloat(binding.ivA3, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(iconA3TranslationAnim, iconA3AlphaAnim)
            duration = 500
            // Only the end callback acts; the other callbacks are empty.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // On completion the three pictures leave the layout and the refresh and empty
                // layouts appear; reset brings the pictures back and hides emptyLayout, but it
                // leaves refreshLayout as it is.
                override fun onAnimationEnd(animation: Animator) {
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.ivA1.visibility = View.GONE
                    binding.ivA2.visibility = View.GONE
                    binding.ivA3.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Returns every picture to translation 0 and full opacity and restores the starting sizes that
     * the next playAnim run animates from.
     */
    fun reset() {
        binding.ivA1.translationY = 0f
        binding.ivA1.alpha = 1f
        binding.ivA2.translationY = 0f
        binding.ivA2.alpha = 1f
        binding.ivA3.translationY = 0f
        binding.ivA3.alpha = 1f
        binding.ivA1.visibility = View.VISIBLE
        binding.ivA2.visibility = View.VISIBLE
        binding.ivA3.visibility = View.VISIBLE
        // These write the fields of the existing params objects rather than calling
        // setLayoutParams.
        binding.ivA2.layoutParams.width = DensityUtils.dp(270f)
        binding.ivA2.layoutParams.height = DensityUtils.dp(120f)
        binding.ivA3.layoutParams.width = DensityUtils.dp(250f)
        binding.ivA3.layoutParams.height = DensityUtils.dp(110f)
        binding.emptyLayout.visibility = View.INVISIBLE
    }

    /**
     * Tells refreshLayout that the refresh started through the listener set in setData is over.
     */
    fun endRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    // Each animation step schedules the next one until playAnim5 reveals the empty layout.
    fun playAnim() {
        // The whole sequence starts after a delay of 500; ivA1 then lifts by a third of its height
        // and fades over 1000.
        MainThreadUtil.postDelayed("anim", {
            val iconA1TranslationAnim = ObjectAnimator.ofFloat(
                binding.ivA1,
                "translationY",
                binding.ivA1.translationY,
                binding.ivA1.translationY - binding.ivA1.height / 3f
            )
            val iconA1AlphaAnim = ObjectAnimator.ofFloat(binding.ivA1, "alpha", 1f, 0f)
            AnimatorSet().apply {
                playTogether(iconA1TranslationAnim, iconA1AlphaAnim)
                duration = 1000
                start()
            }.also {
                // playAnim2 is posted at start with a delay of 600, which is shorter than the 1000
                // fade, so the second step overlaps the end of the first.
                MainThreadUtil.postDelayed(
                    "anim2",
                    {
                        playAnim2()
                    },
                    600
                )
            }
        }, 500)
    }

    /**
     * When man is false, the three pictures switch to the woman drawables; when it is true, the
     * layout's own images stay. Calling this again replaces the click listener instead of adding
     * another one.
     */
    fun setData(man: Boolean) {
        if (!man) {
            binding.ivA1.setImageResource(R.drawable.moment_woman_empty_a1)
            binding.ivA2.setImageResource(R.drawable.moment_woman_empty_a2)
            binding.ivA3.setImageResource(R.drawable.moment_woman_empty_a3)
        }
        // Logs through the ProfileEventApi service, then posts AccountHideEvent(0) to whichever
        // subscriber handles it.
        binding.sendLikeButton.setOnClickListener {
            ServiceRouter.routerService(ProfileEventApi::class.java).logSeeMoreRecommend()
            EventBus.getDefault().post(AccountHideEvent(0))
        }
        // A refresh only posts MomentRefreshEvent; nothing here ends it, and endRefresh does.
        binding.refreshLayout.setOnRefreshListener {
            EventBus.getDefault().post(MomentRefreshEvent())
        }
    }
}

/** This view's names for the binding's three pictures. */
private val MomentEmptyAnimBinding.ivA1 get() = iconA1
private val MomentEmptyAnimBinding.ivA2 get() = iconA2
private val MomentEmptyAnimBinding.ivA3 get() = iconA3
