package booking;

import com.cyvator.core.ErrorMessageProvider;

import app.booking3.ProfileRepository;
import app.core.utils.SchedulersProvider;
import app.home.MilestoneProvider;
import studios.Brand;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Dagger factory that builds a GoalModuleProvider from five lazily resolved dependencies,
 * including the error message provider and the Brand. The constructor and create() only store the
 * Lazy handles, and each get() resolves them and constructs a new provider through newInstance.
 */
public final class ViewModelFactory3 implements Factory<GoalModuleProvider> {
  private final Lazy<ProfileRepository> profileRepository;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<ErrorMessageProvider> errorMessageProvider;

  private final Lazy<MilestoneProvider> milestoneProvider;

  private final Lazy<Brand> brand;

  public ViewModelFactory3(Lazy<ProfileRepository> profileRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<ErrorMessageProvider> errorMessageProvider,
      Lazy<MilestoneProvider> milestoneProvider, Lazy<Brand> brand) {
    this.profileRepository = profileRepository;
    this.schedulers = schedulers;
    this.errorMessageProvider = errorMessageProvider;
    this.milestoneProvider = milestoneProvider;
    this.brand = brand;
  }

  @Override
  public GoalModuleProvider get() {
    // Dependencies are first built on this call; Dagger's Lazy caches each one, so later get()
    // calls build new providers over the same instances.
    return newInstance(profileRepository.get(), schedulers.get(), errorMessageProvider.get(),
        milestoneProvider.get(), brand.get());
  }

  public static ViewModelFactory3 create(Lazy<ProfileRepository> profileRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<ErrorMessageProvider> errorMessageProvider,
      Lazy<MilestoneProvider> milestoneProvider, Lazy<Brand> brand) {
    return new ViewModelFactory3(profileRepository, schedulers, errorMessageProvider, milestoneProvider, brand);
  }

  /**
   * Direct construction for callers holding resolved dependencies; argument order must match the
   * provider constructor.
   */
  public static GoalModuleProvider newInstance(ProfileRepository profileRepository,
      SchedulersProvider schedulers, ErrorMessageProvider errorMessageProvider,
      MilestoneProvider milestoneProvider, Brand brand) {
    return new GoalModuleProvider(profileRepository, schedulers, errorMessageProvider,
        milestoneProvider, brand);
  }
}
