package offline.resource;

public interface DownloadCallback {
	int RESULT_OK = 0;
	int RESULT_FAILED = 1;

	/**
	 * ORIGIN and RESULT values overlap at 0 and 1, so an int cannot tell which kind was passed;
	 * keep each in its own parameter.
	 */
	int ORIGIN_REMOTE = 0;
	int ORIGIN_LOCAL = 1;

	/**
	 * 下载开始回调
	 *
	 * @param url    资源url
	 * @param origin ::ORIGIN_XXX
	 */
	void onStart(String url, int origin);

	/**
	 * 下载进度回调
	 *
	 * @param url            资源url
	 * @param origin         ::ORIGIN_XXX
	 * @param result         ::RESULT_XXX
	 * @param downloadedSize 已经下载的字节数
	 * @param totalSize      总共的字节数
	 */
	void onProgress(String url, int origin, int result, long downloadedSize, long totalSize);

	/**
	 * 下载结束回调
	 *
	 * @param url    资源url
	 * @param origin ::ORIGIN_XXX
	 */
	void onFinish(String url, int origin);

	/**
	 * 下载发生异常时的回调
	 *
	 * @param url        下载的资源url
	 * @param remoteCode 错误码
	 * @param ex         更具体的异常
	 */
	void onError(String url, int remoteCode, Exception ex);
}
