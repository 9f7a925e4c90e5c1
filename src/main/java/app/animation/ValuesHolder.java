/*
 * Holds a list of values and an evaluator, and turns a fraction into the current value. It splits
 * [0, 1] into len − 1 equal segments and evaluates within the segment that holds the fraction. A
 * single int[] or float[] passed as values is boxed on input. TimedAnimator calls setFraction and
 * then updateValue on each frame, and reads the result through getAnimatedValue.
 */
package app.animation;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * 持有动画过程中的一组值，并按动画进度通过 {@link TypeEvaluator} 计算当前动画值。
 */
public class ValuesHolder implements Cloneable
{
	public final static class ArrayUtils
	{
		private ArrayUtils() {}

		/**
		 * Throws NullPointerException for a null argument.
		 */
		public static boolean isArray(Object obj)
		{
			return obj.getClass().isArray();
		}

		public static boolean isFloatArray(Object array)
		{
			Class<?> elementsType = array.getClass().getComponentType();
			return elementsType != null && elementsType == float.class;
		}

		public static boolean isIntArray(Object array)
		{
			Class<?> elementsType = array.getClass().getComponentType();
			return elementsType != null && elementsType == int.class;
		}

		public static Float[] boxFloats(float[] primitiveFloatArray)
		{
			final int length = primitiveFloatArray.length;
			final Float[] floats = new Float[length];
			for (int i = 0; i < length; ++i)
			{
				floats[i] = primitiveFloatArray[i];
			}
			return floats;
		}

		public static Integer[] boxInts(int[] primitiveIntArray)
		{
			final int length = primitiveIntArray.length;
			final Integer[] integers = new Integer[length];
			for (int i = 0; i < length; ++i)
			{
				integers[i] = primitiveIntArray[i];
			}
			return integers;
		}
	}

	/**
	 * Shared evaluators assigned by ofFloat/ofInt and setFloatValues/setIntValues.
	 */
	private static final TypeEvaluator INT_EVALUATOR = new IntEvaluator();
	private static final TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();
	// 用于将动画值设置到目标对象上的属性
	private Property property;
	/**
	 * 当前动画值
	 */
	private Object currentValue;
	/**
	 * 计算动画值的估值器
	 */
	private TypeEvaluator evaluator;

	/**
	 * 表示动画进度的比率，取值范围是[0,1]
	 */
	private float fraction = 0;
	/**
	 * 用户设置的动画执行过程值数组
	 */
	private Object[] values;

	public ValuesHolder(TypeEvaluator expr, Object... values)
	{
		// The evaluator must be set for calculateValue to work once the holder has two or more
		// values.
		setEvaluator(expr);
		setValues(values);
	}

	public ValuesHolder()
	{
	}

	private Object calculateValue(float fraction)
	{
		// Reads the values array without a null check, so setValues must have stored values before
		// updateValue is called.
		Object[] values = this.values;
		int len = values.length;
		// No values gives null, and one value is returned as a constant. Two values send the
		// fraction straight to the evaluator.
		if (len == 0)
			return null;
		else if (len == 1)
			return values[0];
		else if (len == 2)
			return evaluate(fraction, values[0], values[1]);
		final int last = len - 1;
		// Both the segment and the position inside it come from this call's fraction. With 3
		// values and 0.75, this gives segment 1 and local 0.75 × 2 − 1 = 0.5.
		final int index = findSegment(last, fraction);
		if (index >= 0 && index < last)
		{
			return evaluate(fraction * last - index, values[index], values[index + 1]);
		}
		// Reached when the fraction lies outside [0, 1].
		return null;
	}

	/**
	 * 查找进度所在的段落，找不到时返回 -1
	 */
	private int findSegment(int segmetCount, float fraction)
	{
		// Segments have equal width 1/segmetCount and both ends are inclusive, so a boundary goes
		// to the lower segment: with 2 segments, 0.5 returns 0 and is evaluated at local 1.0.
		float segmentLength = 1f / segmetCount;
		for (int i = 0; i < segmetCount; i++)
		{
			if (fraction >= i * segmentLength && fraction <= (i + 1) * segmentLength)
				return i;
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private Object evaluate(float fraction, Object startValue, Object endValue)
	{
		return evaluator.evaluate(fraction, startValue, endValue);
	}

	public static ValuesHolder ofFloat(float... values)
	{
		// The array is wrapped as the single element so that setValues unwraps it and boxes it
		// into Float objects.
		return new ValuesHolder(FLOAT_EVALUATOR, new Object[]{values});
	}

	public static ValuesHolder ofInt(int... values)
	{
		return new ValuesHolder(INT_EVALUATOR, new Object[]{values});
	}

	/**
	 * 根据动画进度计算执行产生动画效果的值
	 */
	public void updateValue(float fraction)
	{
		this.currentValue = calculateValue(fraction);
	}

	@Override
	public ValuesHolder clone()
	{
		try
		{
			// A shallow copy: the clone shares the values array, evaluator and property, keeps
			// currentValue and has its fraction reset to 0.
			ValuesHolder newpvh = (ValuesHolder) super.clone();
			newpvh.fraction = 0;
			newpvh.evaluator = this.evaluator;
			newpvh.values = this.values;
			newpvh.property = this.property;
			return newpvh;
		} catch (CloneNotSupportedException e)
		{
			// Can't happen
			throw new AssertionError();
		}
	}

	/**
	 * 获取最近一次计算出的动画值。
	 */
	public Object getAnimatedValue()
	{
		return currentValue;
	}

	/**
	 * 通过 {@link #property} 将当前动画值设置到目标对象上；未设置属性时不做任何事。
	 */
	public void setAnimatedValue(Object target)
	{
		if (property != null)
		{
			property.set(target, getAnimatedValue());
		}
	}

	/**
	 * 设置浮点数来定义此动画过程中的一组值。
	 * 动画会将值的范围分成较小的步骤，以匹配所提供的浮点数的数量
	 *
	 * @param values 为 动画值
	 */
	public void setFloatValues(float... values)
	{
		this.setEvaluator(FLOAT_EVALUATOR);
		// Passing an explicit Object[] makes the float[] arrive as the single element for
		// unwrapping.
		this.setValues(new Object[]{values});
	}

	/**
	 * 设置一组int值。
	 */
	public void setIntValues(int... values)
	{
		this.setEvaluator(INT_EVALUATOR);
		this.setValues(new Object[]{values});
	}

	/**
	 * 设置要对其值进行动画处理的属性
	 */
	public void setProperty(Property property)
	{
		this.property = property;
	}

	/**
	 * 设置未经插值的动画进度
	 */
	public void setFraction(float fraction)
	{
		this.fraction = fraction;
	}

	/**
	 * 设置计算动画值所用的估值器。
	 */
	public void setEvaluator(TypeEvaluator evaluator)
	{
		this.evaluator = evaluator;
	}

	/**
	 * 设置动画处理的值数组；若只传入一个基本类型数组，则将其装箱后作为值数组。
	 */
	public void setValues(Object... values)
	{
		// A null argument leaves the previous values in place.
		if (values != null)
		{
			// A single array argument is unwrapped. An int[] or float[] is boxed, and any other
			// array is cast to Object[], which throws for other primitive arrays. A single null
			// element throws in isArray.
			if (values.length == 1 && ArrayUtils.isArray(values[0]))
			{
				if (ArrayUtils.isIntArray(values[0]))
					this.values = ArrayUtils.boxInts((int[]) values[0]);
				else if (ArrayUtils.isFloatArray(values[0]))
					this.values = ArrayUtils.boxFloats((float[]) values[0]);
				else
					this.values = (Object[]) values[0];
			} else
				this.values = values;
		}
	}
}
