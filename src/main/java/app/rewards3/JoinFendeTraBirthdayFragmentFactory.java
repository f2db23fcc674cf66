/*
 * Supplies JoinFendeTraBirthdayFragment instances, each constructed with a FormViewModel factory
 * resolved from the single stored provider on every get.
 */
package app.rewards3;

import com.cyvator.fendetra.JoinFendeTraBirthdayFragment;

import app.di2.ViewModelProviderFactory;

import app.rewards2.FormViewModel;

public final class JoinFendeTraBirthdayFragmentFactory implements dagger.internal.Factory<JoinFendeTraBirthdayFragment> {
  private final javax.inject.Provider<ViewModelProviderFactory<FormViewModel>> provider;

  public JoinFendeTraBirthdayFragmentFactory(
      javax.inject.Provider<ViewModelProviderFactory<FormViewModel>> provider) {
    this.provider = provider;
  }

  public static JoinFendeTraBirthdayFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<FormViewModel>> provider) {
    return new JoinFendeTraBirthdayFragmentFactory((provider));
  }

  public static JoinFendeTraBirthdayFragment newFragment(
      ViewModelProviderFactory<FormViewModel> joinFendeTraViewModelFactory) {
    // Unlike FendeTraFragment, this fragment receives its view model factory through the
    // constructor, so it is complete once built and needs no injector step.
    return new JoinFendeTraBirthdayFragment(joinFendeTraViewModelFactory);
  }

  @Override
  public JoinFendeTraBirthdayFragment get() {
    return newFragment(provider.get());
  }
}
