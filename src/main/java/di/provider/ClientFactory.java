package di.provider;

import inject.InstanceFactory;

/**
 * Shared lazily created factory; every get or newInstance call makes a new Client.
 */
public final class ClientFactory implements InstanceFactory<Client> {

    private static final class Holder {

        private static final ClientFactory INSTANCE = new ClientFactory();

        static ClientFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ClientFactory getInstance() {
        return Holder.getInstance();
    }

    public static Client newInstance() {
        return new Client();
    }

    @Override
    public Client get() {
        return newInstance();
    }
}
