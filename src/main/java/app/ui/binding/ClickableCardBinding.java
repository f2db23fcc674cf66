/*
 * Binds a prompt card to its PromptConfig model: title, body, icon, a skippable marker, the card
 * container's visibility and an action button. setItem stores the model, sets a dirty bit and
 * requests a rebind; executeBindings later swaps the dirty bits out under the lock, reads the
 * model once and writes every view. A tap on the action button goes through an ItemClickListener
 * to onItemClick, which passes the model's action to the model's listener. Dirty bit 1 means the
 * item changed, and bit 2 means a full invalidation, which also attaches the click listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ItemClickListener;
import app.prompt.PromptActionListener;
import app.prompt.PromptConfig;

import ui.binding.Binder;
import ui.binding.VisibilityUtils;

import kotlin.text.StringsKt;

public class ClickableCardBinding extends ActionBinding implements ItemClickListener.OnItemClickListener {

  /**
   * Both are null because the layout has no included layouts and no views that are found only by
   * id.
   */
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = null;
  }
  private final ConstraintLayout mboundView0;
  private final ImageView mboundView2;
  private final ImageView mboundView3;
  /**
   * Dirty bits: 1 for a new item, 2 for invalidateAll. All bits start set, and the constructor's
   * invalidateAll then replaces them with 2.
   */
  private long pendingChangeFlags = -1L;
  private final View.OnClickListener mCallback1;

  public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
    // The seven slots hold the root layout at 0, container at 1, the two images at 2 and 3, title
    // at 4, subtitle at 5 and action button at 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (Button) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // executeBindings loads the icon through mBindingComponent, so a binding created without a
    // component that supplies image adapters fails here, at construction, instead of during a
    // later bind pass.
    ensureBindingComponentIsNotNull(Binder.class);
    // Clearing the tags removes the markers mapBindings used to find these views, so they do not
    // stay on the views.
    this.container.setTag(null);
    this.actionButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // The listener forwards clicks to onItemClick with id 1; it is created once and attached only
    // on full invalidations.
    this.mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingChangeFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone is enough here: the mask of 3 in executeBindings includes it, so a full pass
      // rewrites all views and also reattaches the click listener.
      pendingChangeFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable PromptConfig item) {
    this.cardModel = item;
    synchronized(this) {
      pendingChangeFlags |= 1L;
    }
    // Tells observers of this binding that the property with id 259 changed, then schedules
    // executeBindings.
    notifyPropertyChanged(259);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View view) {
    PromptConfig cardModel = this.cardModel;
    boolean hasCardModel = (cardModel) != (null);
    if (hasCardModel) {
      PromptActionListener cardModelListener = cardModel.getListener();
      boolean hasListener = (cardModelListener) != (null);
      if (hasListener) {
        cardModelListener.onActionSelected(cardModel.getAction());
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Returns false for any other variable id, so the caller can tell that this layout does not
      // declare that variable.
      if (com.cyvator.BR.item == variableId) {
          setItem((PromptConfig) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setItem that runs during the pass sets a
    // fresh bit and causes another pass.
    synchronized(this) {
      dirtyFlags = pendingChangeFlags;
      pendingChangeFlags = 0;
    }
    PromptConfig cardModel = this.cardModel;
    java.lang.String cardModelTitle = null;
    java.lang.String cardModelButtonText = null;
    boolean skippable = false;
    java.lang.String cardModelBody = null;
    boolean cardModelEnabled = false;
    boolean hasButtonText = false;
    int cardModelIconId = 0;

    // Mask 3 selects either a new item (1) or a full invalidation (2). After setItem alone,
    // dirtyFlags is 1: all views are rewritten but the listener is not set again.
    long cardModelFlags = (dirtyFlags) & ((long) 3);
    if ((cardModelFlags) != (0)) {
      // With a null model the defaults apply: empty texts, a hidden container, button and skip
      // marker, and icon id 0.
      if (cardModel != null) {
        // read cardModel.body
        cardModelBody = cardModel.getBody();
        // read cardModel.skippable
        skippable = cardModel.getSkippable();
        // read cardModel.enabled
        cardModelEnabled = cardModel.getEnabled();
        // read cardModel.title
        cardModelTitle = cardModel.getTitle();
        // read cardModel.imageResId
        cardModelIconId = cardModel.getImageResId();
        // read cardModel.buttonText
        cardModelButtonText = cardModel.getButtonText();
      }
      // the button is shown only when its text is not blank
      hasButtonText = cardModelButtonText != null && !StringsKt.isBlank(cardModelButtonText);
    }
    if ((cardModelFlags) != (0)) {
      this.container.setVisibility(VisibilityUtils.toVisibility((cardModelEnabled)));
      TextViewBindingAdapter.setText(this.actionButton, cardModelButtonText);
      this.actionButton.setVisibility(VisibilityUtils.toVisibility((hasButtonText)));
      // mBindingComponent supplies the image adapter that loads the icon resource into the first
      // image view; the three extra arguments are passed as fixed values.
      this.mBindingComponent.getImageBindingAdapters().loadTransformed(this.mboundView2, cardModelIconId, false, 0.0F, false);
      this.mboundView3.setVisibility(VisibilityUtils.toVisibility(skippable));
      TextViewBindingAdapter.setText(this.subtitleView, cardModelBody);
      TextViewBindingAdapter.setText(this.titleView, cardModelTitle);
    }
    // mCallback1 never changes, so attaching it only on a full invalidation is enough.
    if ((dirtyFlags & 2) != 0) {
      this.actionButton.setOnClickListener(this.mCallback1);
    }
  }
}
