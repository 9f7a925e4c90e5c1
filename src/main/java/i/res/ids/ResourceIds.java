/*
 * Holds one fixed integer resource id in a non-instantiable nested class.
 */
package i.res.ids;

public final class ResourceIds {
	private ResourceIds() {

	}

	public static final class IdConstants {
		// private
			private IdConstants() {
		}

		// static final fields
		public static final int resId = 2131820689;
	}
}
