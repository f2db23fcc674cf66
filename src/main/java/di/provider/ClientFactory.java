/*
 * Implements InstanceFactory for RoomCellConverter: getInstance returns the one factory held by
 * the nested Holder, whose class initialization runs on first access, and get simply forwards to
 * newInstance.
 */
package di.provider;

import converter.RoomCellConverter;
import inject.InstanceFactory;

/**
 * Shared lazily created factory; every get or newInstance call makes a new RoomCellConverter.
 */
public final class ClientFactory implements InstanceFactory<RoomCellConverter> {

    private static final class Holder {

        private static final ClientFactory INSTANCE = new ClientFactory();

        static ClientFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ClientFactory getInstance() {
        return Holder.getInstance();
    }

    public static RoomCellConverter newInstance() {
        return new RoomCellConverter();
    }

    @Override
    public RoomCellConverter get() {
        return newInstance();
    }
}
