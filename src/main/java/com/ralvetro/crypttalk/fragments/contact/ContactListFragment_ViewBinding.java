/*
 * Fills ContactListFragment's two empty-list views by id from the inflated layout, and nulls them
 * again on unbind; onCreateView keeps this Unbinder.
 */
package com.ralvetro.crypttalk.fragments.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.EmptyListView;

public class ContactListFragment_ViewBinding implements Unbinder {
  public ContactListFragment target;

  @UiThread
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
    target.emptyFavoritesLayout = Utils.findRequiredViewAsType(source, R.id.empty_favorites_layout, "field 'emptyFavoritesLayout'", EmptyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListLayout = null;
    target.emptyFavoritesLayout = null;
  }
}
