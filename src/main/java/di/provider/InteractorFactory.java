/*
 * Implements InstanceFactory for Interactor: getInstance returns one factory created when the
 * nested Holder is first initialized, while get and newInstance build a new Interactor on every
 * call.
 */
package di.provider;

import inject.InstanceFactory;

public final class InteractorFactory implements InstanceFactory<Interactor> {

    private static final class Holder {

        private static final InteractorFactory INSTANCE = new InteractorFactory();

        static InteractorFactory getInstance() {
            return INSTANCE;
        }
    }

    public static InteractorFactory getInstance() {
        return Holder.getInstance();
    }

    public static Interactor newInstance() {
        return new Interactor();
    }

    @Override
    public Interactor get() {
        return newInstance();
    }
}
