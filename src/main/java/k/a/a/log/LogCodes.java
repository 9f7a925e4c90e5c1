/*
 * Shared string constants for logging: a type tag, four level names and error codes; LogTypeDef
 * declares no members, retention or target.
 */
package k.a.a.log;

public class LogCodes {
    public static final String TYPE_LOG = "log";

    public @interface LogTypeDef {}

    public static final String LEVEL_DEBUG = "MWC_DEBUG";
    public static final String LEVEL_INFO = "MWC_INFO";
    public static final String LEVEL_WARN = "MWC_WARN";
    public static final String LEVEL_ERR = "MWC_ERR";

    /**
     * Each value swaps the name's underscore for a dot, e.g. ERR_2_3 is "ERR_2.3"; groups 1, 2, 3
     * and 5 exist, with no group 4.
     */
    public static final String ERR_1_1 = "ERR_1.1";
    public static final String ERR_1_2 = "ERR_1.2";
    public static final String ERR_1_3 = "ERR_1.3";
    public static final String ERR_1_4 = "ERR_1.4";
    public static final String ERR_1_5 = "ERR_1.5";
    public static final String ERR_2_1 = "ERR_2.1";
    public static final String ERR_2_2 = "ERR_2.2";
    public static final String ERR_2_3 = "ERR_2.3";
    public static final String ERR_2_4 = "ERR_2.4";
    public static final String ERR_2_5 = "ERR_2.5";
    public static final String ERR_3_1 = "ERR_3.1";
    public static final String ERR_5_1 = "ERR_5.1";
    public static final String ERR_5_2 = "ERR_5.2";
}
