/*
 * Defines a filter that picks out parsed objects whose exact runtime class is in a set built once
 * at construction, and hands them to handle.
 */
package app.json.codec;

import com.tantanapp.common.data.ValueObject;

import java.util.HashSet;

public abstract class ClassFilter {
    public HashSet<Class> classes;

    public abstract HashSet<Class> createClassSet();

    public abstract boolean handle(ValueObject valueObject);

    /**
     * createClassSet runs inside this base constructor, before any subclass field initializers, so
     * it must not rely on subclass fields.
     */
    public ClassFilter() {
        this.classes = createClassSet();
    }

    /**
     * Matching uses the exact class, so subclasses of a listed class do not match; a null set
     * matches nothing.
     */
    public boolean containsClass(ValueObject object) {
        if (this.classes == null) {
            return false;
        }
        return this.classes.contains(object.getClass());
    }
}
