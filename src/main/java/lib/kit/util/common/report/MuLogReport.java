package lib.kit.util.common.report;

/**
 * Receives a named log report with its text.
 */
public interface MuLogReport {
    void report(String name, String content);
}
