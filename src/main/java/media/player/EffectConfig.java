package media.player;

/** The effects (filters) a Player or PlaybackControl applies while playing. */
public interface EffectConfig {
}
