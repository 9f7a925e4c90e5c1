/*
 * A Runnable whose run throws the RuntimeException given at construction, every time it runs, so a
 * stored exception is raised on whatever thread executes it.
 */
package app.util2;

public final class ThrowRunnable implements Runnable {

    public final RuntimeException e;

    public ThrowRunnable(RuntimeException e) {
        this.e = e;
    }


    @Override
    public final void run() {
        throw e;
    }
}
