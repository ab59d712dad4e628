/*
 * A list entry with no data of its own that reports layout id 2.
 */
package app.model2;

public class DividerItem extends FooterViewModel {

    @Override
    public int getLayoutId() {
        // Differs from HeaderItem's 0 and SubscriptionItem's 1 among the FooterViewModel
        // subclasses.
        return 2;
    }
}
