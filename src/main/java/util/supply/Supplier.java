package util.supply;

/** {@code Supplier<V>} supplies a value of type {@code V}. */
public interface Supplier<V> {
		/**
		 * Returns the supplied value; the interface itself puts no rule on null or on whether each
		 * call yields a new instance.
		 */
		V get();
}
