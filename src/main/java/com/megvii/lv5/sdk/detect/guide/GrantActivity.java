/*
 * Shows the guide page that comes before a liveness check and sends the user on or out. onCreate
 * copies launch options from the Intent into fields, reports an enter event, then binds and themes
 * the views. It hides the face-agreement row when the face config disables it and the credit row
 * when its notice is empty. onClick tells its views apart by id: the agreement rows flip their
 * check boxes and report agree or disagree, the cancel views and the Back key go to exitGuidePage,
 * and the start button, once allowed, starts the detection activity chosen by livenessType and
 * finishes. Events built in onCreate and onClick take their index from the static EventTracker
 * counter, and every event goes to DeviceInfo.report.
 */
package com.megvii.lv5.sdk.detect.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.detect.action.ActionLivenessActivity;
import com.megvii.lv5.sdk.detect.actionflash.ActionFlashLivenessActivity;
import com.megvii.lv5.sdk.detect.color.FlashLivenessActivity;
import com.megvii.lv5.sdk.detect.distance.DistanceFlashDetectActivity;
import com.megvii.lv5.LivenessResultCode;

import app.camera.view.AgreementTouchListener;
import app.camera.view.CommonUtils;
import app.camera.view.CoreConfig;
import app.camera.view.CreditTouchListener;
import app.camera.view.CustomToast;
import app.camera.view.DebugFlags;
import app.camera.view.DeviceInfo;
import app.camera.view.EventTracker;
import app.camera.view.FaceConfig;
import app.camera.view.FileUtils2;
import app.camera.view.PixelUtils;
import app.camera.view.PrefKeys;
import app.camera.view.ProcessInit;
import app.camera.view.ResourceResolver;
import app.camera.view.ResumeRunnable;
import app.camera.view.SdkContext;
import app.camera.view.res.AppContextHolder;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the start button, both agreement rows and both cancel
 * views; onClick separates them by view id, so a new clickable view needs its own id branch there.
 */
public class GrantActivity extends Activity implements View.OnClickListener {
    public static final int NONE_CODE = 0;
    /**
     * Detection mode from the launch Intent, 2 when absent. onClick maps 1 and 3 to
     * FlashLivenessActivity, 2 to ActionLivenessActivity, 5 to ActionFlashLivenessActivity and 7
     * to DistanceFlashDetectActivity; any other value starts nothing. It is also written into each
     * tracking event built here as the liveness property.
     */
    public int livenessType;
    public String videoKey;
    public String apiKey;
    public String bizToken;
    public int verticalDetection;
    public boolean showLogo;
    public String host;
    /**
     * Read with defaults false and 50, and forwarded to the detection screen only for types 2, 5
     * and 7.
     */
    public boolean autoAdjustVolume;
    public int suggestVolume;
    public String language;
    public String mediaSourcePath;
    public RelativeLayout topBar;
    public ImageView backgroundImage;
    public ImageView promptImage;
    public TextView titleText;
    public TextView noticeText;
    public TextView faceAgreementText;
    public TextView cancelText;
    public TextView creditAgreementText;
    public CheckBox faceAgreementCheck;
    public Button startButton;
    public ImageView logoImage;
    public LinearLayout cancelLayout;
    public LinearLayout faceAgreementLayout;
    public RelativeLayout bottomBar;
    public CheckBox creditAgreementCheck;
    public LinearLayout creditAgreementLayout;
    public LinearLayout faceAgreementContainer;
    public LinearLayout creditContainer;
    /**
     * Face config fetched at the end of onCreate; exitGuidePage dereferences it for deltaParam, so
     * cancel and Back rely on onCreate having set it.
     */
    public FaceConfig detectConfig;

    /**
     * Starts at 3 and is overwritten in onCreate from shared preferences, with 3 as the fallback
     * passed there.
     */
    public int retryCount = 3;
    /**
     * Created in onCreate and set to null in onDestroy.
     */
    public CustomToast toastHelper;

    /**
     * Options are read from the Intent first, so the enter event can carry livenessType and
     * bizToken, and the language is applied before any view text is fetched. Most text, colors and
     * drawables are found indirectly: a resource string holds a key name, and ResourceResolver
     * turns that name into the id that is then loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(AppContextHolder.LayoutIds.activityLayout);

        // Missing extras fall back to liveness type 2, vertical detection 3, no logo, no volume
        // adjustment and volume 50; missing string extras stay null and are forwarded as null.
        livenessType = getIntent().getIntExtra("liveness_type", 2);
        videoKey = getIntent().getStringExtra("videoKey");
        apiKey = getIntent().getStringExtra("apiKey");
        bizToken = getIntent().getStringExtra("biztoken");
        verticalDetection = getIntent().getIntExtra("verticalDetection", 3);
        showLogo = getIntent().getBooleanExtra("isShowLogo", false);
        host = getIntent().getStringExtra("host");
        autoAdjustVolume = getIntent().getBooleanExtra("autoAdjustVolume", false);
        suggestVolume = getIntent().getIntExtra("suggestVolume", 50);
        language = getIntent().getStringExtra("language");
        mediaSourcePath = getIntent().getStringExtra("mediaSourcePath");
        FileUtils2.setLanguage(this, language);

        // Each event built inline in this class has a random UUID, the current time in
        // milliseconds, and properties whose try_times is 0 and whose index is the static counter
        // incremented before use, so if the counter holds 4 this event gets 5.
        EventTracker.project = "FaceIDZFAC";
        // Stays null when tracking is disabled or a put throws; DeviceInfo.report is called below
        // in either case, so it then receives null.
        JSONObject enterEvent = null;
        if (!EventTracker.trackingDisabled) {
            try {
                JSONObject json = new JSONObject();
                json.put("type", "track");
                json.put("project", EventTracker.project);
                json.put("event_id", UUID.randomUUID().toString());
                json.put("time", System.currentTimeMillis());
                json.put("event", "enter_guide_page");
                JSONObject properties = new JSONObject();
                properties.put("liveness", livenessType);
                properties.put("biz_token", bizToken);
                properties.put("try_times", 0);
                properties.put("index", ++EventTracker.eventIndex);
                json.put("properties", properties);
                // lastEvent is recorded only after every put has succeeded, so a JSONException
                // leaves the previous name in place, although the counter may already have
                // advanced.
                EventTracker.lastEvent = "enter_guide_page";
                enterEvent = json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DeviceInfo.report(enterEvent);
        topBar = (RelativeLayout) findViewById(AppContextHolder.ViewIds.topBarId);
        backgroundImage = (ImageView) findViewById(AppContextHolder.ViewIds.backgroundImageId);
        // The background and logo drawable ids are both resolved from key strings and handed to
        // FileUtils2.getBackgroundDrawable, which builds the single drawable shown.
        backgroundImage.setImageDrawable(FileUtils2.getBackgroundDrawable(this, ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.backgroundDrawableKey)), ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.logoDrawableKey))));
        titleText = (TextView) findViewById(AppContextHolder.ViewIds.titleTextId);
        titleText.setText(getResources().getString(ResourceResolver.getInstance(this).getStringId(getString(AppContextHolder.StringIds.titleKey))));
        // The unit is pixels, and getDimension already returns pixels, so the
        // size is not scaled a second time. Because attachBaseContext forces fontScale to 1.0, an
        // sp dimension here ignores the system font size.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(AppContextHolder.DimenIds.titleTextSize));
        faceAgreementCheck = (CheckBox) findViewById(AppContextHolder.ViewIds.faceCheckId);
        // Both check boxes get the same drawable pair from FileUtils2.getCheckBoxDrawable, built
        // from the checked and unchecked drawable keys.
        faceAgreementCheck.setBackground(FileUtils2.getCheckBoxDrawable(this, ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.checkedDrawableKey)), ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.uncheckedDrawableKey))));
        creditAgreementCheck = (CheckBox) findViewById(AppContextHolder.ViewIds.creditCheckId);
        creditAgreementCheck.setBackground(FileUtils2.getCheckBoxDrawable(this, ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.checkedDrawableKey)), ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.uncheckedDrawableKey))));

        startButton = (Button) findViewById(AppContextHolder.ViewIds.nextButtonId);
        startButton.setOnClickListener(this);
        startButton.setText(getResources().getString(ResourceResolver.getInstance(this).getStringId(getString(AppContextHolder.StringIds.startButtonKey))));
        int primaryColorId = ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.primaryColorKey));
        int secondaryColorId = ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.secondaryColorKey));
        // The 40 dp corner radius is converted to pixels once and shared by the pressed and normal
        // shapes, so both states keep the same rounded outline.
        int cornerRadius = PixelUtils.dpToPx(this, 40.0F);
        // rounded button: secondary color while pressed, primary color otherwise
        StateListDrawable buttonBackground = new StateListDrawable();
        int[] pressedState = {android.R.attr.state_pressed};
        int pressedColor = getResources().getColor(secondaryColorId);
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = cornerRadius;
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setColor(pressedColor);
        buttonBackground.addState(pressedState, pressedDrawable);
        // The empty state set matches every state, so it goes in after the pressed entry;
        // StateListDrawable uses the first entry that matches, and in the other order the pressed
        // color would never show.
        int[] defaultState = new int[0];
        int normalColor = getResources().getColor(primaryColorId);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setColor(normalColor);
        buttonBackground.addState(defaultState, normalDrawable);
        startButton.setBackground(buttonBackground);
        faceAgreementLayout = (LinearLayout) findViewById(AppContextHolder.ViewIds.faceAgreeBtnId);
        faceAgreementLayout.setOnClickListener(this);
        creditAgreementLayout = (LinearLayout) findViewById(AppContextHolder.ViewIds.creditAgreeBtnId);
        creditAgreementLayout.setOnClickListener(this);
        faceAgreementContainer = (LinearLayout) findViewById(AppContextHolder.ViewIds.faceContainerId);
        creditContainer = (LinearLayout) findViewById(AppContextHolder.ViewIds.creditContainerId);
        // The face config is fetched twice here: guideEnabled decides whether the face-agreement
        // row shows, and a null or empty creditNotice hides the credit row.
        boolean isFaceNoticeEnable = FileUtils2.getFaceConfig(getApplicationContext()).guideEnabled;
        String creditNotice = FileUtils2.getFaceConfig(getApplicationContext()).creditNotice;
        // Hiding this row also lifts the start requirement, because onClick only demands the face
        // box while its container is not GONE.
        if (isFaceNoticeEnable) {
            faceAgreementContainer.setVisibility(View.VISIBLE);
        } else {
            faceAgreementContainer.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(creditNotice)) {
            creditContainer.setVisibility(View.GONE);
        } else {
            creditContainer.setVisibility(View.VISIBLE);
        }
        faceAgreementText = (TextView) findViewById(AppContextHolder.ViewIds.faceTextId);
        faceAgreementText.setText(getResources().getString(ResourceResolver.getInstance(this).getStringId(getString(AppContextHolder.StringIds.faceAgreementKey))));
        // Agreement text uses the primary color, and a transparent highlight color means no tinted
        // background is drawn behind highlighted text.
        faceAgreementText.setTextColor(getResources().getColor(ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.primaryColorKey))));
        faceAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        faceAgreementText.setOnTouchListener(new AgreementTouchListener(this));
        creditAgreementText = (TextView) findViewById(AppContextHolder.ViewIds.creditTextId);
        creditAgreementText.setText(getResources().getString(ResourceResolver.getInstance(this).getStringId(getString(AppContextHolder.StringIds.creditAgreementKey))));
        creditAgreementText.setTextColor(getResources().getColor(ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.primaryColorKey))));
        creditAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        creditAgreementText.setOnTouchListener(new CreditTouchListener(this));
        cancelLayout = (LinearLayout) findViewById(AppContextHolder.ViewIds.cancelLayoutId);
        cancelLayout.setOnClickListener(this);
        cancelText = (TextView) findViewById(AppContextHolder.ViewIds.cancelTextId);
        cancelText.setOnClickListener(this);
        int cancelNormalColor = getResources().getColor(ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.primaryColorKey)));
        int cancelPressedColor = getResources().getColor(ResourceResolver.getInstance(this).getColorId(getResources().getString(AppContextHolder.StringIds.secondaryColorKey)));
        // ColorStateList also picks the first matching state set, so the pressed entry (secondary
        // color) comes before the empty fallback (primary color), giving the same colors as the
        // start button.
        int[][] cancelStates = {{android.R.attr.state_pressed}, new int[0]};
        int[] cancelColors = {cancelPressedColor, cancelNormalColor};
        cancelText.setTextColor(new ColorStateList(cancelStates, cancelColors));
        noticeText = (TextView) findViewById(AppContextHolder.ViewIds.noticeTextId);
        noticeText.setText(getResources().getString(ResourceResolver.getInstance(this).getStringId(getString(AppContextHolder.StringIds.noticeKey))));
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(AppContextHolder.DimenIds.noticeTextSize));
        bottomBar = (RelativeLayout) findViewById(AppContextHolder.ViewIds.bottomBarId);
        promptImage = (ImageView) findViewById(AppContextHolder.ViewIds.promptImageId);
        promptImage.setImageDrawable(getResources().getDrawable(ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.promptImageKey))));
        // Both boxes are unchecked here, so while the face row is shown the start button stays
        // blocked until the user ticks it.
        faceAgreementCheck.setChecked(false);
        creditAgreementCheck.setChecked(false);
        logoImage = (ImageView) findViewById(AppContextHolder.ViewIds.logoImageId);
        // The logo drawable is looked up only when isShowLogo was true; otherwise the view is
        // removed from the layout.
        if (!showLogo) {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageDrawable(getResources().getDrawable(ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.logoImageKey))));
        }

        toastHelper = new CustomToast(getApplicationContext());

        // PrefKeys.get returns an Object that is cast and unboxed here, so a non-Integer stored
        // under this key would throw ClassCastException.
        retryCount = (Integer) PrefKeys.get(this, "megvii_liveness_retry_count", 3);

        detectConfig = FileUtils2.getFaceConfig(getApplicationContext());
        ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.uncheckedDrawableKey));
        ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.checkedDrawableKey));
        ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.backgroundDrawableKey));
        ResourceResolver.getInstance(this).getDrawableId(getResources().getString(AppContextHolder.StringIds.logoDrawableKey));
    }

    /**
     * Clears the static toast shared through CustomToast.lastToast so it does not outlive this
     * screen; the next blocked start press builds a new one.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (CustomToast.lastToast != null) {
            CustomToast.lastToast = null;
        }
        toastHelper = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ResumeRunnable is posted to the button's message queue, so it runs on the UI thread
        // after onResume returns rather than inside it.
        startButton.post(new ResumeRunnable(this));
        // Full-screen mode is applied again on every resume.
        CommonUtils.applyFullScreen(this);
    }

    /**
     * Runs before onCreate. When the system font scale is not 1.0, a copy of the configuration
     * with fontScale set to 1.0 is applied, so 1.3 becomes 1.0 with every other setting kept, and
     * sp text sizes do not grow with the system setting.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase.getResources().getConfiguration().fontScale != 1.0F) {//非默认值
            Configuration newConfig = new Configuration(newBase.getResources().getConfiguration());
            newConfig.fontScale = 1.0F;//设置默认
            // This has to run before the activity's own resources are first created; calling it
            // afterward throws IllegalStateException.
            applyOverrideConfiguration(newConfig);
        }
        super.attachBaseContext(newBase);
    }

    /**
     * trackEvent is declared once and stays null unless a branch builds an event with tracking
     * enabled; each branch that reports hands whatever it holds to DeviceInfo.report.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        JSONObject trackEvent = null;
        if (id == AppContextHolder.ViewIds.nextButtonId) {
            // Start is blocked only while the face box is unchecked and its container is not GONE,
            // so an INVISIBLE container still counts as shown. The hint toast is built once, from
            // the application context and the toast layout, and kept in the static lastToast for
            // later presses.
            if (!faceAgreementCheck.isChecked() && faceAgreementContainer.getVisibility() != View.GONE) {
                Context context = getApplicationContext();
                int layout = AppContextHolder.LayoutIds.toastLayout;
                if (CustomToast.lastToast == null) {
                    Toast toast = new Toast(context);
                    toast.setView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(layout, null));
                    // Centered, then shifted 250 px down from the center.
                    toast.setGravity(Gravity.CENTER, 0, 250);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    CustomToast.lastToast = toast;
                }
                CustomToast.lastToast.show();
            } else {
                // The credit box is never required; its state is saved to preferences on every
                // press that passes the face check, even one the fast-click guard then ignores.
                PrefKeys.putBoolean(getApplicationContext(), "credit_is_check", creditAgreementCheck.isChecked());
                boolean isFastClick;
                // ignore clicks within 1.5 s of the previous one
                synchronized (FileUtils2.class) {
                    long now = System.currentTimeMillis();
                    // Each press resets lastClickTime, whether accepted or not. Example: after an
                    // accepted press at 10,000 ms, a press at 11,200 ms (gap 1,200, not over
                    // 1,500) is ignored, and one at 11,800 ms is also ignored because the gap is
                    // now measured from 11,200. The lock on FileUtils2.class keeps the read and
                    // the update together against other code that locks the same class.
                    isFastClick = !(now - FileUtils2.lastClickTime > 1500L);
                    FileUtils2.lastClickTime = now;
                }
                if (!isFastClick) {
                    EventTracker.project = "FaceIDZFAC";
                    if (!EventTracker.trackingDisabled) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("type", "track");
                            json.put("project", EventTracker.project);
                            json.put("event_id", UUID.randomUUID().toString());
                            json.put("time", System.currentTimeMillis());
                            json.put("event", "pass_guide_page");
                            JSONObject properties = new JSONObject();
                            properties.put("liveness", livenessType);
                            properties.put("biz_token", bizToken);
                            properties.put("try_times", 0);
                            properties.put("index", ++EventTracker.eventIndex);
                            json.put("properties", properties);
                            EventTracker.lastEvent = "pass_guide_page";
                            trackEvent = json;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    DeviceInfo.report(trackEvent);
                    // Each branch forwards the stored launch options under the same keys they were
                    // read with and adds FLAG_ACTIVITY_NEW_TASK; an unmatched livenessType starts
                    // nothing, yet finish still runs, so the guide simply closes.
                    switch (livenessType) {
                        case 1:
                        case 3:
                            // Types 1 and 3 share this screen, and its intent carries no volume
                            // extras.
                            Intent flashLivenessIntent = new Intent(GrantActivity.this,
                                    FlashLivenessActivity.class);
                            flashLivenessIntent.putExtra("liveness_type", livenessType);
                            flashLivenessIntent.putExtra("videoKey", videoKey);
                            flashLivenessIntent.putExtra("apiKey", apiKey);
                            flashLivenessIntent.putExtra("biztoken", bizToken);
                            flashLivenessIntent.putExtra("verticalDetection", verticalDetection);
                            flashLivenessIntent.putExtra("isShowLogo", showLogo);
                            flashLivenessIntent.putExtra("host", host);
                            flashLivenessIntent.putExtra("language", language);
                            flashLivenessIntent.putExtra("mediaSourcePath", mediaSourcePath);
                            flashLivenessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(flashLivenessIntent);
                            break;
                        case 2:
                            Intent actionLivenessIntent = new Intent(GrantActivity.this,
                                    ActionLivenessActivity.class);
                            actionLivenessIntent.putExtra("liveness_type", livenessType);
                            actionLivenessIntent.putExtra("videoKey", videoKey);
                            actionLivenessIntent.putExtra("apiKey", apiKey);
                            actionLivenessIntent.putExtra("biztoken", bizToken);
                            actionLivenessIntent.putExtra("verticalDetection", verticalDetection);
                            actionLivenessIntent.putExtra("isShowLogo", showLogo);
                            actionLivenessIntent.putExtra("host", host);
                            actionLivenessIntent.putExtra("autoAdjustVolume", autoAdjustVolume);
                            actionLivenessIntent.putExtra("suggestVolume", suggestVolume);
                            actionLivenessIntent.putExtra("language", language);
                            actionLivenessIntent.putExtra("mediaSourcePath", mediaSourcePath);
                            actionLivenessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(actionLivenessIntent);
                            break;
                        case 5:
                            Intent ActionFlashLivenessIntent = new Intent(GrantActivity.this,
                                    ActionFlashLivenessActivity.class);
                            ActionFlashLivenessIntent.putExtra("liveness_type", livenessType);
                            ActionFlashLivenessIntent.putExtra("videoKey", videoKey);
                            ActionFlashLivenessIntent.putExtra("apiKey", apiKey);
                            ActionFlashLivenessIntent.putExtra("biztoken", bizToken);
                            ActionFlashLivenessIntent.putExtra("verticalDetection", verticalDetection);
                            ActionFlashLivenessIntent.putExtra("isShowLogo", showLogo);
                            ActionFlashLivenessIntent.putExtra("host", host);
                            ActionFlashLivenessIntent.putExtra("autoAdjustVolume", autoAdjustVolume);
                            ActionFlashLivenessIntent.putExtra("suggestVolume", suggestVolume);
                            ActionFlashLivenessIntent.putExtra("language", language);
                            ActionFlashLivenessIntent.putExtra("mediaSourcePath", mediaSourcePath);
                            ActionFlashLivenessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ActionFlashLivenessIntent);
                            break;
                        case 7:
                            Intent DistanceFlashLivenessIntent = new Intent(GrantActivity.this,
                                    DistanceFlashDetectActivity.class);
                            DistanceFlashLivenessIntent.putExtra("liveness_type", livenessType);
                            DistanceFlashLivenessIntent.putExtra("videoKey", videoKey);
                            DistanceFlashLivenessIntent.putExtra("apiKey", apiKey);
                            DistanceFlashLivenessIntent.putExtra("biztoken", bizToken);
                            DistanceFlashLivenessIntent.putExtra("verticalDetection", verticalDetection);
                            DistanceFlashLivenessIntent.putExtra("isShowLogo", showLogo);
                            DistanceFlashLivenessIntent.putExtra("host", host);
                            DistanceFlashLivenessIntent.putExtra("autoAdjustVolume", autoAdjustVolume);
                            DistanceFlashLivenessIntent.putExtra("suggestVolume", suggestVolume);
                            DistanceFlashLivenessIntent.putExtra("language", language);
                            DistanceFlashLivenessIntent.putExtra("mediaSourcePath", mediaSourcePath);
                            DistanceFlashLivenessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(DistanceFlashLivenessIntent);
                            break;
                        default:
                            break;
                    }
                    // Finishing right after startActivity removes the guide from the back stack,
                    // so Back from the detection screen does not return here.
                    finish();
                }
            }
        } else if (id == AppContextHolder.ViewIds.faceAgreeBtnId) {
            // The row click flips the box and reports the new state: agree_face_agreement when it
            // becomes checked and disagree_face_agreement when it becomes unchecked. The event is
            // reported before setChecked runs.
            if (!faceAgreementCheck.isChecked()) {
                EventTracker.project = "FaceIDZFAC";
                if (!EventTracker.trackingDisabled) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "track");
                        json.put("project", EventTracker.project);
                        json.put("event_id", UUID.randomUUID().toString());
                        json.put("time", System.currentTimeMillis());
                        json.put("event", "agree_face_agreement");
                        JSONObject properties = new JSONObject();
                        properties.put("liveness", livenessType);
                        properties.put("biz_token", bizToken);
                        properties.put("try_times", 0);
                        properties.put("index", ++EventTracker.eventIndex);
                        json.put("properties", properties);
                        EventTracker.lastEvent = "agree_face_agreement";
                        trackEvent = json;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                DeviceInfo.report(trackEvent);
                faceAgreementCheck.setChecked(true);
            } else {
                EventTracker.project = "FaceIDZFAC";
                if (!EventTracker.trackingDisabled) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "track");
                        json.put("project", EventTracker.project);
                        json.put("event_id", UUID.randomUUID().toString());
                        json.put("time", System.currentTimeMillis());
                        json.put("event", "disagree_face_agreement");
                        JSONObject properties = new JSONObject();
                        properties.put("liveness", livenessType);
                        properties.put("biz_token", bizToken);
                        properties.put("try_times", 0);
                        properties.put("index", ++EventTracker.eventIndex);
                        json.put("properties", properties);
                        EventTracker.lastEvent = "disagree_face_agreement";
                        trackEvent = json;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                DeviceInfo.report(trackEvent);
                faceAgreementCheck.setChecked(false);
            }
        } else if (id == AppContextHolder.ViewIds.cancelLayoutId || id == AppContextHolder.ViewIds.cancelTextId) {
            exitGuidePage();
        } else if (id == AppContextHolder.ViewIds.creditAgreeBtnId) {
            // Same toggle pattern for the credit box, reporting agree_credit_agreement or
            // disagree_credit_agreement; its state is read only when start is pressed.
            if (!creditAgreementCheck.isChecked()) {
                EventTracker.project = "FaceIDZFAC";
                if (!EventTracker.trackingDisabled) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "track");
                        json.put("project", EventTracker.project);
                        json.put("event_id", UUID.randomUUID().toString());
                        json.put("time", System.currentTimeMillis());
                        json.put("event", "agree_credit_agreement");
                        JSONObject properties = new JSONObject();
                        properties.put("liveness", livenessType);
                        properties.put("biz_token", bizToken);
                        properties.put("try_times", 0);
                        properties.put("index", ++EventTracker.eventIndex);
                        json.put("properties", properties);
                        EventTracker.lastEvent = "agree_credit_agreement";
                        trackEvent = json;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                DeviceInfo.report(trackEvent);
                creditAgreementCheck.setChecked(true);
            } else {
                EventTracker.project = "FaceIDZFAC";
                if (!EventTracker.trackingDisabled) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "track");
                        json.put("project", EventTracker.project);
                        json.put("event_id", UUID.randomUUID().toString());
                        json.put("time", System.currentTimeMillis());
                        json.put("event", "disagree_credit_agreement");
                        JSONObject properties = new JSONObject();
                        properties.put("liveness", livenessType);
                        properties.put("biz_token", bizToken);
                        properties.put("try_times", 0);
                        properties.put("index", ++EventTracker.eventIndex);
                        json.put("properties", properties);
                        EventTracker.lastEvent = "disagree_credit_agreement";
                        trackEvent = json;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                DeviceInfo.report(trackEvent);
                creditAgreementCheck.setChecked(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish does not run; exitGuidePage
        // reports the cancel and finishes on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            exitGuidePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports two events built by the shared EventTracker instance, an exit event and a
     * user-cancel failure, each carrying bizToken and livenessType. Outside debug mode it then
     * builds delta parameters from detectConfig.deltaParam, gets bytes from the delta call without
     * video and passes them to ProcessInit's upload together with host and bizToken. The
     * USER_CANCEL result goes out with an empty string, null and an empty byte array, and finish
     * comes last.
     */
    public final void exitGuidePage() {
        EventTracker.project = "FaceIDZFAC";
        EventTracker tracker = EventTracker.InstanceHolder.instance;
        DeviceInfo.report(tracker.buildEvent("exit_guide_page", bizToken, livenessType));
        // The project is set again before the second event is built.
        EventTracker.project = "FaceIDZFAC";
        DeviceInfo.report(tracker.buildEvent("fail_detect:user_cancel", bizToken, livenessType));
        if (!DebugFlags.enabled) {
            String deltaParams = FileUtils2.buildDeltaParams(4, 3003, detectConfig.deltaParam,
                    null, 0, 0.0F, null, 0);
            byte[] delta = MegDelta.getDeltaWithoutVideo(DeviceInfo.getInfo(), deltaParams, "");
            ProcessInit.getInstance().upload(getApplicationContext(), host, bizToken,
                    2, delta, -1, null);
        }
        LivenessResultCode resultCode = LivenessResultCode.USER_CANCEL;
        // DebugFlags.enabled is read twice and decides both whether the upload happens and which
        // holder gets the result: in debug mode nothing is uploaded and SdkContext receives it,
        // otherwise CoreConfig does.
        if (DebugFlags.enabled) {
            SdkContext.InstanceHolder.instance.reportResult(resultCode, "", null, new byte[0]);
        } else {
            CoreConfig.InstanceHolder.instance.reportResult(resultCode, "", null, new byte[0]);
        }

        // finish runs only after the result has been handed off, on both the debug and the normal
        // path.
        finish();
    }
}
