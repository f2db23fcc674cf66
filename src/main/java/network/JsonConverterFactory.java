/*
 * Wraps, in a JsonConverter, the Retrofit converter factory that NetworkModule builds from the
 * injected Gson.
 */
package network;

import app.network.NetworkModule;
import com.google.gson.Gson;
import converter.JsonConverter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsonConverterFactory implements Factory<JsonConverter> {
  private final NetworkModule module;
  private final Provider<Gson> gson;

  public JsonConverterFactory(NetworkModule module, Provider<Gson> gson) {
    this.module = module;
    this.gson = gson;
  }

  @Override
  public JsonConverter get() {
    // The Gson is resolved and turned into a converter factory by the module, and only then
    // wrapped. RetrofitFactory calls getFactory() on the result.
    return new JsonConverter(module.provideGsonConverterFactory(gson.get()));
  }

  public static JsonConverterFactory create(NetworkModule module, Provider<Gson> gson) {
    return new JsonConverterFactory(module, gson);
  }
}
