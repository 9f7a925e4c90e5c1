/*
 * Sets up the app process: onCreate stores the instance in every static field, then initializes
 * shared helpers, storage, the account store and the HTTP layer in a fixed order. Work that needs
 * privacy consent sits in initSdk, which onCreate runs only when no privacy prompt is needed and
 * which otherwise waits for a later call. The consent getters all read the one flag initSdk sets.
 */
package com.pelrotia.lovesnail;

import android.app.Application;
import android.content.Context;

import com.pelrotia.lovesnail.common.ab.ABManager;
import com.pelrotia.lovesnail.network.HttpUtil;
import com.pelrotia.lovesnail.push.PushHelper;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.utils.SnailStatisticsInitializer;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.momo.util.MomoKit;

import account.store.AccountManagerHolder;
import account.store.AccountStore;
import app.cache.PrivacyCache;
import app.common.scheme.SchemeManager;
import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import app.config.AppConfig;
import app.device2.LoginLaunchOfflinePkgUtil;
import app.device5.context.AppContext;
import app.device5.task.TaskExecutor;
import app.gallatro.GallaTroHelper;
import app.home.PrivacyPrefs;
import app.toast.Toaster;
import app.user.request.LoginHelper;
import app.utils.AudioInit;
import app.utils.JusticeManager;
import app.utils.UiUtil;
import app.util.callback.ActivityStack;
import kotlin.Unit;

/**
 * The app's Application. Callers reach the one instance under several names: the static fields
 * {@code app}, {@code instance}, {@code application}, {@code appContext}, {@code context}
 * and the getters below all return it.
 */
public class AppApplication extends Application {
    public static AppApplication app;
    public static AppApplication instance;
    public static AppApplication application;
    public static AppApplication appContext;
    public static AppApplication context;
    /** Kotlin callers write {@code AppApplication.INSTANCE.getContext()}. */
    public static final Holder INSTANCE = new Holder();

    public PushHelper pushHelper;
    private boolean sdkInitialized;

    /**
     * Holder's getContext, like every static getter here, returns app, which is null until
     * onCreate has run.
     */
    public static final class Holder {
        public Context getContext() {
            return app;
        }
    }

    public static AppApplication getContext() {
        return app;
    }

    public static AppApplication getAppContext() {
        return app;
    }

    public static AppApplication getInstance() {
        return app;
    }

    public static AppApplication getApp() {
        return app;
    }

    public static AppApplication getApplication() {
        return app;
    }

    public static AppApplication appContext() {
        return app;
    }

    public static AppApplication context() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before any init call, so code run during these inits can already
        // reach the application through them.
        app = instance = application = appContext = context = this;
        // AppContext goes first: MMFileHelper, for one, drops its line while that context is null.
        AppContext.init(this);
        ActivityStack.init(this);
        UiUtil.init(this);
        ToastUtils.setAppContext(this);
        Toaster.setContext(this);
        MomoKit.INSTANCE.init(this, AppConfig.VERSION_CODE, false);
        AppUtils.setAppContext(this);
        KV.init(this, null);
        AccountManagerHolder.setAccountManager(new AccountManager(new AccountStore()));
        PrivacyCache.init(this);
        AudioInit.init(this);
        GallaTroHelper.INSTANCE.init(this);
        SchemeManager.registerActions();
        // HttpUtil gets two callbacks: the first shows a message as a short toast, the second logs
        // the user out and opens the login screen. Both return Unit.INSTANCE because they
        // implement Kotlin function types from Java.
        HttpUtil.Companion.init(msg -> {
            Toaster.showTextShort(msg);
            return Unit.INSTANCE;
        }, () -> {
            UserManager.getInstanceDelegate().logout();
            LoginHelper.Companion.jumpLoginAct(this, true);
            return Unit.INSTANCE;
        });
        // While consent is pending, the consent-gated SDKs are not started here and sdkInitialized
        // stays false until initSdk is called.
        if (!needShowPrivacy()) {
            initSdk();
        }
        // Cached A/B settings are loaded only for a logged-in user.
        if (UserManager.getInstanceDelegate().isLogin()) {
            ABManager.Companion.getInstance().initCacheAb();
        }
    }

    /** The privacy popup shows until the user agrees once (or while nobody is logged in). */
    public boolean needShowPrivacy() {
        return PrivacyPrefs.isPolicyNeeded(this);
    }

    /** Starts what may run only after the user agreed to the privacy policy. */
    public void initSdk() {
        // The flag makes repeat calls no-ops, so the push helper and statistics are set up at most
        // once per process.
        if (sdkInitialized) return;
        sdkInitialized = true;
        pushHelper = new PushHelper();
        SnailStatisticsInitializer.init(this);
        TaskExecutor.execute(2, JusticeManager.INSTANCE::init);
        LoginLaunchOfflinePkgUtil.INSTANCE.start();
    }

    /** Device information may be read only once the user agreed to the privacy policy. */
    public boolean hasPrivacyConsent() {
        // Consent is read from whether initSdk has run, not from PrivacyPrefs. For example, after
        // the user agrees but before initSdk is called, this still returns false.
        return sdkInitialized;
    }

    /**
     * Like the getters below, only another name for hasPrivacyConsent.
     */
    public boolean isPrivacyAgreed() {
        return hasPrivacyConsent();
    }

    public boolean privacyModeEnabled() {
        return hasPrivacyConsent();
    }

    public boolean canReadDeviceInfo() {
        return hasPrivacyConsent();
    }

    public boolean isDeviceInfoAllowed() {
        return hasPrivacyConsent();
    }

    public boolean canAccessDeviceInfo() {
        return hasPrivacyConsent();
    }

    public boolean canCollectDeviceInfo() {
        return hasPrivacyConsent();
    }

    public boolean isAccessAllowed() {
        return hasPrivacyConsent();
    }
}
