/*
 * Wraps one chat message as a list row with layout id 1, tracks its state changes and formats its
 * preview text. The constructor subscribes to the message's property changes unless the message is
 * already in a final state: ACKNOWLEDGED or READ for text messages, DOWNLOADED or READ for file
 * messages. onPropertyChanged then refreshes bound properties, moves DECRYPTING and ENCRYPTING on,
 * calls the message manager on DECRYPTED and unsubscribes on final states. Two static binding
 * adapters set a row's alignment and bubble tint from a direction ordinal and a state name.
 */
package app.model2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;
import com.ralvetro.crypttalk.models.message.EncryptedFileInfo;

import app.chat.net.ChatApi;
import app.contract.MessageManager;
import app.dialogs.AppUtils;
import app.messages.cache.Message;
import app.model.ObservableModel;
import app.model.parcel.BroadcastMessageList;

public class MessageViewModel extends HeaderViewModel implements ObservableModel.PropertyChangedListener{

    public Message message;
    public MessageManager messageBinder;
    public boolean showDetails;
    public boolean isFileMessage;
    public ChatApi groupRepository;


    public MessageViewModel(Message message, MessageManager messageBinder, ChatApi groupRepository, boolean showDetails) {

        this.message = message;

        this.groupRepository = groupRepository;

        // File messages are recognized here by their type string, while the isFileMessage field
        // below comes from AppUtils. A message that is already final is never subscribed.
        if((!message.getMessageType().equals(Message.messageTypeToString(MessageType.INCOMING_FILE))) && (!message.getMessageType().equals(Message.messageTypeToString(MessageType.OUTGOING_FILE)))){
            if(message.getState() != MessageStates.ACKNOWLEDGED  && message.getState() != MessageStates.READ){
                message.registerPropertyChangedListener(this);
            }
        } else {
            if (message.getState() != MessageStates.DOWNLOADED && message.getState() != MessageStates.READ) {
                message.registerPropertyChangedListener(this);
            }
        }

        this.messageBinder = messageBinder;
        this.showDetails = showDetails;

        this.isFileMessage = AppUtils.isFileMessage(message);

    }

    public MessageViewModel(Message message, MessageManager messageBinder) {

        // With no chat source the sender label stays null, and showDetails is false.
        this(message, messageBinder, null, false);

    }

    @Bindable
    public boolean isFileMessage(){
        return this.isFileMessage;
    }

    // The numbers are data binding property ids.
    public void onStateChanged(MessageStates newState){
        // Called from onPropertyChanged before the new state is handled, so that bound
        // state-dependent properties refresh first.
        notifyPropertyChanged(9);
        notifyPropertyChanged(2);
    }

    @Bindable
    public boolean isHighlighted() {
        return false;
    }

    @Bindable
    public String getStateName(){
        return this.message.getState().name();
    }

    @BindingAdapter("android:layout_alignParentRight")
    public static void setAlignParentRight(LinearLayout paddingView, int direction) {
        // New params replace the view's previous ones, with wrap-content width and match-parent
        // height; only an outgoing direction adds right alignment. The direction is a
        // MessageDirections ordinal, as getDirection returns, and a number outside the enum range
        // throws ArrayIndexOutOfBoundsException.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if(MessageDirections.values()[direction] == MessageDirections.OUTGOING) {
            layoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        }
        paddingView.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:backgroundTint")
    public static void setBackgroundTint(LinearLayout paddingView, String state) {
        Context context = CryptTalkApplication.getAppContext();
        // A null state, DELIVERED and any state not named below get the primary color. Failed
        // states get the negative color, and READ or DOWNLOADED get the secondary color.
        // MessageStates.valueOf throws IllegalArgumentException for a name that is not a constant.
        if(state == null){
            paddingView.getBackground().setTint(context.getColor(R.color.PrimaryColorNormal));
        } else if(MessageStates.valueOf(state) ==  MessageStates.DELIVERED){
            paddingView.getBackground().setTint(context.getColor(R.color.PrimaryColorNormal));
        } else if(MessageStates.valueOf(state) == MessageStates.SENDING_FAILED || MessageStates.valueOf(state) == MessageStates.UPLOADING_FAILED){
            paddingView.getBackground().setTint(context.getColor(R.color.NegativeColorNormal));
        } else if(MessageStates.valueOf(state) == MessageStates.READ || MessageStates.valueOf(state) == MessageStates.DOWNLOADED){
            paddingView.getBackground().setTint(context.getColor(R.color.SecondaryColorNormal));
        } else {
            paddingView.getBackground().setTint(context.getColor(R.color.PrimaryColorNormal));
        }
    }

    public int getDirection(){
        // A message without a direction is treated as outgoing, so setAlignParentRight aligns it
        // right.
        if(this.message.getDirection() == null){
            return MessageDirections.OUTGOING.ordinal();
        }
        return this.message.getDirection().ordinal();
    }

    public String getSenderText() {

        String senderLabel = null;

        // A broadcast message with a chat source gets a bracketed prefix. The prefix is the group
        // name; a deleted-group string when the lookup returns null; or "-" when the lookup
        // throws. For example, the result is "[Team] - hello".
        if(message.getBroadcastListId() != null && (groupRepository != null)){
            senderLabel = "-";
            try {
                BroadcastMessageList broadcastMessageList = groupRepository.getChat(message.getBroadcastListId());

                if(broadcastMessageList != null){
                    senderLabel = broadcastMessageList.getName();
                } else {
                    senderLabel = CryptTalkApplication.getAppContext().getString(R.string.broadcast_deleted_group);
                }
            } catch (Exception e){
                // the "-" placeholder stays as the label
            }
        }

        if(!isFileMessage){
            if(senderLabel != null) {
                return String.format("[%1$s] - %2$s", senderLabel, message.getContent());
            }
            return message.getContent();
        } else {
            if(senderLabel != null) {
                // File messages show the file name parsed from the JSON content instead of the raw
                // content.
                return String.format("[%1$s] - %2$s", senderLabel, EncryptedFileInfo.fromJSON(message.getContent()).getFileName());
            }
            return EncryptedFileInfo.fromJSON(message.getContent()).getFileName();
        }
    }

    public Message getMessage() {
        return this.message;
    }


    @Override
    public void onPropertyChanged(ObservableModel model, String property, Object oldValue, Object newValue) {

        // Events from other models or other properties are ignored. The cast expects the state
        // value to be a MessageStates.
        if(!model.equals(message)){
            return;
        }

        if(!property.equals("state")){
            return;
        }

        MessageStates newState = (MessageStates) newValue;

        onStateChanged(newState);

        switch (newState){
            case DECRYPTED:{
                // Once decrypted, the message manager gets the message with true and this row's
                // showDetails choice.
                messageBinder.setFlags(message, true, showDetails);
            } break;
            case DECRYPTING: {
                // DECRYPTING and ENCRYPTING are moved straight on by setting the message to
                // DECRYPTED or ENCRYPTED.
                message.setState(MessageStates.DECRYPTED);
            } break;
            case ENCRYPTING:{
                message.setState(MessageStates.ENCRYPTED);
            }break;
            case ACKNOWLEDGED:{
                // Text messages stop listening at ACKNOWLEDGED or READ, while file messages keep
                // listening until DOWNLOADED, matching the states the constructor treats as final.
                if(!isFileMessage) {
                    message.unregisterPropertyChangedListener(this);
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
                }
            } break;
            case READ: {
                if(!isFileMessage){
                    message.unregisterPropertyChangedListener(this);
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
                }
            } break;
            case DOWNLOADED:{
                // DOWNLOADED ends listening for every message type.
                message.unregisterPropertyChangedListener(this);
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            } break;
        }
    }

    @Override
    public int getLayoutId() {
        return 1;
    }
}
