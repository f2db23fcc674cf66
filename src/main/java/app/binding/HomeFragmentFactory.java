/*
 * Builds a HomeFragment for the dependency graph. get() takes a view-model factory from one
 * provider and passes it to the fragment's constructor, then sets four more members from the other
 * providers. Two of those writes go through HomeFragmentInjector, which assigns the authService
 * and preferenceStore fields directly; the other two values go to ClientFieldInjector and
 * HandlerFieldInjector. The constructor and create only store the five providers, so nothing is
 * resolved until get() runs.
 */
package app.binding;

import app.booking3.AuthService;
import app.booking7.HomeViewModel;
import app.data.PreferenceStore;
import app.di2.ViewModelProviderFactory;
import app.main.CommunicationBus;

import com.cyvator.core.ClientFieldInjector;
import com.cyvator.core.HandlerFieldInjector;
import com.cyvator.home.HomeFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class HomeFragmentFactory implements Factory<HomeFragment> {

    /**
     * Supplies the ViewModelProviderFactory that becomes the fragment's only constructor argument.
     */
    private final Provider<ViewModelProviderFactory<HomeViewModel>> navigatorProvider;

    private final Provider<RxPermissions> analyticsProvider;

    private final Provider<CommunicationBus> courseProvider;

    private final Provider<AuthService> routerProvider;

    private final Provider<PreferenceStore> settingsProvider;

    public HomeFragmentFactory(
            Provider<ViewModelProviderFactory<HomeViewModel>> navigatorProvider,
            Provider<RxPermissions> analyticsProvider,
            Provider<CommunicationBus> courseProvider,
            Provider<AuthService> routerProvider,
            Provider<PreferenceStore> settingsProvider
    ) {
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.courseProvider = courseProvider;
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static HomeFragmentFactory create(
            Provider<ViewModelProviderFactory<HomeViewModel>> navigatorProvider,
            Provider<RxPermissions> analyticsProvider,
            Provider<CommunicationBus> courseProvider,
            Provider<AuthService> routerProvider,
            Provider<PreferenceStore> settingsProvider
    ) {
        return new HomeFragmentFactory(
                navigatorProvider,
                analyticsProvider,
                courseProvider,
                routerProvider,
                settingsProvider
        );
    }

    /**
     * Works from an already resolved view-model factory with no providers involved, and sets none
     * of the four members that get() fills afterwards.
     */
    public static HomeFragment provideFragment(
            ViewModelProviderFactory<HomeViewModel> viewModelFactory
    ) {
        return new HomeFragment(viewModelFactory);
    }

    @Override
    public HomeFragment get() {
        // The fragment must exist before its members can be set, so construction comes first; the
        // four values below are not yet set by this factory while HomeFragment's constructor runs.
        HomeFragment instance = provideFragment(navigatorProvider.get());

        ClientFieldInjector.injectClient(instance, analyticsProvider.get());
        HandlerFieldInjector.injectHandler(instance, courseProvider.get());
        HomeFragmentInjector.injectRouter(instance, routerProvider.get());
        HomeFragmentInjector.injectSettings(instance, settingsProvider.get());

        return instance;
    }
}
