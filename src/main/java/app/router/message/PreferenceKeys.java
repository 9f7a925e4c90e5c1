/*
 * Deprecated set of string constants naming preference entries, grouped by feature in nested
 * interfaces, with GeneralKeys holding further nested groups. It has no behavior. Changing a value
 * means an entry saved under the old string is no longer found. The values mix naming styles
 * (lowercase, key_ prefixed and uppercase KEY_), so each must be kept exactly as written.
 */
package app.router.message;

@Deprecated
public interface PreferenceKeys {

    public static interface GeneralKeys {
        /**
         * Sits directly in GeneralKeys, beside the nested groups rather than inside one of them.
         */
        final static String shopUpdateTime = "shop_update_time";

        /**
         * momentFaceVersion and momentFaceHasNew form a version and flag pair, and
         * momentFilterVersion is a separate version key.
         */
        public static interface MomentKeys {
            final static String momentUnicomPackageOrdered = "moment_unicom_package_ordered";
            final static String momentUnicomPackageGoto = "moment_unicom_package_goto";
            final static String momentUnicomPackageTip = "moment_unicom_package_tip";
            final static String momentShowUnicomOption = "moment_show_unicom_option";
            /**
             * Unlike most neighbors this value starts with key_ instead of moment_, as does
             * lastAppInnerVersion below.
             */
            final static String dokiSwitch = "key_doki_switch";
            final static String momentFaceVersion = "moment_face_version";
            final static String momentFaceHasNew = "moment_face_has_new";
            final static String momentFilterVersion = "moment_filter_version";//滤镜的版本号
            final static String lastAppInnerVersion = "key_last_app_inner_version";
        }

        /**
         * All values in this group share the emotion_ prefix.
         */
        public static interface EmotionKeys {
            final static String emotionHotTipAbandon = "emotion_hot_tip_abandon";
            final static String emotionHotTipVersion = "emotion_hot_tip_version";
            final static String emotionHotPoint = "emotion_hot_point";
            final static String emotionHotWebPoint = "emotion_hot_web_point";
            final static String emotionHotTip = "emotion_hot_tip";
            //标记本地的文字版本号
            final static String emotionWordVersion = "emotion_word_version";

        }

        public static interface LiveNoticeKeys {
            /**
             * Both values carry a notify_ prefix that the field names leave out.
             */
            final static String liveShareNotice = "notify_live_share_notice";
            final static String officialRecommendLiveNotice = "notify_official_recommend_live_notice";
        }

        public static interface VideoKeys {
            //视频相关的一些偏好设置
            final static String videoCpuType = "KEY_VIDEO_CPU_TYPE";
            //人脸包的本地版本号
            final static String faceBeautyVersion = "KEY_FACE_BEAUTY_VERSION";

            final static String skinSmoothVersion = "KEY_SKIN_SMOOTH_VERSION";

        }

        /**
         * Gift panel keys come in version and show pairs for the entry dot, the operation dot, the
         * package tab and the package operation, followed by three standalone keys.
         */
        public static interface GiftPanelKeys {
            //礼物面板入口红点
            final static String giftPanelEntryRedDotVersion = "key_gift_panel_entry_last_red_dot_version";
            final static String giftPanelEntryRedDotShow = "key_gift_panel_entry_last_red_dot_show";
            //礼物面板运营红点
            final static String giftPanelOperationRedDotVersion = "key_gift_panel_operation_last_red_dot_version";
            final static String giftPanelOperationRedDotShow = "key_gift_panel_operation_last_red_dot_show";

            final static String giftPackageTabVersion = "key_last_get_gift_package_tab_version";
            final static String giftPackageTabShow = "key_last_get_gift_package_tab_show";
            final static String giftPackageOperationVersion = "key_last_get_gift_package_operation_version";
            final static String giftPackageOperationShow = "key_last_get_gift_package_operation_show";
            final static String giftListTime = "key_last_get_gift_list_time";
            final static String giftFirstSendBlackWeapons = "key_gift_first_send_black_weapons";
            final static String giftPackageHideTime = "key_gift_package_hide_time";

        }
    }

    /**
     * PhoneBindKeys omits static, but an interface nested in an interface is static anyway.
     */
    public interface PhoneBindKeys {
        public static interface PhoneBindSwitchKeys {
            final static String bindPhoneSwitch = "KEY_BIND_PHONE_SWITCH";
            final static String vchatIsOpenLog = "key_vchat_is_open_v3_log";
        }
    }

}
