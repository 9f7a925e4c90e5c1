/*
 * Shows the current user's card after fetching it from the preview endpoint, and can turn it into
 * shareable resources. onCreate reads the caller's source from the intent, starts the request and
 * shows the enter-home or share controls to match. The response callback parses the body into
 * preview and posts showUserCard to the main thread, which installs a UserCardFragment in the
 * container. Once that fragment exists, it gets first refusal on touches. The share button
 * requests storage permission, then asks for generated resources and hands them, with the
 * fragment's root view, to UserCardShareHelper.
 */
package com.pelrotia.lovesnail.ui.feed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.network.HttpUtil;
import com.pelrotia.lovesnail.privacy.PermissionHelper;
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo;
import com.pelrotia.lovesnail.ui.feed.bean.UserPreview;
import com.pelrotia.lovesnail.ui.feed.bean.UserPreviewShare;
import com.pelrotia.lovesnail.ui.home.HomeActivity;
import com.pelrotia.lovesnail.ui.login.UserManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseAct;
import app.feed.FeedHelper;
import app.feed.UserCardShareHelper;
import app.utils.DensityUtils;
import app.utils.PrefsUtil;
import app.ui.binding.UserCardPreviewBinding;
import app.config2.ForceUpgradeEvent;
import app.net.request.CustomHttpRequesterImpl;
import app.net.dns.MainThreadUtil;
import app.common.util.ToastUtils;
import network.gson.GsonUtils;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

import java.util.ArrayList;

public class UserCardPreviewAct extends BaseAct<UserCardPreviewBinding> {
    public static final String FROM_LOGIN = "from_login";
    public static final String FROM_SHARE = "from_share";
    public static final String EXTRA_FROM = "ext_from";
    /**
     * Null until showUserCard runs; read by touch dispatch and by loadShareInfo, which shares its
     * root view.
     */
    public UserCardFragment cardFragment;
    private UserPreview preview;
    /**
     * Replaced in onCreate by the intent extra, which may be null; every check uses
     * TextUtils.equals, so null simply matches neither source.
     */
    public String from = "";
    public boolean canDownload = true;

    @NonNull
    @Override
    public UserCardPreviewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return UserCardPreviewBinding.inflate(inflater);
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, UserCardPreviewAct.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeedHelper.setStatusBarColor(this, Color.parseColor("#ffffffff"));
        from = getIntent().getStringExtra(EXTRA_FROM);
        requestUserPreview();
        binding.jumpHome.setOnClickListener(this::onHomeClick);
        // Only the login source shows the enter-home control and only the share source shows the
        // share bar; any other value, including null, hides both.
        binding.enterMainPager.setVisibility(TextUtils.equals(from, FROM_LOGIN) ? View.VISIBLE : View.GONE);
        binding.shareLayout.setVisibility(TextUtils.equals(from, FROM_SHARE) ? View.VISIBLE : View.GONE);
        if (TextUtils.equals(from, FROM_SHARE)) {
            // With the share bar visible, 105dp, converted to pixels for this screen's density, is
            // reserved as bottom padding of the container.
            binding.container.setPadding(0, 0, 0, DensityUtils.dp2px(this, 105.0F));
        }
        binding.share.setOnClickListener(this::onDownloadClick);
        binding.cancel.setOnClickListener(v -> finish());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event before any activity view sees it; the fragment decides
        // through handleTouchEvent, with long-press preview dispatch off.
        if (dispatchToCardFragment(ev, false)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean dispatchToCardFragment(MotionEvent ev, boolean dispatchLongPressPreview) {
        if (cardFragment != null) {
            return cardFragment.handleTouchEvent(ev, dispatchLongPressPreview);
        }
        // Until showUserCard has created the fragment, no touch counts as handled, so the
        // activity's views still get input when the preview never loads.
        return false;
    }

    private void requestUserPreview() {
        // Failures are only logged, so no card is shown and nothing retries.
        HttpUtil.Companion.postWithCallback(CustomHttpRequesterImpl.Companion.getOkHttpClient(), CustomHttpRequesterImpl.Companion.getHost() + "/v1/users/info/preview", null, null, this::onPreviewResult, e -> {
            Log.d("FeedHelper", "e = " + e.toString());
            return Unit.INSTANCE;
        });
    }

    private Unit onPreviewResult(String preview) {
        loadUserPreview(preview);
        return Unit.INSTANCE;
    }

    private void loadUserPreview(String preview) {
        // An empty or null body leaves any earlier preview untouched.
        if (TextUtils.isEmpty(preview)) {
            return;
        }
        // Cleared first so that a parse failure leaves preview null and the method returns before
        // scheduling a card.
        this.preview = null;
        try {
            UserPreview userPreview = GsonUtils.fromJson2(preview, UserPreview.class);
            this.preview = userPreview;
            if (userPreview != null) {
                UserInfo data = userPreview.data;
                if (data != null) {
                    // Only when the complete section is present is the card item serialized and
                    // the avatar and verification values copied into UserManager.
                    if (data.getComplete() != null) {
                        this.preview.data.serializeUserCardItem();
                        UserManager.Companion.getInstance().setVerifyFaceInfo(this.preview.data.getComplete().getAvatar(), this.preview.data.getComplete().getVerification());
                    }
                }
            }
            // If preview or its data is null, this dereference throws and is caught below; preview
            // may already be assigned by then, so the card is still scheduled and showUserCard
            // returns on null data.
            PrefsUtil.putBoolPref(AppApplication.context, PrefsUtil.userPrefKey("key_close_great_tab"), this.preview.data.getChoicenessClosed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.preview == null) {
            return;
        }
        // Posting moves the fragment transaction onto the main thread, whatever thread delivered
        // the response.
        MainThreadUtil.post(() -> {

            showUserCard();
        });
    }

    private void showUserCard() {
        UserInfo userInfo = preview.data;
        if (userInfo == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The login source picks the fragment's login show type; every other source uses its
        // default show type.
        int showType = TextUtils.equals(from, FROM_LOGIN) ? UserCardFragment.Companion.getLoginShowType() : UserCardFragment.Companion.getDefaultShowType();
        cardFragment = UserCardFragment.Companion.newInstance(userInfo, showType, true,
            false, new ArrayList<>(), "",
            0, "", 3, false, null,0,false);
        transaction.replace(R.id.container, cardFragment);
        // commitAllowingStateLoss lets this posted call still commit after the activity has saved
        // its state, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    private void onHomeClick(View v) {
        // For the login source, a per-user flag keyed by the user id followed by "is_new_user" is
        // stored before going home.
        if (TextUtils.equals(from, FROM_LOGIN)) {
            String currentUserId = UserManager.Companion.getInstance().getUserId();
            PrefsUtil.putBoolPref(this, currentUserId + "is_new_user", true);
        }
        // The ForceUpgradeEvent is posted before HomeActivity starts; this activity is not
        // finished here.
        EventBus.getDefault().post(new ForceUpgradeEvent());
        HomeActivity.Companion.start(this);
    }

    public void onFinishClick(View v) {
        finish();
    }

    private void onDownloadClick(View v) {
        // Taps are ignored while canDownload is false; generateResources clears it before
        // requesting, and the result and failure callbacks set it back.
        if (!canDownload) {
            return;
        }
        // Both the rationale and settings dialogs are turned off, and whatever outcome the helper
        // reports goes to onPermissionDenied.
        PermissionHelper.create().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .showRationale(false)
            .showSettingDialog(false)
            .onResult(this::onPermissionDenied)
            .request(this);
    }

    private void generateResources() {
        // Cleared before the toast and request, so further taps cannot start a second generation
        // while this one is pending.
        canDownload = false;
        Toast.makeText(this, "生成中...", Toast.LENGTH_LONG).show();
        HttpUtil.Companion.postWithCallback(CustomHttpRequesterImpl.Companion.getOkHttpClient(), CustomHttpRequesterImpl.Companion.getHost() + "/v1/resources/getResources", null, null, this::onShareResult, e -> {
            canDownload = true;
            ToastUtils.showShort("生成失败，请稍后重试");

            return Unit.INSTANCE;
        });
    }

    /**
     * Registered as the helper's result callback; it ignores both arguments and always calls
     * generateResources.
     */
    private void onPermissionDenied(boolean shouldShowRequestRationable,
        PermissionHelper.PermissionDeniedReason deniedReason) {
        generateResources();
    }

    private Unit onShareResult(String data) {
        // Re-enabled before parsing, so even an empty or unparsable response lets the user tap
        // again.
        canDownload = true;
        loadShareInfo(data);
        return Unit.INSTANCE;
    }

    private void loadShareInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            UserPreviewShare resource = GsonUtils.fromJson2(data, UserPreviewShare.class);
            if (resource != null) {
                // If the card was never shown, cardFragment is null; the exception is caught and
                // printed below, and nothing is shared.
                UserCardShareHelper.share(this, cardFragment.binding.getRoot(), resource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
