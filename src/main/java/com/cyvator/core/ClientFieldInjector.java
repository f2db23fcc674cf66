package com.cyvator.core;

public final class ClientFieldInjector<VS, VE> {

  /**
   * Stores the permissions helper on the fragment as given, with no null check.
   */
  public static <VS, VE> void injectClient(LocationAwareFragment<VS, VE> target, v9.b_2 rxPermissions){
    target.rxPermissions = rxPermissions;
  }
}
