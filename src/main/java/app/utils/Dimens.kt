/*
 * Layout sizes in px, each converted from dp once, through DensityUtils and the system density,
 * when Dimens is first used. The values then stay fixed for the life of the process.
 * statusBarHeight is read from the platform's "status_bar_height" dimension instead.
 */
package app.utils

import android.content.res.Resources
import android.util.DisplayMetrics

/** Fixed layout sizes in px (from dp at the device density) that the feed, like, chat and pay rows share. */
object Dimens {
    /**
     * Number allows fractional dp. For example, px(0.5f) at density 3 is 1.5 and rounds to 2.
     */
    @JvmStatic fun px(dp: Number): Int = DensityUtils.dp(dp.toFloat())
    @JvmStatic fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    /** The system status bar height, 0 if the system does not say. */
    @JvmField val statusBarHeight: Int = Resources.getSystem().let { r ->
        val id = r.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, hence the id > 0 check.
        if (id > 0) r.getDimensionPixelSize(id) else 0
    }

    // featured-feed profile card
    @JvmField val avatarRadius = px(8)
    @JvmField val authIconSize = px(16)
    @JvmField val iconMargin = px(4)
    @JvmField val flashRadius = px(4)
    @JvmField val flashIconSize = px(16)
    @JvmField val cardFoldOffset = px(60)
    @JvmField val superLikeButtonPaddingStart = px(16)
    @JvmField val superLikeButtonPaddingEnd = px(16)
    // pay product cards and loading dialog
    @JvmField val LOADING_BOTTOM_MARGIN = px(100)
    @JvmField val itemWidth = px(110)
    @JvmField val itemHeight = px(150)
    @JvmField val padding = px(16)
    @JvmField val gap = px(6)
    @JvmField val titleHeight = px(20)
    @JvmField val titleTopMargin = px(12)
    @JvmField val tagTopMargin = px(6)
    @JvmField val tagBottomMargin = px(6)
    @JvmField val priceTopMargin = px(8)
    // "me" page badges
    @JvmField val badgeSize = px(16)
    @JvmField val badgePadding = px(4)
    // like cards
    @JvmField val radiusLarge = px(24)
    @JvmField val radiusSmall = px(12)
    @JvmField val bgSizeLarge = px(200)
    @JvmField val bgHeightInset = px(4)
    /**
     * This one is plain 0 px, with no conversion.
     */
    @JvmField val TOP_OFFSET = 0
    @JvmField val LIKE_HEADER_HEIGHT = px(100)
    @JvmField val REFRESH_HEADER_TOP = px(100)
    @JvmField val LIST_BOTTOM_SPACE = px(80)
    @JvmField val loadMoreHeight = px(60)
    @JvmField val noMoreHeight = px(80)
    @JvmField val avatarCardSpace = px(12)
    @JvmField val likedListBottomSpace = px(100)
    @JvmField val listBottomSpace = px(80)
    @JvmField val cornerRadius = px(16)
    // chat
    @JvmField val width = px(150)
    @JvmField val height = px(150)
    @JvmField val AVATAR_CORNER_RADIUS = px(8)
    @JvmField val emojiButtonSpace = px(48)
    @JvmField val layoutExtraHeight = px(10)
    @JvmField val inputHorizontalPadding = px(12)
    @JvmField val inputVerticalPadding = px(8)
    @JvmField val panelOffset = px(8)
    // feed
    @JvmField val itemBottomMargin = px(12)
    @JvmField val bubbleOffset = px(44)
    @JvmField val REC_TAG_ITEM_WIDTH = px(70)
    @JvmField val TAB_LOADING_HEIGHT = px(40)
    @JvmField val fadeDistance = px(50)
    @JvmField val popupWidth = px(150)
    @JvmField val itemPadding = px(12)
    /**
     * maxOf keeps the divider at least 1 px. At density 0.75, 0.5dp is 0.375, which rounds to 0
     * and is raised to 1.
     */
    @JvmField val dividerHeight = maxOf(1, px(0.5f))
    @JvmField val IMAGE_MARGIN = px(32)
    @JvmField val IMAGE_RADIUS = px(12)
}
