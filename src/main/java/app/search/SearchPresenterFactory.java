/*
 * Dagger factory that supplies an XpassSearchViewModel from five dependencies: a CommunicationBus,
 * a SchedulersProvider, an XpassBackendManager, an XpassCacheManager and a LocationManager. Each
 * is held in its own Lazy, and get() reads all five and passes them positionally to newInstance,
 * which calls the view model's constructor in that same order.
 */
package app.search;

import app.cache.LocationManager;

import app.cache.XpassBackendManager;

import app.cache.XpassCacheManager;

import app.core.utils.SchedulersProvider;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import dagger.Lazy;

public final class SearchPresenterFactory implements Factory<XpassSearchViewModel> {
   /**
    * Fields keep the constructor's order: bus, schedulers, backend manager, cache manager and
    * location manager. Each holds the type in its generic parameter, whatever its name says.
    */
   private final Lazy<CommunicationBus> loggerProvider;
   private final Lazy<SchedulersProvider> apiProvider;
   private final Lazy<XpassBackendManager> storeProvider;
   private final Lazy<XpassCacheManager> cacheProvider;
   private final Lazy<LocationManager> searcherProvider;

   /**
    * Only stores the Lazy holders, so no dependency is resolved while the factory is being built.
    */
   public SearchPresenterFactory(Lazy<CommunicationBus> busProvider, Lazy<SchedulersProvider> schedulersProvider, Lazy<XpassBackendManager> backendManagerProvider, Lazy<XpassCacheManager> cacheManagerProvider, Lazy<LocationManager> locationManagerProvider) {
      this.loggerProvider = busProvider;
      this.apiProvider = schedulersProvider;
      this.storeProvider = backendManagerProvider;
      this.cacheProvider = cacheManagerProvider;
      this.searcherProvider = locationManagerProvider;
   }

   public static SearchPresenterFactory create(Lazy<CommunicationBus> busProvider, Lazy<SchedulersProvider> schedulersProvider, Lazy<XpassBackendManager> backendManagerProvider, Lazy<XpassCacheManager> cacheManagerProvider, Lazy<LocationManager> locationManagerProvider) {
      return new SearchPresenterFactory(busProvider, schedulersProvider, backendManagerProvider, cacheManagerProvider, locationManagerProvider);
   }

   /**
    * The argument order must match XpassSearchViewModel's constructor; all five types differ, so a
    * wrong order fails to compile.
    */
   public static XpassSearchViewModel newInstance(CommunicationBus bus, SchedulersProvider schedulers, XpassBackendManager backendManager, XpassCacheManager cacheManager, LocationManager locationManager) {
      return new XpassSearchViewModel(bus, schedulers, backendManager, cacheManager, locationManager);
   }

   @Override
   public XpassSearchViewModel get() {
      // A new view model per call; one Lazy returns the same dependency each time, so view models
      // from one factory share all five.
      return newInstance(this.loggerProvider.get(), this.apiProvider.get(), this.storeProvider.get(), this.cacheProvider.get(), this.searcherProvider.get());
   }
}
