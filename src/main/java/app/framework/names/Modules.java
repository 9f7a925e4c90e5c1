/*
 * Shared string tags for the app's modules, one per module, with related tags grouped in nested
 * interfaces. Fields declared in an interface are implicitly public static final, so each tag is a
 * compile-time constant that callers reference as, for example, Modules.GameModule.GAME_TAG.
 * Nothing here holds state or runs code, so any class can read these values in any order.
 */
package app.framework.names;

/**
 * 组件化的模块名集中管理类
 */
public interface Modules {

    /**
     * 框架模块Tag
     */
    String FRAMEWORK_TAG = "momo-framework";

    /**
     * App模块的标识
     */
    String APP_TAG = "momo";

    /**
     * gift模块标识
     */
    interface GiftModule {
        String GIFT_TAG = "mm_gift";
    }

    /**
     * 缓存模块的标识
     */
    interface CacheModule {
        String OBJECT_CACHE_TAG = "ObjectCache";
    }

    /**
     * 模型加载模块
     */
    interface ModelModule {
        String CV_MODEL_TAG = "CV_Model";
    }

    /**
     * 文件管理模块的标识
     */
    interface FileModule {
        String MM_FILE_TAG = "MMFile";
    }

    /**
     * Rifle SDK 的module标识
     */
    interface RifleModule {
        String RIFLE_TAG = "Rifle";
    }

    /**
     * 业务日志模块的标识
     */
    interface BusinessLogModule {
        String BUSINESS_LOG_TAG = "businessLog";
    }

    /**
     * Groups four tags for the game side, where the other groups each hold one.
     */
    interface GameModule {
        String GAME_TAG = "WolfGame";
        String FLASH_MATCH_TAG = "FlashMatch";
        String GAME_BRIDGE_TAG = "GameBridge";
        String GAME_JNI_TAG = "GameJNI";
    }

    /**
     * 跳转模块的标识
     */
    interface GotoModule {
        String GOTO_TAG = "NewGoto";
    }

    /**
     * Holds a single tag and, like GameModule, carries no doc comment of its own.
     */
    interface ImageBrowserModule {
        String IMAGE_BROWSER_TAG = "ImageBrowser";
    }

    /**
     * 播放器模块
     */
    interface PlayerModule {
        String PLAYER_TAG = "ijkPlayer";
    }
}
