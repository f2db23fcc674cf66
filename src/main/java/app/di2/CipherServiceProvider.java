/*
 * A Dagger factory that, on each get, pulls a KeystoreRsaCipher from its provider and passes it to
 * the module's provideKeyManager, returning that method's result as the TextMerger.
 */
package app.di2;

import app.security.KeystoreRsaCipher;
import app.text.TextMerger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands out the keystore cipher as the TextMerger that AuthService encrypts with.
 */
public final class CipherServiceProvider implements Factory<TextMerger> {
  private final SystemServiceModule module;
  private final Provider<KeystoreRsaCipher> keystoreRsaCipher;

  public CipherServiceProvider(SystemServiceModule module, Provider<KeystoreRsaCipher> keystoreRsaCipher) {
    this.module = module;
    this.keystoreRsaCipher = keystoreRsaCipher;
  }

  @Override
  public TextMerger get() {
    return module.provideKeyManager(keystoreRsaCipher.get());
  }

  /**
   * create only wraps its arguments; neither the provider nor the module is touched until get
   * runs.
   */
  public static CipherServiceProvider create(SystemServiceModule module, Provider<KeystoreRsaCipher> keystoreRsaCipher) {
    return new CipherServiceProvider(module, keystoreRsaCipher);
  }
}
