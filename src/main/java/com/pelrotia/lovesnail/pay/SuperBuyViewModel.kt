/*
 * Fetches purchase-page product data and VIP introduction data from the server and publishes the
 * parsed results to LiveData for the screen to observe. The two product requests post to separate
 * streams, and any failure in either one posts true to closeAction. The VIP introduction is first
 * read from a per-user preferences cache and posted at once. A network refresh always follows, and
 * its result is routed by whether the cached copy was shown.
 */
package com.pelrotia.lovesnail.pay

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.net.request.CustomHttpRequesterImpl
import app.utils.DeviceHelper
import app.utils.OaidHelper
import app.utils.PrefsUtil
import com.talvetra.hdata.android.MDevice
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.bean.IntroduceInfoData
import com.pelrotia.lovesnail.pay.bean.ProductInfoBean
import com.pelrotia.lovesnail.pay.bean.ProductInfoData
import com.pelrotia.lovesnail.pay.bean.VipIntroduceInfoBean
import com.pelrotia.lovesnail.ui.commerce.LikeMeCacheHelper
import network.gson.GsonUtils

class SuperBuyViewModel : BaseViewModel() {

    /**
     * Nullable because a 200 response may still carry null data, which is posted as is.
     */
    val productInfo = MutableLiveData<ProductInfoData?>()
    val viewProductInfo = MutableLiveData<ProductInfoData>()
    val vipIntroduce = MutableLiveData<IntroduceInfoData>()
    val localVipIntroduce = MutableLiveData<IntroduceInfoData>()

    /**
     * Set to true when a product request gets a non-200 code, unparseable JSON or a request error.
     */
    val closeAction = MutableLiveData<Boolean>()

    /**
     * The caller's scene goes to the server as is, and the result lands in productInfo.
     */
    fun fetchGoodsInfo(category: String, sence: String) {
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.instance, CustomHttpRequesterImpl.HOST + "/v1/superLike/getProductInfo",
            mapOf(
                "category" to category,
                "mmuid" to MDevice.getmmuid(AppApplication.getContext(), OaidHelper.oaid),
                "scene" to sence,
                "uuid" to DeviceHelper.getDeviceId()
            ),
            null,
            success = {
                val json = GsonUtils.fromJson2(it, ProductInfoBean::class.java)
                if (json?.meta?.code == 200) {
                    // Reached only when meta code is 200. If parsing fails, json is null, so the
                    // safe-call chain yields null and falls to the else branch.
                    productInfo.postValue(json.data)
                } else {
                    closeAction.postValue(true)
                }
            },
            error = {
                closeAction.postValue(true)
            }
        )
    }

    /**
     * Calls the same endpoint with scene built from the category, so "vip" gives "buy_vip". The
     * result goes to viewProductInfo, so it never overwrites productInfo.
     */
    fun fetchVipGoodsInfo(category: String) {
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.instance, CustomHttpRequesterImpl.HOST + "/v1/superLike/getProductInfo",
            mapOf(
                "category" to category,
                "mmuid" to MDevice.getmmuid(AppApplication.getContext(), OaidHelper.oaid),
                "uuid" to DeviceHelper.getDeviceId(),
                "scene" to "buy_$category"
            ),
            null,
            success = {
                val json = GsonUtils.fromJson2(it, ProductInfoBean::class.java)
                if (json?.meta?.code == 200) {
                    viewProductInfo.postValue(json.data)
                } else {
                    closeAction.postValue(true)
                }
            },
            error = {
                closeAction.postValue(true)
            }
        )
    }

    fun fetchVipIntroduceInfo() {
        // The success lambda reads this flag, so it must be settled before the request is sent. It
        // becomes true only when a cached copy with code 200 was posted.
        var isLocalUpdate = false
        // Any exception from reading or parsing the cache is swallowed, so the network refresh
        // below still runs.
        try {
            val key = PrefsUtil.userPrefKey("cache_vip_introduce")
            val cache = PrefsUtil.getStringPref(AppApplication.getContext(), key)
            if (cache.isNotEmpty()) {
                val config = GsonUtils.fromJson2(cache, VipIntroduceInfoBean::class.java)
                if (config?.meta?.code == 200) {
                    vipIntroduce.postValue(config.data)
                    isLocalUpdate = true
                }
            }
        } catch (e: Exception) {
        }
        // Runs whether or not the cache hit. The raw response is handed to
        // LikeMeCacheHelper.updateVipIntroduceCache before its code is checked.
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.instance, CustomHttpRequesterImpl.HOST + "/v1/privilege/vipInfo",
            emptyMap<String, Any>(),
            null,
            success = {
                LikeMeCacheHelper.updateVipIntroduceCache(it)
                val result = GsonUtils.fromJson2(it, VipIntroduceInfoBean::class.java)
                if (result?.meta?.code == 200) {
                    // Cached data was already shown, so the fresh result goes to a separate stream
                    if (isLocalUpdate) {
                        localVipIntroduce.postValue(result.data)
                    } else {
                        vipIntroduce.postValue(result.data)
                    }
                }
            }
        )
    }

}
