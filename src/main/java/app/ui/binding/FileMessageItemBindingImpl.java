/*
 * Drives a file message row from a MessageViewModel, deciding which action buttons, icon and
 * progress indicator are visible, aligning the content by direction and tinting the status area.
 * Changes arrive as dirty bits: 0x1 for a new model, 0x2, 0x4 and 0x8 for three model properties,
 * and 0x10 for full invalidation. executeBindings clears them and recomputes only the groups whose
 * mask matches. Within a pass it also ORs branch markers above 0x10 into its local copy, and some
 * of these gate later checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;

import app.model2.MessageViewModel;

public class FileMessageItemBindingImpl extends FileMessageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.download_indicator, 10);
        sViewsWithIds.put(R.id.tv_file_action_separator, 11);
        sViewsWithIds.put(R.id.btn_file_cancel, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView progressIndicator;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout actionLayout;

    // dirty flags: 0x1 = viewModel, 0x2..0x8 = viewModel properties, 0x10 = invalidate all
    public long mDirtyFlags = -1L;

    public FileMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FileMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 12 becomes the cancel button, 8 resend, 9
        // save, 2 download, 10 the download indicator, 6 the file name and 11 the separator.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[2]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.btnFileResend.setTag(null);
        this.btnFileSave.setTag(null);
        this.downloadButton.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[3];
        this.progressIndicator.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[4];
        this.statusLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[5];
        this.iconView.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[7];
        this.actionLayout.setTag(null);
        this.fileNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask used in executeBindings, so invalidation recomputes
                // every group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 44 is accepted; other ids return false.
            if (44 == variableId) {
                setViewModel((MessageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageViewModel ViewModel) {
        // Local field 0 is the registration index that onFieldChange uses to route this model's
        // notifications.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MessageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (the whole object) sets 0x1, which reaches every view. Field 2 sets 0x2, which
     * drives the download button through mask 0x13. Field 9 sets 0x4, which drives the state-based
     * buttons, progress and tint through 0x15. Field 62 sets 0x8, which drives the icon and action
     * layout through 0x19. Other ids return false.
     */
    public final boolean onViewModelChanged(MessageViewModel ViewModelChanged0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so notifications that arrive during the pass
            // queue another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageViewModel viewModel = mViewModel;
        // busy defaults to true and progressVisibility to 0, which is View.VISIBLE; only a
        // non-busy state below overwrites them.
        boolean busy = true;
        int progressVisibility = 0;
        boolean fileMessage;
        java.lang.String stateName;
        int direction;
        boolean stateSending;
        boolean outgoing;
        int resendVisibility;
        int downloadButtonVisibility;
        int saveVisibility;
        int iconVisibility;
        java.lang.String fileName;
        if ((dirtyFlags & 0x1fL) != 0) {
            // The download button follows isHighlighted: GONE when false or when no model is set,
            // VISIBLE when true.
            long downloadableDirty = dirtyFlags & 0x13L;
            if (downloadableDirty != 0) {
                boolean downloadable;
                if (viewModel != null) {
                    downloadable = viewModel.isHighlighted();
                } else {
                    downloadable = false;
                }
                if (downloadableDirty != 0) {
                    dirtyFlags |= downloadable ? 0x100000L : 0x80000L;
                }
                if (!downloadable) {
                    downloadButtonVisibility = View.GONE;
                } else {
                    downloadButtonVisibility = View.VISIBLE;
                }
            } else {
                downloadButtonVisibility = 0;
            }
            // When fileMessage is true the 0x400 marker is set, which later lets the
            // incoming-direction check run; otherwise 0x200 is set and the action layout stays
            // hidden.
            long fileMessageDirty = dirtyFlags & 0x19L;
            if (fileMessageDirty != 0) {
                if (viewModel != null) {
                    fileMessage = viewModel.isFileMessage();
                } else {
                    fileMessage = false;
                }
                if (fileMessageDirty != 0) {
                    if (fileMessage) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                iconVisibility = fileMessage ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = 0;
                fileMessage = false;
            }
            // The file name text comes from getSenderText and is reread only on a new model or
            // full invalidation, since 0x11 has no property bit.
            fileName = (dirtyFlags & 0x11L) != 0 && viewModel != null ? viewModel.getSenderText() : null;
            // State name and direction are read together; a null model gives a null state name and
            // direction 0, so no state comparison matches.
            long stateDirty = dirtyFlags & 0x15L;
            if (stateDirty != 0) {
                if (viewModel != null) {
                    stateName = viewModel.getStateName();
                    direction = viewModel.getDirection();
                } else {
                    stateName = null;
                    direction = 0;
                }
                boolean stateDownloaded;
                // States are compared by name against the MessageStates constants. Example: a
                // state of DOWNLOADED makes save VISIBLE and resend GONE, and any other state does
                // the reverse.
                if (stateName != null) {
                    stateDownloaded = stateName.equals(MessageStates.DOWNLOADED.toString());
                    stateSending = stateName.equals(MessageStates.SENDING.toString());
                } else {
                    stateDownloaded = false;
                    stateSending = false;
                }
                if (stateDirty != 0) {
                    dirtyFlags |= stateDownloaded ? 0x40L : 0x20L;
                }
                // The 0x800000 marker records "not sending", so the encrypting comparison below
                // runs only in that case.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (stateSending) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Direction is compared with enum ordinals, so the model's direction integer must
                // follow MessageDirections ordering.
                outgoing = direction == MessageDirections.OUTGOING.ordinal();
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= outgoing ? 0x400000L : 0x200000L;
                }
                saveVisibility = stateDownloaded ? View.VISIBLE : View.GONE;
                boolean notDownloaded = !stateDownloaded;
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= notDownloaded ? 0x100L : 0x80L;
                }
                resendVisibility = notDownloaded ? View.VISIBLE : View.GONE;
            } else {
                stateName = null;
                saveVisibility = 0;
                direction = 0;
                resendVisibility = 0;
                stateSending = false;
                outgoing = false;
            }
        } else {
            stateName = null;
            fileName = null;
            saveVisibility = 0;
            direction = 0;
            resendVisibility = 0;
            stateSending = false;
            outgoing = false;
            fileMessage = false;
            iconVisibility = 0;
            downloadButtonVisibility = 0;
        }
        boolean sendingOrEncrypting;
        if ((0x800000L & dirtyFlags) != 0 && stateName != null) {
            sendingOrEncrypting = stateName.equals(MessageStates.ENCRYPTING.toString());
        } else {
            sendingOrEncrypting = false;
        }
        boolean incomingFile;
        // Direction is reread here because this branch can run when only 0x8 is dirty, and in that
        // case the state block above left direction at 0.
        if ((0x400L & dirtyFlags) != 0) {
            if (viewModel != null) {
                direction = viewModel.getDirection();
            }
            incomingFile = direction == MessageDirections.INCOMING.ordinal();
        } else {
            incomingFile = false;
        }
        // the state name is only passed on for outgoing messages
        java.lang.String outgoingStateName = (dirtyFlags & 0x15L) != 0 && outgoing ? stateName : null;
        // The action layout is VISIBLE only for an incoming file message; a non-file message
        // forces incomingFile false even when the direction is incoming.
        long incomingFileDirty = dirtyFlags & 0x19L;
        int actionVisibility;
        if (incomingFileDirty != 0) {
            if (!fileMessage) {
                incomingFile = false;
            }
            if (incomingFileDirty != 0) {
                dirtyFlags |= incomingFile ? 0x1000L : 0x800L;
            }
            if (!incomingFile) {
                actionVisibility = View.GONE;
            } else {
                actionVisibility = View.VISIBLE;
            }
        } else {
            actionVisibility = 0;
        }
        // sendingOrEncrypting becomes true for SENDING or ENCRYPTING; when it is neither, the
        // 0x8000 marker lets the UPLOADING check on the next line run.
        long sendingDirty = dirtyFlags & 0x15L;
        if (sendingDirty != 0) {
            if (stateSending) {
                sendingOrEncrypting = true;
            }
            if (sendingDirty != 0) {
                if (sendingOrEncrypting) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            sendingOrEncrypting = false;
        }
        boolean stateUploading = (0x8000L & dirtyFlags) != 0 && stateName != null ? stateName.equals(MessageStates.UPLOADING.toString()) : false;
        long busyDirty = dirtyFlags & 0x15L;
        if (busyDirty != 0) {
            // progress is shown while sending, encrypting or uploading
            if (!sendingOrEncrypting) {
                // Trace: for UPLOADING, stateSending is false, the encrypting check fails, 0x8000
                // is set and stateUploading is true, so busy stays true and the indicator stays
                // visible. For DOWNLOADED, busy becomes false and the indicator is GONE.
                busy = stateUploading;
            }
            if (busyDirty != 0) {
                dirtyFlags |= busy ? 0x40000L : 0x20000L;
            }
            if (!busy) {
                progressVisibility = View.GONE;
            }
        }
        // Writes only the view groups whose mask matches; 0x15 covers the views that depend on the
        // state name and direction.
        if ((dirtyFlags & 0x15L) != 0) {
            this.btnFileResend.setVisibility(resendVisibility);
            this.btnFileSave.setVisibility(saveVisibility);
            this.progressIndicator.setVisibility(progressVisibility);
            MessageViewModel.setBackgroundTint(this.statusLayout, outgoingStateName);
        }
        if ((0x13L & dirtyFlags) != 0) {
            this.downloadButton.setVisibility(downloadButtonVisibility);
        }
        if ((0x11L & dirtyFlags) != 0) {
            // Alignment uses the direction read in the state block; since 0x11 implies that 0x15
            // is also dirty, that value is current here.
            MessageViewModel.setAlignParentRight(this.contentLayout, direction);
            TextViewBindingAdapter.setText(this.fileNameText, fileName);
        }
        // Icon and action layout visibility both depend on isFileMessage, so they update together
        // on 0x19.
        if ((dirtyFlags & 0x19L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.actionLayout.setVisibility(actionVisibility);
        }
    }
}
