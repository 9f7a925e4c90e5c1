package k.a.a.config;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import talvetra.com.mklibrary.fep.FepStrategyInfo;
import talvetra.com.mklibrary.fep.FepVersion;

/**
 * A front-end publish strategy: serves a page from another access prefix (scheme and host, e.g.
 * a publish CDN) for as long as its ttl, and knows the project's new and grey versions.
 */
public abstract class FepStrategy {
    /** A version path segment such as "4.x" or "4.2.1". */
    protected static final Pattern VERSION_SEGMENT = Pattern.compile("\\d+(\\.(\\d+|x))+");

    protected final String accessPrefix;
    protected final long ttl;
    protected final FepStrategyInfo info;
    protected String project;
    private final Map<String, Long> ttlByBid = new HashMap<>();

    public FepStrategy(String accessPrefix, long ttl) {
        this(accessPrefix, ttl, null);
    }

    public FepStrategy(String accessPrefix, long ttl, FepStrategyInfo info) {
        this.accessPrefix = accessPrefix;
        this.ttl = ttl;
        this.info = info;
    }

    /** The URL to load for the page {@code localResId}; the page itself by default. */
    public String resolveUrl(String localResId) {
        return localResId;
    }

    /** {@code url} with its scheme and host replaced by the access prefix. */
    protected String rewriteUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(accessPrefix)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = url.substring(url.indexOf(uri.getAuthority() == null ? "" : uri.getAuthority())
                + (uri.getAuthority() == null ? 0 : uri.getAuthority().length()));
        String prefix = accessPrefix.endsWith("/") ? accessPrefix.substring(0, accessPrefix.length() - 1) : accessPrefix;
        return prefix + rest;
    }

    protected boolean hasText(String s) {
        return !TextUtils.isEmpty(s) && s.trim().length() > 0;
    }

    protected FepVersion parseVersion(String url) {
        return FepVersion.of(url);
    }

    protected boolean isNewVersion(FepVersion version) {
        return version != null && info != null && version.equals(info.getNewVersion());
    }

    protected boolean isGreyVersion(FepVersion version) {
        return version != null && info != null && version.equals(info.getGreyVersion());
    }

    protected boolean isVersionPath(String url) {
        return url != null && url.contains("/v-/");
    }

    /** Whether the strategy applies to pages of {@code bid}. */
    public boolean isAllowed(String bid) {
        if (info == null || info.getBids().isEmpty()) {
            return true;
        }
        return bid != null && info.getBids().contains(bid);
    }

    public void setTtl(String bid, long value) {
        ttlByBid.put(bid, value);
    }

    public long getTtl(String bid) {
        Long v = ttlByBid.get(bid);
        return v != null ? v : ttl;
    }

    /** Drops what the strategy keeps for {@code bid}. */
    public void clearEntry(String bid, String key) {
        ttlByBid.remove(bid);
    }
}
