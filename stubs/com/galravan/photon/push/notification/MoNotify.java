package com.galravan.photon.push.notification;

/**
 * Stand-in for the IM SDK's push notification type (com.galravan.photon.push.notification.MoNotify),
 * which the app's app.push.PushListener receives. The app reads none of its members.
 */
public class MoNotify {
}
