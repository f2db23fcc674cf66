package di.provider;

import inject.InstanceFactory;

/**
 * One shared factory instance, created on first use by the holder; each get call still returns a
 * fresh Repository.
 */
public final class RepositoryFactory implements InstanceFactory<Repository> {

    private static final class Holder {

        private static final RepositoryFactory INSTANCE = new RepositoryFactory();

        static RepositoryFactory getInstance() {
            return INSTANCE;
        }
    }

    public static RepositoryFactory getInstance() {
        return Holder.getInstance();
    }

    public static Repository newInstance() {
        return new Repository();
    }

    @Override
    public Repository get() {
        return newInstance();
    }
}
