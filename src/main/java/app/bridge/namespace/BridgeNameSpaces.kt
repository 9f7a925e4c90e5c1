/*
 * Holds the fixed string keys of a bridge. One nested class lists namespace names and the others
 * list method names, each as a const val in a companion object. Because they are const, each value
 * is inlined at compile time wherever it is read, so code compiled against an old value keeps that
 * value until it is rebuilt. Reach them as BridgeNameSpaces.UIMethod.CLOSE and so on.
 */
package app.bridge.namespace

class BridgeNameSpaces {
    /**
     * These are namespace names. The method groups below are separate classes, so nothing in this
     * file ties a method to a namespace.
     */
    class NameSpace{
        companion object {
            const val UI:String="ui"
            const val MEDIA:String="media"
            const val GLOBAL_EVENT:String="globalEvent"
            const val ANALYZE:String="analyze"
            const val LOG_UPLOADER:String="logUploader"
            const val SENSOR:String="sensor"
        }
    }
    class MediaMethod{
        companion object {
            const val CUSTOM_RECORD:String="customRecord"
            const val READ_IMAGES:String="readImages"
            const val SAVE_BASE64_FILE:String="saveBase64File"
            const val UPLOAD_IMAGES:String="uploadImages"
            const val PREDICT_IMAGE:String="predictImage"
            /**
             * The constant's name and its value differ. The string "getClientVersion" is what gets
             * compared, not the name.
             */
            const val GET_VERSION:String="getClientVersion"
        }
    }

    class UIMethod{
        companion object {
            const val FORBIDLEFT:String="forbidLeftSlide"
            const val SHOW_MESSAGE:String="showMessage"
            const val SET_UI:String="setUI"
            const val ON_ANDROID_BACKCLICK:String="onAndroidBackClick"
            const val SET_UI_BTN:String="setUIBtn"
            const val SET_UI_MENU:String="setUIMenu"
            const val CLOSE:String="close"
            const val CLOSE_POPUP:String="closePopup"
            const val OPEN_URL:String="openUrl"
            const val GO_BACK:String="goBack"
            const val SET_TITLE:String="setTitle"
            const val HIDE_NAV_BAR:String="hideNavBar"
            const val SHOW_NAV_BAR:String="showNavBar"
            const val CLEAR_PAGE_COVER:String="clearPageCover"
            const val OPEN_GOTO:String="openGoto"
            const val DIRECT_GOTO:String="directGoto"
            const val CHECK_MK:String="checkMK"
            const val SHOW_CONFIRM:String="showConfirm"
            const val OPEN_WEB_DIALOG:String="openWebDialog"
            const val POST_MESSAGE:String="postMessage"
        }
    }
    class ActionMethod{
        companion object {
            const val ANALYZE_RECORD:String="analyzeRecord"
            const val ENVIRONMENT_IS_PRODUCTION:String="currentEnvironmentIsProduction"
        }
    }
    class LogUploaderMethod{
        companion object {
            /**
             * This key is named in lower camel case, unlike the rest, so it is read as
             * LogUploaderMethod.uploadLog.
             */
            const val uploadLog:String="uploadLog"
        }
    }

    class SensorMethod{
        companion object {
            const val VIBRATE:String="vibrate"
        }
    }
}
