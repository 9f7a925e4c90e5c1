/*
 * Reports failed Glide image loads to the event logger through a global request listener added to
 * every request built with this module. The failure callback filters out cases that should not be
 * reported and then sends one event carrying the model string and the error message. Both
 * callbacks return false, so Glide keeps its normal handling of every result.
 */
package com.pelrotia.lovesnail.mk.image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.utils.EnvUtil;
import app.device5.NetworkUtil;
import com.mobile.stats.log.EventLogger;
import com.mobile.stats.log.param.EventParam;

/**
 * Glide 全局配置：为所有请求添加加载失败上报监听
 */

@GlideModule
public class MyGldieApp extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                // Any exception thrown while building or sending the report is swallowed, so a
                // reporting failure never affects the image load itself.
                try {
                    String snailUrl = model.toString();
                    if (!EnvUtil.Companion.isStaging()
                            && NetworkUtil.isNetworkAvailable()
                            && !TextUtils.isEmpty(snailUrl)
                            && !snailUrl.startsWith("content://media/")) {
                        EventLogger.of("momo-web")
                                .id("1004626")
                                .event("LoveSnail_Glide_Error")
                                .param(new EventParam("url", snailUrl))
                                .param(new EventParam("err_msg", e.getMessage()))
                                .send();
                    }
                } catch (Exception ignore) {
                }
                // Returning false leaves the failure unhandled here, so Glide still applies its
                // own error handling, such as an error placeholder.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                // False lets Glide deliver the resource to the target as usual.
                return false;
            }
        });

    }
}
