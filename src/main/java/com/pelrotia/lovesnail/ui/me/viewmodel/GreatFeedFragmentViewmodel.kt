/*
 * Fetches the recommended-users list with a POST to the choiceness endpoint and publishes it
 * through greatFragmentData. Observers receive the parsed data when the response meta reports
 * success, and null when it does not or when the error callback runs.
 */
package com.pelrotia.lovesnail.ui.me.viewmodel

import androidx.lifecycle.MutableLiveData
import network.gson.GsonUtils.fromJson2
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.HttpUtil
import app.base.BaseViewModel
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedBean
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedData

class GreatFeedFragmentViewmodel : BaseViewModel() {
    val greatFragmentData = MutableLiveData<GreatFeedData?>()

    fun getGreatFeed() {
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.HOST + "/v1/users/recommend/choiceness",
            emptyMap<String, Any>(), null, {

                val bean = fromJson2(it, GreatFeedBean::class.java)
                if (bean.meta?.isSuc() == true) {
                    // Each user's card item is serialized before the data is posted, so observers
                    // get prepared entries; a null list skips this step, and the data is still
                    // posted.
                    bean.data?.list?.forEach { info ->
                        info.userInfo?.serializeUserCardItem()
                    }
                    greatFragmentData.postValue(bean.data)
                } else {
                    greatFragmentData.postValue(null)
                }
            }, {
                greatFragmentData.postValue(null)
            }
        )
    }
}
