package di.provider;

import converter.OpeningHoursConverter;
import inject.InstanceFactory;

/**
 * One shared factory instance, created on first use by the holder; each get call still returns a
 * fresh OpeningHoursConverter.
 */
public final class RepositoryFactory implements InstanceFactory<OpeningHoursConverter> {

    private static final class Holder {

        private static final RepositoryFactory INSTANCE = new RepositoryFactory();

        static RepositoryFactory getInstance() {
            return INSTANCE;
        }
    }

    public static RepositoryFactory getInstance() {
        return Holder.getInstance();
    }

    public static OpeningHoursConverter newInstance() {
        return new OpeningHoursConverter();
    }

    @Override
    public OpeningHoursConverter get() {
        return newInstance();
    }
}
