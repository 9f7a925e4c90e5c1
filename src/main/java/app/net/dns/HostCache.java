package app.net.dns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局host缓存，并为MmdnsDns提供缓存解析ip的方案
 * <p>
 */
public class HostCache {

    /** 是否启用host缓存，缓存中有内容时为true */
    private static boolean enabled = false;

    /**key是host，内容是ip*/
    private static Map<String, String> hostMap = new ConcurrentHashMap<>();


    /**
     * 缓存host对应的ip，供{@link MmdnsDns}解析时使用
     * @param host host key
     * @param ip  ip值
     */
    public static void put(String host, String ip) {
        // enabled is set before the entry is stored.
        HostCache.enabled = true;
        synchronized (HostCache.class) {
            hostMap.put(host, ip);
        }
    }

    /**
     * 拿到host对应的ip
     * @param host host key
     * @return 缓存的ip，未启用缓存或无缓存时为null
     */
    public static String get(String host) {
        // While the cache is empty this returns null without taking the lock.
        if (HostCache.enabled) {
            synchronized (HostCache.class) {
                return hostMap.get(host);
            }
        } else {
            return null;
        }
    }

    /**
     * 删除host对应的ip
     * @param host host key
     */
    public static void remove(String host) {
        synchronized (HostCache.class) {
            hostMap.remove(host);
            // Removing the last entry turns the cache off again.
            enabled = hostMap.size() > 0;
        }
    }

    /**
     * 更新整个缓存
     * @param newMap 新的host到ip映射
     */
    public static void replaceAll(Map<String,String> newMap){
        synchronized (HostCache.class){
            // An empty map disables the cache; a null map throws NullPointerException.
            enabled = newMap.size() > 0;
            hostMap.clear();
            hostMap.putAll(newMap);
        }
    }
}
