/*
 * Writes the AuthService and PreferenceStore values straight into HomeFragment's authService and
 * preferenceStore fields; HomeFragmentFactory.get calls both after constructing the fragment.
 */
package app.binding;

import app.booking3.AuthService;
import app.data.PreferenceStore;

import com.cyvator.home.HomeFragment;

public final class HomeFragmentInjector {

    public static void injectRouter(HomeFragment instance, AuthService value) {
        instance.authService = value;
    }

    public static void injectSettings(HomeFragment instance, PreferenceStore value) {
        instance.preferenceStore = value;
    }
}
