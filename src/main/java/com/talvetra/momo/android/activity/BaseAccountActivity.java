/*
 * Base activity that gates content creation on the current account and manages a priority-ordered
 * queue of tips shown in a banner at the top of the screen. onCreate reads the current account
 * user. It then calls onCreateContent for guest-allowed pages or logged-in users, and finishes the
 * activity otherwise. Tips enter through addTip into a TipsList that keeps itself sorted highest
 * priority first. refreshTopTip shows the first entry through showTopTip, or schedules a delayed
 * hide when the list is empty. The banner is inflated in onPostCreate only if the layout has the
 * tip container, so tips added earlier stay queued and appear then.
 */
package com.talvetra.momo.android.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountUser;

import account.store.AccountManagerHolder;
import app.framework.config.AppResourceIds.ItemDrawableRes;
import app.framework.config.AppResourceIds.LayoutResourceIds;
import app.framework.config.AppResourceIds.ResId;
import app.base.ui.BaseActivity;
import app.device5.StringUtils;
import app.device5.context.AppContext;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 带账户管理的Activity基类
 */
@Deprecated
public abstract class BaseAccountActivity extends BaseActivity {
    /**
     * The only message type tipHandler acts on. It also serves as the key that showTopTipView
     * cancels.
     */
    private static final int MSG_HIDE_TIP = 123;
    /**
     * The banner root and its child views stay null until inflateTopTip runs, so most display
     * methods check topTipView first and do nothing before that.
     */
    private View topTipView = null;
    private TextView titleView = null;
    private TextView subtitleView = null;

    private ImageView leftIconView = null;
    private ImageView rightIconView = null;

    /**
     * Set to true in onPostCreate and never reset; read through isPostCreated.
     */
    private boolean postCreated = false;

    /** 提示列表 */
    private TipsList tipsList = new TipsList();

    /**
     * Shared listener for the banner and for icons given no listener of their own; it acts only
     * when the clicked view is the banner itself, so clicks on such icons are ignored.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the tip refreshTopTip put on display, or null when the banner was filled
            // directly through showTopTip, which clears it.
            if (v == topTipView) {
                onTopTipClick(v);
                TipsMessage message = (TipsMessage) v.getTag(ResId.tipsMessageTag);
                onTopTipTagClick(v, message);
            }
        }
    };

    /** 是否需要登录 */
    public boolean isLoginRequired() {
        return false;
    }

    /** 是否允许访客访问 */
    public boolean allowsGuest() {
        return false;
    }

    @Override
    public boolean interceptRedirect(Bundle params, String method) {
        return false;
    }

    private void checkAccount() {
        if (!isLoginRequired()) {
            return;
        }
    }

    /**
     * 移除提示
     * 
     * @param id
     */
    public void removeTipById(int id) {
        // Matches on the id alone, so tips of any TipsMessage subclass are removed as well.
        for (int i = tipsList.size() - 1; i >= 0; i--) {
            // The loop runs from the end so that remove(i) only shifts elements already checked;
            // going forward would skip the element after each removed one.
            if (tipsList.get(i).id == id) {
                tipsList.remove(i);
            }
        }
        refreshTopTip();
    }

    /**
     * 移除提示
     * 
     * @param tipsMessage
     */
    public void removeTip(TipsMessage tipsMessage) {
        // Goes through TipsMessage.equals, so it removes the first entry with the same id and
        // exact class, not only this very instance.
        tipsList.remove(tipsMessage);
        refreshTopTip();
    }

    /**
     * List of tips kept in descending priority order: appends re-sort the whole list, and
     * positional inserts throw UnsupportedOperationException because they would bypass that order.
     */
    public static class TipsList extends ArrayList<TipsMessage> {
        private static final long serialVersionUID = 1L;

        @Override
        public void add(int location, TipsMessage object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(int location,
                Collection<? extends TipsMessage> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean add(TipsMessage object) {
            boolean r = super.add(object);
            sort();
            return r;
        }

        /**
         * Highest-priority tip, or null when empty; refreshTopTip uses the null to choose between
         * showing and hiding.
         */
        public TipsMessage first() {
            if (size() > 0) {
                return get(0);
            }
            return null;
        }

        /**
         * Stable insertion sort into descending priority, after which the list is rebuilt through
         * super.add so the overridden add does not re-sort per element. The inner loop shifts only
         * on strictly lower priority, so equal priorities keep insertion order: priorities [2, 5,
         * 5] become [5, 5, 2] with the earlier 5 first.
         */
        public synchronized void sort() {
            TipsMessage[] array = toArray(new TipsMessage[size()]);
            // sort
            for (int i = 1; i < array.length; i++) {
                TipsMessage key = array[i];
                int j = i - 1;
                while (j > -1 && array[j].priority < key.priority) {
                    // 逆向排序
                    array[j + 1] = array[j];
                    j = j - 1;
                }
                array[j + 1] = key;
            }
            // put to list
            clear();
            for (TipsMessage msg : array) {
                super.add(msg);
            }
        }

        @Override
        public boolean addAll(Collection<? extends TipsMessage> collection) {
            boolean result = super.addAll(collection);
            sort();
            return result;
        }
    }

    /**
     * 自定义点击处理
     * 
     * @param v
     */
    public void onTopTipClick(View v) {
    }

    /**
     * 自定义点击处理
     * 
     * @param v
     * @param tag
     *            TipsMessage或其扩展类型 ({@link TipsMessage#getData()})
     */
    public void onTopTipTagClick(View v, TipsMessage tag) {
    }

    private void setTopTipOnClickListener(View.OnClickListener listener) {
        if (topTipView != null) {
            topTipView.setOnClickListener(listener);
        }
    }

    private void ensureTopTip() {
        inflateTopTip();
    }

    /**
     * 设置顶部提示是否可点击
     * 
     * @param clickable
     */
    public void setTopTipClickable(boolean clickable) {
        if (topTipView != null) {
            topTipView.setClickable(clickable);
        }
    }

    /**
     * 使用自定义背景显示Tip
     * 
     * @param bg
     */
    public void setTopTipDrawable(Drawable bg) {
        setTopTipDrawableText(bg, null);
    }

    /**
     * 使用自定义背景和格式的数据显示Tip
     * 
     * @param bg
     * @param msg
     */
    public void setTopTipDrawableText(Drawable bg, String msg) {
        showTopTip(bg, msg, null, null, null, null, null);
    }

    /**
     * 使用自定义背景和格式的数据显示Tip
     * 
     * @param bg
     * @param msg
     */
    public void setTopTipResources(Drawable bg, String msg, int leftIcon,
            int rightIcon, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        // Icon resource ids greater than zero are decoded into bitmaps; zero or negative passes
        // null, which hides that icon.
        showTopTip(bg, msg, null, leftIcon > 0 ? BitmapFactory
                .decodeResource(getResources(), leftIcon) : null, rightIcon > 0 ? BitmapFactory
                .decodeResource(getResources(), rightIcon) : null, leftClick,
                rightClick);
    }

    /**
     * 使用自定义背景和格式的数据显示Tip
     * 
     * @param bg
     * @param msg
     */
    public void showTopTip(Drawable bg, String msg, String subtitle,
            Bitmap left, Bitmap right, View.OnClickListener leftClick,
            View.OnClickListener rightClick) {
        // Before the banner is inflated these calls are dropped, not queued.
        if (topTipView == null) {
            return;
        }
        if (bg != null) {
            topTipView.setBackgroundDrawable(bg);
            if (bg instanceof AnimationDrawable) {
                // Starting the animation is posted to tipHandler so it runs after this call
                // returns, once the background is set on the view.
                tipHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) bg).start();
                    }
                });
            }
        }
        if (titleView != null) {
            // A null message clears the title instead of keeping the previous text.
            titleView.setText(msg != null ? msg : "");
        }

        // A null or empty subtitle hides the subtitle row so it takes no space.
        if (!StringUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        if (leftIconView != null) {
            if (left != null) {
                leftIconView.setImageBitmap(left);
                leftIconView.setVisibility(View.VISIBLE);
            } else {
                leftIconView.setVisibility(View.GONE);
            }
            // Without a listener the icon falls back to defaultClickListener, which ignores clicks
            // that are not on the banner itself.
            leftIconView
                    .setOnClickListener(leftClick != null ? leftClick
                            : defaultClickListener);
        }
        if (rightIconView != null) {
            if (right != null) {
                rightIconView.setImageBitmap(right);
                rightIconView.setVisibility(View.VISIBLE);
            } else {
                rightIconView.setVisibility(View.GONE);
            }
            rightIconView.setOnClickListener(rightClick != null ? rightClick
                    : defaultClickListener);
        }
        topTipView.setTag(ResId.tipsMessageTag, null);
        showTopTipView();
    }

    /**
     * 显示消息Tip
     * 
     * @param msg
     */
    public void setTopTipText(String msg) {
        setTopTipDrawableText(null, msg);
    }

    /**
     * 使用标题、子标题和左右图标资源显示Tip
     * 
     * @param msg
     */
    public void setTopTipContent(String msg, String subtitle, int left,
            int right) {
        // Same decoding rule as setTopTipResources; no background and no icon listeners are
        // passed, so both icons use defaultClickListener.
        showTopTip(null, msg, subtitle, left > 0 ? BitmapFactory.decodeResource(getResources(), left)
                : null, right > 0 ? BitmapFactory.decodeResource(getResources(), right)
                : null, null, null);
    }

    @Override
    public void onPostCreateDelayed() {
        super.onPostCreateDelayed();
        checkAccount();
    }

    /**
     * 添加一条消息，会按优先级排序
     * @param message show in toptips
     */
    public void addTip(TipsMessage message) {
        logger.debug("message=" + message);
        // A tip whose user flag "tips_" plus id is true is only logged and not queued; the key
        // uses the id alone, so it suppresses every tip with that id.
        if (!KV.getUserBoolean("tips_" + message.id, false)) {
            // Priority zero or below is replaced by a counter, so the first such tip gets 1 and
            // the next gets 2, and later auto-numbered tips sort ahead of earlier ones. The
            // caller's object is changed.
            if (message.priority <= 0) {
                message.priority = nextTipId++;
            }
            // Lookup matches id and exact class. An existing entry is removed, and the new object
            // is added through a recursive call, which repeats the flag check and replaces the old
            // text and priority.
            if (tipsList.indexOf(message) < 0) {
                tipsList.add(message);
            } else {
                tipsList.remove(message);
                addTip(message);
            }
            // With no banner yet this returns early; the tip waits in the list until onPostCreate
            // refreshes.
            refreshTopTip();
        } else {
            logger.debug("miss, " +
                    message);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity; only MSG_HIDE_TIP is acted on.
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_TIP) {
                BaseAccountActivity.this.hideTopTip();
            }
        };
    };

    /**
     * Counter for auto-assigned priorities, starting at 1 for each activity instance and never
     * reset.
     */
    private int nextTipId = 1;

    /**
     * 顶部提示布局高度
     */
    public int getTopTipHeight() {
        // Returns zero before inflation and also before the banner is laid out, since a view's
        // height is zero until layout.
        if (topTipView != null) {
            return topTipView.getHeight();
        }
        return 0;
    }

    /**
     * 顶部提示message布局
     * @return
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 创建顶部提示View
     * @param parent 父布局
     */
    public View createTopTipView(ViewGroup parent) {

        // The parent is passed only for layout parameters with attachToRoot false; inflateTopTip
        // adds the view itself, and a null parent is accepted.
        return LayoutInflater.from(AppContext.getContext())
                .inflate(LayoutResourceIds.topTip, parent, false);
    }

    public void scheduleHideTip(long millis) {
        // Each call queues its own delayed message; showTopTipView cancels all pending ones
        // together.
        tipHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP, millis);
    }

    public boolean isPostCreated() {
        return postCreated;
    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    public void onBeforeCreate(Bundle savedInstanceState) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * Declared final, so subclasses put their setup in onBeforeCreate and onCreateContent rather
     * than overriding this.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass's work here precedes the superclass's creation
        // step.
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The user is read only here, at creation; a later login or logout is not reflected in
        // user.
        AccountUser accountUser = AccountManagerHolder.getAccountManager().getCurrentAccountUser();
        if (accountUser != null) {
            user = accountUser.getUser();
        }

        // Guest-allowed pages skip the login check entirely, so onCreateContent runs even when no
        // account user exists.
        if (allowsGuest()) {
            // 游客可访问页面直接加载
            onCreateContent(savedInstanceState);
            return;
        }

        // Both a user object and a logged-in state are required; failing either finishes the
        // activity without calling onCreateContent.
        if (user == null || !AccountManagerHolder.getAccountManager().isLoggedIn()) {
            finish();
        } else {
            onCreateContent(savedInstanceState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Set before the container check, so isPostCreated reports true even on layouts without a
        // tip banner.
        postCreated = true;
        // The banner is built only when the layout contains the container; otherwise the tip
        // display methods keep returning early.
        if (findViewById(ResId.topTipContainer) != null) {
            ensureTopTip();
            // Refreshing right after inflation shows tips that addTip queued before this point.
            refreshTopTip();
        }
    }


    /**
     * 顶部提示布局是否显示
     * @return
     */
    public boolean isTopTipShown() {
        // Checks only the banner's own visibility flag, not whether its parents are visible.
        return topTipView != null && topTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * 填充顶部布局
     */
    public void inflateTopTip() {
        ViewGroup topTipFrame = null;
        try {
            // If the container is not a ViewGroup the cast throws, the exception is logged below,
            // and topTipView keeps its previous value.
            topTipFrame = (ViewGroup) findViewById(ResId.topTipContainer);
            topTipView = createTopTipView(topTipFrame);

            if (topTipFrame != null && topTipView != null) {
                // In a LinearLayout the orientation is forced to vertical and the banner is
                // inserted at index 0, so it sits above the existing children.
                if (topTipFrame instanceof LinearLayout) {
                    ((LinearLayout) topTipFrame).setOrientation(LinearLayout.VERTICAL);
                    topTipFrame.addView(topTipView, 0);
                } else {
                    topTipFrame.addView(topTipView);
                }
                logger.debug("onFillTopTip, true");
            } else {
                logger.debug("onFillTopTip, false");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        // Child lookups run whenever a view was created, even if adding it to the container
        // failed.
        if (topTipView != null) {
            titleView = (TextView) topTipView.findViewById(ResId.topTipTitle);
            subtitleView = (TextView) topTipView.findViewById(ResId.topTipSubtitle);
            leftIconView = (ImageView) topTipView.findViewById(ResId.topTipLeftIcon);
            rightIconView = (ImageView) topTipView.findViewById(ResId.topTipRightIcon);
            topTipView.setOnClickListener(defaultClickListener);
            // Title and subtitle are made non-clickable so taps on them reach the banner's own
            // listener.
            titleView.setClickable(false);
            subtitleView.setClickable(false);
        }
    }

    /** 隐藏顶部提示 */
    public void hideTopTip() {
        topTipView.setVisibility(View.GONE);
    }


    /**
     * 设置顶部提示可见
     */
    public void showTopTipView() {
        if (topTipView == null) {
            return;
        }
        // isShown is also false when a parent is hidden; setting VISIBLE changes only the banner's
        // own flag.
        if (!topTipView.isShown()) {
            topTipView.setVisibility(View.VISIBLE);
        }
        // Cancels any hide pending from scheduleHideTip, so a tip shown within that delay stays on
        // screen.
        tipHandler.removeMessages(MSG_HIDE_TIP);
    }

    /**
     * 重新绘制顶部布局
     */
    public void refreshTopTip() {
        if (topTipView == null) {
            logger.debug("topTipView==null");
            return;
        }
        TipsMessage msg = tipsList.first();
        if (msg != null) {
            // The tip's rightIconRes is not used here: the right icon is the shared clickable icon
            // for clickable tips and hidden otherwise.
            setTopTipContent(msg.message, msg.subtitle, msg.leftIconRes, msg.clickable ? ItemDrawableRes.topTipClickableIcon : 0);
            setTopTipClickable(msg.clickable);
            // The tag is set after setTopTipContent, which clears it, so banner clicks pass this
            // tip to onTopTipTagClick.
            topTipView.setTag(ResId.tipsMessageTag, msg);

        } else {
            // An empty list hides the banner after one second rather than at once; a tip added in
            // that window cancels the hide.
            scheduleHideTip(1000);
        }

    }

    /**
     * Data holder for one tip. equals and hashCode use only the id and the exact runtime class, so
     * text, priority and clickability do not affect list lookups or removal.
     */
    public static class TipsMessage {

        public final static int CODE_1015 = 1015;

        public final static int CODE_1016 = 1016;
        public final static int CODE_1017 = 1017;
        public final static int CODE_1018 = 1018;
        public final static int CODE_1019 = 1019;
        public final static int CODE_1020 = 1020;
        public final static int CODE_1021 = 1021;
        public final static int CODE_1022 = 1022;
        public final static int CODE_1023 = 1023;
        public final static int CODE_1024 = 1024;
        public final static int CODE_1025 = 1025;
        public final static int CODE_1026 = 1026;
        public final static int CODE_1027 = 1027;

        public final static int CODE_1007 = 1007;
        public final static int CODE_1008 = 1008;

        public final static int CODE_1001 = 1001;

        public final static int CODE_1002 = 1002;

        public final static int CODE_1003 = 1003;
        public final static int CODE_1004 = 1004;

        public final static int CODE_1005 = 1005;

        public final static int CODE_1006 = 1006;

        public final static int CODE_1009 = 1009;

        public final static int CODE_1010 = 1010;

        public final static int CODE_1011 = 1011;

        public final static int CODE_1012 = 1012;

        public final static int CODE_1013 = 1013;

        public final static int CODE_1014 = 1014;

        /** 左图标 */
        public int leftIconRes = 0;
        /** 右图标 */
        public int rightIconRes = 0;
        /**
         * True only for tips built with the eight-argument constructor.
         */
        public boolean hasExtras = false;
        /** 子标题 */
        public String subtitle = null;
        /** 消息内容 */
        public String message;
        /** 消息优先级 */
        public int priority;
        /** 唯一ID */
        public int id;

        /** 是否可点击 */
        public boolean clickable = false;
        /** 关联对象 */
        public Object data;

        public int extraC;

        public int extraD;

        public int extraE;

        public TipsMessage(int logId, String logM, int pri) {
            this.message = logM;
            priority = pri;
            id = logId;
        }

        public TipsMessage(int logId, String logM, int pri, boolean click) {
            this.message = logM;
            priority = pri;
            id = logId;
            clickable = click;
        }

        /**
         * Leaves priority at zero, so addTip assigns the next counter value.
         */
        public TipsMessage(int logId, String logM) {
            this.message = logM;
            id = logId;
        }

        /**
         * Priority stays zero here as well, so addTip numbers it.
         */
        public TipsMessage(int logId, String logM, String subtitle, int res) {
            this.message = logM;
            id = logId;
            this.subtitle = subtitle;
            leftIconRes = res;
        }

        /**
         * Sets no priority or clickability, so addTip assigns a counter priority and the tip shows
         * as not clickable.
         */
        public TipsMessage(final int id, final String message,
                final String subtitle, final int leftIconRes,
                final int rightIconRes, final int extraC, final int extraD,
                final int extraE) {
            super();
            hasExtras = true;
            this.id = id;
            this.message = message;
            this.subtitle = subtitle;
            this.leftIconRes = leftIconRes;
            this.rightIconRes = rightIconRes;
            this.extraC = extraC;
            this.extraD = extraD;
            this.extraE = extraE;
        }

        /**
         * The message stays null, which showTopTip displays as an empty title.
         */
        public TipsMessage(int logId) {
            id = logId;
        }

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getPriority() {
            return priority;
        }

        public Object getData() {
            return data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Exact class comparison means a subclass instance never equals a base TipsMessage
            // with the same id, so removeTip and the duplicate check in addTip treat them as
            // different tips.
            if (getClass() != obj.getClass())
                return false;
            TipsMessage other = (TipsMessage) obj;
            if (id != other.id)
                return false;
            return true;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        /**
         * Changing the id of a tip already in the list changes which entries it equals.
         */
        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int hashCode() {
            // The hash depends on the id alone, matching equals: id 7 gives 31 + 7 = 38.
            final int prime = 31;
            int result = 1;
            result = prime * result + id;
            return result;
        }

        public void setLeftIconRes(int leftIconRes) {
            this.leftIconRes = leftIconRes;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Setting the priority of a listed tip does not reorder the list; order only changes on
         * the next add or sort.
         */
        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * 关联对象，例如跳转需要一些对象数据
         * @param obj 用于{@link BaseAccountActivity#onTopTipTagClick(View, TipsMessage)}等回调
         */
        public void setData(Object obj) {
            this.data = obj;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("TipsMessage [id=");
            builder.append(id);
            builder.append(", message=");
            builder.append(message);
            builder.append("]");
            return builder.toString();
        }

        /**
         * Ids at the top of the int range, derived by counting down from Integer.MAX_VALUE.
         */
        public static class IdRange {

            public final static int NONE = -1;
            /** int型最大值 */
            public final static int MAX_VALUE = Integer.MAX_VALUE;
            /**
             * Static initializers run in textual order, so this must stay above the constants that
             * decrement it, which come out as MAX_VALUE minus 1, 2 and 3. Declared below them, it
             * would still be 0 when they run, and they would be -1, -2 and -3.
             */
            private static int lastValue = MAX_VALUE;

            /** int型最大值减1 */
            public final static int MAX_MINUS_ONE = --lastValue;

            /** int型最大值减2 */
            public final static int MAX_MINUS_TWO = --lastValue;

            /** int型最大值减3 */
            public final static int MAX_MINUS_THREE = --lastValue;

        }

    }
}
