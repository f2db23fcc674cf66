/*
 * Abstract data binding base for a detail screen with a collapsing app bar, an action button, two
 * images, a list and two included layout bindings. The constructor passes its first three
 * arguments to ViewDataBinding and keeps each view reference in a public final field. Subclasses
 * implement the two model setters and store into the protected model fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class DetailScreenBindingBase extends ViewDataBinding {
  public final ConstraintLayout contentLayout;
  /**
   * Set only by subclasses through the abstract setters below; this class never reads these
   * fields.
   */
  protected model.HeaderModel headerModel;
  protected model.ContentModel contentModel;
  public abstract void setHeaderModel(model.HeaderModel headerModel)

  ;
  public abstract void setContentModel(model.ContentModel contentModel)

  ;

  protected DetailScreenBindingBase(Object bindingComponent,
      View root,
      int localFieldId, AppBarLayout appBar
,
          app.ui.binding.ToolbarBinding5 toolbarInclude
,
          Button actionButton
,
          CollapsingToolbarLayout collapsingToolbar
,
          app.ui.binding.BaseScreenBinding bottomSheetInclude
, ConstraintLayout contentLayout
, ImageView backgroundImage
, ImageView logoImage
, RecyclerView itemList
, CoordinatorLayout coordinator
) {
    super(bindingComponent, root, localFieldId);
    // initialize components
        this.appBar = appBar;
        this.toolbarInclude = toolbarInclude;
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.bottomSheetInclude = bottomSheetInclude;
        this.contentLayout = contentLayout
;
        this.backgroundImage = backgroundImage
;
        this.logoImage = logoImage
;
        this.itemList = itemList
;
        this.coordinator = coordinator
;
  }
    // views
            public final AppBarLayout appBar;
            public final app.ui.binding.ToolbarBinding5 toolbarInclude;
            public final Button actionButton;
            public final CollapsingToolbarLayout collapsingToolbar;
            public final app.ui.binding.BaseScreenBinding bottomSheetInclude;
            public final ImageView backgroundImage;
            public final ImageView logoImage;
            public final RecyclerView itemList;
            public final CoordinatorLayout coordinator;
}
