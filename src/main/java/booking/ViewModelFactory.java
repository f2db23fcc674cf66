/*
 * Dagger factory that builds a ChallengeModuleProvider from three lazily resolved dependencies.
 * The constructor and create() only store the Lazy handles, and each get() resolves them and
 * constructs a new provider through newInstance.
 */
package booking;

import app.booking3.StudioRepository;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import dagger.internal.Factory;
import dagger.Lazy;

public final class ViewModelFactory implements Factory<ChallengeModuleProvider> {
  private final Lazy<StudioRepository> studioRepository;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<CommunicationBus> communicationBus;

  public ViewModelFactory(Lazy<StudioRepository> studioRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<CommunicationBus> communicationBus) {
    this.studioRepository = studioRepository;
    this.schedulers = schedulers;
    this.communicationBus = communicationBus;
  }

  @Override
  public ChallengeModuleProvider get() {
    // Arguments are resolved in the order of the provider's constructor parameters; Dagger's Lazy
    // hands back the same instance on later calls, so repeated get() builds new providers over the
    // same dependencies.
    return newInstance(studioRepository.get(), schedulers.get(), communicationBus.get());
  }

  public static ViewModelFactory create(Lazy<StudioRepository> studioRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<CommunicationBus> communicationBus) {
    return new ViewModelFactory(studioRepository, schedulers, communicationBus);
  }

  public static ChallengeModuleProvider newInstance(StudioRepository studioRepository,
      SchedulersProvider schedulers, CommunicationBus communicationBus) {
    return new ChallengeModuleProvider(studioRepository, schedulers, communicationBus);
  }
}
