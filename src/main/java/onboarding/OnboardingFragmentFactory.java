/*
 * Supplies OnboardingFragment instances by resolving a ViewModelProviderFactory for StatePresenter
 * and passing it to the fragment constructor. Nothing is cached, so each get returns a new
 * fragment. provideFragment can build one directly from a factory that is already resolved.
 */
package onboarding;

import app.base.StatePresenter;
import app.di2.ViewModelProviderFactory;
import com.cyvator.onboarding.OnboardingFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingFragmentFactory implements Factory<OnboardingFragment> {
  private final Provider<ViewModelProviderFactory<StatePresenter>> provider;

  public OnboardingFragmentFactory(Provider<ViewModelProviderFactory<StatePresenter>> provider) {
    this.provider = provider;
  }

  public static OnboardingFragmentFactory create(Provider<ViewModelProviderFactory<StatePresenter>> provider) {
    return new OnboardingFragmentFactory(provider);
  }

  public static OnboardingFragment provideFragment(ViewModelProviderFactory<StatePresenter> provider) {
    return new OnboardingFragment(provider);
  }

  @Override
  public OnboardingFragment get() {
    return provideFragment(provider.get());
  }
}
