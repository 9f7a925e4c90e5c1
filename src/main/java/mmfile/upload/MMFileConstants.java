/*
 * Shared constants for file uploads: a version number, the log category names, and the event name
 * and keys.
 */
package mmfile.upload;

public class MMFileConstants {
    public static final int VERSION = 1;

    /**
     * Fields of an interface are implicitly public static final, so the explicit modifiers here
     * change nothing.
     */
    public interface LogCategory {
        public static final String PERFORMANCE = "performance";
        public static final String BUSINESS_LOG = "business_log";
        public static final String COMMON = "common";
        public static final String ALPHA_CLIENT_BEHAVIOUR_LOG =
                "alpha-client-behaviour-log";

        public static final String MMCV_EVENT = "mmcv_event";
    }

    public static final String MMFILE_EVENT_NAME = "mmfile_event";
    public static final String USER_AGENT_KEY = "useragent";
    public static final String MOMO_ID_KEY = "momoid";
}
