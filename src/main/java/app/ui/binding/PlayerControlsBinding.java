/*
 * Abstract data-binding holder for media player controls: a subclass passes in the play button,
 * controls container, position and duration texts, fullscreen and mute icons and an ExoPlayer
 * DefaultTimeBar, all kept in public final fields. It declares no variables or setters of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public final Button playButton;

  public final FrameLayout controlsLayout;

  public final TextView positionText;

  public final ImageView fullscreenIcon;

  public final ImageView muteIcon;

  public final TextView durationText;

  public final DefaultTimeBar timeBar;

  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button playButton, FrameLayout controlsLayout, TextView positionText, ImageView fullscreenIcon,
      ImageView muteIcon, TextView durationText, DefaultTimeBar timeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.controlsLayout = controlsLayout;
    this.positionText = positionText;
    this.fullscreenIcon = fullscreenIcon;
    this.muteIcon = muteIcon;
    this.durationText = durationText;
    this.timeBar = timeBar;
  }
}
