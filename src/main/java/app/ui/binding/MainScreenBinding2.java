/*
 * A view binding for a screen with back and menu image buttons, a submit button, a title text, a
 * HUD view, header and footer views, a recycler list and two more text views. bind finds all ten
 * views under the given root in a fixed order. It either returns a binding holding all of them or
 * throws on the first one that is absent, so none is optional. getRoot returns the root that was
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding2 implements ViewBinding {

    /**
     * Kept private; callers reach the root through getRoot.
     */
    private final CommonView root;

    public final CommonImageButton backButton;

    public final CommonImageButton menuButton;

    public final Button submitButton;

    public final TextView titleText;

    public final CommonHudView hud;

    public final CommonView footer;

    public final CommonView header;

    public final CommonRecyclerView list;

    public final TextView emptyText;

    public final TextView errorText;

    private MainScreenBinding2(CommonView root, CommonImageButton backButton, CommonImageButton menuButton,
                              Button submitButton, TextView titleText, CommonHudView hud,
                              CommonView footer, CommonView header, CommonRecyclerView list,
                              TextView emptyText, TextView errorText) {
        this.root = root;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.hud = hud;
        this.footer = footer;
        this.header = header;
        this.list = list;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    @Override
    public CommonView getRoot() {
        return this.root;
    }

    public static MainScreenBinding2 bind(View rootView) {

        final CommonImageButton backButton;
        final CommonImageButton menuButton;
        final Button submitButton;
        final TextView titleText;
        final CommonHudView hud;
        final CommonView footer;
        final CommonView header;
        final CommonRecyclerView list;
        final TextView emptyText;
        final TextView errorText;

        // resId receives each id just before its lookup, so it still holds that id when the &&
        // chain stops on a null result. Example: if every view before header exists but header
        // doesn't, the chain stops at header's lookup and the message names header's resource.
        // list, emptyText and errorText are never searched.
        int resId;
        if (((backButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, resId = ResourceIds.button_back)) != null)
            && ((menuButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, resId = ResourceIds.button_menu)) != null)
            && ((submitButton = (Button) ViewBindings.findChildViewById(rootView, resId = ResourceIds.button_submit)) != null)
            && ((titleText = (TextView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.text_title)) != null)
            && ((hud = (CommonHudView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.hud)) != null)
            && ((footer = (CommonView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.footer)) != null)
            && ((header = (CommonView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.header)) != null)
            && ((list = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.list)) != null)
            && ((emptyText = (TextView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.text_empty)) != null)
            && ((errorText = (TextView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.text_error)) != null))
        {
            // This cast throws ClassCastException when the layout root isn't a CommonView.
            return new MainScreenBinding2((CommonView) rootView, backButton, menuButton, submitButton, titleText,
                    hud, footer, header, list, emptyText, errorText);
        }
        else {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message. It throws Resources.NotFoundException if the id has no resource.
            String missingId = rootView.getResources().getResourceName(resId);
            // The failure is thrown as NullPointerException, so a caller handling a missing view
            // must catch that type.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
