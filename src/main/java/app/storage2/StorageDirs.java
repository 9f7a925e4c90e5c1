/*
 * Resolves the app's storage directories and builds the file paths beneath them. Shared folders
 * hang off TALVETRA_ROOT, which is fixed once at class initialization. Per-user folders hang off
 * userRootPath(), which asks AccountManagerHolder for the current user id on every call.
 * MomoDir-based lookups (userDir, namedDir, subDir, subFile, userFile) go through initRootPath,
 * which builds and caches a separate root string on first use. Some getters keep their File in a
 * static field, so the path they return is fixed for the life of the process; the rest rebuild it
 * on each call. None of the static state is synchronized.
 */
package app.storage2;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.file.MomoDir;
import com.talvetra.mmutil.FileUtil;

import account.store.AccountManagerHolder;

import app.device5.context.AppContext;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static lookups for the app's storage directories. Most getters build a path under TALVETRA_ROOT,
 * under the per-user tree below USERS_ROOT, or in internal app storage. They create the directory
 * with mkdirs when it is absent and return it. A few only build the path, and several return null
 * on failure, as noted at each one.
 */
public abstract class StorageDirs {

    public static boolean enabled = true;

    /**
     * Fixed network, image and timing settings that are exposed as public constants; none of them
     * is read elsewhere in this class.
     */
    public static final String SERVER_HOST = "service.example";
    public static final int SERVER_PORT = 443;
    public static final int IMAGE_QUALITY = 85;

    /**
     * The *_SECONDS and *_MILLIS names give the unit, so, for example, ONE_DAY_SECONDS is 24 * 60
     * * 60 and FIFTEEN_MINUTES_MILLIS is 15 * 60 * 1000.
     */
    public static final long ONE_DAY_SECONDS = 86400L;
    public static final long HALF_DAY_SECONDS = 43200L;
    public static final long DAILY_REFRESH_SECONDS = 86400L;
    public static final long DAILY_CHECK_SECONDS = 86400L;
    public static final long DAILY_UPDATE_SECONDS = 86400L;
    public static final long SIX_HOURS_SECONDS = 21600L;
    public static final long DAILY_SYNC_SECONDS = 86400L;
    public static final long DAILY_CLEAN_SECONDS = 86400L;
    public static final long FIVE_MINUTES_SECONDS = 300L;
    public static final long ONE_MINUTE_SECONDS = 60L;
    public static final long FIFTEEN_MINUTES_MILLIS = 900000L;
    public static final long REFRESH_INTERVAL_MILLIS = 900000L;
    public static final long RETRY_INTERVAL_MILLIS = 900000L;
    public static final long THREE_MINUTES_MILLIS = 180000L;
    public static final long TEN_MINUTES_MILLIS = 600000L;
    public static final long TWENTY_MINUTES_SECONDS = 1200L;
    public static final long SIX_HOURS_MILLIS = 21600000L;
    public static final long THREE_DAYS_MILLIS = 259200000L;
    public static final long ONE_WEEK_SECONDS = 604800L;

    /**
     * File-name fragments and levels that are public for other code; none of them is used to build
     * a path in this class.
     */
    public static final String RECORD_DIR_NAME = "record";
    public static final String LOG_SUFFIX = ".log";
    public static final String ERROR_PREFIX = "error_";
    public static final String LEVEL_DEBUG = "debug";
    public static final String LEVEL_ERR = "err";
    public static final String LEVEL_ERROR_SHORT = "e";
    public static final String LEVEL_WARN = "warn";
    public static final String UNDERSCORE = "_";
    public static final String WEBP_EXT = ".webp";
    public static final String GIF_TEMP_SUFFIX = ".gif_";
    public static final String MP4_TEMP_SUFFIX = ".mp4_";
    public static final String JPG_TEMP_SUFFIX = ".jpg_";
    public static final String JPG_EXT = ".jpg";
    public static final int PROGRESS_MAX = 100;
    public static final int HOURS_PER_DAY = 24; // 1 day = 24 hours
    public static final int SPECIAL_CODE = 5389;
    public static final int PAGE_SIZE = 20;
    public static final int IMAGE_SIZE_LIMIT = 3000;
    public static final int IMAGE_WIDTH_SMALL = 150;
    public static final int IMAGE_WIDTH_MEDIUM = 300;
    public static final int IMAGE_WIDTH_HD = 720;
    public static final int IMAGE_WIDTH_LARGE = 640;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int MAX_ATTEMPTS = 6;
    public static final int MAX_CONCURRENT_UPLOADS = 5;
    public static final int MAX_IMAGE_SIZE = 200;
    public static final int MAX_DIMENSION = 1200;
    public static final int MAX_RETRY_COUNT = 4;
    public static final int MAX_PARALLEL_TASKS = 4;
    public static final int MAX_THREADS = 20;
    public static final int BUFFER_SIZE = 512;
    /**
     * Segment names starting with a slash are joined by plain string concatenation, for example
     * userRootPath() + LARGE_SUBDIR; names without a slash are passed as the child argument of new
     * File(parent, child).
     */
    public static final String TALVETRA_DIR_NAME = "talvetra";
    public static final String MOMO_SUBDIR = "/MOMO";
    public static final String MICRO_VIDEO_SUBDIR = "/microVideo";
    public static final String MICRO_VIDEO_RECORD_SUBDIR = "/microVideoRecord";
    public static final String DEVELOPMENT_SETTINGS_ACTION = "com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS";
    public static final String PATCH_SUBDIR = "/patch";
    /**
     * Private segments are reached only through the getters below; the public ones (PATCH_SUBDIR,
     * BLOCK_SUBDIR and the vchat temp segments) can also be joined by callers.
     */
    private static final String LOG2_SUBDIR = "/log2";
    private static final String USERS_SUBDIR = "/users";
    private static final String AUDIO_PREFIX_SUBDIR = "/audio_";
    public static final String BLOCK_SUBDIR = "/block";
    private static final String EVENT_SUBDIR = "/event";
    private static final String IMAGES_SUBDIR = "/images";
    private static final String AUDIO2_SUBDIR = "/audio2";
    private static final String VIDEO_SUBDIR = "/video";
    private static final String FEEDVIDEO_SUBDIR = "/feedvideo";
    private static final String FRONT_PAGE_SUBDIR = "/front_page";
    private static final String AVATAR_SUBDIR = "/avatar";
    private static final String THUMB_SUBDIR = "/thumb";
    private static final String MIDDLE_SUBDIR = "/middle";
    private static final String ORIGINAL_SUBDIR = "/original";
    private static final String ORG_SUBDIR = "/org";
    private static final String LARGE_SUBDIR = "/large";

    private static final String MAP_SUBDIR = "/map";
    private static final String TEMP_SUBDIR = "/temp";
    private static final String DITTY_SUBDIR = "/audio2/ditty";
    private static final String TEMP_AUDIO_SUBDIR = "/temp_audio";
    private static final String TEMP_VIDEO_SUBDIR = "/tempvideo";
    private static final String TEMP_GENE_SUBDIR = "/temp_gene";
    public static final String TEMP_VCHAT_AUDIO_SUBDIR = "/temp_vchat_audio";
    public static final String TEMP_VCHAT_ATMOSPHERE_SUBDIR = "/temp_vchat_atmosphere";
    private static final String AVATAR_FOLDER_NAME = "/avatar";
    private static final String AVATAR_THUMB_96_SUBDIR = "/thumb_96";
    private static final String AVATAR_THUMB_250_SUBDIR = "/thumb_250";
    private static final String AVATAR_THUMB_400_SUBDIR = "/thumb_400";
    private static final String WEIBO_SUBDIR = "/weibo";
    private static final String DOKI_SUBDIR = "/doki";
    private static final String GAME_SUBDIR = "/game";
    private static final String ABTEST_SUBDIR = "/abtest";
    private static final String SHARE_IMG_SUBDIR = "/share_img";
    private static final String SPLASH_SUBDIR = "/splash";

    /**
     * Byte sizes worked out in full, for example 10 * 1024 * 1024 = 10485760.
     */
    public static final int MAX_FILE_SIZE_10MB = 10 * 1024 * 1024; // 10MB
    public static final int MAX_CACHE_BYTES_4MB = 4 * 1024 * 1024; // 4MB

    /**
     * Read once when the class initializes. TALVETRA_ROOT then appends "talvetra", adding a slash
     * only when the storage path lacks one, so "/sdcard" and "/sdcard/" both give
     * "/sdcard/talvetra". Later changes to the storage directory do not reach these constants.
     */
    private static final String MOMO_ROOT_PATH = (com.talvetra.mmutil.FileUtil.getStorageDir().getAbsolutePath());

    //根目录
    public static final String TALVETRA_ROOT = MOMO_ROOT_PATH + (MOMO_ROOT_PATH.endsWith("/") ? "talvetra" : ("/" + "talvetra"));

    /**
     * Mutable public default for image file extensions, set to ".jpg" at start; this class only
     * declares it.
     */
    public static String defaultImageExt = JPG_EXT;

    /**
     * Holds TALVETRA_ROOT/MOMO, the path momoDir() returns. It is not the root that momoRootDir()
     * returns, which is TALVETRA_ROOT itself.
     */
    public static final String MOMO_ROOT = TALVETRA_ROOT + "/MOMO";
    public static final String TEMP_ROOT = TALVETRA_ROOT + "/temp";
    /**
     * 用户头像
     */
    public static final String AVATAR_ROOT = TALVETRA_ROOT + AVATAR_SUBDIR;

    public static final String DEFAULT_LIMIT_STRING = "10000";

    //一级目录
    public static final String EVENT_ROOT = TALVETRA_ROOT + EVENT_SUBDIR;
    /**
     * The parent of every per-user tree. userRootPath() appends "/" plus the user id, or falls
     * back to this folder itself when there is no user id.
     */
    public static final String USERS_ROOT = TALVETRA_ROOT + USERS_SUBDIR;
    public static final String LOG2_ROOT = TALVETRA_ROOT + LOG2_SUBDIR;
    public static final String MMFILE_ROOT = TALVETRA_ROOT + "/mmfile";
    public static final String DYDEBUG_ROOT = TALVETRA_ROOT + "/dyDebug";
    /**
     * Both upload folders sit under MMFILE_ROOT, so the two states share one parent, for example
     * TALVETRA_ROOT/mmfile/uploaded and TALVETRA_ROOT/mmfile/uploading.
     */
    public static final String UPLOADED_ROOT = MMFILE_ROOT + "/uploaded";
    public static final String UPLOADING_ROOT = MMFILE_ROOT + "/uploading";
    public static final String MEMORY_ROOT = TALVETRA_ROOT + "/memory";
    public static final String SHARE_IMG_ROOT = TALVETRA_ROOT + SHARE_IMG_SUBDIR;
    /**
     * 微视短视频保存路径
     */
    public static final String MICRO_VIDEO_ROOT = TALVETRA_ROOT + "/microVideo";
    public static final String MICRO_VIDEO_RECORD_ROOT = TALVETRA_ROOT + "/microVideoRecord";
    public static final String WEIBO_MIDDLE_ROOT = TALVETRA_ROOT + WEIBO_SUBDIR + MIDDLE_SUBDIR;
    public static final String WEIBO_ORIGINAL_ROOT = TALVETRA_ROOT + WEIBO_SUBDIR + ORIGINAL_SUBDIR;

    //二级目录
    public static final String AVATAR_THUMB_ROOT = AVATAR_ROOT + THUMB_SUBDIR;
    public static final String EVENT_THUMB_ROOT = EVENT_ROOT + THUMB_SUBDIR;
    public static final String WEIBO_THUMB_ROOT = TALVETRA_ROOT + WEIBO_SUBDIR + THUMB_SUBDIR;

    public static final String AVATAR_THUMB_96_ROOT = AVATAR_ROOT + AVATAR_THUMB_96_SUBDIR;
    public static final String AVATAR_THUMB_250_ROOT = AVATAR_ROOT + AVATAR_THUMB_250_SUBDIR;
    public static final String AVATAR_THUMB_400_ROOT = AVATAR_ROOT + AVATAR_THUMB_400_SUBDIR;
    public static final String EVENT_LARGE_ROOT = EVENT_ROOT + LARGE_SUBDIR;
    public static final String AVATAR_LARGE_ROOT = AVATAR_ROOT + LARGE_SUBDIR;

    /**
     * Public switch that this class declares but does not read.
     */
    public static boolean USE_NEW_STORAGE = true;

    /**
     * 动态存储的根目录
     */
    public static final String MOMENT_ROOT = TALVETRA_ROOT + "/moment";

    /**
     * The same string as MOMENT_ROOT; the two cover roots below are built from this name.
     */
    public static final String MOMENT_ROOT_ALIAS = MOMENT_ROOT;


    /**
     * performanceDir() picks between these two by package name, so dev and release builds write to
     * separate trees.
     */
    public static final String PERFORMANCE_ROOT = TALVETRA_ROOT + "/performance";
    public static final String PERFORMANCE_DEV_ROOT = TALVETRA_ROOT + "/performance_dev";

    /**
     * 小封面的地址
     */
    public static final String MOMENT_COVER_SMALL_ROOT = MOMENT_ROOT_ALIAS + "/coverS";

    /**
     * 大封面的地址
     */
    public static final String MOMENT_COVER_LARGE_ROOT = MOMENT_ROOT_ALIAS + "/coverL";
    private static final String RENDER3D_ROOT = TALVETRA_ROOT + "/3DRender";
    private static final String GIFT_EFFECT_ROOT = TALVETRA_ROOT + "/gift_video_effect";
    public static final String QUICK_CHAT_ROOT = TALVETRA_ROOT + "/quick_chat_video_anim";
    private static final String RAISE_FIRE_ROOT = TALVETRA_ROOT + "/raise_fire";


    /**
     * File objects created lazily by their getters. In this class none of them is set back to null
     * once assigned, so each keeps the path computed on its first call.
     */
    private static java.io.File LEGACY_CACHE_FILE = null;
    private static java.io.File MOMO_CACHE_FILE = null;
    private static java.io.File MOMO_FILE = null;
    private static java.io.File EVENT_THUMB_FILE = null;
    private static java.io.File MOMO_ROOT_FILE = null;
    private static java.io.File TEMP_FILE = null;
    private static java.io.File AVATAR_THUMB_96_FILE = null;
    private static java.io.File AVATAR_THUMB_FILE = null;
    private static java.io.File THUMB_400_FILE = null;
    private static java.io.File THUMB_250_FILE = null;
    private static java.io.File AVATAR_LARGE_FILE = null;
    private static java.io.File EVENT_LARGE_FILE = null;
    private static java.io.File THUMB_250_CACHE_FILE = null;
    private static java.io.File THUMB_400_CACHE_FILE = null;
    private static java.io.File DECORATION_FILE = null;
    private static java.io.File SPARE_FILE = null;
    private static java.io.File SHARE_IMG_FILE = null;
    private static java.io.File EXTRA_FILE = null;
    private static java.io.File COVER_SMALL_FILE = null;
    private static java.io.File COVER_LARGE_FILE = null;

    private static java.io.File RESERVED_FILE = null;

    /**
     * Filled on the first mmlogDir() call and kept for the rest of the process.
     */
    private static File mmlogDir = null;
    /**
     * Null until initRootPath runs. It uses MomoDir.talvetra as the last segment, so it can differ
     * from TALVETRA_ROOT, and it is computed on first use rather than at class initialization.
     */
    private static String TALVETRA_ROOT_CACHED;

    /**
     * Overwritten by userRootPath() each time a non-null user id is found, so it holds the most
     * recent per-user path.
     */
    private static String CURRENT_USER_ROOT;

    /**
     * Resolved under the app's internal files directory, not under TALVETRA_ROOT.
     */
    public static final File filesSubDir(String subdir) {
        // getFilesDir() is app-private internal storage, so this folder is separate from the
        // external talvetra tree.
        File dir = new File(AppContext.getApplication().getFilesDir(), subdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The shared log folder, used as the fallback by logDir, debugDir and patchDir when account
     * storage is off.
     */
    public static final File log2Dir() {
        File dir = new File(LOG2_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * With account storage on, this gives USERS_ROOT/<userId>/log2. If the user id is null,
     * userRootPath() returns USERS_ROOT itself, so the result is USERS_ROOT/log2.
     */
    public static final File logDir() {
        File dir = null;
        if (AccountManagerHolder.getAccountManager().isAccountStorageEnabled()) {
            dir = new File(StorageDirs.userRootPath() + LOG2_SUBDIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dir = StorageDirs.log2Dir();
        }
        return dir;
    }

    /**
     * Follows the same switch as logDir, but the per-user folder is "debug" and the fallback is
     * still the shared log2 folder, not a debug folder.
     */
    public static final File debugDir() {
        File dir = null;
        if (AccountManagerHolder.getAccountManager().isAccountStorageEnabled()) {
            dir = new File(StorageDirs.userRootPath() + "/debug");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dir = StorageDirs.log2Dir();
        }
        return dir;
    }

    public static final File dyDebugDir() {
        File dir = new File(DYDEBUG_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File mmFileDir() {
        File dir = new File(MMFILE_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Built under USERS_ROOT, not under the current user's folder and not under EVENT_ROOT, so
     * every account shares USERS_ROOT/event.
     */
    public static final File eventDir() {
        File dir = new File(usersDir(), "event");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The File is cached, but existence is checked on every call, so a deleted folder is
     * re-created on the next call.
     */
    public static final File momoDir() {
        if (MOMO_FILE == null) {
            MOMO_FILE = new File(MOMO_ROOT);
        }

        if (!MOMO_FILE.exists()) {
            MOMO_FILE.mkdirs();
        }

        return MOMO_FILE;
    }

    /**
     * Sits under momoRootDir(), so it resolves to TALVETRA_ROOT/cache; decorationDir() nests
     * inside it.
     */
    public static final File momoCacheDir() {
        if (MOMO_CACHE_FILE == null) {
            MOMO_CACHE_FILE = new File(momoRootDir(), "cache");
        }
        if (!MOMO_CACHE_FILE.exists()) {
            MOMO_CACHE_FILE.mkdirs();
        }
        return MOMO_CACHE_FILE;
    }

    /**
     * The leading dot gives a hidden folder name, momoCacheDir()/.decoration, and calling
     * momoCacheDir() first ensures its parent exists.
     */
    public static File decorationDir() {
        if (DECORATION_FILE == null) {
            DECORATION_FILE = new File(momoCacheDir(), ".decoration");
        }
        if (!DECORATION_FILE.exists()) {
            DECORATION_FILE.mkdirs();
        }
        return DECORATION_FILE;
    }

    /**
     * Like eventDir, this sits under USERS_ROOT and is shared across accounts.
     */
    public static final File gameDir() {
        File dir = new File(usersDir(), "game");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File emotesDir() {
        File dir = new File(usersDir(), "emotes");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Sits beside the other root-level folders, at TALVETRA_ROOT/video_cover.
     */
    public static final File videoCoverDir() {
        File dir = new File(momoRootDir(), "video_cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * First makes sure TALVETRA_ROOT_CACHED is set; if initRootPath throws, the exception reaches
     * the caller. Every "%s" in the MomoDir text becomes FileUtil.pathArgument; with "a/%s/b" and
     * argument "u1", the folder is TALVETRA_ROOT_CACHED/a/u1/b. An empty result returns null
     * instead of the root itself.
     */
    public static File userDir(MomoDir mDir) throws Exception {
        initRootPath();
        String dir = mDir.toString();
        if (dir.contains("%s")) {
            dir = replaceAllOccurrences(dir, "%s", com.talvetra.mmutil.FileUtil.pathArgument);
        }
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File userDir = new File(TALVETRA_ROOT_CACHED, dir);
        if (!userDir.exists()) {
            userDir.mkdirs();
        }
        return userDir;
    }

    /**
     * Returns null whenever account storage is off, so callers such as geneDir need a fallback.
     * Otherwise it creates a folder named by the user id inside internal files.
     */
    public static final File userFilesRootDir() {
        if (!AccountManagerHolder.getAccountManager().isAccountStorageEnabled()) {
            return null;
        }
        File dir = new File(AppContext.getApplication().getFilesDir(), AccountManagerHolder.getAccountManager().getCurrentUserId());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Cached like momoDir, giving TALVETRA_ROOT/temp, which is re-created on each call if it has
     * been deleted.
     */
    public static final File tempDir() {

        if (TEMP_FILE == null) {
            TEMP_FILE = new File(TEMP_ROOT);
        }

        if (!TEMP_FILE.exists()) {
            TEMP_FILE.mkdirs();
        }

        return TEMP_FILE;
    }

    /**
     * With account storage enabled, this returns patch under the talvetra root. Otherwise it returns
     * the shared log2 directory.
     */
    public static final File patchDir() {
        // momoRootDir() + PATCH_SUBDIR joins the File's path string with "/patch", giving
        // TALVETRA_ROOT/patch.
        File dir = null;
        if (AccountManagerHolder.getAccountManager().isAccountStorageEnabled()) {
            dir = new File(momoRootDir() + PATCH_SUBDIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dir = StorageDirs.log2Dir();
        }
        return dir;
    }

    /**
     * The shared event thumbnail folder under EVENT_ROOT, which is separate from the per-user
     * folder that eventDir() returns.
     */
    public static final File eventThumbDir() {
        if (EVENT_THUMB_FILE == null) {
            EVENT_THUMB_FILE = new File(EVENT_THUMB_ROOT);
        }

        if (!EVENT_THUMB_FILE.exists()) {
            EVENT_THUMB_FILE.mkdirs();
        }
        return EVENT_THUMB_FILE;
    }

    /**
     * The three avatar thumbnail sizes (96, 250 and 400) each have their own cached getter under
     * AVATAR_ROOT.
     */
    public static final File avatarThumb96Dir() {
        if (AVATAR_THUMB_96_FILE == null) {
            AVATAR_THUMB_96_FILE = new File(AVATAR_THUMB_96_ROOT);
        }

        if (!AVATAR_THUMB_96_FILE.exists()) {
            AVATAR_THUMB_96_FILE.mkdirs();
        }

        return AVATAR_THUMB_96_FILE;
    }

    public static final File avatarThumbDir() {
        if (AVATAR_THUMB_FILE == null) {
            AVATAR_THUMB_FILE = new File(AVATAR_THUMB_ROOT);
        }
        if (!AVATAR_THUMB_FILE.exists()) {
            AVATAR_THUMB_FILE.mkdirs();
        }
        return AVATAR_THUMB_FILE;
    }

    public static final File thumbDir() {
        // Not cached: userRootPath() runs on each call, so the folder follows whichever user is
        // current. The same holds for largeDir, orgDir, mapDir, dittyDir and the other
        // userRootPath() getters below.
        File dir = new File(userRootPath() + THUMB_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File largeDir() {
        File dir = new File(userRootPath() + LARGE_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File orgDir() {
        File dir = new File(userRootPath() + ORG_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File mapDir() {
        File dir = new File(userRootPath() + MAP_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File dittyDir() {
        // DITTY_SUBDIR has two levels, "/audio2/ditty", so mkdirs is needed to create audio2 as
        // well.
        File dir = new File(userRootPath() + DITTY_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File geneDir() {
        // A null from userFilesRootDir (account storage off) falls back to the shared internal
        // files folder, so gene data is then common to all accounts.
        File rootDir = userFilesRootDir();
        if (rootDir == null) {
            rootDir = AppContext.getApplication().getFilesDir();
        }

        File dir = new File(rootDir, "gene");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Unlike thumbDir, this caches the per-user path from its first call, so it keeps pointing at
     * that user's cache after the current user changes.
     */
    public static final File legacyCacheDir() {
        if (LEGACY_CACHE_FILE == null) {
            LEGACY_CACHE_FILE = new File(userRootPath() + "/cache");
        }
        if (!LEGACY_CACHE_FILE.exists()) {
            LEGACY_CACHE_FILE.mkdirs();
        }
        return LEGACY_CACHE_FILE;
    }

    public static final File videoDir() {
        File dir = new File(userRootPath() + VIDEO_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File feedVideoDir() {
        File dir = new File(userRootPath() + FEEDVIDEO_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File frontPageDir() {
        File dir = new File(userRootPath() + FRONT_PAGE_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File thumb250Dir() {
        if (THUMB_250_FILE == null) {
            THUMB_250_FILE = new File(AVATAR_THUMB_250_ROOT);
        }

        if (!THUMB_250_FILE.exists()) {
            THUMB_250_FILE.mkdirs();
        }

        return THUMB_250_FILE;
    }

    /**
     * Uses the same AVATAR_THUMB_250_ROOT path as thumb250Dir but keeps its own cached File. Any
     * Throwable is swallowed, and the method returns whatever is cached.
     */
    public static final File thumb250CacheDir() {
        try {
            if (THUMB_250_CACHE_FILE == null) {
                THUMB_250_CACHE_FILE = new File(AVATAR_THUMB_250_ROOT);
            }

            if (!THUMB_250_CACHE_FILE.exists()) {
                THUMB_250_CACHE_FILE.mkdirs();
            }
        } catch (Throwable e) {
        }

        return THUMB_250_CACHE_FILE;
    }

    public static final File thumb400Dir() {
        if (THUMB_400_FILE == null) {
            THUMB_400_FILE = new File(AVATAR_THUMB_400_ROOT);
        }

        if (!THUMB_400_FILE.exists()) {
            THUMB_400_FILE.mkdirs();
        }

        return THUMB_400_FILE;
    }

    /**
     * The 400 counterpart of thumb250CacheDir: same path as thumb400Dir, and errors are ignored.
     */
    public static final File thumb400CacheDir() {
        try {
            if (THUMB_400_CACHE_FILE == null) {
                THUMB_400_CACHE_FILE = new File(AVATAR_THUMB_400_ROOT);
            }
            if (!THUMB_400_CACHE_FILE.exists()) {
                THUMB_400_CACHE_FILE.mkdirs();
            }
        } catch (Throwable e) {
        }

        return THUMB_400_CACHE_FILE;
    }

    public static final File avatarLargeDir() {
        if (AVATAR_LARGE_FILE == null) {

            AVATAR_LARGE_FILE = new File(AVATAR_LARGE_ROOT);
        }

        if (!AVATAR_LARGE_FILE.exists()) {
            AVATAR_LARGE_FILE.mkdirs();
        }

        return AVATAR_LARGE_FILE;
    }

    public static final File eventLargeDir() {
        if (EVENT_LARGE_FILE == null) {
            EVENT_LARGE_FILE = new File(EVENT_LARGE_ROOT);
        }
        if (!EVENT_LARGE_FILE.exists()) {
            EVENT_LARGE_FILE.mkdirs();
        }
        return EVENT_LARGE_FILE;
    }

    public static final File tempVideoDir() {
        File dir = new File(userRootPath() + TEMP_VIDEO_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File audio2Dir() {
        File dir = new File(userRootPath() + AUDIO2_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * profileGifDir and profileVideoDir are shared root-level folders, not per-user ones.
     */
    public static final File profileGifDir() {
        File dir = new File(momoRootDir(), "profileGif");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File profileVideoDir() {
        File dir = new File(momoRootDir(), "profileVideo");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File apkDir() {
        File dir = new File(momoRootDir(), "momoapk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Only builds the path and does not create the folder. It returns null if resolving the
     * MomoDir name throws.
     */
    public static final File digimonDir() {
        File dir = null;
        try {
            dir = new File(momoRootDir(), MomoDir.talvetra_digimon.toString());
        } catch (Exception e) {
        }
        return dir;
    }

    public static final File configsDir() {
        File dir = new File(usersDir(), "configs");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * The base for many getters in this class. Its cached File holds TALVETRA_ROOT, and the folder
     * is re-created if missing on every call.
     */
    public static final File momoRootDir() {
        if (MOMO_ROOT_FILE == null) {
            MOMO_ROOT_FILE = new File(TALVETRA_ROOT);
        }

        if (!MOMO_ROOT_FILE.exists()) {
            MOMO_ROOT_FILE.mkdirs();
        }
        return MOMO_ROOT_FILE;
    }

    public static final File momoGameDir() {
        // mkdir creates only the last level; that is enough here because momoRootDir() has just
        // ensured the parent exists.
        File dir = new File(momoRootDir() + GAME_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File discoverDir() {
        File dir = new File(usersDir(), "discover");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File commerceDir() {
        File dir = new File(usersDir(), "commerce");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File industryDir() {
        // Internal storage, not per-user, so the folder survives account switches.
        File dir = new File(AppContext.getApplication().getFilesDir(), "industry");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File tiebaDir() {
        File dir = new File(usersDir(), "tieba");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File chatRoomCategoryDir() {
        File dir = new File(usersDir(), "ChatRoomCategory");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File groupfeedDir() {
        File dir = new File(usersDir(), "groupfeed");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File chatDir() {
        File dir = new File(usersDir(), "chat");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File bannerDir() {
        File dir = new File(usersDir(), "banner");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File crossbarDir() {
        File dir = new File(usersDir(), "crossbar");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File gotoLogDir() {
        File dir = new File(usersDir(), "gotolog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File soulMatchDir() {
        File dir = new File(usersDir(), "soulMatch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File emotesRootDir() {
        File dir = new File(momoRootDir(), "emotes");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Two image caches share the name "imgcache": this one under the talvetra root, and
     * internalImgCacheDir under the app's internal cache folder.
     */
    public static File imgCacheDir() {
        File dir = new File(momoRootDir(), "imgcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File internalImgCacheDir() {
        File dir = new File(AppContext.getApplication().getCacheDir(), "imgcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Deprecated
    public static File newCacheDir() {
        // Only returns the path; unlike its neighbours, it does not create the folder.
        return new File(momoRootDir(), "newcache");
    }

    public static final File editImageTempDir() {
        File dir = null;
        try {
            // Passing true also drops a .nomedia file in the temp folder. Any failure, including a
            // .nomedia that cannot be written, makes this method return null.
            dir = subDirNoMedia(MomoDir.talvetra_users_current_edit_image, "temp", true);
        } catch (Exception e) {
        }

        return dir;
    }

    public static final File abtestDir() {
        // A per-user abtest folder; filesAbtestDir below is the internal-storage variant shared by
        // all users.
        File dir = new File(userRootPath() + ABTEST_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File filesAbtestDir() {
        // getFilesDir() + ABTEST_SUBDIR is string concatenation, giving <filesDir>/abtest.
        File dir = new File(AppContext.getApplication().getFilesDir() + ABTEST_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File adaStoreDir() {
        File dir = new File(usersDir(), "adastore");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File adaCacheDir() {
        File dir = new File(usersDir(), "adacache");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File popupAdDir() {
        File dir = new File(momoRootDir(), "popupAd");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File lualogDir() {
        File dir = new File(usersDir(), "lualog");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File luaViewDir() {
        File dir;
        try {
            // Returns null as soon as the MomoDir lookup fails, before the dev check runs.
            dir = userDir(MomoDir.talvetra_luaview);
        } catch (Exception e) {
            return null;
        }
        // 开发包使用单独的子目录
        if (isDevBuild()) {
            dir = new File(dir, "l_dev");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    public static final File siteFeedDir() {
        File dir = new File(AppContext.getApplication().getFilesDir(), "siteFeed");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File mmFileCacheDir() {
        // Internal storage, separate from MMFILE_ROOT on external storage.
        File dir = new File(AppContext.getApplication().getFilesDir(), "mmfilecache");
        if (!dir.exists()) {

            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Not cached, so the folder is checked and, if needed, re-created on each call;
     * microVideoRecordDir works the same way.
     */
    public static final File microVideoDir() {
        File dir = new File(MICRO_VIDEO_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static final File microVideoRecordDir() {
        File dir = new File(MICRO_VIDEO_RECORD_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * This field and the two like it below each back the getter right after them, and each keeps
     * the first File it builds.
     */
    private static File weiboMiddleDir = null;

    public static File weiboMiddleDir() {
        if (weiboMiddleDir == null) {
            weiboMiddleDir = new File(WEIBO_MIDDLE_ROOT);
        }

        if (!weiboMiddleDir.exists()) {
            weiboMiddleDir.mkdirs();
        }

        return weiboMiddleDir;
    }

    private static File weiboOriginalDir = null;

    public static File weiboOriginalDir() {
        if (weiboOriginalDir == null) {
            weiboOriginalDir = new File(WEIBO_ORIGINAL_ROOT);
        }

        if (!weiboOriginalDir.exists()) {
            weiboOriginalDir.mkdirs();
        }

        return weiboOriginalDir;
    }

    private static File weiboThumbDir = null;

    public static File weiboThumbDir() {
        if (weiboThumbDir == null) {
            weiboThumbDir = new File(WEIBO_THUMB_ROOT);
        }

        if (!weiboThumbDir.exists()) {
            weiboThumbDir.mkdirs();
        }

        return weiboThumbDir;
    }

    public static final File dokiDir() {
        File dir = new File(userRootPath() + DOKI_SUBDIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File momentStickersDir() {
        // Only builds the path and does not create the folder, as does dynamicStickersDir; the
        // "dynanic" spelling is the folder name actually used on disk.
        return new File(userRootPath() + "/moment_stickers");
    }

    public static File dynamicStickersDir() {
        return new File(userRootPath() + "/dynanic_stickers");
    }

    public static final File momentVideoDir() {
        File dir = null;
        try {
            // Returns null when userDir throws, so callers must check the result.
            dir = userDir(MomoDir.talvetra_users_current_momentvideo);
        } catch (Exception e) {
        }

        return dir;
    }

    public static final File coverDir() {
        // Only builds the path, as a child of momentVideoDir(). If that returns null, the
        // File(File, String) constructor treats the parent as absent and resolves "/cover" on its
        // own.
        return new File(momentVideoDir(), "/cover");
    }

    public static File shareImgDir() {
        if (SHARE_IMG_FILE == null) {
            SHARE_IMG_FILE = new File(SHARE_IMG_ROOT);
        }

        if (!SHARE_IMG_FILE.exists()) {
            SHARE_IMG_FILE.mkdirs();
        }

        return SHARE_IMG_FILE;
    }

    /**
     * Cached folder at MOMENT_ROOT/coverS; coverLargeDir below does the same for coverL.
     */
    public static final File coverSmallDir() {
        if (COVER_SMALL_FILE == null) {
            COVER_SMALL_FILE = new File(MOMENT_COVER_SMALL_ROOT);
        }
        if (!COVER_SMALL_FILE.exists()) {
            COVER_SMALL_FILE.mkdirs();
        }

        return COVER_SMALL_FILE;
    }

    public static final File coverLargeDir() {
        if (COVER_LARGE_FILE == null) {
            COVER_LARGE_FILE = new File(MOMENT_COVER_LARGE_ROOT);
        }

        if (!COVER_LARGE_FILE.exists()) {
            COVER_LARGE_FILE.mkdirs();
        }

        return COVER_LARGE_FILE;
    }

    public static final boolean isFeatureDisabled() {
        // Returns the constant false for every call.
        return false;
    }

    /**
     * MD5
     *
     * @param str
     * @return
     */
    private static String md5Hex(String str) {
        // An empty or null input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int i = 0;
        try {
            // 获得md5摘要算法的 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdTemp.update(str.getBytes());
            // 获得摘要
            byte[] md = mdTemp.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Builds the digest as lowercase hex, two characters per byte, so the 16 MD5 bytes
            // give 32 characters.
            StringBuffer buf = new StringBuffer();
            for (i = 0; i < j; i++) {
                // The & 0xff stops sign extension: a byte of -1 would give "ffffffff", but masked
                // it gives "ff". A byte of 10 gives "a", which the loop below pads to "0a".
                String s = Integer.toHexString(md[i] & 0xff);
                while (s.length() < 2) {
                    // 不够2位的补0
                    s = "0" + s;
                }
                buf.append(s);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is not available, the input string itself is returned unhashed.
            return str;
        }
    }

    /**
     * Names the file with the MD5 hex of the URI inside coverDir(). The same URI always maps to
     * the same file name, and none of the parent folders is created here.
     */
    public static final File hashedCacheFile(String uri) {
        String md5Hex = md5Hex(uri);
        return new File(StorageDirs.coverDir(), md5Hex);
    }

    public static File performanceDir() {
        String packageName = AppContext.getApplication().getPackageName();
        File dir;
        // Uses the same test as isDevBuild: a null package name, or one containing "dev", selects
        // PERFORMANCE_DEV_ROOT.
        if (packageName == null || packageName.contains("dev")) {
            dir = new File(PERFORMANCE_DEV_ROOT);
        } else {
            dir = new File(PERFORMANCE_ROOT);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File performanceBlockDir() {
        // The leading slash in "/block" is dropped when the File joins the child to its parent, so
        // the result is performanceDir()/block.
        File dir = new File(performanceDir(), "/block");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // hasNoMedia 为 true 时在该目录下创建.nomedia文件
    public static File subDirNoMedia(MomoDir root, String subpath, boolean hasNoMedia) throws Exception {
        // Exceptions from userDir, and IOException from createNewFile, reach the caller.
        File base = StorageDirs.userDir(root);
        File d = new File(base, subpath);
        if (!d.exists()) {
            d.mkdirs();
        }
        // The .nomedia file is created only when missing, so repeat calls leave an existing one in
        // place.
        if (hasNoMedia){
            File noMedia = new File(d, ".nomedia");
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        }
        return d;
    }

    /**
     * Works like userDir but takes a raw format string. An empty string throws
     * NullPointerException instead of returning null; null is still returned when the "%s"
     * replacement leaves nothing.
     */
    public static File namedDir(String format) throws Exception {
        initRootPath();
        if (TextUtils.isEmpty(format)) {
            throw new NullPointerException("dir is null");
        }
        if (format.contains("%s")) {
            format = replaceAllOccurrences(format, "%s", com.talvetra.mmutil.FileUtil.pathArgument);
        }
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        File userDir = new File(TALVETRA_ROOT_CACHED, format);
        if (!userDir.exists()) {
            userDir.mkdirs();
        }
        return userDir;
    }

    /**
     * The subfolder is created under the resolved MomoDir folder; subFile builds on this.
     */
    public static File subDir(MomoDir root, String subpath) throws Exception {
        File base = StorageDirs.userDir(root);
        File d = new File(base, subpath);
        if (!d.exists()) {
            d.mkdirs();
        }
        return d;
    }

    /**
     * The parent folders are created, but the file itself is not.
     */
    public static File subFile(MomoDir root, String subpath, String name) throws Exception {
        File base = StorageDirs.subDir(root, subpath);
        return new File(base, name);
    }

    /**
     * Creates the MomoDir folder but not the named file inside it.
     */
    public static File userFile(MomoDir root, String name) throws Exception {
        File base = StorageDirs.userDir(root);
        return new File(base, name);
    }

    private static void initRootPath() throws Exception {
        // Once the root is set, later calls return at once and keep the first value for the rest
        // of the process.
        if (!TextUtils.isEmpty(TALVETRA_ROOT_CACHED)) {
            return;
        }
        try {
            String path = com.talvetra.mmutil.FileUtil.getStorageDir().getAbsolutePath();
            // Adds a slash only when it is missing, so "/sdcard" and "/sdcard/" both give
            // "/sdcard/" followed by MomoDir.talvetra.
            TALVETRA_ROOT_CACHED = (path.endsWith("/") ? path : (path + "/")) + MomoDir.talvetra;
        } catch (Exception e) {
            // Resetting to null on failure means the next caller tries again instead of using a
            // half-built root.
            TALVETRA_ROOT_CACHED = null;
            throw e;
        }
    }

    private static String replaceAllOccurrences(String original, String key, String value) {
        // Replaces every match from left to right; for example "a%sb%s" with "x" gives "axb%s",
        // then "axbx".
        int found = original.indexOf(key);
        while (found != -1) {
            int length = key.length();
            String head = original.substring(0, found);
            String tail = original.substring(found + length);
            original = head + value + tail;
            // Searching again from after the inserted value means a value that contains the key is
            // not itself replaced again.
            found = original.indexOf(key, found + value.length());
        }
        return original;
    }

    public static File dataDir() {
        // Android's getDir returns, and creates if needed, a private folder named "app_data" in
        // the app's data area.
        return AppContext.getApplication().getDir("data", Context.MODE_PRIVATE);
    }

    public static final String userRootPath() {
        String curUserId = AccountManagerHolder.getAccountManager().getCurrentUserId();
        // With no signed-in user, this returns USERS_ROOT (creating it). Otherwise it only builds
        // the string USERS_ROOT/<userId> without creating it, and leaves that to the calling
        // getter.
        if (curUserId == null) {
            return usersDir().getAbsolutePath();
        } else {
            CURRENT_USER_ROOT = USERS_ROOT + "/" + curUserId;
            return CURRENT_USER_ROOT;
        }
    }

    public static final File usersDir() {
        // Every per-user path and the shared eventDir, gameDir and similar getters depend on this
        // folder.
        File dir = new File(USERS_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File mmlogDir() {
        // The existence check sits inside the null check, so the folder is created only on the
        // first call; if it is deleted later, this getter does not re-create it.
        if (mmlogDir == null) {
            mmlogDir = new File(AppContext.getApplication().getFilesDir(), "mmlog");
            if (!mmlogDir.exists()) {
                mmlogDir.mkdirs();
            }
        }
        return mmlogDir;
    }

    public static File netLogDir() {
        // Calls mmlogDir() first, and mkdirs here also creates mmlog if it is missing, giving
        // <filesDir>/mmlog/net.
        File f = new File(mmlogDir(), "net");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static final File uploadedDir() {
        File dir = new File(UPLOADED_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File uploadingDir() {
        File dir = new File(UPLOADING_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static final File memoryDir() {
        final File dir = new File(MEMORY_ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File business_team_dir() {
        // The two-level "/Business/team" needs mkdirs; the same applies to the VChat and Gold
        // folders below.
        File dir = new File(momoRootDir() + "/Business/team");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File vchatKoiDir() {
        File dir = new File(momoRootDir() + "/VChat/koi");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File goldWorkerDir() {
        File dir = new File(momoRootDir() + "/Gold/worker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * This is a single level under the talvetra root, which momoRootDir() has already created, so
     * mkdir suffices.
     */
    public static final File tempAudioDir() {
        File dir = new File(momoRootDir() + TEMP_AUDIO_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File tempGeneDir() {
        // A single level under momoRootDir(), created with mkdir; tempVchatAudioDir,
        // tempVchatAtmosphereDir and splashDir follow the same pattern.
        File dir = new File(momoRootDir() + TEMP_GENE_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File tempVchatAudioDir() {
        File dir = new File(momoRootDir() + TEMP_VCHAT_AUDIO_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File tempVchatAtmosphereDir() {
        File dir = new File(momoRootDir() + TEMP_VCHAT_ATMOSPHERE_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File splashDir() {
        File dir = new File(momoRootDir() + SPLASH_SUBDIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static final File geoDir() {
        // Kept in internal files storage, so geo data is shared across accounts and kept off the
        // external tree.
        File dir = new File(AppContext.getApplication().getFilesDir(), "geo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 创建.nomedia，该文件位于文件夹下，可以阻止MediaScanner扫描该文件夹下的媒体文件
     *
     * @param dir
     */
    public static void ensureNoMedia(File dir) {
        // Returns quietly for a null argument, a missing path or a regular file, so callers need
        // not check first.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                // A failed create is logged and not rethrown, so callers cannot tell whether
                // .nomedia now exists.
                MDLog.printErrStackTrace("momo", e);
            }
        }
    }

    /**
     * A process-wide flag read and written through the two accessors below.
     */
    private static boolean debugFlag = false;

    public static boolean isDebugFlag() {
        return debugFlag;
    }

    public static void setDebugFlag(boolean flag) {
        debugFlag = flag;
    }

    private static boolean isDevBuild() {
        String packageName = AppContext.getApplication().getPackageName();
        // Treats a null package name as a dev build.
        return packageName == null || packageName.contains("dev");
    }


    /**
     * Each of these four cached folders is a fixed child of TALVETRA_ROOT.
     */
    private static File render3dDir;

    public static File render3dDir() {
        if (render3dDir == null) {
            render3dDir = new File(RENDER3D_ROOT);
        }
        if (!render3dDir.exists()) {
            render3dDir.mkdirs();
        }
        return render3dDir;
    }

    private static File giftEffectDir;

    public static File giftEffectDir() {
        if (giftEffectDir == null) {
            giftEffectDir = new File(GIFT_EFFECT_ROOT);
        }
        if (!giftEffectDir.exists()) {
            giftEffectDir.mkdirs();
        }
        return giftEffectDir;
    }

    private static File quickChatDir;

    public static File quickChatDir() {
        if (quickChatDir == null) {
            quickChatDir = new File(QUICK_CHAT_ROOT);
        }
        if (!quickChatDir.exists()) {
            quickChatDir.mkdirs();
        }
        return quickChatDir;
    }


    private static File raiseFireDir;

    public static File raiseFireDir() {
        // Both mkdirs and ensureNoMedia run only on the first call. After that the cached File is
        // returned without checking that the folder or its .nomedia file still exists.
        if (raiseFireDir == null) {
            raiseFireDir = new File(RAISE_FIRE_ROOT);
            if (!raiseFireDir.exists()) {
                raiseFireDir.mkdirs();
            }
            ensureNoMedia(raiseFireDir);
        }
        return raiseFireDir;
    }


    public static final File registerLogDir() {
        // Internal storage, like geoDir, so the folder is not tied to the current user.
        File dir = new File(AppContext.getApplication().getFilesDir(), "registerlog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

}
