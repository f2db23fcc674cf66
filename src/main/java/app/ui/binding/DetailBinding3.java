/*
 * Base binding for a detail layout with nine views, six text views, a barrier, a divider view and
 * a button. A subclass implements the abstract setters for the card and info variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.home3.HomeView;
import booking.viewmodel.StudioViewModel;

public abstract class DetailBinding3 extends ViewDataBinding {
    protected StudioViewModel sectionInfo;
    protected HomeView sectionDetail;
    public final TextView badgeText;
    public final Barrier barrier;
    public final TextView captionText;
    public final View divider;
    public final Button footerAction;
    public final TextView lineOneText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    protected HomeView card;
    protected StudioViewModel info;

    public abstract void setCard(HomeView homeView);

    public abstract void setInfo(StudioViewModel studioViewModel);

    /**
     * Views are matched by position: the six TextView arguments are interleaved with the barrier
     * and divider, so passing them out of order compiles but attaches a view to the wrong field.
     */
    protected DetailBinding3(Object obj, View view, int i, TextView textView, TextView textView2, Barrier barrier2, View view2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, Button button) {
        super(obj, view, i);
        this.badgeText = textView;
        this.captionText = textView2;
        this.barrier = barrier2;
        this.divider = view2;
        this.lineOneText = textView3;
        this.statusText = textView4;
        this.subtitleText = textView5;
        this.titleText = textView6;
        this.footerAction = button;
    }
}
