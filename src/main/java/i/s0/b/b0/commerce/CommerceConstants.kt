/*
 * Holds the intent keys, sub-scene labels and numeric page-type codes used by the commerce
 * screens.
 */
package i.s0.b.b0.commerce

object CommerceConstants {

    const val LIKE_FROM_ME_INFO = "like_from_me_info"
    const val LIKE_ME_INFO = "like_me_info"

    const val KEY_DETAIL_TYPE = "key_detail_type"
    const val KEY_DETAIL_ANIM = "key_detail_anim"


    const val SUBSCENE_DEFAULT = "default"
    const val SUBSCENE_TODAY_ACTIVE = "today_active"
    const val SUBSCENE_NEW_USER = "new_user"
    const val SUBSCENE_SAME_CITY = "same_city"


    /**
     * These codes are not in numeric order. CommerceHelper.convertType maps only 0, 1 and 2 to
     * page types, and every other code, TYPE_UNKNOWN included, ends up on the liked-person page.
     */
    const val TYPE_CHOICENESS_USER_DETAIL = 3
    const val TYPE_FEED_SKIPPED = 4
    const val TYPE_FEED_USER = 5
    const val TYPE_LIKED_PERSON = 0
    const val TYPE_MISSED_LIKE = 1
    const val TYPE_MOMENT_LIKED_ME = 6
    const val TYPE_MOMENT_NORMAL = 7
    const val TYPE_SKIPPED_PERSON = 2
    const val TYPE_UNKNOWN = 99

}
