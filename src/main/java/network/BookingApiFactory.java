/*
 * Creates the BookingApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createBookingApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.BookingApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the BookingApi service on the members Retrofit.
 */
public final class BookingApiFactory implements Factory<BookingApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public BookingApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingApi get() {
    // No service is kept here, so each get() resolves the Retrofit first and then has the module
    // create the service on it.
    return module.createBookingApi(retrofitProvider.get());
  }

  public static BookingApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new BookingApiFactory(module, retrofitProvider);
  }
}
