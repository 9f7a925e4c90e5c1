package k.a.a.config;

/**
 * Read-only fep entry. Expiry is exposed both as a time and as a flag.
 */
public interface FepQueryInfo {
    long getTimestamp();

    String getUrl();

    String getKey();

    boolean isEnabled();

    /**
     * 获取过期时间
     */
    long getExpireTime();

    /**
     * fep 情报是否过期
     * @return true fep 情报已过期 false 未过期
     */
    boolean isExpired();
}
