/*
 * Keeps the context's style fields in step with the canvas's save stack: save pushes a snapshot
 * and then saves the canvas, and restore undoes both as a pair. A restore with no snapshot left
 * does nothing.
 */
package app.canvas;

/**
 * Canvas2d state stack: keeps context state snapshots alongside
 * the canvas save/restore stack.
 */

public class CanvasStateStack {
  private final ArrayStack<CanvasStateSnapshot> states;
  private final Canvas2dContext context;

  public CanvasStateStack(Canvas2dContext context) {
    this.states = new ArrayStack<>();
    this.context = context;
  }

  public void restore() {
    if (states.isEmpty()) {
      return;
    }

    context.canvas.restore();
    states.pop().applyTo(context);
  }

  public void save() {
    CanvasStateSnapshot state = new CanvasStateSnapshot();
    state.readFrom(context);

    states.push(state);
    context.canvas.save();
  }
}
