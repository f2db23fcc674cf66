package app.home;

import il.e_2;

import java.util.Set;

import om.a_2;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking7.HomeBaseViewModel;

/**
 * Builds a ProviderFilter from an auth service, the class catalog and a set of home view models.
 */
public final class CourseFactory implements e_2<ProviderFilter> {
    private final a_2<AuthService> routerProvider;
    private final a_2<ClassCatalogRepository> clockProvider;
    /**
     * The whole set comes from one provider, so its contents are decided by whatever supplies the
     * set, not by this factory.
     */
    private final a_2<Set<HomeBaseViewModel>> listenersProvider;

    public CourseFactory(
            a_2<AuthService> routerProvider,
            a_2<ClassCatalogRepository> clockProvider,
            a_2<Set<HomeBaseViewModel>> listenersProvider
    ) {
        this.routerProvider = routerProvider;
        this.clockProvider = clockProvider;
        this.listenersProvider = listenersProvider;
    }

    public static CourseFactory create(
            a_2<AuthService> routerProvider,
            a_2<ClassCatalogRepository> clockProvider,
            a_2<Set<HomeBaseViewModel>> listenersProvider
    ) {
        return new CourseFactory(
                routerProvider,
                clockProvider,
                listenersProvider
        );
    }

    /**
     * The set is passed through as given; this factory neither copies nor filters it.
     */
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
        // Resolves all three providers on every call, including the set.
        return newInstance(
                routerProvider.get(),
                clockProvider.get(),
                listenersProvider.get()
        );
    }
}
