package com.galravan.photon.push.msg;

/**
 * Stand-in for the IM SDK's push message type (com.galravan.photon.push.msg.MoMessage), which the
 * app's app.push.PushListener receives. The app reads none of its members.
 */
public class MoMessage {
}
