package app.di2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.home.MilestoneProvider;
import app.inject.AbstractActivity;
import app.main.MainViewModel;
import app.splash.ConnectivityRedirectViewModel;
import app.splash.SplashViewModel;
import app.viewmodel.base.AccountBaseViewModel;
import app.viewmodel.base.BaseViewModel;

import com.cyvator.MainActivity;
import com.cyvator.splash.ErrorContainerFragment;
import com.cyvator.splash.SplashFragment;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements MainActivityInjector by hand, as AppComponent2 does AppComponent: the main view
 * model's factory, and the fragment factory with a creator for each screen that takes
 * constructor arguments, each screen's view model built from the application graph.
 */
public final class MainActivityInjector2 implements MainActivityInjector {

    private final Provider<MainViewModel> mainViewModel;

    private final Map<Class<? extends Fragment>, Provider<Fragment>> creators = new HashMap<>();

    private MainActivityInjector2(AppComponent app) {
        this.mainViewModel = () -> new MainViewModel(app.connectivityChangesProvider(), app.authService(),
                app.featureToggles(), app.communicationBus(), app.schedulersProvider());
        Provider<BaseViewModel> splashViewModel = () -> new SplashViewModel(app.schedulersProvider(),
                app.connectivityChangesProvider(), app.authService(), app.stringLookup(), app.profileRepository(),
                new MilestoneProvider(app.brandRepository(), app.authService(), app.profileRepository()),
                app.preferenceStore());
        Provider<AccountBaseViewModel> redirectViewModel = () -> new ConnectivityRedirectViewModel(
                app.schedulersProvider(), app.connectivityChangesProvider(), app.authService());
        creators.put(SplashFragment.class, () -> new SplashFragment(new ViewModelProviderFactory<>(splashViewModel)));
        creators.put(ErrorContainerFragment.class,
                () -> new ErrorContainerFragment(new ViewModelProviderFactory<>(redirectViewModel)));
    }

    public static MainActivityInjector.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainActivity activity) {
        activity.viewModelFactory = new ViewModelProviderFactory<>(mainViewModel);
        activity.fragmentFactory = new MapFragmentFactory(creators);
    }

    /**
     * Takes the context, activity and application graph; only the graph is read so far.
     */
    private static final class Builder implements MainActivityInjector.Builder {

        private AppComponent appComponent;

        @Override
        public Builder setContext(Context context) {
            return this;
        }

        @Override
        public Builder setActivity(AbstractActivity<?, ?, ?> activity) {
            return this;
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MainActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new MainActivityInjector2(this.appComponent);
        }
    }
}
