/*
 * A list-backed last-in-first-out stack whose peek and pop return a remembered fallback instead of
 * failing when empty; pushing onto an empty stack makes that item the fallback.
 */
package app.canvas;

import java.util.ArrayList;
import java.util.List;

public class ArrayStack<T> implements Stack<T> {

    private T emptyValue;
    private final List<T> items = new ArrayList<>();


    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public synchronized T peek() {
        if (this.isEmpty())
            return emptyValue;

        return items.get(items.size() - 1);
    }

    @Override
    public synchronized T pop() {
        if (this.isEmpty())
            return emptyValue;

        return items.remove(items.size() - 1);
    }

    @Override
    public synchronized boolean push(T item) {
        // So after push(A) then pop(), a further pop() returns A again.
        if (this.isEmpty())
            this.emptyValue = item;
        return items.add(item);
    }


}
