/*
 * Renders one profile media slot in a reorderable card grid, in one of two modes: bindData shows a
 * FlashPoint's cover, label and action button, and showAddButton shows an add placeholder. Both
 * start with hideAllViews, which resets visibility, the action click listener and the status text
 * color, so a reused card keeps no look from its previous binding. The child views are looked up
 * in onFinishInflate, so binding must come after inflation. Slot 0 is treated as the avatar: its
 * action button and body tap both go straight to onEdit, while other slots open an edit/delete
 * sheet from the button. The bound FlashPoint is kept as the view tag, which onCardClick reads
 * back.
 */
package com.pelrotia.lovesnail.ui.profile.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.feed.view.CommonSheetDialog;
import com.pelrotia.lovesnail.ui.me.bean.FlashPoint;
import com.pelrotia.lovesnail.ui.me.bean.UserComplete;
import com.pelrotia.lovesnail.ui.profile.draglib.VReorderCard;

import app.utils.UiUtil;

import java.util.List;

/**
 * 媒体卡片
 */
public class MediaItemCard extends VReorderCard {
    /**
     * Public view references filled in by onFinishInflate; they stay null until inflation
     * finishes, so hideAllViews and the binding methods must not run before then.
     */
    public FrameLayout imageContainer;
    public FrameLayout addImageContainer;
    public ImageView cardImage;
    public ImageView actionButton;
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView countText;
    // 边框
    public ImageView borderImage;
    public ImageView borderCenterImage;
    //头像警告
    public ImageView warnIcon;
    // 视频
    public ImageView videoRecordIcon;
    /**
     * Index and listener from the latest bindData with a non-null FlashPoint, read by onCardClick;
     * a null binding or showAddButton leaves them unchanged.
     */
    private int actionIndex;
    private CardActionListener actionListener;
    /**
     * The status label's colors as inflated, restored by hideAllViews after the avatar branch has
     * turned the label white.
     */
    private ColorStateList defaultStatusTextColor;

    public MediaItemCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    public MediaItemCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public MediaItemCard(Context context) {
        super(context);
        initState();
    }

    private void initState() {
        setFixed(false);
    }

    /**
     * Leaves the action button image and the fixed flag as they were, so each binding sets those
     * itself where they matter.
     */
    private void hideAllViews() {
        imageContainer.setVisibility(View.GONE);
        addImageContainer.setVisibility(View.GONE);
        borderImage.setVisibility(View.GONE);
        borderCenterImage.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        actionButton.setOnClickListener(null);
        cardImage.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusText.setTextColor(defaultStatusTextColor);
        warnIcon.setVisibility(View.GONE);
        videoRecordIcon.setVisibility(View.GONE);
    }

    /**
     * Used by the action button for non-avatar slots; it forwards to the given card so the sheet
     * is shown from that card's own context.
     */
    public static void openActionDialog(MediaItemCard card, FlashPoint flashPoint, int index, MediaItemCard.CardActionListener listener) {
        card.showActionDialog(flashPoint, index, listener);
    }

    /**
     * Both options pass the same FlashPoint and index to the listener. The card's context is cast
     * to FragmentActivity to reach its fragment manager, so the card must sit in a
     * FragmentActivity or the cast throws ClassCastException.
     */
    private void showActionDialog(FlashPoint flashPoint, int index, MediaItemCard.CardActionListener listener) {
        new CommonSheetDialog()
                .addOption(
                        UiUtil.getString(R.string.text_edit),
                        view -> listener.onEdit(flashPoint, index)
                )
                .addOption(
                        UiUtil.getString(R.string.text_delete),
                        view -> listener.onDelete(flashPoint, index)
                )
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }

    /**
     * Reports the card as not draggable, whatever its fixed flag is.
     */
    @Override
    public boolean canDrag() {
        return false;
    }

    /**
     * A null FlashPoint only resets the views and clears the tag. A null context falls back to the
     * application context for Glide. getUrls() must return a non-null list, and userComplete is
     * read only for slot 0 with a non-empty URL list.
     */
    public void bindData(Context context, FlashPoint flashPoint, UserComplete userComplete, int index, CardActionListener listener) {
        if (context == null) {
            context = AppApplication.appContext;
        }
        hideAllViews();

        if (flashPoint != null) {
            imageContainer.setVisibility(View.VISIBLE);
            addImageContainer.setVisibility(View.GONE);

            List<String> imageUrls = flashPoint.getUrls();

            // 封面设置
            if (!imageUrls.isEmpty()) {
                if (TextUtils.isEmpty(imageUrls.get(0))) {
                    setFixed(true);
                } else {
                    setFixed(false);
                    Glide.with(context)
                            .load(imageUrls.get(0))
                            .placeholder(R.drawable.avatar_placeholder)
                            .into(cardImage);
                }
            }

            borderImage.setBackgroundResource(R.drawable.shape_profile_lack_avatar_bg);

            // Slot 0 is the avatar and always ends up fixed. With no URLs it shows the warning
            // icon and placeholder and hides the status layout; otherwise it shows a label with
            // the replace icon.
            if (index == 0) {
                if (imageUrls.isEmpty()) {
                    warnIcon.setVisibility(View.VISIBLE);
                    cardImage.setImageResource(R.drawable.avatar_placeholder);
                    statusLayout.setVisibility(View.GONE);
                    setFixed(true);
                } else {
                    statusIcon.setVisibility(View.GONE);
                    statusText.setText("头像");
                    borderImage.setVisibility(View.GONE);
                    borderCenterImage.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.GONE);

                    actionButton.setImageResource(R.drawable.fragment_profile_replace);
                    statusLayout.setBackgroundResource(R.drawable.shape_profile_img_vertification_bg);
                    // When getAvatar() returns 0, both borders are shown on the lack-avatar
                    // backgrounds, the image and action button are hidden and the label turns
                    // white.
                    if (userComplete.getAvatar() == 0) {
                        borderImage.setVisibility(View.VISIBLE);
                        borderCenterImage.setVisibility(View.VISIBLE);
                        cardImage.setVisibility(View.GONE);
                        statusLayout.setBackgroundResource(R.drawable.shape_profile_lack_avatar);
                        borderImage.setBackgroundResource(R.drawable.shape_profile_lack_avatar_icon_bg);
                        statusText.setTextColor(UiUtil.getColor(R.color.white));
                        actionButton.setVisibility(View.GONE);
                    }
                    setFixed(true);
                }
            } else {
                // Every slot other than 0 shows the label and ends up unfixed.
                statusText.setVisibility(VISIBLE);
                borderImage.setVisibility(View.GONE);
                borderCenterImage.setVisibility(View.GONE);

                // The label is the FlashPoint text plus a middle dot and the URL count unless the
                // type is "video"; for example, text "Trip" with 3 URLs gives "Trip·3", while a
                // video shows just "Trip" and the record icon.
                StringBuilder countStr = new StringBuilder();
                countStr.append(flashPoint.getFlashPointText());
                if (!"video".equals(flashPoint.getType())) {
                    countStr.append("·")
                            .append(imageUrls.size());
                } else {
                    videoRecordIcon.setVisibility(View.VISIBLE);
                }
                statusText.setText(countStr.toString());
                setFixed(false);
                // 删除按钮
                actionButton.setImageResource(R.drawable.ic_delete_avatar);
            }

            // 操作按钮设置
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        listener.onEdit(flashPoint, 0);
                    } else {
                        openActionDialog(MediaItemCard.this, flashPoint, index, listener);
                    }
                }
            });

            // Saved because onCardClick has no parameters and needs these together with the tag.
            actionIndex = index;
            actionListener = listener;
        }
        // 卡片设置
        setTag(flashPoint);
    }

    /**
     * Turns the card into the pinned "add" placeholder with a null tag. A body tap on it does not
     * reach a listener left over from an earlier bindData.
     */
    public void showAddButton(OnClickListener listener) {
        hideAllViews();

        addImageContainer.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.GONE);
        setFixed(true);

        // The listener goes on the add container, not on the card body; the container is hidden
        // again by the next bindData, which runs hideAllViews.
        addImageContainer.setOnClickListener(listener);
        // 卡片设置
        setTag(null);
    }

    /**
     * Every id looked up here must exist in the inflated layout. The status text colors are saved
     * before any binding can change them.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        imageContainer = findViewById(R.id.fl_card_img);
        addImageContainer = findViewById(R.id.fl_card_add_img);
        cardImage = findViewById(R.id.image);
        actionButton = findViewById(R.id.action_btn);
        statusLayout = findViewById(R.id.ll_status);
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        defaultStatusTextColor = statusText.getTextColors();
        countText = findViewById(R.id.tv_count);
        borderImage = findViewById(R.id.image_border);
        borderCenterImage = findViewById(R.id.image_border_center);
        warnIcon = findViewById(R.id.iv_warn);
        videoRecordIcon = findViewById(R.id.iv_video_record);
    }

    @Override
    public void onMeasure(int width, int height) {
        super.onMeasure(width, height);
    }

    @Override
    public void onCardClick() {
        super.onCardClick();
        // Nothing happens unless the card currently holds a FlashPoint from bindData.
        if (actionListener == null) return;
        FlashPoint flashPoint = (FlashPoint) getTag();
        if (flashPoint == null) return;
        if (actionIndex == 0) {
            actionListener.onEdit(flashPoint, 0);
        } else {
            actionListener.onEdit(flashPoint, actionIndex);
        }
    }

    /**
     * onDelete is reached only through the sheet, so only slots other than 0 can trigger it.
     */
    public interface CardActionListener {
        void onEdit(FlashPoint flashPoint, int index);

        void onDelete(FlashPoint flashPoint, int index);
    }
}
