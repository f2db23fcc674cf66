/*
 * Creates BookingConfirmationFragment in two steps. The view-model factory goes into the
 * constructor, and then BookingConfirmationFragmentInjector assigns the PreferenceStore to a
 * field. Because of this order, the fragment's constructor cannot see the preference store, which
 * is only in place once get() returns.
 */
package app.fragments;

import com.cyvator.booking.BookingConfirmationFragment;

import app.booking2.BookingViewModel;
import app.data.PreferenceStore;
import app.di2.ViewModelProviderFactory;
import javax.inject.Provider;

public final class BookingConfirmationFragmentFactory implements inject.InstanceFactory<BookingConfirmationFragment> {
  private final Provider<ViewModelProviderFactory<BookingViewModel>> bookingProvider;

  private final Provider<PreferenceStore> sessionProvider;

  public BookingConfirmationFragmentFactory(
      Provider<ViewModelProviderFactory<BookingViewModel>> bookingProvider,
      Provider<PreferenceStore> sessionProvider) {
    this.bookingProvider = bookingProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BookingConfirmationFragment get() {
    // Construction must come first, because injectSession writes a field on an instance that
    // already exists.
    BookingConfirmationFragment instance = newInstance(bookingProvider.get());
    BookingConfirmationFragmentInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }

  public static BookingConfirmationFragmentFactory create(
      Provider<ViewModelProviderFactory<BookingViewModel>> bookingProvider,
      Provider<PreferenceStore> sessionProvider) {
    return new BookingConfirmationFragmentFactory(bookingProvider, sessionProvider);
  }

  /**
   * Covers only the constructor step, so a fragment built here has no PreferenceStore until
   * injectSession is called on it.
   */
  public static BookingConfirmationFragment newInstance(
      ViewModelProviderFactory<BookingViewModel> bookingProvider) {
    return new BookingConfirmationFragment(bookingProvider);
  }
}
