package booking;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.PackageRepository;
import app.booking3.ProfileRepository;
import app.core.utils.SchedulersProvider;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Dagger factory that builds a PurchaseStatusModule from five lazily resolved dependencies
 * covering packages, schedulers, authentication, profile and class catalog. The constructor and
 * create() only store the Lazy handles, and each get() resolves them and constructs a new module
 * through newInstance.
 */
public final class ViewModelFactory4 implements Factory<PurchaseStatusModule> {
  private final Lazy<PackageRepository> packageRepository;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<AuthService> authService;

  private final Lazy<ProfileRepository> profileRepository;

  private final Lazy<ClassCatalogRepository> classCatalogRepository;

  public ViewModelFactory4(Lazy<PackageRepository> packageRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<AuthService> authService,
      Lazy<ProfileRepository> profileRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository) {
    this.packageRepository = packageRepository;
    this.schedulers = schedulers;
    this.authService = authService;
    this.profileRepository = profileRepository;
    this.classCatalogRepository = classCatalogRepository;
  }

  @Override
  public PurchaseStatusModule get() {
    // Dependencies are first built on this call; Dagger's Lazy caches each one, so repeated get()
    // builds new modules over the same instances.
    return newInstance(packageRepository.get(), schedulers.get(), authService.get(),
        profileRepository.get(), classCatalogRepository.get());
  }

  public static ViewModelFactory4 create(Lazy<PackageRepository> packageRepository,
      Lazy<SchedulersProvider> schedulers, Lazy<AuthService> authService,
      Lazy<ProfileRepository> profileRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository) {
    return new ViewModelFactory4(packageRepository, schedulers, authService, profileRepository, classCatalogRepository);
  }

  /**
   * Direct construction for callers holding resolved dependencies; the five arguments must keep
   * the module constructor's order, since three of them are distinct repository types passed by
   * position.
   */
  public static PurchaseStatusModule newInstance(PackageRepository packageRepository,
      SchedulersProvider schedulers, AuthService authService,
      ProfileRepository profileRepository, ClassCatalogRepository classCatalogRepository) {
    return new PurchaseStatusModule(packageRepository, schedulers, authService, profileRepository,
        classCatalogRepository);
  }
}
