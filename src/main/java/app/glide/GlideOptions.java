package app.glide;

import com.bumptech.glide.request.RequestOptions;

/** Option type of the typed Glide API: GlideRequests keeps its default options as this class. */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
