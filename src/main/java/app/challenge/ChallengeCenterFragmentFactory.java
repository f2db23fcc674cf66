/*
 * Produces ChallengeCenterFragment objects for a dependency injection graph in two steps. First
 * the lazily held view model provider factory goes into the fragment constructor through
 * newInstance. Then ChallengeCenterFragmentInjector assigns the analytics tracker to the new
 * fragment.
 */
package app.challenge;

import com.cyvator.challenge.ChallengeCenterFragment;

import dagger.Lazy;

import app.di2.ViewModelProviderFactory;

import analytics.events.AnalyticsTracker2;

import app.challenges.ChallengeCenterViewModelBase;

public final class ChallengeCenterFragmentFactory implements dagger.internal.Factory<ChallengeCenterFragment> {
  private final Lazy<ViewModelProviderFactory<ChallengeCenterViewModelBase>> viewModelProvider;

  /**
   * Holds the AnalyticsTracker2 that get hands to injectSettings rather than to the constructor.
   */
  private final Lazy<AnalyticsTracker2> settingsProvider;

  public ChallengeCenterFragmentFactory(
      Lazy<ViewModelProviderFactory<ChallengeCenterViewModelBase>> viewModelProvider,
      Lazy<AnalyticsTracker2> settingsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChallengeCenterFragment get() {
    ChallengeCenterFragment instance = newInstance(viewModelProvider.get());
    // Runs after construction because the tracker is set as a field on an existing object; each
    // get returns a new fragment.
    ChallengeCenterFragmentInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static ChallengeCenterFragmentFactory create(
      Lazy<ViewModelProviderFactory<ChallengeCenterViewModelBase>> viewModelProvider,
      Lazy<AnalyticsTracker2> settingsProvider) {
    return new ChallengeCenterFragmentFactory(viewModelProvider, settingsProvider);
  }

  public static ChallengeCenterFragment newInstance(
      ViewModelProviderFactory<ChallengeCenterViewModelBase> viewModelProvider) {
    return new ChallengeCenterFragment(viewModelProvider);
  }
}
