/*
 * Dagger factory that supplies an AnalyticsTracker2 built around a ClassCatalogRepository. get()
 * reads the repository from its Lazy holder and hands it to newInstance, which callers can also
 * use directly to build a tracker without a factory.
 */
package analytics.events;

import app.booking3.ClassCatalogRepository;

import dagger.internal.Factory;

import dagger.Lazy;

public final class ModelFactory implements Factory<AnalyticsTracker2> {
   private final Lazy<ClassCatalogRepository> provider;

   public ModelFactory(Lazy<ClassCatalogRepository> repositoryProvider) {
      this.provider = repositoryProvider;
   }

   public static ModelFactory create(Lazy<ClassCatalogRepository> repositoryProvider) {
      return new ModelFactory(repositoryProvider);
   }

   public static AnalyticsTracker2 newInstance(ClassCatalogRepository repository) {
      return new AnalyticsTracker2(repository);
   }

   @Override
   public AnalyticsTracker2 get() {
      // Every call builds a new tracker, but one Lazy instance returns the same repository each
      // time, so trackers made by one factory share it.
      return newInstance(this.provider.get());
   }
}
