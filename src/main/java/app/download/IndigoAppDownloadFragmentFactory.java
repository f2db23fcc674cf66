/*
 * Builds IndigoAppDownloadFragment instances for an injection graph. The constructor or create()
 * stores two providers, and each get() asks both for a value and passes the results to
 * newInstance, which calls the fragment constructor. The static newInstance lets code that already
 * holds an AuthService and a ViewModelProviderFactory build the fragment without any providers.
 */
package app.download;

import com.cyvator.indigo.IndigoAppDownloadFragment;

import inject.InstanceFactory;

import app.booking3.AuthService;
import app.di2.ViewModelProviderFactory;
import app.appdownload.AppDownloadViewModel;
import javax.inject.Provider;

public final class IndigoAppDownloadFragmentFactory implements InstanceFactory<IndigoAppDownloadFragment> {
  private final Provider<AuthService> appProvider;

  private final Provider<ViewModelProviderFactory<AppDownloadViewModel>> dataProvider;

  public IndigoAppDownloadFragmentFactory(Provider<AuthService> appProvider,
      Provider<ViewModelProviderFactory<AppDownloadViewModel>> dataProvider) {
    this.appProvider = appProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public IndigoAppDownloadFragment get() {
    // Both providers are read on every call, not once at construction, so each fragment receives
    // whatever the providers return at that moment.
    return newInstance(appProvider.get(), dataProvider.get());
  }

  public static IndigoAppDownloadFragmentFactory create(Provider<AuthService> appProvider,
      Provider<ViewModelProviderFactory<AppDownloadViewModel> > dataProvider) {
    return new IndigoAppDownloadFragmentFactory(appProvider, dataProvider);
  }

  public static IndigoAppDownloadFragment newInstance(AuthService app,
      ViewModelProviderFactory<AppDownloadViewModel> dataProvider) {
    return new IndigoAppDownloadFragment(app, dataProvider);
  }
}
