/*
 * Static host, URL and path checks, plus a SHA-1 file digest helper. isSafeUrl depends on a flag
 * read once from AppSettings; for hosts it lazily loads and caches a JSON array of lowercase
 * hosts, then falls back to UrlWhitelist. checkPathSafe and checkUrlSafe instead depend on a
 * SecurityConfig registered in MKSettings and enabled, and they throw rather than return a result.
 * The host and URI wrappers turn empty input and any thrown error into false.
 */
package app.security2;

import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.device5.StringUtils;

import talvetra.com.mklibrary.core.safety.MKPathNotSafeException;
import talvetra.com.mklibrary.core.safety.MKUrlNotSafeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Set;

import mk.util.unzip.Logger;
import mk.util.unzip.MKSettings;
import mk.util.unzip.UrlWhitelist;

import org.json.JSONArray;

import app.device5.context.AppContext;
import mk.web.kit.config.settings.AppSettings;

public class SecurityUtils {
	/**
	 * Read when the class initializes and never reassigned in this class, so isSafeUrl and
	 * isEnabled always see that first value.
	 */
	private static volatile boolean enabled = AppSettings.isSecurityEnabled();
	private static volatile String whitelistJson;
	/**
	 * Filled from whitelistJson on the first host check, then reused by every later call without
	 * being parsed again.
	 */
	private static volatile Set<String> whitelist;
	/**
	 * A host containing any of these is refused before any whitelist lookup.
	 */
	private static final String[] forbiddenChars = new String[]{"?", "\\", "@"};

	private static final String TAG = "SecurityUtils";
	private static final String parentDirMarker = "../";

	private static String toHex(byte[] raw) {
		Formatter formatter = new Formatter();
		for (byte b : raw) {
			// Two lowercase hex digits per byte, so a 20-byte SHA-1 digest becomes 40 characters.
			formatter.format("%02x", b);
		}
		String result = formatter.toString();
		formatter.close();
		return result;
	}

	/**
	 * With a host, checks it against the configured and built-in host whitelists;
	 * without one, allows only asset URLs and paths inside the app's data directory.
	 * */
	public static boolean isSafeUrl(String url, String host) {
		// When checking is off, every URL is reported unsafe rather than allowed.
		if (!enabled) {
			return false;
		} else {
			if (!TextUtils.isEmpty(host)) {
				for (String c : forbiddenChars) {
					if (host.contains(c)) {
						return false;
					}
				}
				if (whitelistJson == null) {
					whitelistJson = AppSettings.getHostWhitelistJson();
				}
				boolean safe = false;
				// An empty whitelist string skips the set and leaves only the built-in
				// UrlWhitelist check.
				if (!TextUtils.isEmpty(whitelistJson)) {
					if (whitelist == null) {
						whitelist = parseWhitelist(whitelistJson);
					}
					if (whitelist != null && whitelist.size() > 0) {
						// parseWhitelist lowercases its entries, so lowercasing the host makes
						// this lookup case-insensitive.
						safe = whitelist.contains(host.toLowerCase());
					}
				}
				if (!safe) {
					safe = UrlWhitelist.containsHost(host);
				}
				return safe;

			} else {
				if (!TextUtils.isEmpty(url)) {
					String packageName = AppContext.getPackageName();
					if (url.startsWith("file:///android_asset/")) {
						return true;
					}
					String dataDir = "/data/data/" + packageName + "/";
					// Segments are tested after Uri parsing, so "/data/data/<package>/a/../b" is
					// rejected even though it starts with the data directory.
					if ((url.startsWith(dataDir) || url.startsWith("file://" + dataDir))
							&& !Uri.parse(url).getPathSegments().contains("..")) {
						return true;
					}
				}
				return false;
			}
		}
	}

	public static boolean isSafeHost(String host) {
		if (StringUtils.isEmpty(host)) {
			return false;
		}
		try {
			// A null URL is fine here because a non-empty host always takes the host branch.
			return isSafeUrl(null, host);
		} catch (Throwable t) {
			MDLog.printErrStackTrace(TAG, t);
		}
		return false;
	}

	public static boolean isSafeUri(String uri) {
		if (StringUtils.isEmpty(uri)) {
			return false;
		}
		try {
			// A URI without a host, such as a plain file path, gives null here and goes to the
			// asset and data-directory branch.
			String host = Uri.parse(uri).getHost();
			return isSafeUrl(uri, host);
		} catch (Throwable e) {
			MDLog.printErrStackTrace(TAG, e);
		}
		return false;
	}


	public static void checkPathSafe(String path) throws MKPathNotSafeException {
		if (isCheckEnabled()) {
			// Only the literal "../" sequence triggers the exception.
			if (!TextUtils.isEmpty(path) && path.contains(parentDirMarker)) {
				throw new MKPathNotSafeException(path + " contains " + parentDirMarker);
			}
		}
	}

	/**
	 * {@code uri} 必须是全路径，不支持 `file:///` 之类的文件路径
	 */
	public static void checkUrlSafe(String uri) throws MKUrlNotSafeException {
		if (isCheckEnabled()) {
			if (!TextUtils.isEmpty(uri)) {
				String host = MKSettings.getHost(uri);
				if (!UrlWhitelist.isAllowed(host, uri)) {
					throw new MKUrlNotSafeException(uri + " not in whitelist");
				}
			}
		}
	}

	/**
	 * 是否开启 URL 校验,默认不开启
	 */
	private static boolean isCheckEnabled() {
		// Returns false when no config is registered, so both check methods then do nothing.
		SecurityConfig config = MKSettings.getSecurityConfig();
		return config != null && config.isEnabled();
	}

	// SHA-1 hex digest of the file; empty string when the file is missing
	public static String sha1Of(File file, final int bufferSize) throws OutOfMemoryError, IOException {
		if (file == null || !file.exists()) {
			return "";
		}
		// Opened outside the try, so the finally only closes a stream that exists; an open failure
		// propagates as IOException.
		FileInputStream fis = new FileInputStream(file);
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");

			byte[] data = new byte[bufferSize];
			int read;
			// The loop also ends on a zero return, so with a bufferSize of 0 the digest covers no
			// data.
			while ((read = fis.read(data)) > 0) {
				messageDigest.update(data, 0, read);
			}
			return toHex(messageDigest.digest());

		} catch (NoSuchAlgorithmException e) {
			Log4Android.getInstance().error(e);
		} catch (OutOfMemoryError error) {
			Log4Android.getInstance().error(error);
			// Rethrown after logging so the caller still sees the memory failure.
			throw error;
		} finally {
			fis.close();
		}
		// Reached only when SHA-1 is unavailable, so the caller gets null instead of a digest.
		return null;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	private static Set<String> parseWhitelist(String whitelistJson) {
		try {
			JSONArray array = (TextUtils.isEmpty(whitelistJson)) ? (new JSONArray("[]")) : (new JSONArray(whitelistJson));
			Set<String> set = new HashSet<>();
			for (int num = 0; num < array.length(); ++num) {
				set.add(array.optString(num, "").toLowerCase());
			}
			return set;
		} catch (Exception e) {
			Logger.log("LogTracker", e.getMessage());
		}
		// Bad JSON yields an empty set, which isSafeUrl caches and treats like no configured
		// hosts, so parsing is not retried.
		return new HashSet<>();
	}
}
