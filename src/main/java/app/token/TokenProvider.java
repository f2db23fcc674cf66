package app.token;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/** A provider of a token. */
@KeepForSdk
public interface TokenProvider {

  /** Returns a task that yields the token. */
  @KeepForSdk
  Task<String> fetchTokenTask();

  /** Registers a {@link TokenListener}. */
  @KeepForSdk
  void registerListener(TokenListener tokenListener);

  /** Returns the current token. */
  @KeepForSdk
  String getToken();

  /** A token listener for a {@link TokenProvider}. */
  @KeepForSdk
  interface TokenListener {
  }
}
