/*
 * Builds an AuthenticationSource for injection by taking the current token source and app config
 * from their providers at each call of get.
 */
package auth;

import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;

/**
 * Creates the source of the members API's Authorization header from the stored token.
 */
public final class AuthenticationSourceFactory implements Factory<AuthenticationSource> {
  private final Provider<AccessTokenSource> accessTokenSource;
  private final Provider<AppConfig> appConfig;

  public AuthenticationSourceFactory(Provider<AccessTokenSource> accessTokenSource, Provider<AppConfig> appConfig) {
    this.accessTokenSource = accessTokenSource;
    this.appConfig = appConfig;
  }

  @Override
  public AuthenticationSource get() {
    // Both providers are queried on every call, so each get returns a new AuthenticationSource.
    // This class does no caching of its own.
    return new AuthenticationSource(accessTokenSource.get(), appConfig.get());
  }

  /**
   * Static entry point that simply wraps the two providers in a new factory.
   */
  public static AuthenticationSourceFactory create(Provider<AccessTokenSource> accessTokenSource, Provider<AppConfig> appConfig) {
    return new AuthenticationSourceFactory(accessTokenSource, appConfig);
  }
}
