/*
 * Static setters that each assign one dependency directly to a field of a FendeTraFragment, so
 * those fields must be accessible from this package. Each call overwrites the field with whatever
 * value is passed, null included.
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

public final class FendeTraFragmentInjector {
  public static void setSessionProvider(FendeTraFragment instance, AnalyticsTracker2 sessionProvider) {
    instance.airshipTracker = sessionProvider;
  }

  public static void setRewardsProvider(FendeTraFragment instance,
      ViewModelProviderFactory<PointsViewModel> rewardsProvider) {
    instance.fendeTraViewModelFactory = rewardsProvider;
  }

  public static void setJoinProvider(FendeTraFragment instance,
      ViewModelProviderFactory<JoinPromptViewModel> joinProvider) {
    instance.joinFendeTraViewModelFactory = joinProvider;
  }

  public static void setUserProvider(FendeTraFragment instance,
      ViewModelProviderFactory<HomeViewModel> userProvider) {
    // The HomeViewModel factory fills pointsTabViewModelFactory, the same view model type
    // SecondaryServiceFactory passes to PointsTabFragment.
    instance.pointsTabViewModelFactory = userProvider;
  }

  public static void setEventsProvider(FendeTraFragment instance,
      ViewModelProviderFactory<ActivityViewModel> eventsProvider) {
    // The ActivityViewModel factory fills rewardsTabViewModelFactory, matching the type
    // ServiceFactory hands to RewardsTabFragment.
    instance.rewardsTabViewModelFactory = eventsProvider;
  }

  public static void setPointsProvider(FendeTraFragment instance,
      ViewModelProviderFactory<RewardsViewModel> pointsProvider) {
    instance.viewModelFactory = pointsProvider;
  }
}
