/*
 * Declares the view references and the bound GroupCallViewModel for a group-call status screen:
 * header, indicators, duration, and mute, speaker and participants controls. CallStateBindingImpl
 * resolves the views from one array, passes them up through this constructor, and later fills them
 * from the model whenever it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.viewmodel.GroupCallViewModel;

public abstract class CallStateBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ConstraintLayout indicator1Layout;

  @NonNull
  public final TextView indicator1Title;

  @NonNull
  public final ConstraintLayout indicator2Layout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout indicator3Layout;

  @NonNull
  public final LinearLayout muteLayout;

  @NonNull
  public final ToggleButton muteButton;

  @NonNull
  public final LinearLayout participantsLayout;

  @NonNull
  public final Button showParticipantsButton;

  @NonNull
  public final LinearLayout speakerLayout;

  @NonNull
  public final ToggleButton speakerButton;

  /**
   * Set by the subclass's setViewModel and read at the start of each executeBindings pass; it may
   * be null.
   */
  @Bindable
  public GroupCallViewModel mViewModel;

  /**
   * The parameter order differs from the field order: it starts with muteButton, actionButton,
   * showParticipantsButton and speakerButton. Callers such as CallStateBindingImpl must pass views
   * positionally in this order, or the casts will put views in the wrong fields.
   */
  public CallStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton muteButton, Button actionButton, Button showParticipantsButton,
      ToggleButton speakerButton, ConstraintLayout buttonsLayout, ConstraintLayout detailsLayout,
      ConstraintLayout iconsLayout, ImageView avatarImage, TextView headerName,
      ConstraintLayout indicator1Layout, TextView indicator1Title, ConstraintLayout indicator2Layout,
      TextView subtitleText, ConstraintLayout indicator3Layout, TextView durationText,
      LinearLayout muteLayout, LinearLayout participantsLayout, LinearLayout speakerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.buttonsLayout = buttonsLayout;
    this.detailsLayout = detailsLayout;
    this.durationText = durationText;
    this.iconsLayout = iconsLayout;
    this.headerName = headerName;
    this.indicator1Layout = indicator1Layout;
    this.indicator1Title = indicator1Title;
    this.indicator2Layout = indicator2Layout;
    this.subtitleText = subtitleText;
    this.indicator3Layout = indicator3Layout;
    this.muteLayout = muteLayout;
    this.muteButton = muteButton;
    this.participantsLayout = participantsLayout;
    this.showParticipantsButton = showParticipantsButton;
    this.speakerLayout = speakerLayout;
    this.speakerButton = speakerButton;
  }

  /**
   * Implementations register for the model's property changes and mark the bindings dirty, so the
   * views refresh on the next pass.
   */
  public abstract void setViewModel(@Nullable GroupCallViewModel viewModel);
}
