package di.provider;

import inject.InstanceFactory;

/**
 * Stateless factory: the holder gives one lazily created shared factory, while get always builds a
 * new Presenter.
 */
public final class PresenterFactory implements InstanceFactory<Presenter> {

    private static final class Holder {

        private static final PresenterFactory INSTANCE = new PresenterFactory();

        static PresenterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PresenterFactory getInstance() {
        return Holder.getInstance();
    }

    public static Presenter newInstance() {
        return new Presenter();
    }

    @Override
    public Presenter get() {
        return newInstance();
    }
}
