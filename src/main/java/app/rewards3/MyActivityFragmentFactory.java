package app.rewards3;

import com.cyvator.fendetra.MyActivityFragment;

import app.di2.ViewModelProviderFactory;

/**
 * Builds MyActivityFragment from a paged rewards view model factory.
 */
public final class MyActivityFragmentFactory implements il.e_2<MyActivityFragment> {
  private final om.a_2<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider;

  public MyActivityFragmentFactory(
      om.a_2<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider) {
    this.provider = provider;
  }

  public static MyActivityFragmentFactory create(
      om.a_2<ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel>> provider) {
    // Static entry point for generated wiring; it only wraps the constructor.
    return new MyActivityFragmentFactory((provider));
  }

  public static MyActivityFragment newFragment(
      ViewModelProviderFactory<app.rewards2.PagedRewardsViewModel> rewardsViewModelFactory) {
    return new MyActivityFragment(rewardsViewModelFactory);
  }

  @Override
  public MyActivityFragment get() {
    // A new fragment is created and the provider queried on every call.
    return newFragment(provider.get());
  }
}
