/*
 * A list entry that carries a single text string and reports layout id 1.
 */
package app.model2;

public class TextItem extends ItemViewModel {

    public String text;

    /**
     * The text is stored as given, and it can be null.
     */
    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getLayoutId() {
        return 1;
    }
}
