/*
 * Looks up and removes LogRecord objects by a string id.
 */
package k.a.a.log;

public interface LogStore {

    public LogRecord getRecord(String id);

    public void removeRecord(String id);
}
