package app.effect.filter;

/** The surface a media.player.Player draws its frames on. */
public interface Display2 {
}
