/*
 * Single-method filter whose accept takes no arguments, so it decides from its own state.
 */
package app.usertags.filter;

public interface TagFilter {
  public boolean accept();
}
