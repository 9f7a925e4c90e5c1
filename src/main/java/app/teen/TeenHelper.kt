/*
 * Persists one on/off flag for teen mode under a single preference key through PrefsUtil.
 * saveTeenState writes the flag and isTeenOpen reads it back.
 */
package app.teen

import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication

object TeenHelper {

    private const val KEY_TEEN_STATE = "key_teen_state"

    /**
     * 是否开启了青少年模式
     */
    fun isTeenOpen(): Boolean {
        return PrefsUtil.getBoolPref(AppApplication.getContext(),KEY_TEEN_STATE)
    }

    /**
     * 保存青少年模式状态
     */
    fun saveTeenState(isOpen: Boolean) {
        PrefsUtil.putBoolPref(AppApplication.getContext(), KEY_TEEN_STATE, isOpen)
    }
}
