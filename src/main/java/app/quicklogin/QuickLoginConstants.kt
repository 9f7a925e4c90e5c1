/*
 * Defines compile-time string constants in three groups, each with an app id, an app key and a
 * source value, plus one unprefixed APP_ID, all read through the companion object without an
 * instance.
 */
package app.quicklogin

class QuickLoginConstants {
    companion object {

        //移动
        const val CMCC_APP_ID: String = "YOUR_CMCC_APP_ID"
        const val CMCC_APP_KEY: String = "YOUR_CMCC_APP_KEY"
        const val CMCC_SOURCE: String = "10086"
        /**
         * APP_ID sits among the first group but carries no group prefix.
         */
        const val APP_ID: String =
            "YOUR_APP_ID"

        //联通
        const val CUCC_APP_ID: String = "YOUR_CUCC_APP_ID"
        const val CUCC_APP_KEY: String = "YOUR_CUCC_APP_KEY"
        const val CUCC_SOURCE: String = "10011"

        //电信
        const val CTCC_APP_ID: String = "YOUR_CTCC_APP_ID"
        const val CTCC_APP_KEY: String = "YOUR_CTCC_APP_KEY"
        const val CTCC_SOURCE: String = "10000"
    }
}
