/*
 * Holds, as a process-wide singleton, the current user's membership tier, boost exposure state,
 * remaining like count and super-like count. Callers feed server data into the update methods.
 * Each one compares the new value with the held value and posts an EventBus event only on a real
 * change. A change out of an INIT state is applied silently, so the first status after startup or
 * reset() raises no event. A main-looper timer posts RefreshUserInfoEvent when a VIP term runs
 * out.
 */
package com.pelrotia.lovesnail.pay

import android.os.Handler
import android.os.Looper
import app.pay.dialog.ExposureStateUpdate
import com.pelrotia.lovesnail.event.RemainLikeCountUpdate
import com.pelrotia.lovesnail.pay.SuperLikeCountUpdate
import app.pay.dialog.UserIdentityUpdate
import app.user.request.RefreshUserInfoEvent
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.ExposureInfo
import com.pelrotia.lovesnail.ui.me.bean.SuperLike
import com.pelrotia.lovesnail.ui.me.bean.VipInfo
import org.greenrobot.eventbus.EventBus

object SuperUserManager {

    /**
     * INIT means no membership status has been applied since startup or the last reset().
     */
    private var currentSuperIdentity = SuperIdentity.INIT
    /**
     * Bound to the main looper, so the expiry callback runs on the main thread. Messages whose
     * what is not 100 are left unhandled.
     */
    private val vipHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Sent when the VIP status expires
        if (it.what == 100) {
            EventBus.getDefault().post(RefreshUserInfoEvent())
            return@Callback true
        }
        return@Callback false
    })

    private var currentExposureIdentity = ExposureIdentity.INIT

    /**
     * -1 marks "not loaded". Any non-negative count passed to updateRemainLikeCount then differs
     * and posts an event.
     */
    private var currentRemainLikeCount = -1
    /**
     * Prefixed with the user id so each account keeps its own count, e.g. user "42" maps to
     * "42user_today_remain_like_count".
     */
    private fun getRemainLikeSpTag(): String =
        "${UserManager.getInstance().getUserId()}user_today_remain_like_count"

    fun getRemainLikeCount(): Int {
        // Reads from preferences on every call and falls back to 1 when nothing is stored. It also
        // overwrites the in-memory value used for change detection.
        currentRemainLikeCount = PrefsUtil.getIntPrefOrDefault(AppApplication.getContext(), getRemainLikeSpTag(), 1)
        return currentRemainLikeCount
    }

    /**
     * Keyed by user id. reset() does not clear this map.
     */
    private val superUserMap = mutableMapOf<String, SuperLike?>()
    /**
     * Returns 0 when the user has no entry or a null entry.
     */
    fun getSuperLikeCount(): Int = superUserMap[UserManager.getInstance().getUserId()]?.remainCount ?: 0

    fun isVip(): Boolean = currentSuperIdentity == SuperIdentity.VIP
    fun isSvip(): Boolean = currentSuperIdentity == SuperIdentity.SVIP
    fun isSuperNormal(): Boolean = currentSuperIdentity == SuperIdentity.NORMAL
    fun isSuperUser(): Boolean = isVip() || isSvip()

    /**
     * True for ACTIVE, BROKEN, ABNORMAL and also INIT, since only NO_ENTRY and INACTIVE are
     * excluded.
     */
    fun isExposed(): Boolean = isHasBoostEntry() && currentExposureIdentity != ExposureIdentity.INACTIVE

    fun isHasBoostEntry(): Boolean = currentExposureIdentity != ExposureIdentity.NO_ENTRY

    fun reset() {
        currentSuperIdentity = SuperIdentity.INIT
        currentExposureIdentity = ExposureIdentity.INIT
        vipHandler.removeCallbacksAndMessages(null)
        currentRemainLikeCount = -1
    }

    fun updateVipStatus(vip: VipInfo?) {
        // A null VipInfo or any type other than "vip" or "svip" maps to NORMAL.
        val newIdentity = when {
            vip?.type == "vip" -> SuperIdentity.VIP
            vip?.type == "svip" -> SuperIdentity.SVIP
            else -> SuperIdentity.NORMAL
        }
        // Any pending expiry message is cancelled first, so only the latest schedule survives.
        // expireSec is in seconds, so 3600 becomes a 3,600,000 ms delay. Zero, negative or null
        // schedules nothing.
        vipHandler.removeCallbacksAndMessages(null)
        vip?.expireSec?.takeIf { it > 0 }?.let {
            vipHandler.sendEmptyMessageDelayed(100, it * 1000)
        }
        val oldIdentity = currentSuperIdentity
        if (newIdentity != oldIdentity) {
            currentSuperIdentity = newIdentity
            // Leaving INIT only stores the tier, so listeners hear about later changes and not the
            // first load.
            if (oldIdentity != SuperIdentity.INIT) {
                EventBus.getDefault().post(UserIdentityUpdate(newIdentity, oldIdentity))
            }
        }
    }

    fun updateExposureStatus(info: ExposureInfo?) {
        // A null info means no boost entry. An unrecognised status maps back to INIT, which also
        // makes the next change silent.
        val newIdentity = if (info == null) ExposureIdentity.NO_ENTRY else when(info.status) {
            "inactive" -> ExposureIdentity.INACTIVE
            "active" -> ExposureIdentity.ACTIVE
            "broken" -> ExposureIdentity.BROKEN
            "abnormal" -> ExposureIdentity.ABNORMAL
            else -> ExposureIdentity.INIT
        }
        val oldIdentity = currentExposureIdentity
        if (newIdentity != oldIdentity) {
            currentExposureIdentity = newIdentity
            if (oldIdentity != ExposureIdentity.INIT) {
                EventBus.getDefault().post(ExposureStateUpdate(newIdentity, oldIdentity))
            }
        }
    }

    fun updateRemainLikeCount(count: Int) {
        // The difference is taken before overwriting. Preferences are written even when the count
        // is unchanged.
        val isDiff = currentRemainLikeCount != count
        currentRemainLikeCount = count
        PrefsUtil.putIntPref(AppApplication.getContext(), getRemainLikeSpTag(), currentRemainLikeCount)
        if (isDiff) {
            EventBus.getDefault().post(RemainLikeCountUpdate(currentRemainLikeCount))
        }
    }

    fun updateSuperLikeBean(sLike: SuperLike?) {
        // Change detection relies on SuperLike's equals. The event carries the resolved count, or
        // 0 when the bean is null.
        val isDiff = superUserMap[UserManager.getInstance().getUserId()] != sLike
        superUserMap[UserManager.getInstance().getUserId()] = sLike
        if (isDiff) {
            EventBus.getDefault().post(SuperLikeCountUpdate(getSuperLikeCount()))
        }
    }

    enum class SuperIdentity {
        INIT, NORMAL, VIP, SVIP
    }

    enum class ExposureIdentity {
        INIT, NO_ENTRY, ACTIVE, INACTIVE, BROKEN, ABNORMAL
    }

}
