/*
 * Contract that binds to an AHBottomNavigation view, gets and sets its selected item id, and
 * unbinds.
 */
package app.contract;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public interface BottomNavController {
    long getSelectedItem();

    void setSelectedItem(long itemId);

    void bind(AHBottomNavigation navigation);

    void unbind();
}
