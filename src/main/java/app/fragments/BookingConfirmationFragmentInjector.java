/*
 * Sets a BookingConfirmationFragment's preferenceStore field directly after construction, as the
 * last step of the factory's get().
 */
package app.fragments;

import com.cyvator.booking.BookingConfirmationFragment;

import app.data.PreferenceStore;

public final class BookingConfirmationFragmentInjector {
  public static void injectSession(BookingConfirmationFragment instance,
      PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
