/*
 * Variadic type guards that report whether every argument is an instance of one type, several of
 * them QuickJS value types. Each check stops at the first argument that fails. A null argument
 * fails every check except allNull. An empty argument list returns false, so a call with no
 * arguments never passes.
 */
package app.util5;

import com.quickjs.JSArray;
import com.quickjs.JSFunction;
import com.quickjs.JSObject;
import com.quickjs.JSValue;

public class TypeChecks {

    /**
     * Example: allBoolean(true, false) is true, allBoolean(true, 1) is false, and allBoolean() is
     * false because of the length check.
     */
    public static boolean allBoolean(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof Boolean)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allDouble(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof Double)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allFloat(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof Float)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allInteger(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof Integer)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allJSArray(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof JSArray)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allJSFunction(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof JSFunction)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    /**
     * Gives the same result as allJSObjectValue, with a flag and break instead of early returns; a
     * JSObject that reports undefined is rejected.
     */
    public static boolean allJSObject(Object... objects) {
        boolean flag = true;
        for (Object o : objects) {
            if (!(o instanceof JSObject)) {
                flag = false;
                break;
            }
            // On a single value, allUndefined is true only for a JSValue whose isUndefined returns
            // true.
            if (allUndefined(o)) {
                flag = false;
                break;
            }
        }
        return objects.length > 0 && flag;
    }

    public static boolean allJSObjectValue(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof JSObject)) {
                return false;
            }
            if (allUndefined(o)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    /**
     * Each argument must be a JSValue and report undefined; a plain Java null does not count as
     * undefined.
     */
    public static boolean allUndefined(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof JSValue)) {
                return false;
            }
            if (!((JSValue)o).isUndefined()) {
                return false;
            }
        }
        return objects.length > 0;
    }

    /**
     * Passes only when every argument is null: allNull(null, null) is true, while allNull() is
     * false.
     */
    public static boolean allNull(Object... objects) {
        for (Object o : objects) {
            if (o != null) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allShort(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof Short)) {
                return false;
            }
        }
        return objects.length > 0;
    }

    public static boolean allString(Object... objects) {
        for (Object o : objects) {
            if (!(o instanceof String)) {
                return false;
            }
        }
        return objects.length > 0;
    }
}
