package app.effect.filter;

/** One media track (video, audio...) a media.player.Player plays or lists. */
public interface Track {
}
