/*
 * Connects a GroupCallViewModel to the group-call status layout by tracking which model properties
 * changed and pushing only those into the views. setViewModel and onFieldChange record changes as
 * bits in mDirtyFlags, and requestRebind schedules executeBindings. executeBindings swaps the
 * flags out under the object lock, calls the affected getters and updates the matching views. The
 * constructor resolves every view from one array built by mapBindings, then invalidateAll forces a
 * first full bind.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.viewmodel.GroupCallViewModel;

public class CallStateBindingImpl extends CallStateBinding {

  /**
   * This layout has no included sub-layouts, so mapBindings receives null here.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to array slots 11 to 23 for views that carry no bound value. Slots 0 to 10
    // hold the views that do, and mapBindings finds those through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.call_details, 11);
    sViewsWithIds.put(R.id.header_name, 12);
    sViewsWithIds.put(R.id.btn_show_participants, 13);
    sViewsWithIds.put(R.id.call_icons, 14);
    sViewsWithIds.put(R.id.indicator_1_layout, 15);
    sViewsWithIds.put(R.id.indicator_1_title, 16);
    sViewsWithIds.put(R.id.indicator_2_layout, 17);
    sViewsWithIds.put(R.id.indicator_3_layout, 18);
    sViewsWithIds.put(R.id.call_buttons, 19);
    sViewsWithIds.put(R.id.speaker_layout, 20);
    sViewsWithIds.put(R.id.btn_speaker, 21);
    sViewsWithIds.put(R.id.mute_layout, 22);
    sViewsWithIds.put(R.id.btn_mute, 23);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  /**
   * These views have bound values but no public field in CallStateBinding: 2 shows the duration
   * string and 7 the connection icon.
   */
  @NonNull
  public final LinearLayout mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final LinearLayout mboundView3;
  @NonNull
  public final LinearLayout mboundView4;
  @NonNull
  public final ImageView mboundView7;

  public CallStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills an array of 24 views, each placed at
    // the index given by its binding tag or by sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  public CallStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, covering the single observable view model registered in slot
    // 0. The views follow CallStateBinding's constructor order; for example, bindings[23] is the
    // mute button and bindings[10] the action button.
    super(bindingComponent, root, 1
        , (android.widget.ToggleButton) bindings[23]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[13]
        , (android.widget.ToggleButton) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[20]
        );
    // Each of slots 0 to 10 has its layout tag cleared once it is resolved, and setRootTag then
    // links the root view back to this binding.
    this.actionButton.setTag(null);
    this.avatarImage.setTag(null);
    this.subtitleText.setTag(null);
    this.durationText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.participantsLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, because the rebind it requests reads those views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x100 bit. Every mask in executeBindings includes that bit, so the next
        // pass refreshes all views even when no view model is set.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a change has been recorded but executeBindings has not yet applied it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 52 is the id this binding uses for the viewModel variable, the same id passed to
    // notifyPropertyChanged. Any other id returns false, telling the caller the variable was not
    // handled.
    if (52 == variableId) {
        setViewModel((GroupCallViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GroupCallViewModel ViewModel) {
    // Registers the model under local field 0, so its property notifications come back through
    // onFieldChange. A new model replaces the previous registration.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes every bound
        // view.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The view model is the only local field, in slot 0, so any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((GroupCallViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId is the generated id of the changed bindable property, 0 meaning all of them
  public final boolean onChangeViewModel(GroupCallViewModel ViewModel, int fieldId) {
    // Each property id sets one bit, which executeBindings tests together with 0x1 and 0x100. 36
    // sets 0x2 for the call-state panels, 42 sets 0x4 for the duration string, and 61 sets 0x8 for
    // the quality icon. 47 sets 0x10 for the quality label, 19 sets 0x20 for the connection icon,
    // 22 sets 0x40 for the connection label, and 11 sets 0x80 for the partial state.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    else if (fieldId == 36) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }
    else if (fieldId == 42) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
    }
    else if (fieldId == 61) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
    }
    else if (fieldId == 47) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
    }
    else if (fieldId == 19) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
    }
    else if (fieldId == 22) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
    }
    else if (fieldId == 11) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
    }
    // An unknown property id leaves the flags unchanged and returns false, so no rebind is
    // requested.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GroupCallViewModel viewModel = mViewModel;
    String viewModelDurationText = null;
    String viewModelConnectionLabel = null;
    String qualityText = null;
    Uri viewModelQualityIconUri = null;
    Uri viewModelConnectionIconUri = null;
    boolean viewModelPartial = false;
    float viewModelPartialAlpha = 0.0F;
    int viewModelCallStateNormalVisibility = 0;
    int viewModelCallStatePausedVisibility = 0;
    int viewModelCallStateTerminatedVisibility = 0;

    // For example, a notification for property 47 leaves dirtyFlags at 0x10. Only the 0x111 tests
    // pass, so only subtitleText is refreshed.
    if ((dirtyFlags & 0x1ffL) != 0) {
        if ((dirtyFlags & 0x105L) != 0) {
                // The concatenation runs even without a model, so a null model or null duration
                // yields the text ": null".
                viewModelDurationText = ": " + (viewModel != null ? viewModel.getDurationText() : null);
        }
        if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                viewModelConnectionLabel = viewModel.getConnectionLabel();
        }
        // With no model, or with a state other than the three checked, all three panels become
        // INVISIBLE, which keeps their layout space. Otherwise exactly one panel becomes VISIBLE.
        if ((dirtyFlags & 0x103L) != 0) {
                CallViewModelBase.CallStateType viewModelCallState = null;
                if (viewModel != null) {
                    viewModelCallState = viewModel.getCallState();
                }

                boolean viewModelCallStateNormal = viewModelCallState == CallViewModelBase.CallStateType.NORMAL;
                boolean viewModelCallStateTerminated = viewModelCallState == CallViewModelBase.CallStateType.TERMINATED;
                boolean viewModelCallStatePaused = viewModelCallState == CallViewModelBase.CallStateType.PAUSED;
            if((dirtyFlags & 0x103L) != 0) {
                if(viewModelCallStateNormal) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x103L) != 0) {
                if(viewModelCallStateTerminated) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x103L) != 0) {
                if(viewModelCallStatePaused) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                viewModelCallStateNormalVisibility = viewModelCallStateNormal ? View.VISIBLE : View.INVISIBLE;
                viewModelCallStateTerminatedVisibility = viewModelCallStateTerminated ? View.VISIBLE : View.INVISIBLE;
                viewModelCallStatePausedVisibility = viewModelCallStatePaused ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x111L) != 0) {
                // A null model or null label likewise produces the text "null" followed by a
                // newline.
                qualityText = (viewModel != null ? viewModel.getQualityLabel() : null) + "\n";
        }
        if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelPartial = viewModel.isPartial();
                }
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelPartial) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // A partial call shows the participants layout at full opacity and enables the
                // action button. Otherwise the layout is drawn at half opacity and the button is
                // disabled.
                viewModelPartialAlpha = viewModelPartial ? 1.0F : 0.5F;
        }
        if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
                viewModelConnectionIconUri = viewModel.getConnectionIconUri();
        }
        if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
                viewModelQualityIconUri = viewModel.getQualityIconUri();
        }
    }
    if ((dirtyFlags & 0x181L) != 0) {
        this.actionButton.setEnabled(viewModelPartial);
        // View.setAlpha exists only from API level 11, so older builds skip the fade.
        if (getBuildSdkInt() >= 11) {
                this.participantsLayout.setAlpha(viewModelPartialAlpha);
        }
    }
    // The quality icon goes to avatarImage, while the connection icon further down goes to
    // mboundView7.
    if ((dirtyFlags & 0x109L) != 0) {
        ImageViewBindingAdapter.setImageUri(this.avatarImage, viewModelQualityIconUri);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, qualityText);
    }
    // durationText receives the connection label; the duration string goes to mboundView2 below.
    if ((dirtyFlags & 0x141L) != 0) {
        TextViewBindingAdapter.setText(this.durationText, viewModelConnectionLabel);
    }
    // mboundView1, 3 and 4 are the normal, paused and terminated panels, in that order.
    if ((dirtyFlags & 0x103L) != 0) {
        this.mboundView1.setVisibility(viewModelCallStateNormalVisibility);
        this.mboundView3.setVisibility(viewModelCallStatePausedVisibility);
        this.mboundView4.setVisibility(viewModelCallStateTerminatedVisibility);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, viewModelDurationText);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        ImageViewBindingAdapter.setImageUri(this.mboundView7, viewModelConnectionIconUri);
    }
  }
  // dirty flag: bits 0-7 mark changed view model properties, 0x100 forces a full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
