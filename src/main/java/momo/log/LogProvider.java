/*
 * Describes a log source: whether it is enabled and its business type string.
 */
package momo.log;

public interface LogProvider {

    boolean isEnabled();

    @LogTypes.LogType
    String getBizType();

}
