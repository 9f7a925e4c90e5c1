package momo.log;

/**
 * A base provider that always reports itself enabled; subclasses still supply getBizType.
 */
public abstract class DefaultLogProvider implements LogProvider {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
