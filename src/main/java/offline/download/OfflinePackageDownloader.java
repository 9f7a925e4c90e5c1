/*
 * Tracks which URLs are currently being worked on through one lazily created shared instance. A
 * caller claims a URL with markActive and must release it with markInactive, so the same URL is
 * not handled twice at once.
 */
package offline.download;

import android.text.TextUtils;

import java.util.HashSet;

public class OfflinePackageDownloader {
	private final static String TAG = "OfflinePackageDownloader";

	private volatile static OfflinePackageDownloader instance;

	private final static HashSet<String> activeUrls = new HashSet<String>();

	private OfflinePackageDownloader() {
	}

	public static OfflinePackageDownloader getInstance() {
		if (instance == null) {
			synchronized (OfflinePackageDownloader.class) {
				if (instance == null) {
					instance = new OfflinePackageDownloader();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns true only for the first caller to claim a non-empty URL. It returns false for an
	 * empty URL or one that is already claimed, until markInactive removes it.
	 */
	public synchronized boolean markActive(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (activeUrls.contains(url)) {
			return false;
		} else {
			activeUrls.add(url);
			return true;
		}
	}

	public synchronized void markInactive(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		activeUrls.remove(url);
	}

}
