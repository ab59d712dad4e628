/*
 * Declares the view references and the bindable CallIndicatorViewModel for a conference
 * participant row, with static inflate helpers for conference_participants_list_item.
 * setConferenceParticipant is left abstract for a subclass that stores the participant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.call.viewmodel.CallIndicatorViewModel;

import com.ralvetro.crypttalk.R;

public abstract class ConferenceParticipantsListItemBinding extends ViewDataBinding {

    @Bindable
    public CallIndicatorViewModel mConferenceParticipant;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    public ConferenceParticipantsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameText, ImageView avatarImage, TextView statusText) {
        // The views arrive already mapped from the layout and are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
    }

    public abstract void setConferenceParticipant(@Nullable CallIndicatorViewModel conferenceParticipant);

    @NonNull
    public static ConferenceParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConferenceParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns a binding of this type for conference_participants_list_item; the inflated view
        // is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ConferenceParticipantsListItemBinding>inflateInternal(inflater, R.layout.conference_participants_list_item, root, attachToRoot, bindingComponent);
    }
}
