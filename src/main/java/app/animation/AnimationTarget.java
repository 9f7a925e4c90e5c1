package app.animation;

/**
 * What {@link PathAnimator} moves: a position and, with auto-rotate, an angle in degrees.
 */
public interface AnimationTarget
{
	void setX(float x);

	void setY(float y);

	void setRotation(float rotation);
}
