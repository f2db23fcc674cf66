package app.instructor;

import com.cyvator.xpass.screens.instructor.XpassInstructorFragment;

import il.e_2;

import om.a_2;

import app.di2.ViewModelProviderFactory;

/**
 * Builds the instructor fragment; its only dependency goes in through the constructor, and no
 * fields are set afterwards.
 */
public final class XpassInstructorFragmentFactory implements e_2<XpassInstructorFragment> {

    private final a_2<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider;

    public XpassInstructorFragmentFactory(
            a_2<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider
    ) {
        this.sessionProvider = sessionProvider;
    }

    public static XpassInstructorFragmentFactory create(
            a_2<ViewModelProviderFactory<XpassInstructorViewModel>> sessionProvider
    ) {
        return new XpassInstructorFragmentFactory(sessionProvider);
    }

    /**
     * Can be called without a provider when the view model factory is already available.
     */
    public static XpassInstructorFragment provideFragment(
            ViewModelProviderFactory<XpassInstructorViewModel> viewModelFactory
    ) {
        return new XpassInstructorFragment(viewModelFactory);
    }

    @Override
    public XpassInstructorFragment get() {
        // Each call creates a new fragment around the current view model factory.
        return provideFragment(sessionProvider.get());
    }
}
