/*
 * Dagger factory that supplies an UpdateBillingDetailsViewModel from the same five dependency
 * types and order as the banking-details factory: SchedulersProvider, AuthService,
 * AnalyticsTracker, ErrorMessageProvider and CommunicationBus. get() reads each Lazy in field
 * order and passes the results to newInstance, which calls the constructor.
 */
package billing.viewmodel;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

import app.main.CommunicationBus;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import dagger.Lazy;

public final class ListPresenterFactory implements Factory<UpdateBillingDetailsViewModel> {
   /**
    * Field names do not describe their types; go by the generic parameter, which follows
    * constructor order.
    */
   private final Lazy<SchedulersProvider> apiProvider;
   private final Lazy<AuthService> networkProvider;
   private final Lazy<AnalyticsTracker> mapperProvider;
   private final Lazy<ErrorMessageProvider> configProvider;
   private final Lazy<CommunicationBus> loggerProvider;

   /**
    * Stores the holders without resolving them, so building the factory has no side effects on the
    * dependencies.
    */
   public ListPresenterFactory(Lazy<SchedulersProvider> schedulersProvider, Lazy<AuthService> authServiceProvider, Lazy<AnalyticsTracker> trackerProvider, Lazy<ErrorMessageProvider> errorMessageProvider, Lazy<CommunicationBus> busProvider) {
      this.apiProvider = schedulersProvider;
      this.networkProvider = authServiceProvider;
      this.mapperProvider = trackerProvider;
      this.configProvider = errorMessageProvider;
      this.loggerProvider = busProvider;
   }

   public static ListPresenterFactory create(Lazy<SchedulersProvider> schedulersProvider, Lazy<AuthService> authServiceProvider, Lazy<AnalyticsTracker> trackerProvider, Lazy<ErrorMessageProvider> errorMessageProvider, Lazy<CommunicationBus> busProvider) {
      return new ListPresenterFactory(schedulersProvider, authServiceProvider, trackerProvider, errorMessageProvider, busProvider);
   }

   /**
    * Argument order matches UpdateBillingDetailsViewModel's constructor; the types all differ, so
    * a reordering is caught at compile time.
    */
   public static UpdateBillingDetailsViewModel newInstance(SchedulersProvider schedulers, AuthService authService, AnalyticsTracker tracker, ErrorMessageProvider errorMessages, CommunicationBus bus) {
      return new UpdateBillingDetailsViewModel(schedulers, authService, tracker, errorMessages, bus);
   }

   @Override
   public UpdateBillingDetailsViewModel get() {
      // A fresh view model each call; repeated calls share each dependency, because a single Lazy
      // keeps returning the same one.
      return newInstance(this.apiProvider.get(), this.networkProvider.get(), this.mapperProvider.get(), this.configProvider.get(), this.loggerProvider.get());
   }
}
