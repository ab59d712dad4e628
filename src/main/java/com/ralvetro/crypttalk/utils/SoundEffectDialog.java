/*
 * A retained DialogFragment that shows a single-choice list with OK and cancel buttons, built by
 * showDialog() from fields set directly on a new instance rather than from arguments. Separate
 * listener classes receive this fragment, and the static accessors expose its handler and
 * chosenIndex to code that holds it. The fragment registers with the EventBus when constructed and
 * unregisters in onDestroy, and in between dismisses its dialog when the application goes to the
 * background.
 */
package com.ralvetro.crypttalk.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.SoundEffectClickListener;
import app.dialogs.SoundEffectDialogCancelListener;
import app.dialogs.SoundEffectDialogDismissListener;
import app.dialogs.SoundEffectDialogItemListener;
import app.event.ApplicationToBackgroundEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundEffectDialog extends DialogFragment {
    public String title;
    public String positiveLabel;
    public String negativeLabel;
    public String[] items;
    public int checkedIndex;
    /**
     * Stays -1 until setChosenIndex stores another value.
     */
    public int chosenIndex = -1;
    public SoundEffectDialogEventHandler handler;
    public Dialog dialog;

    public SoundEffectDialog() {
        EventBus.getDefault().register(this);
    }

    // Accessors used by the dialog's listeners
    public static SoundEffectDialogEventHandler getHandler(SoundEffectDialog soundEffectDialog) {
        return soundEffectDialog.handler;
    }

    public static int getChosenIndex(SoundEffectDialog soundEffectDialog) {
        return soundEffectDialog.chosenIndex;
    }

    public static int setChosenIndex(SoundEffectDialog soundEffectDialog, int chosenIndex) {
        soundEffectDialog.chosenIndex = chosenIndex;
        // Returns the argument, which is the value now stored.
        return chosenIndex;
    }

    public static void showDialog(FragmentManager manager, String title, String positiveLabel, String negativeLabel, String[] items, int checkedIndex, SoundEffectDialogEventHandler handler) {
        SoundEffectDialog soundEffectDialog = new SoundEffectDialog();
        soundEffectDialog.title = title;
        soundEffectDialog.positiveLabel = positiveLabel;
        soundEffectDialog.negativeLabel = negativeLabel;
        soundEffectDialog.items = items;
        soundEffectDialog.checkedIndex = checkedIndex;
        soundEffectDialog.handler = handler;
        // Retaining the instance keeps these plain fields across a configuration change; a
        // fragment recreated through the no-argument constructor would have null items and labels.
        soundEffectDialog.setRetainInstance(true);
        // The class's simple name is used as the fragment tag.
        soundEffectDialog.show(manager, SoundEffectDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setOnDismissListener(new SoundEffectDialogDismissListener(this))
                .setSingleChoiceItems(items, checkedIndex, new SoundEffectDialogItemListener(this))
                .setPositiveButton(positiveLabel, new SoundEffectClickListener(this));
        builder.setTitle(title);
        builder.setNegativeButton(negativeLabel, new SoundEffectDialogCancelListener(this));
        // The created dialog is kept so the background event can dismiss it.
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Ends the subscription made in the constructor before the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToBackground(ApplicationToBackgroundEvent event) {
        // Only dismisses. The fragment unregisters from the EventBus in onDestroy.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface SoundEffectDialogEventHandler {
        void onCanceled();

        void onItemSelected(int index);

        void onItemClicked(int index);
    }
}
