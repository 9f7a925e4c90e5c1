/*
 * Routes a scheme request either to a caller-supplied fallback or to a SchemeAction registered
 * under the request's host in one static map shared by all callers. A host is handled only if
 * register ran for it before dispatch.
 */
package com.pelrotia.lovesnail.common.scheme;

import androidx.annotation.NonNull;

import com.tantanapp.common.utils.NullChecker;

import androidx.fragment.app.FragmentActivity;

import app.common.scheme.SchemeAction;
import app.common.scheme.SchemeRequest;

import rx.functions.Action1;

import java.util.HashMap;

public class SchemeDoFactory {
    private static HashMap<String, SchemeAction> handlers = new HashMap<>();


    public static void dispatch(final FragmentActivity context, final SchemeRequest schemeRequest, Action1<SchemeRequest> fallback) {
        // A non-null fallback takes over entirely, so the registered handler is skipped even when
        // one exists for the host.
        if (fallback != null) {
            fallback.call(schemeRequest);
        }else {

            // Handlers are looked up by the request's host, so the event string passed to register
            // must equal that host.
            SchemeAction schemeAction = handlers.get(schemeRequest.getHost());
            if (NullChecker.isNotNull(schemeAction)) {
                schemeAction.handle(context, schemeRequest);
            }else {
                // The exception is built and printed but never thrown, so dispatch returns
                // normally when no handler matches.
                new SchemeNullException("scheme is null-->" + schemeRequest.getUri()).printStackTrace();
            }
        }
    }

    public static void register(@NonNull String event, SchemeAction action) {
        // The first registration for a key wins, and later calls with the same key are ignored
        // without notice.
        if (!handlers.containsKey(event)) {
            handlers.put(event, action);
        }
    }

    public static class SchemeNullException extends Exception{
        public SchemeNullException(String reason) {
            super(reason);
        }
    }
}
