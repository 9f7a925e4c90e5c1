package app.share.listener;

/**
 * 键值对事件监听器.
 */
public interface KeyValueListener
{

	/**
	 * 键值变更事件处理方法.
	 *
	 * @param key   键
	 * @param value 值
	 */
	void onKeyValue(String key, String value);

}
