/*
 * Binds a screen's views by id, without data expressions. bind looks up each required view under a
 * root, binds two included layouts through their own binding classes, and returns an instance that
 * exposes every view as a final field. The lookups run in a fixed order and stop at the first
 * missing view, whose id is then named in the thrown exception. The root is expected to be a
 * FrameLayout and is returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ScreenBinding3 implements ViewBinding {

    @NonNull
    public final Button applyButton;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Holds the binding of an included layout rather than a plain view; bind builds it from the
     * view found under the includedToolbar id.
     */
    @NonNull
    public final TitleSubtitleBindingBase includedToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;
    /**
     * Built in bind by ToolbarBinding.bind from the view found under the includedHeader id.
     */
    @NonNull
    public final ToolbarBinding includedHeader;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * each lookup has returned non-null.
     */
    private ScreenBinding3(@NonNull FrameLayout rootView, @NonNull Button applyButton,
        @NonNull CheckBox applyButton2, @NonNull TitleSubtitleBindingBase includedToolbar, @NonNull
        ProgressBar progressBar, @NonNull CoordinatorLayout coordinator, @NonNull
        ConstraintLayout container, @NonNull TextView titleText, @NonNull ToolbarBinding
        includedHeader, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.checkBox = applyButton2;
        this.includedToolbar = includedToolbar;
        this.progressBar = progressBar;
        this.coordinator = coordinator;
        this.container = container;
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds the views found under the given root.
     *
     * @param root Root of the hierarchy to search
     * @return A new instance of ScreenBinding3
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ScreenBinding3 bind(@NonNull View root) {
        // id always holds the id currently being looked up, so when a lookup fails and control
        // falls out of the nested ifs, id names the missing view.
        int id = ResourceIds.applyButton;

        Button applyButton = (Button) ViewBindings.findChildViewById(root, id);
        if (applyButton != null) {
            id = ResourceIds.checkBox;
            CheckBox applyButton2 = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (applyButton2 != null) {
                id = ResourceIds.includedToolbar;
                View view = ViewBindings.findChildViewById(root, id);
                if (view != null) {
                    // The included view is passed to TitleSubtitleBindingBase.inflate to produce
                    // its binding.
                    TitleSubtitleBindingBase toolbarViewsBinding = TitleSubtitleBindingBase.inflate(view);
                    id = ResourceIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                    if (progressBar != null) {
                        id = ResourceIds.coordinator;
                        CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(root, id);
                        if (coordinator != null) {
                            id = ResourceIds.container;
                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                            if (container != null) {
                                id = ResourceIds.titleText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = ResourceIds.includedHeader;
                                    View layoutHeaderView = ViewBindings.findChildViewById(root, id);
                                    if (layoutHeaderView != null) {
                                        ToolbarBinding layoutHeaderBinding = ToolbarBinding.bind(layoutHeaderView);
                                        id = ResourceIds.subtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (subtitleText != null) {
                                            // The root is cast to FrameLayout, so a root of any
                                            // other type throws ClassCastException here.
                                            ScreenBinding3 binding = new ScreenBinding3((FrameLayout)
                                                    root, applyButton, applyButton2,
                                                                                        toolbarViewsBinding, progressBar, coordinator, container,
                                                                                        titleText,
                                                                                        layoutHeaderBinding, subtitleText);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the coordinator is missing, id is still ResourceIds.coordinator, and the
        // message is "Missing required view with ID: " followed by that id's resource name.
        String resourceName = root.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @return the root view
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
