/*
 * Shows a tip bar at the top of any container with id tips_contains and runs a queue of
 * TipsMessage entries through it. onRestoreViewState inflates the bar and binds it through
 * bindViews and attachTipsView. After that, addTips, removeTip, removeTipById and clearTips change
 * tipsList and then call showNextTip. showNextTip draws the first entry through showTips or
 * showTipsWithIcons, both of which reach updateTips and showView, and it asks the handler to hide
 * the bar one second after the list empties. The dispatch methods call the empty subclass hooks
 * only once isReady() holds, and the loaded flag lets onActivityCreated replay an early
 * dispatchVisible.
 */
package app.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device5.StringUtils;
import app.device5.context.AppContext;
import app.ui.base.ActionReceiver;
import ui.toolbar.ToolbarWrapper;
import app.settings2.SettingsPreference;
import account.store.AccountManagerHolder;
import app.res.base.R;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.activity.BaseAccountActivity.TipsList;
import com.talvetra.momo.android.activity.BaseAccountActivity.TipsMessage;
import com.talvetra.momo.android.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息提示Fragment
 * <p/>
 * 布局中包含 id 为 tips_contains 的容器时，会在容器顶部添加提示栏。
 */
@Deprecated
public abstract class TipsFragment extends BaseFragment {

    /**
     * 用于指示隐藏
     */
    public static final int MSG_HIDE = 123;

    /**
     * Only setSticky and enableSticky write this flag, and only isSticky reads it; nothing else in
     * this class acts on it.
     */
    private boolean sticky = false;

    private static Map<String, TipsFragment> sFragmentCache = new HashMap<String, TipsFragment>();

    private View contentView;

    /**
     * markRefresh sets this flag, and dispatchResume and onDestroy clear it. dispatchResume runs
     * its refresh hooks whether or not the flag is set.
     */
    private boolean shouldRefresh = false;

    /**
     * Records that dispatchVisible arrived before isReady() was true, so onActivityCreated can
     * replay it.
     */
    private boolean loaded = false;

    //提示栏的view
    private View tipsView = null;

    //提示栏文字
    private TextView titleText = null;

    //提示栏副标题
    private TextView subtitleText = null;

    //提示栏的色条
    private View tipsBar = null;

    /**
     * Holds the pending tips. showNextTip always draws whichever entry first() returns.
     */
    private TipsList tipsList = new TipsList();

    private ActionReceiver connectionReceiver = null;

    private ImageView leftImage = null;
    private ImageView rightImage = null;

    /**
     * This is also the fallback listener for both icons. It reacts only when the clicked view is
     * tipsView itself, so an icon tap that reaches it does nothing. The message it passes is the
     * view tag, which is null after a direct updateTips call.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == tipsView) {
                onTipsClick(v);
                onTipsItemClick(v,
                        (TipsMessage) v
                                .getTag(R.id.tag_tips));
            }
        }
    };

    /**
     * The next automatic priority that addTips hands out. It starts at 1 and grows by one on each
     * assignment.
     */
    private int tipsIndex = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * carries the delayed MSG_HIDE queued by postHide.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE:
                    hideView(tipsView);
                    break;
            }
        }

    };

    public static TipsFragment createFragment(Context context, Class<? extends TipsFragment> clz,
                                              boolean cache) {
        String name = clz.getName();
        // With cache true, the stored instance for the class name is returned. Otherwise
        // Fragment.instantiate is called with that name. The map is static, so entries outlive any fragment
        // until clearCache.
        if (cache && sFragmentCache.containsKey(name))
            return sFragmentCache.get(name);
        else
            return (TipsFragment) Fragment.instantiate(context, name);
    }

    public static void clearCache() {
        sFragmentCache.clear();
    }

    public void setTipsClickable(boolean click) {
        if (tipsView != null)
            tipsView.setClickable(click);
    }

    /**
     * Must run after tipsView is inflated. The bar is attached to its container first, then the
     * child views are looked up and the click listener is wired. The title and subtitle are made
     * non-clickable so that taps on the text fall through to tipsView.
     */
    private void bindViews() {
        attachTipsView();
        if (tipsView != null) {
            titleText = (TextView) tipsView
                    .findViewById(R.id.tips_text);
            subtitleText = (TextView) tipsView
                    .findViewById(R.id.tips_subtext);
            leftImage = (ImageView) tipsView
                    .findViewById(R.id.tips_left_img);
            rightImage = (ImageView) tipsView
                    .findViewById(R.id.tips_right_img);
            tipsBar = tipsView.findViewById(R.id.tips_img);
            tipsView.setOnClickListener(clickListener);
            titleText.setClickable(false);
            subtitleText.setClickable(false);
        }
    }

    public void checkRequest() {

    }

    /**
     * 显示提示栏内容
     *
     * @param d             背景
     * @param textColorId   文字颜色
     * @param tipBarColorId 色条颜色，0 时隐藏色条
     * @param mesg          提示文字
     * @param subtitle      副标题
     * @param leftIcon      左侧图标资源
     * @param rightIcon     右侧图标资源
     */
    public void showTips(Drawable d, int textColorId, int tipBarColorId,
                         String mesg, String subtitle, int leftIcon, int rightIcon,
                         OnClickListener leftListener, OnClickListener rightListener) {

        // Resource ids above 0 are decoded into bitmaps, and 0 or a negative id means no icon. For
        // example, leftIcon 0 passes null, and updateTips then sets the left image to GONE.
        updateTips(d, textColorId, tipBarColorId, mesg, subtitle,
                leftIcon > 0 ? BitmapFactory.decodeResource(getResources(), leftIcon) : null,
                rightIcon > 0 ? BitmapFactory.decodeResource(getResources(), rightIcon) : null,
                leftListener, rightListener);

    }

    /**
     * Does nothing until onRestoreViewState has created tipsView. Otherwise it redraws every part
     * of the bar, shows it, and cancels any pending hide.
     */
    public void updateTips(Drawable d, int textColorId, int tipBarColorId,
                           String mesg, String subtitle, Bitmap leftIcon, Bitmap rightIcon,
                           OnClickListener leftListener, OnClickListener rightListener) {
        if (tipsView == null)
            return;
        if (d != null) {
            tipsView.setBackgroundDrawable(d);
            if (d instanceof AnimationDrawable) {
                // The start is posted to the handler instead of being run inline, so the animation
                // begins on a later pass of the message queue, after this method has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) d).start();
                    }
                });
            }
        } else {
            // A null drawable falls back to the tips_background color.
            ColorDrawable cd = new ColorDrawable();
            cd.setColor(getResources().getColor(
                    R.color.tips_background));
            tipsView.setBackgroundDrawable(cd);

        }

        // A textColorId of 0 selects tips_text_color. The chosen color is applied to both the
        // title and the subtitle.
        int color = textColorId == 0 ? getResources().getColor(R.color.tips_text_color)
                : getResources().getColor(textColorId);
        if (titleText != null) {
            titleText.setText(mesg == null ? "" : mesg);
            titleText.setTextColor(color);
        }

        if (subtitleText != null) {
            // When StringUtils.isEmpty reports the subtitle as empty, the subtitle view is set to
            // GONE so it takes no space.
            if (!StringUtils.isEmpty(subtitle)) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(subtitle);
            } else {
                subtitleText.setVisibility(View.GONE);
            }
            subtitleText.setTextColor(color);
        }

        // A bar color of 0 hides the color bar. Any other value is treated as a color resource and
        // resolved through getResources().
        if (tipBarColorId == 0) {
            tipsBar.setVisibility(View.GONE);
        } else {
            tipsBar.setVisibility(View.VISIBLE);
            color = getResources().getColor(tipBarColorId);
            ColorDrawable cd = new ColorDrawable();
            cd.setColor(color);
            tipsBar.setBackgroundDrawable(cd);
        }

        if (leftImage != null) {
            if (leftIcon != null) {
                leftImage.setImageBitmap(leftIcon);
                leftImage.setVisibility(View.VISIBLE);
            } else {
                leftImage.setVisibility(View.GONE);
            }
            // A null listener falls back to clickListener, which ignores clicks that come from the
            // icon views.
            leftImage.setOnClickListener(leftListener == null ? clickListener
                    : leftListener);
        }
        if (rightImage != null) {
            if (rightIcon != null) {
                rightImage.setImageBitmap(rightIcon);
                rightImage.setVisibility(View.VISIBLE);
            } else {
                rightImage.setVisibility(View.GONE);
            }
            rightImage.setOnClickListener(rightListener == null ? clickListener
                    : rightListener);
        }
        // The tag is cleared here, and showNextTip sets it again after this call returns. That
        // order is what lets onTipsItemClick receive the message being shown, while direct callers
        // leave the tag null.
        tipsView.setTag(R.id.tag_tips, null);
        // showView also removes any queued MSG_HIDE, so a hide scheduled when the list emptied
        // cannot hide this new tip.
        showView(tipsView);
    }

    public void showTipsWithDrawable(Drawable d, String mesg) {
        // Passing 0 for both color ids gives the default text color and no bar, and the null
        // bitmaps give no icons.
        updateTips(d, 0, 0, mesg, null, null, null, null, null);
    }

    public void showTipsText(String string) {
        showTipsWithDrawable(null, string);
    }

    public void showTipsWithImages(String mesg, int image1, int image2) {

        updateTips(null, 0, 0, mesg, null,
                image1 > 0 ? BitmapFactory.decodeResource(getResources(), image1) : null,
                image2 > 0 ? BitmapFactory.decodeResource(getResources(), image2) : null,
                null, null);
    }

    public void showTipsWithIcons(String tips, String subTips, int resId1,
                                  int resId2) {
        // When isAdded() is false nothing is drawn, but showNextTip still sets clickability and the tag
        // on tipsView.
        if (!isAdded())
            return;
        updateTips(null, 0, 0, tips, subTips,
                resId1 > 0 ? BitmapFactory.decodeResource(getResources(), resId1) : null,
                resId2 > 0 ? BitmapFactory.decodeResource(getResources(), resId2) : null,
                null, null);
    }

    /**
     * 添加一条提示
     *
     * @param msg tips消息对象,包含各种icon，文字等信息
     */
    public void addTips(TipsMessage msg) {
        // 用户关闭过的tips不再添加
        if (KV.getUserBoolean("tips_" + msg.id, false))
            return;

        // The index is looked up before the priority changes, so it reflects whether an equal
        // entry is already queued.
        int index = tipsList.indexOf(msg);
        boolean incIndex = false;
        // A priority of 0 or less asks for an automatic number. For example, with tipsIndex at 1
        // the message gets priority 1 and the next automatic message gets 2.
        if (msg.priority <= 0) {
            msg.priority = tipsIndex++;
            incIndex = true;
        }
        if (index < 0) {
            tipsList.add(msg);
        } else if (incIndex) {// 已经存在时，
            msg.priority = tipsIndex++;
            // 设置新的index
            tipsList.remove(msg);
            addTips(msg);
        }
        // Runs on every call, including duplicates, so the recursive path draws the bar twice.
        showNextTip();
    }

    /**
     * Debug toasts are disabled even when the fragment is not ready, whereas onShow runs only when
     * it is ready.
     */
    public final void dispatchShow() {
        setDebugToastEnabled(false);
        if (isReady())
            onShow();
    }

    public void dispatchHide() {
        if (isReady()) {
            setDebugToastEnabled(false);
            onHide();
        }
    }

    /**
     * Each ready call runs onRefresh and then onRefreshData. Reading shouldRefresh here only
     * resets it.
     */
    public void dispatchResume() {
        if (isReady()) {
            if (shouldRefresh) {
                shouldRefresh = false;
            }
            onRefresh();
            onRefreshData();
        }
    }

    /**
     * 界面从不可见变为可见
     */
    public final void dispatchVisible() {
        if (isReady()) {
            setDebugToastEnabled(true);
            onVisible();
        } else {
            // When called before isReady(), only loaded is recorded. onActivityCreated replays the call when it
            // sees the flag.
            setLoaded(true);
        }
    }

    public String getAccountId() {
        return getBaseActivity().getFromSource();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Replays a visibility change that arrived too early, then marks the fragment for refresh.
        if (loaded) {

            dispatchVisible();
            markRefresh();

        }
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * 填充提示栏布局
     *
     * @param parent 提示栏的容器
     * @return 提示栏的根view
     */
    public View inflateTipsView(ViewGroup parent) {
        // Inflates with the application context and attachToRoot set to false. The parent only
        // supplies layout params, and attachTipsView does the actual insertion.
        return LayoutInflater.from(AppContext.getAppContext()).inflate(
                R.layout.include_tipsbar, parent, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Each call queues another MSG_HIDE, and a later showView removes all of them.
     */
    public void postHide(long mills) {
        handler.sendEmptyMessageDelayed(MSG_HIDE, mills);
    }

    public void enableSticky() {
        setSticky(true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isTipsVisible() {
        // Checks only the bar's own visibility flag, so it can return true while a hidden ancestor
        // keeps the bar off screen.
        return tipsView != null && tipsView.getVisibility() == View.VISIBLE;
    }

    public void onActionEvent(ToolbarWrapper toolbar) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectionReceiver != null) {
            AppContext.getAppContext().unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        // Resetting loaded stops a later onActivityCreated from replaying dispatchVisible until the flag is set
        // again.
        shouldRefresh = false;
        loaded = false;
    }

    @Override
    public HeaderLayout getHeaderLayout() {
        // Throws ClassCastException when getActivity() is not a BaseActivity.
        return ((BaseActivity) getActivity()).getHeaderLayout();
    }

    /**
     * Inserts the bar at child index 0 and forces a LinearLayout container to vertical, so the bar
     * stacks above the rest of the content. Any exception is logged and swallowed, which leaves
     * the bar detached.
     */
    public void attachTipsView() {
        try {
            ViewGroup parent = (ViewGroup) findViewByIdCached(R.id.tips_contains);
            if (parent != null && tipsView != null) {
                if (parent instanceof LinearLayout) {
                    ((LinearLayout) parent).setOrientation(LinearLayout.VERTICAL);
                }
                parent.addView(tipsView, 0);
            }

        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
    }


    public void markRefresh() {
        shouldRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean handleBundle(Bundle bundle, String action) {
        if (!isReady()) {
        }
        return false;
    }

    public void onCheckedId(int checkedId) {

    }

    /*** 一些交互事件处理   */
    public void onTipsClick(View v) {
    }

    public void onTipsItemClick(View v, TipsMessage msg) {
    }

    /**
     * 处理扩展参数表
     *
     * @param extra
     */
    public void onExtraArgs(Map<String, Object> extra) {

    }

    public boolean onTipsKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTipsKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    public void showView(View v) {
        if (v == null)
            return;
        // isShown() is also false when an ancestor is hidden. Setting VISIBLE here changes only
        // this view.
        if (!v.isShown()) {
            v.setVisibility(View.VISIBLE);
        }
        handler.removeMessages(MSG_HIDE);
    }

    @Override
    public void onRestoreViewState(Bundle savedInstanceState) {
        // On a fresh view the bar is built and bound. On a reused view the queue is emptied and
        // the existing bar hidden. Either way showNextTip then runs, and with an empty queue it
        // schedules the hide.
        ViewGroup parent = (ViewGroup) findViewByIdCached(R.id.tips_contains);
        if (parent != null) {
            if (!isViewReused()) {
                this.tipsView = inflateTipsView(parent);
                bindViews();
            } else {// view已复用时，清除所有提示
                tipsList.clear();
                if (tipsView != null)
                    tipsView.setVisibility(View.GONE);
            }
            showNextTip();
        }
    }

    public void showNextTip() {
        if (tipsView == null)
            return;
        // Returns null when the queue is empty.
        TipsMessage next = tipsList.first();
        if (next != null) {
            // For a message with extras, extraC is resolved as the background color resource,
            // extraD is passed as the text color id, and extraE as the bar color id.
            if (next.hasExtras) {
                ColorDrawable cd = new ColorDrawable();
                cd.setColor(getResources()
                        .getColor(next.extraC));
                showTips(cd, next.extraD, next.extraE,
                        next.message, next.subtitle, next.leftIconRes,
                        next.rightIconRes, null, null);
            } else {
                // A message without extras uses the default colors and no bar. The right arrow
                // appears only when the message is clickable.
                showTipsWithIcons(next.message, next.subtitle,
                        next.leftIconRes, next.clickable ? R.drawable.ic_topbar_arrow_right : 0);
            }
            setTipsClickable(next.clickable);
            tipsView.setTag(R.id.tag_tips, next);
        } else {
            // The bar hides after 1000 ms unless a new tip is shown before then.
            postHide(1000L);
        }
    }

    /**
     * user is replaced only while an account is logged in, otherwise it keeps its earlier value.
     * accountProvider is refreshed on every call.
     */
    public void initSession() {
        if (AccountManagerHolder.getAccountManager().isLoggedIn())
            user = AccountManagerHolder.getAccountManager().getCurrentAccount().getUser();
        accountProvider = SettingsPreference.getCurrent();
    }

    /**
     * 清除所有提示
     */
    public void clearTips() {
        tipsList.clear();
        showNextTip();
    }

    /**
     * 删除提示消息
     *
     * @param msgId
     */
    public void removeTipById(int msgId) {
        // Walks backward so that a removal does not shift entries that have not been visited yet,
        // and removes every entry with the given id.
        for (int i = tipsList.size() - 1; i >= 0; i--) {
            if (tipsList.get(i).id == msgId) {
                tipsList.remove(i);
            }
        }
        showNextTip();
    }

    public void removeTip(TipsMessage msg) {
        tipsList.remove(msg);
        showNextTip();
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void onRefresh() {
    }

    public void onDestroyHook() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void onVisible() {

    }

    public void onRefreshData() {
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    @Override
    public boolean requiresAccount() {
        return true;
    }
}
