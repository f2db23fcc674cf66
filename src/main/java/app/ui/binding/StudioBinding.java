/*
 * Abstract data-binding base whose four protected values are each filled by a matching abstract
 * setter implemented in a subclass; the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvator.api.entities.Studio;

import studio.beldania.ElriFenView;

/**
 * Holds bound values only, with no child views. The schedule is a ElriFenView.
 */
public abstract class StudioBinding extends ViewDataBinding {

    protected String name;
    protected Studio studio;
    protected ElriFenView schedule;
    protected String location;

    protected StudioBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setName(String studioView);

    public abstract void setStudio(Studio studio);

    public abstract void setSchedule(ElriFenView scheduleView);

    public abstract void setLocation(String locationView);
}
