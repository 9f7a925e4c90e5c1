package media.render;

/** Draws one stream of a PlaybackControl (see attachRenderer). */
public interface Renderer {
}
