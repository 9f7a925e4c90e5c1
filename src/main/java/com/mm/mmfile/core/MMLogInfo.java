/*
 * Holds a list of header strings and a body string as a mutable pair; the setters and constructor
 * keep the given references, so the list passed in is the same one the getter returns.
 */
package com.mm.mmfile.core;

import app.util.StringUtil;

import java.util.List;

public class MMLogInfo {
    private List<String> headers;
    private String body;

    public MMLogInfo() {
    }

    public MMLogInfo(List<String> headers, String body) {
        this.headers = headers;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public List<String> getHeaders() {
        return this.headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    public String toString() {
        StringBuilder builder = StringUtil.newBuilder("MMLogInfo{headers=");
        // StringBuilder.append(Object) uses the list's own toString, so a null headers list prints
        // as null.
        builder.append(this.headers);
        builder.append(", body='");
        return StringUtil.appendToString(builder, this.body, '\'', '}');
    }
}
