/*
 * Connects a picked-file row's remove button to its holder and disconnects it later. The
 * constructor finds the required button under the row's root and stores it in btnRemove, and
 * unbind nulls that field and the stored target.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class PickedFilesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PickedFilesAdapter.ViewHolder target;

  @UiThread
  public PickedFilesAdapter$ViewHolder_ViewBinding(PickedFilesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_item, "field 'btnRemove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickedFilesAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemove = null;
  }
}
