/*
 * A Dagger factory that fetches the Application from its provider on each get and passes it to the
 * module, returning the Display that provideDisplay gives back.
 */
package app.di2;

import android.app.Application;
import android.view.Display;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the default Display of the Application.
 */
public final class DisplayProvider implements Factory<Display> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public DisplayProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public Display get() {
    return module.provideDisplay(application.get());
  }

  /**
   * create checks nothing; a null argument shows up only in get.
   */
  public static DisplayProvider create(SystemServiceModule module, Provider<Application> application) {
    return new DisplayProvider(module, application);
  }
}
