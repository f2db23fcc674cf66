/*
 * Binds three variables, a Boolean visible flag, a label and a value, into one TextView. When
 * visible is true the text is label_format filled with the label, and otherwise it is
 * label_value_format filled with the label and value. The setters set bits 0x1, 0x2 and 0x4 and
 * invalidateAll sets 0x8. executeBindings then adds 0x20 or 0x10 to mark which format is needed,
 * so only that string is resolved. No observables are registered, so field changes are ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.StringIds;

public class TitleBinding5 extends TextPairBinding3 {

    /**
     * Both are null because the layout has no includes and no id-only views; mapBindings fills a
     * two-slot array with the container and the text view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout titleContainer;
    private final TextView titleText;
    private long mDirtyFlags;

    public TitleBinding5(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // There are no included bindings, so the flags alone decide.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The superclass is created with zero observed fields, so there is nothing to react to
        // here.
        return false;
    }

    @Override
    public void setVisible(Boolean bool) {

        this.mVisible = bool;

        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 1L);
        }

        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    public void setLabel(String str) {

        this.mLabel = str;

        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 2L);
        }

        this.notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setValue(String str) {

        this.mValue = str;

        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 4L);
        }

        this.notifyPropertyChanged(347);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.value == variableId) {
            setValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        String str2;
        long dirtyFlags;
        Boolean bool;
        String str;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        bool = this.mVisible;
        str = this.mLabel;
        str2 = this.mValue;

        boolean visible;

        if ((0xfL & dirtyFlags) != 0L) {

            // safeUnbox turns a null flag into false, which selects the label-and-value format.
            // Example: setVisible(true) sets 0x1, the pass adds 0x20, and only label_format is
            // resolved with the label.
            visible = ViewDataBinding.safeUnbox(bool);

            if ((dirtyFlags & 0xfL) != 0L) {

                if (visible) {
                    dirtyFlags = (dirtyFlags | 0x20L);

                } else {
                    dirtyFlags = (dirtyFlags | 0x10L);
                }
            }

        } else {

            visible = false;
        }

        String text1 = ((dirtyFlags & 0x30L) == 0L || (dirtyFlags & 0x20L) == 0L) ? null :
                this
                        .titleText
                        .getResources()
                        .getString(
                                StringIds.label_format,
                                str);

        String text2 = ((dirtyFlags & 0x10L) == 0L) ? null :
                this
                        .titleText
                        .getResources()
                        .getString(
                                StringIds.label_value_format,
                                str,
                                str2);

        if ((0xfL & dirtyFlags) != 0L) {
            // Any of the four input bits rewrites the text with whichever of the two strings
            // matches the flag.
            TextViewBindingAdapter.setText(this.titleText, (visible ? text1 : text2));
        }
    }

    private TitleBinding5(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0);

        // invalidateAll below replaces this all-ones value with 0x8.
        this.mDirtyFlags = -1L;
        this.titleContainer = (LinearLayout) objArr[0];
        this.titleContainer.setTag(null);
        this.titleText = (TextView) objArr[1];
        this.titleText.setTag(null);

        this.setRootTag(view);

        this.invalidateAll();
    }
}
