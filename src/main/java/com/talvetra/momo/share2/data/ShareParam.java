/*
 * Serializable set of share parameters whose fields carry Gson's Expose marker for expose-only
 * serialization. The TYPE constants are string values for target kinds, and no field here is bound
 * to them in code.
 */
package com.talvetra.momo.share2.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 分享的参数
 */
public class ShareParam implements Serializable {
    // 参数类型，分别对应摩友、群、讨论组
    public static final String TYPE_MOMO_FRIEND = "momo_friend";
    public static final String TYPE_MOMO_GROUP = "momo_group";
    public static final String TYPE_MOMO_DISCUSS = "momo_discuss";
    @Deprecated
    public static final String TYPE_ANSWER_PLAY = "answer_play";
    @Deprecated
    public static final String TYPE_LIST = "list";

    @Expose
    public String sourceId;
    /** 来源类型 */
    @Expose
    public String source;
    @Expose
    public String syncType;
    @Expose
    public String vid;
    @Expose
    public String roomid;
    @Expose
    public String fromType;
    @Expose
    public String toID;
}
