/*
 * Collects string constants used by the config layer: a few type identifiers and many config keys.
 * It also declares one abstract method, addListener, which registers a ConfigListener under one
 * key. As in any interface, every field here is implicitly public static final, so the strings can
 * be used as compile-time constants, and the nested annotation marks the key parameter.
 */
package k.a.a.config;

public interface ConfigKeys {

    /**
     * Has no elements and default class retention, so it only labels parameters; nothing can read
     * it through reflection at run time, and it does not restrict which strings are passed.
     */
    @interface ConfigKey {

    }

    /**
     * Unlike the key_ constants, these type values differ from their constant names.
     */
    String launchType = "launch";

    String pollingType = "polling";

    String openMkUrlType = "open_mk_url";

    String openLuaUrlType = "open_lua_url";
    String openWeexUrlType = "open_weex_url";



    /**
     * The ConfigKey mark tells callers to pass one of the key_ strings declared here; the compiler
     * does not check this.
     */
    void addListener(@ConfigKey String key, ConfigListener callback);

    /**
     * Each key_ constant's value is the same text as its own name; keep the two identical when
     * adding a key.
     */
    String key_mk_web_monitor_enable = "key_mk_web_monitor_enable";
    String key_mk_screenshot_enable = "key_mk_screenshot_enable";
    String key_mk_screenshot_cache_count = "key_mk_screenshot_cache_count";
    String key_mk_screenshot_cache_size = "key_mk_screenshot_cache_size";
    String key_mk_web_pool_cache_timeout = "key_mk_web_pool_cache_timeout";
    String key_mk_multi_grey_disable = "key_mk_multi_grey_disable";
    String key_mk_white_log_tracker = "key_mk_white_log_tracker";
    String key_mk_url_complement = "key_mk_url_complement";
    String key_mk_safety_white_hosts = "key_mk_safety_white_hosts";
    String key_mk_open_bridge_safety_check = "key_mk_open_bridge_safety_check";
    String key_mk_fdt_bridge_enable = "key_mk_fdt_bridge_enable";
    String key_mk_second_pkg_update_enable = "key_mk_second_pkg_update_enable";
    String key_mk_second_pkg_frequency = "key_mk_second_pkg_frequency";
    String key_mk_is_fold_device_model = "key_mk_is_fold_device_model";
    String key_mk_open_multi_pkg = "key_mk_open_multi_pkg";
    String key_mk_url_check_latest = "key_mk_url_check_latest";

    // fep 控制类
    String key_fep_publish_enable = "key_fep_publish_enable";
    /**
     * Declared inside the fep control group even though its name lacks the fep prefix.
     */
    String key_discard_bridge_args_enable = "key_discard_bridge_args_enable";
    String key_fep_polling_interval = "key_fep_polling_interval";
    String key_fep_fetch_request_interval = "key_fep_fetch_request_interval";
    String key_fep_config_regular = "key_fep_config_regular";
    String key_fep_black_bids = "key_fep_black_bids";
    String key_fep_black_hosts = "key_fep_black_hosts";
    String key_fep_report_bridge_list = "key_fep_report_bridge_list";
    String key_fep_mkdiscard_bridge_list = "key_fep_mkdiscard_bridge_list";

    String key_request_dispatch_enable = "key_request_dispatch_enable";
    String key_webview_pool_size = "key_webview_pool_size";
    String key_preload_pool_load_enable = "key_preload_pool_load_enable";

    /**
     * In this group, block lists come in pairs split by host and by URL, one pair each for the UI
     * and the log sides.
     */
    String key_mk_enhance_quality_enable = "key_mk_enhance_quality_enable";
    String key_mk_enhance_quality_wait_time = "key_mk_enhance_quality_wait_time";
    String key_mk_enhance_quality_log_switch = "key_mk_enhance_quality_log_switch";
    String key_mk_enhance_quality_allow_all_switch = "key_mk_enhance_quality_allow_all_switch";
    String key_mk_enhance_quality_ui_black_hosts = "key_mk_enhance_quality_ui_black_hosts";
    String key_mk_enhance_quality_ui_black_urls = "key_mk_enhance_quality_ui_black_urls";
    String key_mk_enhance_quality_log_black_hosts = "key_mk_enhance_quality_log_black_hosts";
    String key_mk_enhance_quality_log_black_urls = "key_mk_enhance_quality_log_black_urls";
    String key_mk_enhance_quality_log_bridge_call = "key_mk_enhance_quality_log_bridge_call";
}
