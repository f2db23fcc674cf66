package booking;

import app.booking3.AuthService;
import app.booking3.PackageRepository;
import app.core.utils.SchedulersProvider;
import studios.Brand;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Dagger factory that builds an OffersModule from four lazily resolved dependencies: packages,
 * authentication, schedulers and the Brand. The constructor and create() only store the Lazy
 * handles, and each get() resolves them and constructs a new module through newInstance.
 */
public final class ViewModelFactory6 implements Factory<OffersModule> {
  private final Lazy<PackageRepository> packageRepository;

  private final Lazy<AuthService> authService;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<Brand> brand;

  public ViewModelFactory6(Lazy<PackageRepository> packageRepository,
      Lazy<AuthService> authService, Lazy<SchedulersProvider> schedulers, Lazy<Brand> brand) {
    this.packageRepository = packageRepository;
    this.authService = authService;
    this.schedulers = schedulers;
    this.brand = brand;
  }

  @Override
  public OffersModule get() {
    // Dependencies are first built on this call; Dagger's Lazy caches them, so repeated get()
    // builds new modules over the same instances.
    return newInstance(packageRepository.get(), authService.get(), schedulers.get(), brand.get());
  }

  public static ViewModelFactory6 create(Lazy<PackageRepository> packageRepository,
      Lazy<AuthService> authService, Lazy<SchedulersProvider> schedulers, Lazy<Brand> brand) {
    return new ViewModelFactory6(packageRepository, authService, schedulers, brand);
  }

  public static OffersModule newInstance(PackageRepository packageRepository,
      AuthService authService, SchedulersProvider schedulers, Brand brand) {
    return new OffersModule(packageRepository, authService, schedulers, brand);
  }
}
