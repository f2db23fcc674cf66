/*
 * Builds a ProviderFilter from an AuthService, a ClassCatalogRepository and a Set of
 * HomeBaseViewModel instances. The stored providers are not called until get(), which passes the
 * three resolved values through newInstance to the ProviderFilter constructor. The argument order
 * differs from ContextFactory: here AuthService comes first.
 */
package app.home;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking7.HomeBaseViewModel;

public final class CourseFactory implements Factory<ProviderFilter> {
    private final Provider<AuthService> routerProvider;
    private final Provider<ClassCatalogRepository> clockProvider;
    /**
     * Supplies the whole Set in a single get() call. An empty set is passed on as is, since
     * nothing here checks its size.
     */
    private final Provider<Set<HomeBaseViewModel>> listenersProvider;

    public CourseFactory(
            Provider<AuthService> routerProvider,
            Provider<ClassCatalogRepository> clockProvider,
            Provider<Set<HomeBaseViewModel>> listenersProvider
    ) {
        this.routerProvider = routerProvider;
        this.clockProvider = clockProvider;
        this.listenersProvider = listenersProvider;
    }

    public static CourseFactory create(
            Provider<AuthService> routerProvider,
            Provider<ClassCatalogRepository> clockProvider,
            Provider<Set<HomeBaseViewModel>> listenersProvider
    ) {
        return new CourseFactory(
                routerProvider,
                clockProvider,
                listenersProvider
        );
    }

    public static ProviderFilter newInstance(
            AuthService routerProvider,
            ClassCatalogRepository clockProvider,
            Set<HomeBaseViewModel> listenersProvider
    ) {
        return new ProviderFilter(
                routerProvider,
                clockProvider,
                listenersProvider
        );
    }

    @Override
    public ProviderFilter get() {
        // Returns a new ProviderFilter on each call, and listenersProvider.get() is called again
        // each time.
        return newInstance(
                routerProvider.get(),
                clockProvider.get(),
                listenersProvider.get()
        );
    }
}
