/*
 * Names the key-value store keys that persist device identifiers and the chosen uid with its
 * source type.
 */
package device.info;

public interface CacheKeys {

    String imeiCacheKey = "imei_cache";

    String instanceIdCacheKey = "instance_id_cache";

    String mmuidKey = "key_device_mmuid";

    String androidIdCacheKey = "androidid_cache";

    String uidCacheKey = "_uid_cache";

    String uidTypeCacheKey = "_uid_type_cache";

}
