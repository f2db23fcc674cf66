package app.booking4;

import il.e_2;

/**
 * Stateless factory shared through a lazily loaded holder class.
 */
public final class DefaultFactory implements e_2<DefaultTracker> {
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

  public static DefaultTracker newInstance() {
    return new DefaultTracker();
  }

  @Override
  public DefaultTracker get() {
    // Every call returns a new DefaultTracker; only the factory itself is shared.
    return newInstance();
  }
}
