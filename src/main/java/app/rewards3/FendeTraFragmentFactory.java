/*
 * Supplies FendeTraFragment instances for a Dagger graph. get creates a bare fragment, then
 * resolves the providers one by one and passes each value to the matching FendeTraFragmentInjector
 * setter, which writes it straight into a fragment field. The stored providers are the only state,
 * and each get produces and fills a new fragment. Calling newFragment alone returns a fragment
 * with none of these fields set.
 */
package app.rewards3;

import com.cyvator.fendetra.FendeTraFragment;

import analytics.events.AnalyticsTracker2;

import app.di2.ViewModelProviderFactory;
import points.state.PointsViewModel;

import app.rewards2.ActivityViewModel;
import app.rewards2.HomeViewModel;
import app.rewards2.JoinPromptViewModel;
import app.rewards2.RewardsViewModel;

/**
 * Builds FendeTraFragment with its no-arg constructor, then fills six fields through the
 * injector.
 */
public final class FendeTraFragmentFactory implements dagger.internal.Factory<FendeTraFragment> {
  /**
   * Field names do not match the view model types: pointsProvider yields the RewardsViewModel
   * factory, while rewardsProvider yields the PointsViewModel factory. The distinct generic types
   * keep a swap from compiling.
   */
  private final javax.inject.Provider<ViewModelProviderFactory<RewardsViewModel>> pointsProvider;

  private final javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> eventsProvider;

  private final javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> userProvider;

  private final javax.inject.Provider<ViewModelProviderFactory<PointsViewModel>> rewardsProvider;

  private final javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> joinProvider;

  private final javax.inject.Provider<AnalyticsTracker2> sessionProvider;

  public FendeTraFragmentFactory(javax.inject.Provider<ViewModelProviderFactory<RewardsViewModel>> pointsProvider,
      javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> eventsProvider,
      javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> userProvider,
      javax.inject.Provider<ViewModelProviderFactory<PointsViewModel>> rewardsProvider,
      javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> joinProvider,
      javax.inject.Provider<AnalyticsTracker2> sessionProvider) {
    this.pointsProvider = pointsProvider;
    this.eventsProvider = eventsProvider;
    this.userProvider = userProvider;
    this.rewardsProvider = rewardsProvider;
    this.joinProvider = joinProvider;
    this.sessionProvider = sessionProvider;
  }

  public static FendeTraFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<RewardsViewModel>> pointsProvider,
      javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> eventsProvider,
      javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> userProvider,
      javax.inject.Provider<ViewModelProviderFactory<PointsViewModel>> rewardsProvider,
      javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> joinProvider,
      javax.inject.Provider<AnalyticsTracker2> sessionProvider) {
    return new FendeTraFragmentFactory(pointsProvider, eventsProvider, userProvider, rewardsProvider, joinProvider, sessionProvider);
  }

  /**
   * The fragment returned here has none of its six fields set; it is only complete after the
   * injector calls in get.
   */
  public static FendeTraFragment newFragment() {
    return new FendeTraFragment();
  }

  @Override
  public FendeTraFragment get() {
    FendeTraFragment instance = newFragment();
    // Each setter stores into a field with a different name; this one, for instance, writes
    // viewModelFactory. Providers are called in this order, and if one throws, the partly filled
    // fragment is never returned.
    FendeTraFragmentInjector.setPointsProvider(instance, pointsProvider.get());
    FendeTraFragmentInjector.setEventsProvider(instance, eventsProvider.get());
    FendeTraFragmentInjector.setUserProvider(instance, userProvider.get());
    FendeTraFragmentInjector.setRewardsProvider(instance, rewardsProvider.get());
    FendeTraFragmentInjector.setJoinProvider(instance, joinProvider.get());
    FendeTraFragmentInjector.setSessionProvider(instance, sessionProvider.get());
    return instance;
  }
}
