/*
 * Base for footer view models; each reports the layout resource that renders it.
 */
package app.model2;

import androidx.databinding.BaseObservable;

public abstract class FooterViewModel extends BaseObservable {
    public abstract int getLayoutId();
}
