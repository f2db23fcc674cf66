/*
 * Assigns the given RxPermissions to a LocationAwareFragment's rxPermissions field, for any VS and
 * VE.
 */
package com.cyvator.core;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class ClientFieldInjector<VS, VE> {

  public static <VS, VE> void injectClient(LocationAwareFragment<VS, VE> target, RxPermissions rxPermissions){
    target.rxPermissions = rxPermissions;
  }
}
