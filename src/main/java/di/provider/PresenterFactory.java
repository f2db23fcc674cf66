package di.provider;

import converter.DateTimeConverter;
import inject.InstanceFactory;

/**
 * Stateless factory: the holder gives one lazily created shared factory, while get always builds a
 * new DateTimeConverter.
 */
public final class PresenterFactory implements InstanceFactory<DateTimeConverter> {

    private static final class Holder {

        private static final PresenterFactory INSTANCE = new PresenterFactory();

        static PresenterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PresenterFactory getInstance() {
        return Holder.getInstance();
    }

    public static DateTimeConverter newInstance() {
        return new DateTimeConverter();
    }

    @Override
    public DateTimeConverter get() {
        return newInstance();
    }
}
