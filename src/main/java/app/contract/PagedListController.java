/*
 * Generic contract for a list of T items with a loading state and clearing. It can show a message
 * on an Activity, and it notifies ListCallback listeners with loaded items.
 */
package app.contract;

import android.app.Activity;

import java.util.List;

public interface PagedListController<T> {
    void showMessage(Activity activity, String message);

    void addListener(PagedListController.ListCallback<T> listener);

    boolean isLoading();

    List<T> getItems();

    void removeListener(PagedListController.ListCallback<T> listener);

    void clear();

    interface ListCallback<T> {
        void onItemsLoaded(List<T> items);
    }
}
