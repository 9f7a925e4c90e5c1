/*
 * Holds the business type strings used to tag logs. LogType is a marker annotation with no
 * members, placed on strings that are meant to hold one of these TYPE_ values.
 */
package momo.log;

public class LogTypes {

    /**
     * 日志类型
     */
    public @interface LogType {
    }

    /**
     * 业务类型
     */
    public static final String TYPE_BASIC = "momo-basic";
    public static final String TYPE_LIVE = "momo-live";
    public static final String TYPE_GAME = "momo-game";
    public static final String TYPE_WEB = "momo-web";
    public static final String TYPE_CHATROOM = "momo-chatroom";
    public static final String TYPE_KLIAO = "momo-kliao";
    public static final String TYPE_LUA = "momo-lua";
    public static final String TYPE_LIB = "momo-lib";

}
