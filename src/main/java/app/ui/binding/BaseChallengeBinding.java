/*
 * Abstract holder for a layout with a title and a subtitle text view, plus the state its four
 * setters store; subclasses supply the dirty tracking and view updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvator.challenge.HomeChallengeDialogFragment;

public abstract class BaseChallengeBinding extends ViewDataBinding {
    protected String caption;

    public final TextView titleView;

    /**
     * The view references are fixed here and never reassigned. localFieldCount tells
     * ViewDataBinding how many observable objects a subclass may register.
     */
    protected BaseChallengeBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setChallenge(HomeChallengeDialogFragment challenge);

    public abstract void setLabel(String label);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    protected HomeChallengeDialogFragment challenge;
    protected String title;
    public final TextView subtitleView;
    protected String subtitle;
    protected String label;
}
