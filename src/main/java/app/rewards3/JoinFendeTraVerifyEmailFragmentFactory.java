/*
 * Supplies JoinFendeTraVerifyEmailFragment instances, each built with the StudioJoinViewModel
 * factory resolved from the stored provider at get time.
 */
package app.rewards3;

import com.cyvator.fendetra.JoinFendeTraVerifyEmailFragment;

import app.di2.ViewModelProviderFactory;

import app.rewards2.StudioJoinViewModel;

public final class JoinFendeTraVerifyEmailFragmentFactory implements dagger.internal.Factory<JoinFendeTraVerifyEmailFragment> {
  private final javax.inject.Provider<ViewModelProviderFactory<StudioJoinViewModel>> provider;

  public JoinFendeTraVerifyEmailFragmentFactory(
      javax.inject.Provider<ViewModelProviderFactory<StudioJoinViewModel>> provider) {
    this.provider = provider;
  }

  public static JoinFendeTraVerifyEmailFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<StudioJoinViewModel>> provider) {
    return new JoinFendeTraVerifyEmailFragmentFactory((provider));
  }

  public static JoinFendeTraVerifyEmailFragment newFragment(
      ViewModelProviderFactory<StudioJoinViewModel> joinFendeTraViewModelFactory) {
    // The constructor argument is the only dependency; newFragment lets callers build the fragment
    // from an already resolved factory without the provider.
    return new JoinFendeTraVerifyEmailFragment(joinFendeTraViewModelFactory);
  }

  @Override
  public JoinFendeTraVerifyEmailFragment get() {
    // Each get makes one provider call, and nothing is cached here.
    return newFragment(provider.get());
  }
}
