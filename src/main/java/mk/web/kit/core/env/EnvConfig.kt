package mk.web.kit.core.env

import android.content.pm.ApplicationInfo
import mk.util.unzip.MKKit

/** The app's build environment as the web container sees it. */
class EnvConfig {
    object AppEnvironment {
        /** True for a debuggable build of the app. */
        @JvmStatic
        fun isDebug(): Boolean {
            val ctx = MKKit.context() ?: return false
            return (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
    }
}
