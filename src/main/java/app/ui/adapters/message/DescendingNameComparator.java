package app.ui.adapters.message;

import java.util.Comparator;

import app.model2.conversation.ConversationListItemViewModel;

/**
 * Orders conversations by sort key, largest first.
 */
public final class DescendingNameComparator implements Comparator<ConversationListItemViewModel> {
    @Override
    public int compare(ConversationListItemViewModel o1, ConversationListItemViewModel o2) {
        // A null key sorts before any non-null key; two null keys compare equal. Two non-null
        // keys are ordered.
        if(o1.getItem().getLastMessageDate() == null
                || o2.getItem().getLastMessageDate() == null)
            return o1.getItem().getLastMessageDate() == null
                    ? (o2.getItem().getLastMessageDate() == null ? 0 : -1) : 1;
        // Descending order
        return o1.getItem()
                .getLastMessageDate()
                .compareTo(o2.getItem().getLastMessageDate()) * -1;
    }
}
