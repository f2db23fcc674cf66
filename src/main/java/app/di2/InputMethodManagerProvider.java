/*
 * A Dagger factory that on each get fetches the Application from its provider and passes it to the
 * module, returning the InputMethodManager that provideInputMethodManager gives.
 */
package app.di2;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the InputMethodManager of the Application.
 */
public final class InputMethodManagerProvider implements Factory<InputMethodManager> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public InputMethodManagerProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public InputMethodManager get() {
    return module.provideInputMethodManager(application.get());
  }

  /**
   * create stores the module and provider as given; the Application is not read until get runs,
   * and the provider is asked again on every get.
   */
  public static InputMethodManagerProvider create(SystemServiceModule module, Provider<Application> application) {
    return new InputMethodManagerProvider(module, application);
  }
}
