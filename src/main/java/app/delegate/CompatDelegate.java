/*
 * Thin wrapper that holds one AppCompatDelegate and forwards each activity callback and
 * content-view call to it, so CompatActivity reaches appcompat only through this class. Instances
 * should come from create, the one path that fills the wrapped delegate; every method except
 * onCreate uses it without a null check.
 */
package app.delegate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

class CompatDelegate {
    private AppCompatDelegate delegate;

    static CompatDelegate create(Activity activity) {
        CompatDelegate delegate = new CompatDelegate();
        // The wrapped delegate is whatever AppCompatDelegate.h returns for this activity with a
        // null second argument.
        delegate.delegate = AppCompatDelegate.h(activity, null);
        return delegate;
    }

    void addContentView(View view, ViewGroup.LayoutParams params) {
        delegate.e(view, params);
    }

    MenuInflater getMenuInflater() {
        return delegate.p();
    }

    ActionBar getSupportActionBar() {
        return delegate.r();
    }

    void invalidateOptionsMenu() {
        delegate.t();
    }

    void onConfigurationChanged(Configuration config) {
        delegate.w(config);
    }

    void onCreate(Bundle state) {
        if (delegate != null) {
            // s runs before x receives the saved state; CompatActivity invokes this pair ahead of
            // super.onCreate.
            delegate.s();
            delegate.x(state);
        }
    }

    void onDestroy() {
        delegate.y();
    }

    void onPostCreate(Bundle state) {
        delegate.z(state);
    }

    void onPostResume() {
        delegate.A();
    }

    void onStop() {
        delegate.D();
    }

    void setContentView(int layoutResID) {
        delegate.H(layoutResID);
    }

    void setContentView(View view) {
        delegate.I(view);
    }

    void setContentView(View view, ViewGroup.LayoutParams params) {
        delegate.J(view, params);
    }

    void onTitleChanged(CharSequence title) {
        delegate.M(title);
    }
}
