/*
 * Dagger factory that obtains the Application and passes it to the module's provideGlide to
 * produce a Glide RequestManager.
 */
package app.di2;

import android.app.Application;
import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the Glide RequestManager tied to the Application.
 */
public final class RequestManagerProvider implements Factory<RequestManager> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public RequestManagerProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public RequestManager get() {
    // The Application is fetched on each call, not held, and the factory caches nothing, so every
    // get calls provideGlide again.
    return module.provideGlide(application.get());
  }

  public static RequestManagerProvider create(SystemServiceModule module, Provider<Application> application) {
    return new RequestManagerProvider(module, application);
  }
}
