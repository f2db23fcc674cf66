/*
 * Supplies MyActivityFragment instances, each constructed with a PagedRewardsViewModel factory
 * obtained from the stored provider on every get.
 */
package app.rewards3;

import com.cyvator.fendetra.MyActivityFragment;

import app.di2.ViewModelProviderFactory;

public final class MyActivityFragmentFactory implements dagger.internal.Factory<MyActivityFragment> {
  private final javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider;

  public MyActivityFragmentFactory(
      javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider) {
    this.provider = provider;
  }

  public static MyActivityFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider) {
    return new MyActivityFragmentFactory((provider));
  }

  public static MyActivityFragment newFragment(
      ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel> rewardsViewModelFactory) {
    // newFragment can be called directly with a resolved factory; get is just this call with the
    // provider's current value.
    return new MyActivityFragment(rewardsViewModelFactory);
  }

  @Override
  public MyActivityFragment get() {
    // No result is cached, so repeated calls to get build separate fragments.
    return newFragment(provider.get());
  }
}
