/*
 * Abstract data-binding base holding a title string and a PostBookingCallbacks object. Subclasses
 * implement the two setters, and the getters return whatever was last stored, which is null before
 * the first set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.PostBookingCallbacks;

public abstract class DetailsBinding extends ViewDataBinding {
    protected String title;
    protected PostBookingCallbacks details;

    protected DetailsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setDetails(PostBookingCallbacks postBookingDetails);

    public abstract void setTitle(String titleView);

    public String getTitle() {
        return title;
    }

    public PostBookingCallbacks getDetails() {
        return details;
    }
}
