package app.booking4;

import dagger.internal.Factory;

/**
 * Stateless factory shared through a lazily loaded holder class.
 */
public final class DefaultFactory implements Factory<CheckInTracker> {
  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder on first access, giving one thread-safe instance without
     * locks.
     */
    private static final DefaultFactory INSTANCE = new DefaultFactory();
  }

  public static DefaultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckInTracker newInstance() {
    return new CheckInTracker();
  }

  @Override
  public CheckInTracker get() {
    // Every call returns a new CheckInTracker; only the factory itself is shared.
    return newInstance();
  }
}
