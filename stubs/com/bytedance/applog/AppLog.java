// Stand-in for the ByteDance analytics SDK (AppLog, an outside service that no registry here serves):
// it sends nothing. init() makes this install's device and install ids (random, kept for the process)
// and tells the observers; events are kept in memory with the user id they were logged under.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AppLog {
    private static final List<IDataObserver> observers = new ArrayList<>();
    private static final List<Object[]> events = new ArrayList<>();
    private static InitConfig config;
    private static String did = "", iid = "", userUniqueId;
    private static boolean encryptAndCompress;

    private AppLog() {}

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (did.isEmpty()) {
            did = UUID.randomUUID().toString();
            iid = UUID.randomUUID().toString();
        }
        for (IDataObserver o : new ArrayList<>(observers)) o.onIdLoaded(did, iid, "");
    }

    public static synchronized void addDataObserver(IDataObserver observer) {
        observers.add(observer);
        if (!did.isEmpty()) observer.onIdLoaded(did, iid, "");
    }

    public static synchronized String getDid() { return did; }

    public static synchronized String getIid() { return iid; }

    public static synchronized void setUserUniqueID(String id) { userUniqueId = id; }

    public static synchronized void setEncryptAndCompress(boolean enabled) { encryptAndCompress = enabled; }

    public static synchronized void onEventV3(String event, JSONObject params) {
        if (config != null) events.add(new Object[]{event, params, userUniqueId});
    }
}
