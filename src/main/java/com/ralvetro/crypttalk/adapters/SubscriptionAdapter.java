/*
 * Feeds a RecyclerView a mixed list of header, subscription card and info rows. Each item's
 * getLayoutId() is used as its view type. onCreateViewHolder maps that number to one of three
 * holders, and onBindViewHolder maps it back to the item class it casts to, so 0, 1 and 2 must
 * mean the same thing in all three places. Card holders forward button clicks to the listener
 * given at construction.
 */
package com.ralvetro.crypttalk.adapters;

import android.graphics.Paint;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;

import app.ui.binding.SubscriptionCardItemBinding;
import app.ui.binding.SubscriptionLabelItemBinding;
import app.ui.binding.SubscriptionInfoItemBinding;
import app.model2.DividerItem;
import app.model2.FooterViewModel;
import app.model2.SubscriptionItem;
import app.model2.HeaderItem;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, filled by copying in the constructor and in replaceItems, so later
     * changes to the caller's list do not reach the adapter.
     */
    public List<FooterViewModel> items;
    public OnSubscriptionSelectedListener listener;

    public static OnSubscriptionSelectedListener getListener(SubscriptionAdapter adapter) {
        return adapter.listener;
    }

    public SubscriptionAdapter(final OnSubscriptionSelectedListener listener,
                               final List<FooterViewModel> items) {
        this.listener = listener;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose getLayoutId() returns 1 gets a CardViewHolder and is cast to
        // SubscriptionItem on bind.
        return items.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at this position must be the class matching its view type (HeaderItem,
        // SubscriptionItem or DividerItem), or the cast throws ClassCastException.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
                final HeaderItem labelViewModel = (HeaderItem) items.get(position);
                ((ItemViewHolder) holder).bind(labelViewModel);
                break;

            case 1:
                final SubscriptionItem subscription = (SubscriptionItem) items.get(position);
                ((CardViewHolder) holder).bind(subscription);
                break;

            case 2:
                final DividerItem subscriptionInfo = (DividerItem) items.get(position);
                ((InfoViewHolder) holder).bind(subscriptionInfo);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, 1 or 2, and is returned as null in that case.
        RecyclerView.ViewHolder holder = null;
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                final SubscriptionLabelItemBinding itemBinding = SubscriptionLabelItemBinding.inflate(layoutInflater, parent, false);
                holder = new ItemViewHolder(itemBinding);
                break;

            case 1:
                final SubscriptionCardItemBinding cardItemBinding = SubscriptionCardItemBinding.inflate(layoutInflater, parent, false);
                holder = new CardViewHolder(cardItemBinding);
                break;

            case 2:
                final SubscriptionInfoItemBinding subscriptionInfoBinding = SubscriptionInfoItemBinding.inflate(layoutInflater, parent, false);
                holder = new InfoViewHolder(subscriptionInfoBinding);
                break;
        }
        return holder;
    }

    /**
     * Clears and refills the same list object. Passing this adapter's own items field would leave
     * it empty, because the list is cleared before the copy.
     */
    public void replaceItems(List<FooterViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }


    public class CardViewHolder extends RecyclerView.ViewHolder {
        public final SubscriptionCardItemBinding binding;
        public final SubscriptionAdapter adapter = SubscriptionAdapter.this;

        @BindView(R.id.price_tw)
        public TextView priceTw;

        @BindView(R.id.card_btn)
        public Button cardBtn;

        public CardViewHolder(SubscriptionCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Fills priceTw and cardBtn by looking up their ids under the inflated row's root
            // view.
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(SubscriptionItem subscription) {
            // The click listener is set again on every bind. When a recycled holder shows a new
            // item, a click then reports the item now shown and not an earlier one.
            cardBtn.setOnClickListener(view -> listener.onSubscriptionSelected(subscription));
            // OR-ing in the flag adds strike-through and keeps the view's other paint flags.
            // Binding again leaves it set.
            priceTw.setPaintFlags(priceTw.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.setItem(subscription);
            // Applies the data-binding values now instead of on the next frame, so a recycled row
            // does not briefly show the previous item.
            binding.executePendingBindings();
        }
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public final SubscriptionInfoItemBinding binding;

        @BindView(R.id.terms_and_conditions)
        public TextView termsAndConditions;

        @BindView(R.id.privacy_policy)
        public TextView privacyPolicy;

        public InfoViewHolder(SubscriptionInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Fills termsAndConditions and privacyPolicy by id from the row's root view.
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(DividerItem subscriptionInfo) {
            // The label comes from string resources through the application context and is wrapped
            // in an anchor. Html.fromHtml turns that into a link span, and the movement method set
            // next makes the span respond to taps.
            String linkText = "<a href='https://www.securechat.example/terms_and_conditions_iap'>"
                    + CryptTalkApplication.getAppContext().getString(R.string.iap_store_terms_and_conditions) + "</a>";
            termsAndConditions.setText(Html.fromHtml(linkText));
            termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());

            String linkTextPP = "<a href='https://www.securechat.example/privacy_policy'>"
                    + CryptTalkApplication.getAppContext().getString(R.string.iap_store_privacy_policy) + "</a>";
            privacyPolicy.setText(Html.fromHtml(linkTextPP));
            privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

            // The DividerItem goes only to data binding; the two links above do not depend on it.
            binding.setSubscriptionInfo(subscriptionInfo);
            binding.executePendingBindings();
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final SubscriptionLabelItemBinding binding;

        /**
         * This holder has no view fields of its own; everything it shows comes from the
         * data-binding variable.
         */
        public ItemViewHolder(SubscriptionLabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(HeaderItem subscriptionLabel) {
            binding.setSubscriptionLabel(subscriptionLabel);
            binding.executePendingBindings();
        }
    }


    public interface OnSubscriptionSelectedListener {
        /**
         * Called with the subscription whose card button was clicked.
         */
        void onSubscriptionSelected(SubscriptionItem subscription);
    }

}
