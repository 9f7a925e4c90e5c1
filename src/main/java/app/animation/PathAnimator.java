package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 沿 {@link Path} 移动 {@link AnimationTarget} 的动画器，进度由 {@link TimedAnimator} 驱动。
 * 可选地使目标旋转，使其角度与路径沿线的运动方向相匹配。
 * <p>
 * 位置通过 {@link AnimationTarget#setX(float)} 和 {@link AnimationTarget#setY(float)} 设置。
 */
public class PathAnimator extends TimedAnimator
{
	private Path path;
	private float[] tangent, position;
	private PathMeasure pathMeasure;
	private boolean autoRotate;
	private float pathLength;
	private float scale = 1.0F;
	private WeakReference<AnimationTarget> targetRef;

	public PathAnimator()
	{
		super();
		// The holder maps progress onto 0..1, so the value read back in applyAnimatedFraction is a
		// share of the path length.
		valuesHolder = ValuesHolder.ofFloat(0f, 1f);
	}

	/**
	 * Gives the direction of the last tangent in degrees, in (-180, 180]. A tangent of (0, 1)
	 * gives 90.
	 */
	private float tangentAngle()
	{
		return (float) Math.toDegrees(Math.atan2((double) tangent[1], (double) tangent[0]));
	}

	/**
	 * 创建一个动画器以在 {@link Path }中移动视图
	 * <p>
	 * See {@link #setPath(Path)}.
	 */
	public static PathAnimator create(@NonNull AnimationTarget target, @NonNull Path path)
	{
		// Scale 1 leaves path coordinates unchanged.
		return createWithStartFraction(target, path, 1.0F);
	}

	/**
	 * 创建一个动画器，该动画器从动画进度的[0，1]来控制视图沿路径移动，其中0代表{@link Path}的开始，1代表{@link Path} 的结束。
	 * <p>
	 * See {@link #setPath(Path)}.
	 *
	 * @param scale  此path的比例缩放。 see {@link #setScale(float)}.
	 */
	public static PathAnimator createWithStartFraction(@NonNull AnimationTarget target, @NonNull Path path, @FloatRange(from = 0) float scale)
	{
		return createFull(target, path, scale, false);
	}

	/**
	 * 创建一个动画器来为路径上的动画目标设置动画
	 *
	 * @param target        此路径动画的目标.
	 * @param path          此路径动画的路径.see {@link #setPath(Path)}.
	 * @param scale         此路径动画的比例.see {@link #setScale(float)}.
	 * @param autoRotate    是否使目标旋转以匹配路径方向.see {@link #setAutoRotate(boolean)}.
	 */
	public static PathAnimator createFull(@NonNull AnimationTarget target, @NonNull Path path, @FloatRange(from = 0) float scale, boolean autoRotate)
	{
		PathAnimator animator = new PathAnimator();
		animator.setPath(path);
		animator.setTarget(target);
		animator.setScale(scale);
		animator.setAutoRotate(autoRotate);
		return animator;
	}

	/**
	 * 根据动画进度更新目标在路径上的位置；路径或目标缺失时取消动画
	 */
	@Override
	public void applyAnimatedFraction(float fraction)
	{
		Path path = this.path;
		AnimationTarget target = getTarget();
		if (path == null || target == null)
		{
			cancel();
			return;
		}
		// This must run first: the superclass writes the interpolated value into valuesHolder,
		// which the next line reads.
		super.applyAnimatedFraction(fraction);
		fraction = (float) valuesHolder.getAnimatedValue(); //[0--1]
		// Length 200 and value 0.25 place the target 50 units along the path.
		pathMeasure.getPosTan(fraction * pathLength, position, tangent);
		// Scale applies to the measured point only, so (10, 20) with scale 2 gives (20, 40).
		target.setX(scale * position[0]);
		target.setY(scale * position[1]);
		if (autoRotate)
		{
			target.setRotation(tangentAngle());
		}
	}

	/**
	 * 获取此动画目标
	 */
	public AnimationTarget getTarget()
	{
		return targetRef != null ? targetRef.get() : null;
	}

	/**
	 * 获取用户设置的此动画路径
	 */
	public Path getPath()
	{
		return path;
	}

	/**
	 * 获取此路径的比例缩放
	 */
	public float getScale()
	{
		return scale;
	}

	/**
	 * 在动画计算是否动态旋转以 与 路径行进的角度匹配
	 */
	public boolean isAutoRotate()
	{
		return autoRotate;
	}

	/**
	 * 设置是否通过视图的角度匹配路径行进的角度
	 */
	public void setAutoRotate(boolean autoRotate)
	{
		this.autoRotate = autoRotate;
	}

	/**
	 * 设置展示动画的视图
	 */
	public void setTarget(AnimationTarget target)
	{
		if (getTarget() != target)
		{
			if (isStarted())
			{
				cancel();
			}
			// The target is held weakly, so the animator does not keep it alive.
			targetRef = target == null ? null : new WeakReference<>(target);
		}
	}

	/**
	 * 设置此动画路径
	 */
	public void setPath(Path path)
	{
		this.path = path;
		pathMeasure = new PathMeasure(path, false);
		position = new float[2];
		tangent = new float[2];
		// The length is cached here, so call setPath again after changing the Path.
		pathLength = pathMeasure.getLength();
	}

	/**
	 * 在将路径位置提供到动画目标之前先对其进行缩放。
	 *
	 * @param scale 缩放值
	 */
	public void setScale(float scale)
	{
		this.scale = scale;
	}
}
