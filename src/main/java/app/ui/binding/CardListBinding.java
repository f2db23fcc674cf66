/*
 * Base binding that holds a card view and a list and declares setters for a card and an info
 * variable. Both setters are abstract, so the subclass decides which of the four protected fields
 * it fills.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.home3.HomeScrollView;
import booking.viewmodel.ScheduleViewModel;

public abstract class CardListBinding extends ViewDataBinding {
    protected ScheduleViewModel cardInfo;
    protected HomeScrollView cardDetail;
    public final MaterialCardView cards;
    public final RecyclerView list;
    protected HomeScrollView card;
    protected ScheduleViewModel info;

    public abstract void setCard(HomeScrollView homeScrollView);

    public abstract void setInfo(ScheduleViewModel scheduleViewModel);

    protected CardListBinding(Object obj, View view, int i, MaterialCardView materialCardView, RecyclerView recyclerView) {
        super(obj, view, i);
        this.cards = materialCardView;
        this.list = recyclerView;
    }
}
