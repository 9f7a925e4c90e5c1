package app.resource.loader;

/**
 * Resource loader
 */
public interface ResourceLoader {
	/**
	 *  load resource of {id}
	 * @param id resource id
	 * @param callback load result call back
	 */
	void load(String id, LoadCallback callback);
}
