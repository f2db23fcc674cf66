/*
 * Builds the members HTTP client in two passes. NetworkModule first assembles a client from its
 * logging interceptor and two interceptors made here. The shared ClientConfigurator is then
 * applied to a builder copied from that client.
 */
package network;

import app.network.NetworkModule;
import auth.AuthenticationSource;
import auth.ClientHeaders;
import dagger.internal.Factory;
import http.ClientConfigurator;
import interceptor.AuthInterceptor;
import interceptor.NetInterceptorProvider;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds the members HTTP client: logging, the member's token, the client headers, then the shared
 * settings.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<ClientConfigurator> clientConfigurator;
  private final Provider<ClientHeaders> clientHeaders;
  private final Provider<AuthenticationSource> authenticationSource;

  public OkHttpClientFactory(NetworkModule module, Provider<ClientConfigurator> clientConfigurator,
      Provider<ClientHeaders> clientHeaders, Provider<AuthenticationSource> authenticationSource) {
    this.module = module;
    this.clientConfigurator = clientConfigurator;
    this.clientHeaders = clientHeaders;
    this.authenticationSource = authenticationSource;
  }

  @Override
  public OkHttpClient get() {
    // Both interceptor objects are created fresh on each get(), each around the value its provider
    // returns at that call.
    OkHttpClient client = module.provideOkHttpClient(module.provideLoggingInterceptor(),
        new NetInterceptorProvider(clientHeaders.get()), new AuthInterceptor(authenticationSource.get()));
    // newBuilder() starts from the first client's interceptors and settings, so the configurator
    // works on top of them. As OkHttp's newBuilder() does, the returned client shares that
    // client's connection pool and dispatcher.
    return clientConfigurator.get().configure(client.newBuilder()).build();
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<ClientConfigurator> clientConfigurator,
      Provider<ClientHeaders> clientHeaders, Provider<AuthenticationSource> authenticationSource) {
    return new OkHttpClientFactory(module, clientConfigurator, clientHeaders, authenticationSource);
  }
}
