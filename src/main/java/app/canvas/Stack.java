/*
 * A minimal last-in, first-out stack; push reports whether the element was added.
 */
package app.canvas;

public interface Stack<T> {
  boolean isEmpty();
  T peek();
  T pop();
  boolean push(T element);
}
