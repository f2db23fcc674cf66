/*
 * Produces EditProfileViewModel objects for a dependency injection graph. Its six dependencies are
 * kept as dagger Lazy handles until get resolves them. get forwards them through newInstance in
 * the view model constructor's parameter order, and create is a static equivalent of the public
 * constructor.
 */
package app.viewmodel;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import app.resources.StringLookup;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

public final class SixDependencyFactory implements Factory<EditProfileViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<ProfileRepository> repositoryProvider;

  private final Lazy<ClassCatalogRepository> mapperProvider;

  private final Lazy<StringLookup> helperProvider;

  private final Lazy<ErrorMessageProvider> configProvider;

  private final Lazy<AnalyticsTracker> loggerProvider;

  /**
   * Nothing is resolved or validated at this point; a null handle is only noticed when get calls
   * it.
   */
  public SixDependencyFactory(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> repositoryProvider, Lazy<ClassCatalogRepository> mapperProvider,
      Lazy<StringLookup> helperProvider, Lazy<ErrorMessageProvider> configProvider,
      Lazy<AnalyticsTracker> loggerProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Handles are resolved left to right, so a failure in one leaves the later ones untouched.
    // Each successful call returns a fresh view model that, by the Lazy contract, shares its
    // dependencies with earlier ones.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), mapperProvider.get(), helperProvider.get(), configProvider.get(), loggerProvider.get());
  }

  public static SixDependencyFactory create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> repositoryProvider, Lazy<ClassCatalogRepository> mapperProvider,
      Lazy<StringLookup> helperProvider, Lazy<ErrorMessageProvider> configProvider,
      Lazy<AnalyticsTracker> loggerProvider) {
    return new SixDependencyFactory(sessionProvider, repositoryProvider, mapperProvider, helperProvider, configProvider, loggerProvider);
  }

  /**
   * Usable without the injection graph, since it accepts plain resolved values.
   */
  public static EditProfileViewModel newInstance(SchedulersProvider session,
      ProfileRepository repository, ClassCatalogRepository mapper, StringLookup helper,
      ErrorMessageProvider config, AnalyticsTracker logger) {
    return new EditProfileViewModel(session, repository, mapper, helper, config, logger);
  }
}
