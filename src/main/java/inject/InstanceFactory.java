package inject;

import dagger.internal.Factory;

/**
 * A factory that the generated graph hands on as a Provider of a fresh instance per get.
 */
public interface InstanceFactory<T> extends Factory<T> {
}
