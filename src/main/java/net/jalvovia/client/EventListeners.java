/*
 * Fans OkHttp's per-call network events out to several listeners: the client's fixed list, plus
 * one listener the optional factory makes for each call. Listeners get each event in list order,
 * with the factory's listener last, on whichever thread OkHttp raises the event.
 */
package net.jalvovia.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListeners {

    /** Gives each call one listener that passes every event to the client's listeners and the factory's. */
    public static class EventListenerFactory implements EventListener.Factory {
        private final List<EventListener> listeners;
        private final EventListener.Factory factory;

        public EventListenerFactory(List<EventListener> listeners, EventListener.Factory factory) {
            this.listeners = listeners;
            this.factory = factory;
        }

        @Override
        public EventListener create(Call call) {
            // The list is copied per call, so later changes to the shared list do not reach a call
            // already started. The per-call listener added next also never enters the shared list.
            final List<EventListener> all = new ArrayList<>(listeners);
            // A null factory adds nothing. Otherwise its listener is made fresh for this call, so
            // each call gets its own.
            if (factory != null) all.add(factory.create(call));
            // Each override walks the snapshot in order. A listener that throws stops the ones
            // after it, and the exception propagates to OkHttp. Any event method not overridden
            // here keeps EventListener's empty default and is not passed on.
            return new EventListener() {
                @Override public void callStart(Call c) { for (EventListener l : all) l.callStart(c); }
                @Override public void dnsStart(Call c, String d) { for (EventListener l : all) l.dnsStart(c, d); }
                @Override public void dnsEnd(Call c, String d, List<InetAddress> a) { for (EventListener l : all) l.dnsEnd(c, d, a); }
                @Override public void connectStart(Call c, InetSocketAddress a, Proxy p) { for (EventListener l : all) l.connectStart(c, a, p); }
                @Override public void secureConnectStart(Call c) { for (EventListener l : all) l.secureConnectStart(c); }
                @Override public void secureConnectEnd(Call c, Handshake h) { for (EventListener l : all) l.secureConnectEnd(c, h); }
                @Override public void connectEnd(Call c, InetSocketAddress a, Proxy p, Protocol pr) { for (EventListener l : all) l.connectEnd(c, a, p, pr); }
                @Override public void connectFailed(Call c, InetSocketAddress a, Proxy p, Protocol pr, IOException e) { for (EventListener l : all) l.connectFailed(c, a, p, pr, e); }
                @Override public void connectionAcquired(Call c, Connection cn) { for (EventListener l : all) l.connectionAcquired(c, cn); }
                @Override public void connectionReleased(Call c, Connection cn) { for (EventListener l : all) l.connectionReleased(c, cn); }
                @Override public void requestHeadersStart(Call c) { for (EventListener l : all) l.requestHeadersStart(c); }
                @Override public void requestHeadersEnd(Call c, Request r) { for (EventListener l : all) l.requestHeadersEnd(c, r); }
                @Override public void requestBodyStart(Call c) { for (EventListener l : all) l.requestBodyStart(c); }
                @Override public void requestBodyEnd(Call c, long n) { for (EventListener l : all) l.requestBodyEnd(c, n); }
                @Override public void responseHeadersStart(Call c) { for (EventListener l : all) l.responseHeadersStart(c); }
                @Override public void responseHeadersEnd(Call c, Response r) { for (EventListener l : all) l.responseHeadersEnd(c, r); }
                @Override public void responseBodyStart(Call c) { for (EventListener l : all) l.responseBodyStart(c); }
                @Override public void responseBodyEnd(Call c, long n) { for (EventListener l : all) l.responseBodyEnd(c, n); }
                @Override public void callEnd(Call c) { for (EventListener l : all) l.callEnd(c); }
                // OkHttp ends every call with either callEnd or callFailed. So each listener,
                // including the factory's per-call one, sees exactly one of these two as its last
                // event.
                @Override public void callFailed(Call c, IOException e) { for (EventListener l : all) l.callFailed(c, e); }
            };
        }
    }
}
