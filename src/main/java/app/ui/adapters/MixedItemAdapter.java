/*
 * Shows a list that mixes two kinds of row, and each item names its own view type through
 * getLayoutId. Type 0 rows are inflated from the two-line layout and bound to an
 * InputFieldViewModel by HeaderViewHolder. Type 1 rows use the single-line layout and are bound to
 * a TextItem by ContentViewHolder. onCreateViewHolder and onBindViewHolder must agree on these
 * numbers, and each item's getLayoutId must match its class, because binding casts by type.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.InputFieldViewModel;
import app.model2.ItemViewModel;
import app.model2.TextItem;
import app.ui.binding.SingleLineDetailListItemBinding;
import app.ui.binding.TwoLineDetailListItemBinding;

import java.util.List;

public class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes to it show only once the adapter is
     * notified.
     */
    public List<ItemViewModel> items;

    public MixedItemAdapter(@NonNull List<ItemViewModel> aItems) {

        items = aItems;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The item's getLayoutId value is used directly as the view type, so it has to be 0 or 1
        // to get a matching holder.
        return items.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The switch uses the holder's type rather than re-reading the item's, which keeps each
        // cast matched to the holder built for that type.
        switch (holder.getItemViewType()) {

            case 0: {

                // A ClassCastException is thrown if an item reporting type 0 is not an
                // InputFieldViewModel.
                InputFieldViewModel viewModel = (InputFieldViewModel)items.get(position);

                ((HeaderViewHolder)holder).bind(viewModel);
                break;
            }
            case 1: {

                TextItem viewModel = (TextItem)items.get(position);

                ((ContentViewHolder)holder).bind(viewModel);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {

                TwoLineDetailListItemBinding binding =
                        TwoLineDetailListItemBinding.inflate(inflater, parent, false);

                holder = new HeaderViewHolder(binding);
                break;
            }
            case 1: {

                SingleLineDetailListItemBinding binding =
                        SingleLineDetailListItemBinding.inflate(inflater, parent, false);

                holder = new ContentViewHolder(binding);
                break;
            }
        }

        return holder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TwoLineDetailListItemBinding binding;

        public HeaderViewHolder(TwoLineDetailListItemBinding aBinding) {

            super(aBinding.getRoot());

            binding = aBinding;
        }

        public void bind(InputFieldViewModel aViewModel) {

            binding.setViewModel(aViewModel);
            // executePendingBindings applies the new view model at once rather than on the next
            // frame, so the row shows the right data before it is measured.
            binding.executePendingBindings();
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        public final SingleLineDetailListItemBinding binding;

        public ContentViewHolder(SingleLineDetailListItemBinding aBinding) {

            super(aBinding.getRoot());

            binding = aBinding;
        }

        public void bind(TextItem aTextItem) {

            binding.setItem(aTextItem);
            binding.executePendingBindings();
        }
    }
}
