/*
 * Holds the fields shared by every chat message kind; each subclass adds its own body fields and
 * its getMessageType, and the fromPhotonIMMessage converters shown start from
 * MessageConverter.fillBaseMessage. showTimeStamp and showAvatar are transient, so Java
 * serialization and Gson leave them out; they are display state, not message data.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * A chat message as the chat page and its cells show it, made from a PhotonIMMessage by
 * app.message.convert.MessageConvertManager. status: 2 sending, 3 failed, 4 sent, 5 read.
 */
@Keep
public abstract class BaseMessage {
    /**
     * Starts as an empty string rather than null; the chat page matches messages by this id to
     * drop duplicates.
     */
    private String id = "";
    private String chatWith = "";
    private long time;
    private boolean read;
    private int status;
    private String from;
    private String to;
    private boolean meSend;
    private String failCode;
    private HashMap<String, String> extra = new HashMap<>();
    /**
     * Set by ChatSingleFragment when a message is added, and carried over when a message with the
     * same id replaces it.
     */
    private transient boolean showTimeStamp;
    private transient boolean showAvatar = true;

    /** 1 text-like, 2 audio, 3 image, 4 video (see chat.message.convert.MessageType). */
    public abstract int getMessageType();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getChatWith() { return chatWith; }
    public void setChatWith(String chatWith) { this.chatWith = chatWith; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * True only for status 2; failed (3), sent (4) and read (5) are not sending.
     */
    public boolean isSending() { return status == 2; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public boolean isMeSend() { return meSend; }
    public void setMeSend(boolean meSend) { this.meSend = meSend; }
    public String getFailCode() { return failCode; }
    public void setFailCode(String failCode) { this.failCode = failCode; }
    public HashMap<String, String> getExtra() { return extra; }
    /**
     * A null map is swapped for an empty one, so this setter never stores null and callers such as
     * VoiceLeftItemView can write keys into getExtra's map.
     */
    public void setExtra(HashMap<String, String> extra) { this.extra = extra == null ? new HashMap<>() : extra; }
    public boolean getShowTimeStamp() { return showTimeStamp; }
    public void setShowTimeStamp(boolean showTimeStamp) { this.showTimeStamp = showTimeStamp; }
    public boolean isShowAvatar() { return showAvatar; }
    public void setShowAvatar(boolean showAvatar) { this.showAvatar = showAvatar; }
}
