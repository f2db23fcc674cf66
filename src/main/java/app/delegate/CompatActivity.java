/*
 * Routes content-view, menu and lifecycle calls either to an AppCompat-backed CompatDelegate or to
 * the plain FragmentActivity code. onCreate makes this choice once per activity. A delegate is
 * built only when appcompat is present and the theme gives colorPrimary a value; otherwise the
 * field stays null. Every override tests that same field, so the choice holds for the rest of the
 * activity's life.
 */
package app.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

public abstract class CompatActivity extends FragmentActivity  {
    /**
     * Caches the appcompat probe for the process; null means not yet probed, so later calls skip
     * the probe and go straight to the theme lookup.
     */
    private static Boolean themeChecked = null;
    private CompatDelegate delegate = null;

    static boolean hasColorPrimary(Activity activity) {
        if (themeChecked == null) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // touching the delegate class checks that appcompat is available
                int check = AppCompatDelegate.B;
                themeChecked = Boolean.valueOf(true);
            } catch (ClassNotFoundException exception) {
                themeChecked = Boolean.valueOf(false);
            }
        }
        if (!themeChecked.booleanValue()) {
            return false;
        }
        // The attribute id is resolved by name in the app's own package; 0 means no such attribute
        // exists there, so the theme cannot be queried and the result is false.
        int resId = activity.getResources().getIdentifier("colorPrimary", "attr", activity.getPackageName());
        if (resId == 0) {
            return false;
        }
        // Reads that one attribute from the activity's current theme; hasValue(0) is false when
        // the theme leaves it unset, and the read must come before recycle hands the array back
        // for reuse.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{resId});
        boolean hasValue = ta.hasValue(0);
        ta.recycle();
        return hasValue;
    }

    @Override
    @SuppressLint({"UnknownNullness"})
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (this.delegate != null) {
            this.delegate.addContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    /**
     * Targets the support action bar when a delegate exists and the framework bar otherwise;
     * either bar may be null, so both paths check before acting.
     */
    protected void hideActionBar() {
        if (this.delegate != null) {
            if (this.delegate.getSupportActionBar() != null) {
                this.delegate.getSupportActionBar().k();
            }
        } else if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (this.delegate != null) {
            return this.delegate.getMenuInflater();
        }
        return super.getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        if (this.delegate != null) {
            this.delegate.invalidateOptionsMenu();
        } else {
            super.invalidateOptionsMenu();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Framework handling runs first and the delegate is told afterwards; onDestroy,
        // onPostCreate, onPostResume, onStop and onTitleChanged use the same order.
        super.onConfigurationChanged(config);
        if (this.delegate != null) {
            this.delegate.onConfigurationChanged(config);
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        // The delegate is created and given onCreate before super.onCreate, the reverse of the
        // order used by the other lifecycle callbacks.
        if (hasColorPrimary(this)) {
            this.delegate = CompatDelegate.create(this);
        }
        if (this.delegate != null) {
            this.delegate.onCreate(state);
        }
        super.onCreate(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(Bundle state) {
        super.onPostCreate(state);
        if (this.delegate != null) {
            this.delegate.onPostCreate(state);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (this.delegate != null) {
            this.delegate.onPostResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.delegate != null) {
            this.delegate.onStop();
        }
    }

    @Override
    @SuppressLint({"UnknownNullness"})
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (this.delegate != null) {
            this.delegate.onTitleChanged(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only one side installs the view: the delegate when present, the framework otherwise. The
        // other two setContentView overloads and addContentView follow the same rule.
        if (this.delegate != null) {
            this.delegate.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    @SuppressLint({"UnknownNullness"})
    public void setContentView(View view) {
        if (this.delegate != null) {
            this.delegate.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    @SuppressLint({"UnknownNullness"})
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (this.delegate != null) {
            this.delegate.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }
}
