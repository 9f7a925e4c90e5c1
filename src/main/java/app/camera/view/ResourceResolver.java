/*
 * Keeps one process-wide resolver that turns a resource name and type into an id in this app's
 * package through Resources.getIdentifier. The three typed getters share that one lookup.
 */
package app.camera.view;

import android.content.Context;

/** Finds the app's resources by name (0 when there is none). */
public class ResourceResolver {
    private static ResourceResolver instance;
    private final Context context;

    private ResourceResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceResolver getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) instance = new ResourceResolver(context);
        return instance;
    }

    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getDrawableId(String name) { return id(name, "drawable"); }
    public int getColorId(String name) { return id(name, "color"); }
    public int getStringId(String name) { return id(name, "string"); }
}
