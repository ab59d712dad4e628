/*
 * Base for list item view models; each reports the layout resource to inflate.
 */
package app.model2;

import androidx.databinding.BaseObservable;

public abstract class ItemViewModel extends BaseObservable {
    public abstract int getLayoutId();
}
