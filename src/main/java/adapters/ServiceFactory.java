package adapters;

import converter.LocalDateConverter;
import inject.InstanceFactory;

/**
 * Shared lazily created factory; every get or newInstance call makes a new LocalDateConverter.
 */
public final class ServiceFactory implements InstanceFactory<LocalDateConverter> {

    private static final class Holder {

        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static LocalDateConverter newInstance() {
        return new LocalDateConverter();
    }

    @Override
    public LocalDateConverter get() {
        return newInstance();
    }
}
