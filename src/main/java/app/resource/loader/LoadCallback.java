package app.resource.loader;

/**
 * resource load call back
 */
public interface LoadCallback {
	/**
	 * load resource succeed
	 * @param resPath resource path
	 */
	void onSuccess(String resPath);

	/**
	 * resource load fail
	 */
	void onFail();
}
