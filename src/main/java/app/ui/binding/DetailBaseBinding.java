/*
 * Abstract data-binding base for a detail screen. It exposes eleven views as final public fields:
 * a cover image, a play button, a thumbnail, episode and cast lists, three texts, a header, a
 * scroll view and the content. It also keeps one PlayerControl model variable, which subclasses
 * bind through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import player.PlayerControl;

public abstract class DetailBaseBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView coverImage;

  public final Button playButton;

  public final ImageView thumbnail;

  public final RecyclerView episodeList;

  public final RecyclerView castList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final ConstraintLayout header;

  public final NestedScrollView scrollView;

  public final ConstraintLayout content;

  protected PlayerControl model;

  protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, Button playButton, ImageView thumbnail, RecyclerView episodeList,
      RecyclerView castList, TextView titleText, TextView subtitleText, TextView durationText,
      ConstraintLayout header, NestedScrollView scrollView, ConstraintLayout content) {
    // The subclass hands in views it has already found, and each is assigned once. The final
    // fields keep them fixed for the binding's lifetime, and model stays null until setModel runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.episodeList = episodeList;
    this.castList = castList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.header = header;
    this.scrollView = scrollView;
    this.content = content;
  }

  public abstract void setModel(PlayerControl model);
}
