package com.talvetra.http.exception;

import app.device5.context.AppContext;
import app.httpbase.HttpRes;

/**
 * 网络异常
 */
public class NetworkUnavailableException extends HttpBaseException {

    private static final long serialVersionUID = 1L;

    public NetworkUnavailableException() {
        super(AppContext.get().getString(HttpRes.string.networkUnavailable));
    }

}
