package com.talvetra.http.exception;

import app.device5.context.AppContext;
import app.httpbase.HttpRes;
import app.util.StringUtil;

/**
 * 服务器错误异常
 */
public class HttpResponseStatusErrorException extends HttpBaseException {

    private static final long serialVersionUID = 1L;
    public int statusCode;

    public HttpResponseStatusErrorException(int statusCode) {
        super(AppContext.get().getString(HttpRes.string.statusError) + "(" + statusCode + ")");
        this.statusCode = statusCode;
    }

    public HttpResponseStatusErrorException(int statusCode, String error) {
        super(error + "(" + statusCode + ")");
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        String s = getLocalizedMessage();
        String name = getClass().getName();
        return StringUtil.appendInt(new StringBuilder().append(name).append(": ").append(s).append("["), statusCode, "]");
    }
}
