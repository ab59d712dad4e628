/*
 * Holds typed references to every view of a direct-call controls layout, plus the
 * DirectCallViewModel they are bound to. A concrete subclass looks up the views and passes them to
 * the constructor. The constructor hands the root and local-field count to ViewDataBinding and
 * stores each view in a final field. setViewModel is the subclass's entry point for attaching a
 * model, and the subclass decides how the views react to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.viewmodel.DirectCallViewModel;

public abstract class CallControlsBinding extends ViewDataBinding {
  /**
   * The three ToggleButtons and the end-call Button are the call controls. They are final and
   * non-null, so each must exist in the layout that supplies the constructor arguments.
   */
  @NonNull
  public final ToggleButton audioButton;

  @NonNull
  public final Button endCallButton;

  @NonNull
  public final ToggleButton videoButton;

  @NonNull
  public final ToggleButton muteButton;

  /**
   * The container layouts split the screen into regions, and the image and text views declared
   * among them sit inside those regions.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ConstraintLayout signalLayout;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final ConstraintLayout encryptionLayout;

  @NonNull
  public final TextView encryptionText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * Holds the last value given to setViewModel, which may be null. The subclass reads it when it
   * refreshes the views.
   */
  @Bindable
  public DirectCallViewModel mViewModel;

  /**
   * The view arguments follow the same order as the fields. _localFieldCount tells ViewDataBinding
   * how many observable objects the subclass may register for change callbacks.
   */
  public CallControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton audioButton, Button endCallButton, ToggleButton videoButton,
      ToggleButton muteButton, ConstraintLayout topLayout, ConstraintLayout centerLayout,
      ConstraintLayout bottomLayout, LinearLayout avatarLayout, ImageView avatarImage,
      ImageView backgroundImage, TextView nameText, TextView statusText,
      ConstraintLayout controlsLayout, TextView timerText, ConstraintLayout signalLayout,
      TextView signalText, ConstraintLayout encryptionLayout, TextView encryptionText,
      RelativeLayout overlayLayout, LinearLayout leftLayout, LinearLayout rightLayout,
      LinearLayout extraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioButton = audioButton;
    this.endCallButton = endCallButton;
    this.videoButton = videoButton;
    this.muteButton = muteButton;
    this.topLayout = topLayout;
    this.centerLayout = centerLayout;
    this.bottomLayout = bottomLayout;
    this.avatarLayout = avatarLayout;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.controlsLayout = controlsLayout;
    this.timerText = timerText;
    this.signalLayout = signalLayout;
    this.signalText = signalText;
    this.encryptionLayout = encryptionLayout;
    this.encryptionText = encryptionText;
    this.overlayLayout = overlayLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.extraLayout = extraLayout;
  }

  /**
   * Accepts null, as its annotation says. Each subclass defines what a new or absent model does to
   * the views.
   */
  public abstract void setViewModel(@Nullable DirectCallViewModel viewModel);
}
