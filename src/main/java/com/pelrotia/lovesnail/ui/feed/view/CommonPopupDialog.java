/*
 * An attached popup menu listing text items, each of which runs its callback and then dismisses
 * the popup when tapped. Callers chain addItem or addDefaultItem to fill items before the popup is
 * created. onCreate then clears the container and builds one text row per item, with a divider
 * between rows, so items added after onCreate do not appear until it runs again. The PopupPosition
 * given to the constructor only chooses the background drawable.
 */
package com.pelrotia.lovesnail.ui.feed.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;

import app.utils.Dimens;
import app.utils.UiUtil;
import app.util.callback.ValueCallback2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class CommonPopupDialog extends AttachPopupView {
    private final Context context;
    private final PopupPosition position;
    private LinearLayout container;

    /**
     * Public and read in onCreate; list order is display order.
     */
    public List<ItemBean> items = new ArrayList<>();

    public CommonPopupDialog(@NonNull Context context, PopupPosition position) {
        super(context);
        this.context = context;
        this.position = position;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_popup_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.root).setBackground(position == PopupPosition.Bottom?
            UiUtil.getDrawable(R.drawable.bg_popup_up_dialog): UiUtil.getDrawable(R.drawable.bg_popup_down_dialog));
        container = findViewById(R.id.container);

        // Clearing first keeps rows from doubling if onCreate builds the list again.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            addItemView(i, item);
        }
    }

    /**
     * Here position is the item index; it shadows the PopupPosition field of the same name.
     */
    private void addItemView(int position, ItemBean item) {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
            Dimens.popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        LargerSizeTextView textView = new LargerSizeTextView(context);
        textView.setGravity(Gravity.START);
        // titleColor is treated as a color resource id for UiUtil.getColor; 0, which
        // addDefaultItem passes, selects R.color.common_black.
        int color = item.titleColor == 0 ? R.color.common_black : item.titleColor;
        textView.setTextColor(UiUtil.getColor(color));
        textView.setTextSize(14);
        textView.setText(item.title);
        textView.setPadding(0, Dimens.itemPadding, 0, Dimens.itemPadding);
        textView.setOnClickListener(view -> onItemSelected(item, view));
        container.addView(textView, layoutParams);
        // The last item gets no divider; with three items the container holds text, line, text,
        // line, text.
        if (position == items.size() - 1){
            return;
        }
        View line = new View(context);
        line.setBackgroundColor(UiUtil.getColor(R.color.black_10));
        LinearLayoutCompat.LayoutParams layoutParams2 = new LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dividerHeight);
        container.addView(line, layoutParams2);
    }

    /**
     * Appends and returns this, so calls can be chained before the popup is shown.
     */
    public CommonPopupDialog addItem(String title,int color, ValueCallback2<Void> itemClickCallback){
        ItemBean item = new ItemBean(title,color,itemClickCallback);
        items.add(item);
        return this;
    }

    public CommonPopupDialog addDefaultItem(String title, ValueCallback2<Void> itemClickCallback){
        return addItem(title,0,itemClickCallback);
    }

    /**
     * The callback runs before the dialog's own dismiss() call, with null as its Void value.
     */
    public void onItemSelected(ItemBean itemBean, View view) {
        itemBean.itemClickCallback.accept(null);

        // 关闭弹窗
        this.dismiss();
    }

    private void onItemClick(ItemBean item, View v) {
        item.itemClickCallback.accept(null);

        // 关闭弹窗
        this.dismiss();
    }

    public static class ItemBean implements Serializable {
        public String title;
        public int titleColor;

        public ValueCallback2<Void> itemClickCallback;

        public ItemBean(String title,int titleColor, ValueCallback2<Void> itemClickCallback) {
            this.title = title;
            this.titleColor = titleColor;
            this.itemClickCallback = itemClickCallback;
        }
    }
}
