/*
 * Supplies JoinFendeTraFragment instances for a Dagger graph; get resolves the one stored provider
 * and passes its value to newFragment.
 */
package app.rewards3;

import com.cyvator.fendetra.JoinFendeTraFragment;

import app.di2.ViewModelProviderFactory;

import app.rewards2.JoinPromptViewModel;

/**
 * Builds JoinFendeTraFragment with its prompt view model factory passed to the constructor.
 */
public final class JoinFendeTraFragmentFactory implements dagger.internal.Factory<JoinFendeTraFragment> {
  private final javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> provider;

  public JoinFendeTraFragmentFactory(
      javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> provider) {
    this.provider = provider;
  }

  public static JoinFendeTraFragmentFactory create(
      javax.inject.Provider<ViewModelProviderFactory<JoinPromptViewModel>> provider) {
    return new JoinFendeTraFragmentFactory((provider));
  }

  public static JoinFendeTraFragment newFragment(
      ViewModelProviderFactory<JoinPromptViewModel> joinFendeTraViewModelFactory) {
    // FendeTraFragmentFactory injects this same JoinPromptViewModel factory type into
    // FendeTraFragment's joinFendeTraViewModelFactory field.
    return new JoinFendeTraFragment(joinFendeTraViewModelFactory);
  }

  @Override
  public JoinFendeTraFragment get() {
    // The provider is called on every get, so each fragment gets whatever instance the provider's
    // scope yields.
    return newFragment(provider.get());
  }
}
