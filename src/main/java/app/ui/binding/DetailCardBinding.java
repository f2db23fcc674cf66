/*
 * Binds a card layout of eleven views: confirm and cancel buttons, two constraint Barriers, the
 * MaterialCardView, an icon, title, subtitle and count texts, a RecyclerView and a ProgressBar.
 * The constructor stores each view once in a final field. Three variables feed the card: a
 * GoalViewModel item, a MilestoneView view model and an int count. Each is set through an abstract
 * setter that a concrete binding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import booking.viewmodel.GoalViewModel;
import app.home3.MilestoneView;

public abstract class DetailCardBinding extends ViewDataBinding {

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Barriers are ConstraintLayout helpers that sit at the edge of whichever referenced view
   * reaches furthest, so views placed against them move as those views resize.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  protected GoalViewModel item;

  @Nullable
  protected MilestoneView viewModel;

  /**
   * The count is a plain int kept apart from the item and view model, so it can change without
   * either of them being replaced.
   */
  protected int count;

  protected DetailCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull Barrier topBarrier, @NonNull Barrier bottomBarrier,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView countView,
      @NonNull RecyclerView listView, @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.listView = listView;
    this.progressBar = progressBar;
  }

  public abstract void setItem(@Nullable GoalViewModel item);

  public abstract void setViewModel(@Nullable MilestoneView viewModel);

  public abstract void setCount(int count);
}
