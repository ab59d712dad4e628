/*
 * Shows conference participants as CallIndicatorViewModel rows, each with a popup menu inflated
 * from a menu resource. Choices reach a ConferenceListener only as list positions. The adapter
 * keeps its own list, which it changes itself when a participant's call is ended from the menu,
 * and only then tells the listener.
 */
package com.ralvetro.crypttalk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;

import app.call.viewmodel.CallIndicatorViewModel;
import app.ui.binding.ConferenceParticipantsListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ConferenceParticipantsAdapter extends RecyclerView.Adapter<ConferenceParticipantsAdapter.ViewHolder> {

    private Context context;
    private List<CallIndicatorViewModel> participants;
    private ConferenceListener listener;

    public ConferenceParticipantsAdapter(Context context, List<CallIndicatorViewModel> participants, ConferenceListener listener) {
        this.context = context;
        this.listener = listener;
        // A new list, so removeItem changes only the adapter's contents and not the list passed
        // in.
        this.participants = new ArrayList<>();
        this.participants.addAll(participants);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConferenceParticipantsListItemBinding binding = ConferenceParticipantsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets a new popup listener tied to this holder, replacing one left from earlier
        // use of the recycled view.
        holder.popupMenuBtn.setOnClickListener((new ParticipantPopupListener(holder)));
        holder.bind(participants.get(position));
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    /**
     * Notifies only the removed slot, so the RecyclerView animates that row; every later
     * participant moves down one index.
     */
    private void removeItem(int position) {
        participants.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ConferenceParticipantsListItemBinding binding;

        @BindView(R.id.contact_popup)
        ImageView popupMenuBtn;

        private ViewHolder(ConferenceParticipantsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        void bind(CallIndicatorViewModel contact) {
            binding.setConferenceParticipant(contact);
            // Applies the participant immediately so a recycled row does not show stale data.
            binding.executePendingBindings();
        }
    }

    public class ParticipantPopupListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        private RecyclerView.ViewHolder holder;

        ParticipantPopupListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(this);
            // Menu items come from the menu resource, so the ids handled in onMenuItemClick must
            // match that resource.
            popupMenu.getMenuInflater().inflate(R.menu.conference_participants_popup_menu, popupMenu.getMenu());
            MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                    (MenuBuilder)popupMenu.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Uses the holder's position at the moment of the choice.
            int position = holder.getLayoutPosition();

            switch (item.getItemId()) {
                case R.id.action_private :
                    // The listener gets only the index and must map it to a participant itself.
                    listener.onPrivate(position);
                    return true;
                case R.id.action_end_call :
                    // The row is removed before onEndCall, so the index passed is where the
                    // participant was; with three participants, ending index 1 moves the former
                    // index 2 into slot 1.
                    removeItem(position);
                    listener.onEndCall(position);
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ConferenceListener {
        void onPrivate(int position);
        void onEndCall(int position);
    }
}
