/*
 * Contract that accepts a floating action button close listener and reports whether the button is
 * expanded.
 */
package app.contract;

import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

public interface FabController {
    void setCloseListener(FloatingActionButtonHandler.FabCloseListener listener);

    boolean isFabExpanded();
}
