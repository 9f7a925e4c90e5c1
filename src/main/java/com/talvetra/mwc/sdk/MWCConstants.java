/*
 * Groups SDK-wide constants into nested interfaces whose fields are implicitly public static
 * final, so callers read them as MWCConstants.Group.field without creating instances.
 */
package com.talvetra.mwc.sdk;

import java.io.File;

public interface MWCConstants {
    // URL前缀
    interface UrlPrefixes {
        String filePrefix = "file:///";
        String assetsPrefix = "assets:///";
        String httpPrefix = "http://";
        String httpsPrefix = "https://";
    }

    // 颜色主题样式
    interface ColorStyles {
        String blueStyle = "[STYLE:185ae2,bfd3ff,a7c3ff]";
        String darkGrayStyle = "[STYLE:333333,ffffff,f0f0f0]";
        String brownStyle = "[STYLE:51360e,fefbdf,fef3b5]";
        String redStyle = "[STYLE:fc0006,feedec,fdcccd]";
        String greenStyle = "[STYLE:006929,d5f0db,aee3ba]";
        String purpleStyle = "[STYLE:9c27b0,f6e6ff,f4b3ff]";
        String deepPurpleStyle = "[STYLE:6d117d,f6e6ff,f4b3ff]";
    }

    interface ResultCodes {
        int defaultCode = 0;
        int firstCode = 1004;
        int secondCode = 2002;
        int thirdCode = 3001;
        int fourthCode = 3002;
    }

    // Web资源缓存
    interface WebResourceCache {
        enum LRUCacheMode {
            RESOURCE,       // 基于资源数量
            MEMORY          // 基于资源内存大小
        }
        /**
         * 5000 ms is five seconds.
         */
        int scriptExpireMs = 5000;

        int maxCacheCount = 64;
        /**
         * Evaluates to 1024 * 1024 * 16 = 16,777,216.
         */
        int maxCacheMemorySize = 1024 * 1024 * 16;
        /**
         * Defaults to limiting the cache by resource count rather than by memory size.
         */
        LRUCacheMode mode = LRUCacheMode.RESOURCE;
    }

    // 网络配置
    interface NetworkDefaults {
        String bindAddress = "0.0.0.0";
    }

    interface LevelConstants {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
        int levelFive = 5;
    }

    // 本地存储配置
    interface StorageConfig {
        String storageKey = "MWC_MMKV_DEFAULT_LOCALSTORAGE_KEY";
        int storageSize = 2048;
    }

    // 前端相关配置
    interface AppConfig {
        String scriptName = "mwc-jsf.js";
        String appId = "1002065";
        String scriptPath = UrlPrefixes.assetsPrefix + "standard" + File.separator + scriptName;
        boolean scriptFlag = false;
    }
}
