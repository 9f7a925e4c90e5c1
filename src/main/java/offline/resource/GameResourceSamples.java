/*
 * Builds sample GameResource objects and lists from fixed JSON text, and places a resource's file
 * from the cache area into its resource directory. The download method checks the resource, works
 * out a target inside the directory from ResourceFileUtil, and moves the cached file there. The
 * isInside check keeps both the target and the source under their expected base directories.
 */
package offline.resource;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtil;

import mk.lib.core.kit.storage.StorageManager;

public class GameResourceSamples {
	private static final String SAMPLE_ZIP_RESOURCE = "{\n" +
			"            type: \"zip\",\n" +
			"            uri: \"https://s.assets-host.example/w/u/others/custom/e30/m/319/v1/m.zip\",\n" +
			"            rule: \"" + GameResource.RULE_DISABLED + "\"," +
			"            prefix: \"s.assets-host.example/w/u/others/custom/e30/m/319/v1\"\n" +
			"        }";
	/**
	 * Its rule is RULE_ENABLED, so fromJson may still change it to RULE_DISABLED when the disable
	 * setting is on.
	 */
	private static final String SAMPLE_GOODS_RESOURCE = "{\n" +
			"            type: \"zip\",\n" +
			"            uri: \"https://s.assets-host.example/w/u/others/custom/e30/goods/v1.zip\",\n" +
			"            rule: \"" + GameResource.RULE_ENABLED + "\"," +
			"            prefix: \"img.assets-host.example/app\"\n" +
			"        }";
	private static final String SAMPLE_RESOURCE_LIST = "{\n" +
			"    bid: \"e30\",\n" +
			"    version: \"1\",\n" +
			"    resources: [\n" +
			"        {\n" +
			"            type: \"zip\",\n" +
			"            uri: \"/317.zip\",\n" +
			"            rule: \"" + GameResource.RULE_DISABLED + "\",\n" +
			"            prefix: \"s.assets-host.example/w/u/others/custom/e30/m\"\n" +
			"        },\n" +
			"        {\n" +
			"            type: \"zip\",\n" +
			"            uri: \"/V1.zip\",\n" +
			"            rule: \"" + GameResource.RULE_ENABLED + "\",\n" +
			"            prefix: \"img.assets-host.example/app\"\n" +
			"        }\n" +
			"    ]\n" +
			"}";

	/**
	 * Throws IllegalArgumentException for a null or invalid resource, an empty derived name, or a
	 * name that resolves outside parentDir. In every other case it returns target, whether or not
	 * the move took place.
	 */
	public static File download(String baseDir, GameResource res) throws Exception {
		if (res == null || !res.isValid()) {
			throw new IllegalArgumentException("resource is null or not valid");
		}
		File parentDir = ResourceFileUtil.getResourceDir(baseDir, res.uri);
		String name = ResourceFileUtil.getFileName(res.uri);
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("cannot get name by url: " + res.uri);
		}
		File target = new File(parentDir, name);
		// This rejects names such as "../x", whose canonical path leaves parentDir.
		if (!isInside(parentDir, target)) {
			throw new IllegalArgumentException("invalid name by url: " + res.uri);
		}
		// Any earlier file at the target is removed first, so the moved file replaces it.
		target.delete();
		// 从缓存目录移动到目标文件
		moveFromCache(res.uri, target);
		return target;
	}

	public static GameResource sampleZipResource() {
		try {
			return GameResource.fromJson(new JSONObject(SAMPLE_ZIP_RESOURCE));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static GameResource sampleGoodsResource() {
		try {
			return GameResource.fromJson(new JSONObject(SAMPLE_GOODS_RESOURCE));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static GameResourceList sampleResourceList() {
		try {
			return GameResourceList.fromJson(new JSONObject(SAMPLE_RESOURCE_LIST));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The source path is the cache directory's parent path joined directly to the url. Nothing is
	 * moved when that path resolves outside the cache parent.
	 */
	private static void moveFromCache(String url, File file) {
		File cacheParent = StorageManager.getCacheDir().getParentFile();
		File src = new File(StringUtil.concat(StorageManager.getCacheDir().getParent(), url));
		if (!isInside(cacheParent, src)) {
			return;
		}
		src.renameTo(file);
	}

	/**
	 * Compares canonical paths, so ".." and symlinks are resolved first. The separator is appended
	 * so that "/a/bc" does not count as inside "/a/b", because "/a/bc" does not start with
	 * "/a/b/". Null input or an IOException gives false.
	 */
	private static boolean isInside(File base, File file) {
		if (base == null || file == null) {
			return false;
		}
		try {
			String basePath = base.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
