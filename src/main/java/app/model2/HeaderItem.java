/*
 * A list entry that carries only a title string and reports layout id 0.
 */
package app.model2;

public class HeaderItem extends FooterViewModel {

    public String title;

    /**
     * The title is stored as given, and it can be null.
     */
    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
