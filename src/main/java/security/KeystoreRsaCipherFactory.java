/*
 * Each get() constructs a new KeystoreRsaCipher with no arguments. The factory holds no state, so
 * create() always returns the single shared instance.
 */
package security;

import app.security.KeystoreRsaCipher;
import dagger.internal.Factory;

/**
 * Creates the keystore-backed cipher.
 */
public final class KeystoreRsaCipherFactory implements Factory<KeystoreRsaCipher> {
  private static final KeystoreRsaCipherFactory INSTANCE = new KeystoreRsaCipherFactory();

  @Override
  public KeystoreRsaCipher get() {
    return new KeystoreRsaCipher();
  }

  public static KeystoreRsaCipherFactory create() {
    return INSTANCE;
  }
}
