package app.storage.prefs.v1;

/**
 * The interface String decoder.
 * <p>
 * This interface has one method only, so it can be implemented with a lambda expression.
 *
 * @param <T> the type parameter
 */
public interface StringDecoder<T> {
	/**
	 * Deserializes a string back to the Java object.
	 *
	 * @param serialized The serialized string to deserialize.
	 *
	 * @return The deserialized object.
	 */
	T decode( String serialized );
}
