/*
 * Handles a click on a subscription card. It holds the view holder and the SubscriptionItem bound
 * to it, and on click passes that item to the listener registered on the holder's adapter.
 */
package app.ui.adapters;

import android.view.View;

import com.ralvetro.crypttalk.adapters.SubscriptionAdapter;

import app.model2.SubscriptionItem;

public class CardClickListener implements View.OnClickListener{
    public final SubscriptionAdapter.CardViewHolder holder;
    public final SubscriptionItem subscription;

    public CardClickListener(SubscriptionAdapter.CardViewHolder holder, SubscriptionItem subscription) {
        this.holder = holder;
        this.subscription = subscription;
    }
    @Override
    public void onClick(View v) {
        // The listener is read at click time through the holder's adapter, not captured when the
        // card is bound.
        SubscriptionAdapter.getListener(holder.adapter).onSubscriptionSelected(subscription);
    }


}
