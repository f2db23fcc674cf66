/*
 * Stores a CommunicationBus in a LocationFragment's communicationBusProvider field; VS and VE only
 * mirror the fragment's type parameters.
 */
package com.cyvator.core;

import app.main.CommunicationBus;

public final class HandlerFieldInjector<VS, VE> {

  public static <VS, VE> void injectHandler(LocationFragment<VS, VE> target, CommunicationBus communicationBus){
    target.communicationBusProvider = communicationBus;
  }
}
