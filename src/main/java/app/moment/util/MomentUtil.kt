/*
 * Helpers for moment items. needBlur and isMatched read an item's relationshipType, and the stats
 * converters turn moment types, relation types and tab types into short statistics labels. Any
 * unknown input maps to an empty string. No state is kept; only needBlur also reads
 * SuperUserManager.
 */
package app.moment.util

import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.viewmodel.ProxyMomentVM

class MomentUtil {
    companion object {
        const val MOMENT_MATCHED = "momentMatched" //匹配moment
        /**
         * True only when the viewer is not SVIP and relationshipType is exactly "momentLikedMe".
         * For example, a non-SVIP viewer with "momentMatched" gets false, and an SVIP viewer
         * always gets false.
         */
        fun needBlur(info: MomentInfosResponse.Item): Boolean {
            return !(SuperUserManager.isSvip() ||
                    "momentLikedMe" != info.relationshipType)
        }

        /** The author and the viewer have matched (their moments show a ring round the avatar). */
        fun isMatched(info: MomentInfosResponse.Item): Boolean = MOMENT_MATCHED == info.relationshipType

        fun statsMomentTypeConvert(type: String): String {
            return when (type) {
                "flashPic" -> "picture_profile"
                "avatar" -> "picture_label"
                "voice" -> "answer_voice"
                "eduVerify" -> "degree_veri"
                "idVerify" -> "realname_veri"
                "question" -> "answer_text"
                "flashVideo" -> "video_label"
                "liveAddress" -> "address"
                else -> ""
            }
        }

        /**
         * MOMENTLIKED gives "mylike" here and in statsTabType, so a relation label and a tab label
         * can be the same string.
         */
        fun statsRelationTypeConvert(relationType: String): String {
            return when (relationType) {
                MOMENT_MATCHED -> "match"
                ProxyMomentVM.MOMENTLIKED -> "mylike"
                ProxyMomentVM.MOMENTLIKEDME -> "likeme"
                else -> ""
            }
        }

        fun statsTabType(type: String): String {
            return when (type) {
                ProxyMomentVM.ALL -> "all_moment"
                ProxyMomentVM.MOMENTLIKED -> "mylike"
                ProxyMomentVM.MOMENTLIKEDME -> "likeme"
                else -> ""
            }
        }
    }
}
