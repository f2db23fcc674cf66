/*
 * Sets an AbstractActivity's viewModelFactory field to the given factory, for any state, event and
 * view-model type arguments.
 */
package app.inject;

import app.di2.ViewModelProviderFactory;

public final class MembersInjectors<VS, VE, VM extends BaseViewModel<VS, VE>> {

    public static <VS, VE, VM extends BaseViewModel<VS, VE>> void injectProvider(
            AbstractActivity<VS, VE, VM> instance,
            ViewModelProviderFactory<VM> provider) {
        instance.viewModelFactory = provider;
    }
}
