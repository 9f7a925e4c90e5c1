/*
 * Security settings contract: an enabled switch, reporting options and a readable, replaceable
 * JSON whitelist.
 */
package app.security2;

/**
 * 安全配置接口
 */
public interface SecurityConfig {
	boolean isEnabled();
	boolean isStrict();
	boolean isReportOnly();
	String getReportUrl();
	boolean isUrlAllowed(String url);
	String getWhitelistJson();
	void setWhitelistJson(String whitelistJson);
}
