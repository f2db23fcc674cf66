/*
 * Looks up every child view a screen layout requires and keeps the views in final fields for
 * direct access. bind searches rootView for each id in a fixed order and records the id before
 * each lookup. At the first id not found, it leaves the labeled block and throws a
 * NullPointerException naming that id's resource. The private constructor runs only when all
 * lookups succeed. The root itself is cast rather than searched for, and it is passed both as root
 * and as overlayView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonStateButton;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class observes no variables and has no rebind cycle; it only holds view references.
 */
public final class ScreenBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the same object as overlayView.
     */
    @NonNull
    private final CommonView root;

    /**
     * image is the first id bind checks, so when several views are missing and this is one of
     * them, only image is reported.
     */
    @NonNull
    public final CommonImageView image;
    @NonNull
    public final CommonStateButton stateButton;
    @NonNull
    public final Button button;
    @NonNull
    public final CommonView view;
    /**
     * The five Group fields, like the other view fields, are found by id in bind, and bind fails
     * if any of them is absent.
     */
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupTwo;
    @NonNull
    public final Group groupThree;
    @NonNull
    public final Group groupFour;
    @NonNull
    public final Group groupFive;
    @NonNull
    public final CommonHudView hudView;
    @NonNull
    public final AppCompatImageView imageIcon;
    /**
     * Labels one to eleven are looked up in numeric order, so the first absent label is the one
     * named in the exception.
     */
    @NonNull
    public final CommonLabel labelOne;
    @NonNull
    public final CommonLabel labelTwo;
    @NonNull
    public final CommonLabel labelThree;
    @NonNull
    public final CommonLabel labelFour;
    @NonNull
    public final CommonLabel labelFive;
    @NonNull
    public final CommonLabel labelSix;
    @NonNull
    public final CommonLabel labelSeven;
    @NonNull
    public final CommonLabel labelEight;
    @NonNull
    public final CommonLabel labelNine;
    @NonNull
    public final CommonLabel labelTen;
    @NonNull
    public final CommonLabel labelEleven;
    /**
     * The same object as root, because bind casts rootView instead of searching for it.
     */
    @NonNull
    public final CommonView overlayView;
    /**
     * bind assigns these plain View fields without a cast, so any view type carrying the matching
     * id is accepted.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final View fourthView;
    /**
     * Three separate CommonRecyclerView fields, each found by its own id.
     */
    @NonNull
    public final CommonRecyclerView listView;
    @NonNull
    public final CommonRecyclerView gridView;
    @NonNull
    public final CommonRecyclerView carouselView;
    @NonNull
    public final CommonView container;

    /**
     * Only bind calls this constructor. It stores each argument as given and checks nothing,
     * relying on the null checks in bind.
     */
    private ScreenBinding2(@NonNull CommonView root, @NonNull CommonImageView image,
            @NonNull CommonStateButton stateButton, @NonNull Button button, @NonNull CommonView view,
            @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull Group groupThree, @NonNull Group groupFour,
            @NonNull Group groupFive, @NonNull CommonHudView hudView, @NonNull AppCompatImageView imageIcon,
            @NonNull CommonLabel labelOne, @NonNull CommonLabel labelTwo, @NonNull CommonLabel labelThree,
            @NonNull CommonLabel labelFour, @NonNull CommonLabel labelFive, @NonNull CommonLabel labelSix,
            @NonNull CommonLabel labelSeven, @NonNull CommonLabel labelEight, @NonNull CommonLabel labelNine,
            @NonNull CommonLabel labelTen, @NonNull CommonLabel labelEleven, @NonNull CommonView overlayView,
            @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView,
            @NonNull CommonRecyclerView listView, @NonNull CommonRecyclerView gridView,
            @NonNull CommonRecyclerView carouselView, @NonNull CommonView container) {
        this.root = root;
        this.image = image;
        this.stateButton = stateButton;
        this.button = button;
        this.view = view;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.groupFive = groupFive;
        this.hudView = hudView;
        this.imageIcon = imageIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.overlayView = overlayView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.listView = listView;
        this.gridView = gridView;
        this.carouselView = carouselView;
        this.container = container;
    }

    /**
     * Returns the CommonView passed as root, which is the rootView given to bind.
     */
    @Override
    @NonNull
    public CommonView getRoot() {
        return root;
    }

    /**
     * Either returns a binding with every field non-null or throws. A view of the wrong type fails
     * its cast with ClassCastException before the null check is reached; the null checks only
     * catch ids that are absent.
     */
    @NonNull
    public static ScreenBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is the only state the error path below reads.
        int id;
        // Each break missingId jumps past the return to the error code below, with id still
        // holding the id that failed.
        missingId: {
            id = ResourceIds.image;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when the id is not found.
            CommonImageView image = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.stateButton;
            CommonStateButton stateButton = (CommonStateButton) ViewBindings.findChildViewById(rootView, id);
            if (stateButton == null) {
                break missingId;
            }

            id = ResourceIds.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.view;
            CommonView view = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = ResourceIds.groupOne;
            Group groupOne = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = ResourceIds.groupTwo;
            Group groupTwo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = ResourceIds.groupThree;
            Group groupThree = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupThree == null) {
                break missingId;
            }

            id = ResourceIds.groupFour;
            Group groupFour = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupFour == null) {
                break missingId;
            }

            id = ResourceIds.groupFive;
            Group groupFive = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupFive == null) {
                break missingId;
            }

            id = ResourceIds.hudView;
            CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
            if (hudView == null) {
                break missingId;
            }

            id = ResourceIds.imageIcon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = ResourceIds.labelOne;
            CommonLabel labelOne = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ResourceIds.labelTwo;
            CommonLabel labelTwo = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ResourceIds.labelThree;
            CommonLabel labelThree = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ResourceIds.labelFour;
            CommonLabel labelFour = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ResourceIds.labelFive;
            CommonLabel labelFive = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ResourceIds.labelSix;
            CommonLabel labelSix = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = ResourceIds.labelSeven;
            CommonLabel labelSeven = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = ResourceIds.labelEight;
            CommonLabel labelEight = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = ResourceIds.labelNine;
            CommonLabel labelNine = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = ResourceIds.labelTen;
            CommonLabel labelTen = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = ResourceIds.labelEleven;
            CommonLabel labelEleven = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }

            // No lookup happens here: rootView is cast directly. If the root is not a CommonView,
            // this throws ClassCastException and no id is reported.
            CommonView overlayView = (CommonView) rootView;

            // The four plain views go through the same null check as the typed ones, only without
            // a cast.
            id = ResourceIds.firstView;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = ResourceIds.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = ResourceIds.thirdView;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = ResourceIds.fourthView;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            CommonRecyclerView listView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.gridView;
            CommonRecyclerView gridView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = ResourceIds.carouselView;
            CommonRecyclerView carouselView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (carouselView == null) {
                break missingId;
            }

            // container is the last lookup, so reaching the return means all 30 searched ids were
            // found.
            id = ResourceIds.container;
            CommonView container = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // overlayView is passed twice: once as root and once as the overlayView field.
            return new ScreenBinding2(overlayView, image, stateButton, button, view, groupOne, groupTwo,
                    groupThree, groupFour, groupFive, hudView, imageIcon, labelOne, labelTwo, labelThree, labelFour,
                    labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, overlayView,
                    firstView, secondView, thirdView, fourthView, listView, gridView, carouselView, container);
        }
        // Runs only after a break. getResourceName turns the failing id into its resource name and
        // itself throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
