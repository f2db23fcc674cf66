/*
 * Dagger factory that builds a PerformanceStatsModuleProvider from five lazily resolved
 * dependencies: stats, profile, class catalog, schedulers and the communication bus. The
 * constructor and create() only store the Lazy handles, and each get() resolves them and
 * constructs a new provider through newInstance.
 */
package booking;

import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;
import app.core.utils.SchedulersProvider;
import app.home.StatsProvider;
import app.main.CommunicationBus;
import dagger.internal.Factory;
import dagger.Lazy;

public final class ViewModelFactory2 implements Factory<PerformanceStatsModuleProvider> {
  private final Lazy<StatsProvider> statsProvider;

  private final Lazy<ProfileRepository> profileRepository;

  private final Lazy<ClassCatalogRepository> classCatalogRepository;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<CommunicationBus> communicationBus;

  public ViewModelFactory2(Lazy<StatsProvider> statsProvider,
      Lazy<ProfileRepository> profileRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository, Lazy<SchedulersProvider> schedulers,
      Lazy<CommunicationBus> communicationBus) {
    this.statsProvider = statsProvider;
    this.profileRepository = profileRepository;
    this.classCatalogRepository = classCatalogRepository;
    this.schedulers = schedulers;
    this.communicationBus = communicationBus;
  }

  @Override
  public PerformanceStatsModuleProvider get() {
    // Dependencies are first built here; Dagger's Lazy returns the same instance on later calls,
    // so repeated get() builds new providers sharing the same dependencies.
    return newInstance(statsProvider.get(), profileRepository.get(),
        classCatalogRepository.get(), schedulers.get(), communicationBus.get());
  }

  public static ViewModelFactory2 create(Lazy<StatsProvider> statsProvider,
      Lazy<ProfileRepository> profileRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository, Lazy<SchedulersProvider> schedulers,
      Lazy<CommunicationBus> communicationBus) {
    return new ViewModelFactory2(statsProvider, profileRepository, classCatalogRepository, schedulers, communicationBus);
  }

  /**
   * Lets callers that already hold resolved dependencies build the provider directly; argument
   * order must follow the constructor's five parameters.
   */
  public static PerformanceStatsModuleProvider newInstance(StatsProvider statsProvider,
      ProfileRepository profileRepository, ClassCatalogRepository classCatalogRepository,
      SchedulersProvider schedulers, CommunicationBus communicationBus) {
    return new PerformanceStatsModuleProvider(statsProvider, profileRepository,
        classCatalogRepository, schedulers, communicationBus);
  }
}
