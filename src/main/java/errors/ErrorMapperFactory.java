/*
 * Gives Dagger a way to build an ErrorMapper from three providers: the connectivity manager, the
 * string lookup and Gson. The constructor and create only store the providers; each get then reads
 * all three and builds a new mapper from what they hand out at that moment.
 */
package errors;

import android.net.ConnectivityManager;
import app.booking6.ErrorMapper;
import app.resources.StringLookup;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the mapper that turns failed calls into the messages and error payloads the screens show.
 */
public final class ErrorMapperFactory implements Factory<ErrorMapper> {
  private final Provider<ConnectivityManager> connectivityManager;
  private final Provider<StringLookup> stringLookup;
  private final Provider<Gson> gson;

  public ErrorMapperFactory(Provider<ConnectivityManager> connectivityManager,
      Provider<StringLookup> stringLookup, Provider<Gson> gson) {
    this.connectivityManager = connectivityManager;
    this.stringLookup = stringLookup;
    this.gson = gson;
  }

  @Override
  public ErrorMapper get() {
    // Providers are read here and not in the constructor, so making the factory never asks for a
    // ConnectivityManager, strings or Gson; the order matches the ErrorMapper constructor.
    return new ErrorMapper(connectivityManager.get(), stringLookup.get(), gson.get());
  }

  public static ErrorMapperFactory create(Provider<ConnectivityManager> connectivityManager,
      Provider<StringLookup> stringLookup, Provider<Gson> gson) {
    return new ErrorMapperFactory(connectivityManager, stringLookup, gson);
  }
}
