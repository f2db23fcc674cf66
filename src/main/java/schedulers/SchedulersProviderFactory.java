/*
 * Hands out a new SchedulersProvider on each get(). The factory needs no dependencies, so create()
 * returns one shared factory.
 */
package schedulers;

import app.core.utils.SchedulersProvider;
import dagger.internal.Factory;

/**
 * Creates the app's SchedulersProvider.
 */
public final class SchedulersProviderFactory implements Factory<SchedulersProvider> {
  private static final SchedulersProviderFactory INSTANCE = new SchedulersProviderFactory();

  @Override
  public SchedulersProvider get() {
    return new SchedulersProvider();
  }

  public static SchedulersProviderFactory create() {
    return INSTANCE;
  }
}
