/*
 * Removes every null element from the list in place and returns that same list.
 */
package network.gson;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static <V> List<V> removeNulls(List<V> list) {
        ArrayList arr = new ArrayList();
        arr.add(null);
        list.removeAll(arr);
        return list;
    }
}
