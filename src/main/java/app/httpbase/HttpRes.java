package app.httpbase;

import com.pelrotia.lovesnail.R;

/** The HTTP library's resource ids, in the app's resources. */
public final class HttpRes {
    public static final class string {
        public static final int statusError = R.string.http_status_error;
        public static final int networkUnavailable = R.string.http_network_unavailable;
    }
}
