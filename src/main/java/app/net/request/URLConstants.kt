/*
 * Chooses the CDN base URL and host for staging or production once, when the companion object is
 * first loaded.
 */
package app.net.request

import app.utils.EnvUtil

class URLConstants {
    companion object {
        val CDN_URL: String =
            if (EnvUtil.isStagingEnv()) "http://cloud.staging2.app-backend.example" else "https://cloud.app-backend.example"
        val CDN_HOST: String =
            if (EnvUtil.isStagingEnv()) "cloud.staging2.app-backend.example" else "cloud.app-backend.example"
    }
}
