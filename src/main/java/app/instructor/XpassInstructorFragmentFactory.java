/*
 * Builds an XpassInstructorFragment whose only dependency is a ViewModelProviderFactory for
 * XpassInstructorViewModel, passed through its constructor. Unlike HomeFragmentFactory, get() sets
 * no further members after construction, so the fragment holds just that one value from this
 * factory.
 */
package app.instructor;

import com.cyvator.xpass.screens.instructor.XpassInstructorFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.di2.ViewModelProviderFactory;

public final class XpassInstructorFragmentFactory implements Factory<XpassInstructorFragment> {

    private final Provider<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider;

    public XpassInstructorFragmentFactory(
            Provider<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider
    ) {
        this.sessionProvider = sessionProvider;
    }

    public static XpassInstructorFragmentFactory create(
            Provider<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider
    ) {
        return new XpassInstructorFragmentFactory(sessionProvider);
    }

    public static XpassInstructorFragment provideFragment(
            ViewModelProviderFactory<XpassInstructorViewModel> viewModelFactory
    ) {
        return new XpassInstructorFragment(viewModelFactory);
    }

    @Override
    public XpassInstructorFragment get() {
        // Calls the provider once per get() and returns a new fragment each time.
        return provideFragment(sessionProvider.get());
    }
}
