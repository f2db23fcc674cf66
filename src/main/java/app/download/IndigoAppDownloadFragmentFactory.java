package app.download;

import com.cyvator.indigo.IndigoAppDownloadFragment;

import factory.InstanceFactory;

import app.booking3.AuthService;
import app.di2.ViewModelProviderFactory;
import indigo.IndigoAppDownloadViewModel;
import inject.InstanceProvider;

/**
 * Both dependencies go through the constructor, so nothing is left unset after get returns.
 */
public final class IndigoAppDownloadFragmentFactory implements InstanceFactory<IndigoAppDownloadFragment> {
  private final InstanceProvider<AuthService> appProvider;

  private final InstanceProvider<ViewModelProviderFactory<IndigoAppDownloadViewModel>> dataProvider;

  public IndigoAppDownloadFragmentFactory(InstanceProvider<AuthService> appProvider,
      InstanceProvider<ViewModelProviderFactory<IndigoAppDownloadViewModel>> dataProvider) {
    this.appProvider = appProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public IndigoAppDownloadFragment get() {
    // The auth service comes first and the view model factory second, matching the fragment
    // constructor.
    return newInstance(appProvider.get(), dataProvider.get());
  }

  public static IndigoAppDownloadFragmentFactory create(InstanceProvider<AuthService> appProvider,
      InstanceProvider<ViewModelProviderFactory<IndigoAppDownloadViewModel> > dataProvider) {
    return new IndigoAppDownloadFragmentFactory(appProvider, dataProvider);
  }

  /**
   * Builds the fragment directly from already resolved dependencies, bypassing the providers.
   */
  public static IndigoAppDownloadFragment newInstance(AuthService app,
      ViewModelProviderFactory<IndigoAppDownloadViewModel> dataProvider) {
    return new IndigoAppDownloadFragment(app, dataProvider);
  }
}
