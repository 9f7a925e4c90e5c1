package app.anim.keyframe;

/**
 * Two objects grouped together，c#的Pair
 */
public class Pair2<T> {

	/**
	 * Both members share type T and remain mutable public fields.
	 */
	public T first;
	public T second;

	public Pair2(T t, T t2) {
		this.first = t;
		this.second = t2;
	}
}
