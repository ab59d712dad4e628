/*
 * Holds final references to the passcode screen's views (app bar, toolbar, layout guidelines,
 * loading bar, header image, ten digit buttons, delete button, fingerprint image and passcode
 * text) together with the bindable ToggleViewModel. The constructor only stores the views it is
 * handed. ActivityPasscodeBindingImpl pulls those views out of its bindings array by index and
 * passes them up. The model is set through the abstract setViewModel, which the subclass
 * implements to register for change notices and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.ToggleViewModel;

import com.ralvetro.crypttalk.views.LoadingBarAnimationView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract so that the layout-specific subclass supplies the binding logic; every field below is
 * final and assigned once in the constructor.
 */
public abstract class ActivityPasscodeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The guideline fields are kept only as references and nothing here reads them;
   * ActivityPasscodeBindingImpl fills, for example, guidelineButton0Left from bindings[31], the
   * index sViewsWithIds gives R.id.button_0_left.
   */
  @NonNull
  public final Guideline guidelineButton0Left;

  @NonNull
  public final Guideline guidelineButton0Right;

  @NonNull
  public final Guideline guidelineButton1Right;

  @NonNull
  public final Guideline guidelineButton2Left;

  @NonNull
  public final Guideline guidelineButton2Right;

  @NonNull
  public final Guideline guidelineButton3Left;

  @NonNull
  public final Guideline guidelineButton4Right;

  @NonNull
  public final Guideline guidelineButton5Left;

  @NonNull
  public final Guideline guidelineButton5Right;

  @NonNull
  public final Guideline guidelineButton6Left;

  @NonNull
  public final Guideline guidelineButton7Right;

  @NonNull
  public final Guideline guidelineButton8Left;

  @NonNull
  public final Guideline guidelineButton8Right;

  @NonNull
  public final Guideline guidelineButton9Left;

  @NonNull
  public final Guideline guidelineDelete;

  @NonNull
  public final Guideline guidelineFingerprint;

  @NonNull
  public final LoadingBarAnimationView loadingBar;

  /**
   * In the subclass, headerImage's visibility follows ToggleViewModel.isEnabled(): VISIBLE when
   * true, GONE otherwise, including when no model is set.
   */
  @NonNull
  public final ImageView headerImage;

  /**
   * The ten digit buttons are filled out of index order: passcodeDigit0 comes from bindings[29],
   * while digits 1 to 9 come from indexes 7–9, 14–16 and 21–23.
   */
  @NonNull
  public final Button passcodeDigit0;

  @NonNull
  public final Button passcodeDigit1;

  @NonNull
  public final Button passcodeDigit2;

  @NonNull
  public final Button passcodeDigit3;

  @NonNull
  public final Button passcodeDigit4;

  @NonNull
  public final Button passcodeDigit5;

  @NonNull
  public final Button passcodeDigit6;

  @NonNull
  public final Button passcodeDigit7;

  @NonNull
  public final Button passcodeDigit8;

  @NonNull
  public final Button passcodeDigit9;

  /**
   * deleteButton's visibility follows ToggleViewModel.isChecked(): VISIBLE when true, GONE when
   * false or when the model is null.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView passcodeFingerprint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView passcodeText;

  /**
   * Written only through setViewModel; it may be null, and the subclass then binds both
   * visibilities as if the model's flags were false.
   */
  @Bindable
  public ToggleViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding reserves; the subclass
   * passes 1, for the view model in slot 0.
   */
  public ActivityPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Guideline guidelineButton0Left, Guideline guidelineButton0Right,
      Guideline guidelineButton1Right, Guideline guidelineButton2Left,
      Guideline guidelineButton2Right, Guideline guidelineButton3Left,
      Guideline guidelineButton4Right, Guideline guidelineButton5Left,
      Guideline guidelineButton5Right, Guideline guidelineButton6Left,
      Guideline guidelineButton7Right, Guideline guidelineButton8Left,
      Guideline guidelineButton8Right, Guideline guidelineButton9Left, Guideline guidelineDelete,
      Guideline guidelineFingerprint, LoadingBarAnimationView loadingBar, ImageView headerImage,
      Button passcodeDigit0, Button passcodeDigit1, Button passcodeDigit2, Button passcodeDigit3,
      Button passcodeDigit4, Button passcodeDigit5, Button passcodeDigit6, Button passcodeDigit7,
      Button passcodeDigit8, Button passcodeDigit9, Button deleteButton,
      ImageView passcodeFingerprint, Toolbar toolbar, TextView passcodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.guidelineButton0Left = guidelineButton0Left;
    this.guidelineButton0Right = guidelineButton0Right;
    this.guidelineButton1Right = guidelineButton1Right;
    this.guidelineButton2Left = guidelineButton2Left;
    this.guidelineButton2Right = guidelineButton2Right;
    this.guidelineButton3Left = guidelineButton3Left;
    this.guidelineButton4Right = guidelineButton4Right;
    this.guidelineButton5Left = guidelineButton5Left;
    this.guidelineButton5Right = guidelineButton5Right;
    this.guidelineButton6Left = guidelineButton6Left;
    this.guidelineButton7Right = guidelineButton7Right;
    this.guidelineButton8Left = guidelineButton8Left;
    this.guidelineButton8Right = guidelineButton8Right;
    this.guidelineButton9Left = guidelineButton9Left;
    this.guidelineDelete = guidelineDelete;
    this.guidelineFingerprint = guidelineFingerprint;
    this.loadingBar = loadingBar;
    this.headerImage = headerImage;
    this.passcodeDigit0 = passcodeDigit0;
    this.passcodeDigit1 = passcodeDigit1;
    this.passcodeDigit2 = passcodeDigit2;
    this.passcodeDigit3 = passcodeDigit3;
    this.passcodeDigit4 = passcodeDigit4;
    this.passcodeDigit5 = passcodeDigit5;
    this.passcodeDigit6 = passcodeDigit6;
    this.passcodeDigit7 = passcodeDigit7;
    this.passcodeDigit8 = passcodeDigit8;
    this.passcodeDigit9 = passcodeDigit9;
    this.deleteButton = deleteButton;
    this.passcodeFingerprint = passcodeFingerprint;
    this.toolbar = toolbar;
    this.passcodeText = passcodeText;
  }

  /**
   * Accepts null; implementations store the model, register for its property changes and request a
   * rebind, so writing mViewModel directly would skip both of the last two steps.
   */
  public abstract void setViewModel(@Nullable ToggleViewModel viewModel);

}
