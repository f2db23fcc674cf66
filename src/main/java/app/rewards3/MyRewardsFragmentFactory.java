/*
 * Supplies MyRewardsFragment instances, each built with a PagedRewardHistoryViewModel factory
 * resolved from the stored provider on every get.
 */
package app.rewards3;

import com.cyvator.fendetra.MyRewardsFragment;

import app.di2.ViewModelProviderFactory;

public final class MyRewardsFragmentFactory implements dagger.internal.Factory<MyRewardsFragment> {
  private final javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardHistoryViewModel>> provider;

  public MyRewardsFragmentFactory(
      javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardHistoryViewModel>> provider) {
    this.provider = provider;
  }

  public static MyRewardsFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardHistoryViewModel>> provider) {
    return new MyRewardsFragmentFactory((provider));
  }

  public static MyRewardsFragment newFragment(
      ViewModelProviderFactory<app.rewards2.PagedRewardHistoryViewModel> rewardsViewModelFactory) {
    // The factory is a constructor argument, so the fragment is complete once built and needs no
    // injector step.
    return new MyRewardsFragment(rewardsViewModelFactory);
  }

  @Override
  public MyRewardsFragment get() {
    // The provider is queried on each call; whether fragments share a factory instance depends on
    // how the provider is scoped.
    return newFragment(provider.get());
  }
}
