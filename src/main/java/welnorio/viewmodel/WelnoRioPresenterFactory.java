/*
 * Dagger factory for WelnoRioViewModel, whose constructor takes two different backend managers,
 * XpassBackendManager and XpoBackendManager, along with an XpassCacheManager, an AuthService and a
 * LocationManager. The factory holds one Lazy per dependency in constructor order, and get()
 * resolves them in that order before calling newInstance. newInstance can also build the view
 * model directly from already-resolved objects, with no factory involved.
 */
package welnorio.viewmodel;

import app.backend.XpoBackendManager;

import app.booking3.AuthService;

import app.cache.LocationManager;

import app.cache.XpassBackendManager;

import app.cache.XpassCacheManager;

import dagger.internal.Factory;

import dagger.Lazy;

/**
 * Builds a new WelnoRioViewModel on every get(). Each dependency is taken from its Lazy holder
 * at that call, not when the factory is constructed.
 */
public final class WelnoRioPresenterFactory implements Factory<WelnoRioViewModel> {
   /**
    * Each field holds the dependency named by its generic type, whatever the field name says; for
    * example, trackerProvider supplies the XpoBackendManager.
    */
   private final Lazy<XpassBackendManager> storeProvider;
   private final Lazy<XpassCacheManager> cacheProvider;
   private final Lazy<XpoBackendManager> trackerProvider;
   private final Lazy<AuthService> networkProvider;
   private final Lazy<LocationManager> searcherProvider;

   /**
    * Parameter order fixes which Lazy fills which field, and it must match the order in which
    * get() passes them on.
    */
   public WelnoRioPresenterFactory(Lazy<XpassBackendManager> backendManagerProvider, Lazy<XpassCacheManager> cacheManagerProvider, Lazy<XpoBackendManager> xpoBackendManagerProvider, Lazy<AuthService> authServiceProvider, Lazy<LocationManager> locationManagerProvider) {
      this.storeProvider = backendManagerProvider;
      this.cacheProvider = cacheManagerProvider;
      this.trackerProvider = xpoBackendManagerProvider;
      this.networkProvider = authServiceProvider;
      this.searcherProvider = locationManagerProvider;
   }

   public static WelnoRioPresenterFactory create(Lazy<XpassBackendManager> backendManagerProvider, Lazy<XpassCacheManager> cacheManagerProvider, Lazy<XpoBackendManager> xpoBackendManagerProvider, Lazy<AuthService> authServiceProvider, Lazy<LocationManager> locationManagerProvider) {
      return new WelnoRioPresenterFactory(backendManagerProvider, cacheManagerProvider, xpoBackendManagerProvider, authServiceProvider, locationManagerProvider);
   }

   /**
    * The two backend manager types differ, so the compiler rejects any swap between them or with
    * the other three arguments.
    */
   public static WelnoRioViewModel newInstance(XpassBackendManager backendManager, XpassCacheManager cacheManager, XpoBackendManager xpoBackendManager, AuthService authService, LocationManager locationManager) {
      return new WelnoRioViewModel(backendManager, cacheManager, xpoBackendManager, authService, locationManager);
   }

   @Override
   public WelnoRioViewModel get() {
      // One Lazy returns the same object on every get(), so view models from one factory share all
      // five dependencies even though each view model is new.
      return newInstance(this.storeProvider.get(), this.cacheProvider.get(), this.trackerProvider.get(), this.networkProvider.get(), this.searcherProvider.get());
   }
}
