package app.ui.adapters.sorting;

import java.util.Comparator;

import app.ui.items.wrapper.ItemWrapper;

/**
 * Orders ItemWrapper entries by name using case-sensitive String.compareTo, so uppercase letters
 * sort before lowercase ones.
 */
public final class NameComparator implements Comparator<ItemWrapper> {
    @Override
    public int compare(ItemWrapper o1, ItemWrapper o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
