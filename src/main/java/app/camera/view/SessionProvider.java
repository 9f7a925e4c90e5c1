/*
 * Extends SessionBase with a single accessor that returns a Session.
 */
package app.camera.view;

import com.megvii.lv5.Session;

public interface SessionProvider extends SessionBase {
    Session getSession();
}
