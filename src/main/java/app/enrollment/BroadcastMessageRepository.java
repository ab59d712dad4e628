/*
 * Holds the observable list of messages shown for one broadcast list and sends broadcast messages.
 * Sending first checks the text, the list and its member count. It then creates a message for each
 * member with status R through messageFactory and hands it to messageStore, and finally records a
 * single outgoing message for the list itself in both the eventBus cache and members. loadMembers
 * remembers the list and asks memberService for its messages, after which MembersCallbackAdapter
 * swaps in a new members list.
 */
package app.enrollment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.chat.net.GroupApi;
import app.contract.MessageManager;
import app.contract.ModelCache;
import app.contract.SequenceCounter;
import app.logging.LogManager;
import app.model.ObservableModel;
import app.model.SipContact;
import app.messages.cache.Message;
import app.messages.cache.MessageDates;
import app.messages.cache.MessageID;
import app.database.BroadcastMessageRecord;
import app.model.parcel.BroadcastMessageList;

import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;

import java.util.Date;
import java.util.List;

public class BroadcastMessageRepository implements ObservableModel.PropertyChangedListener {
    public GroupApi memberService;
    public ModelCache eventBus;
    public SequenceCounter idGenerator;
    public MessageManager messageFactory;

    /**
     * Set by loadMembers; sendBroadcastMessage works on its own parameter of the same name, not on
     * this field.
     */
    public ChatMessagesPresenter messageStore;
    public BroadcastMessageList currentBroadcastList;

    /**
     * Replaced by MembersCallbackAdapter on each load, so read it again through getMembers
     * afterwards.
     */
    public ObservableList<Message> members;
    public interface MembersLoadedListener {
      void onMembersLoaded(final List<Message> members);
    }

    public BroadcastMessageRepository(GroupApi memberService, ModelCache eventBus,
                                      SequenceCounter idGenerator, MessageManager messageFactory,
                                      ChatMessagesPresenter messageStore) {
      this.memberService = memberService;
      this.eventBus = eventBus;
      this.idGenerator = idGenerator;
      this.messageFactory = messageFactory;
      this.messageStore = messageStore;

      this.members = new ObservableArrayList<>();
    }

    public ObservableList<Message> getMembers() {
      return members;
    }

    public void refreshMembers(BroadcastMessageList model) {
      this.memberService.deleteGroup(model.getId());
    }

    public void addMember(Message member) {
      // Writes to the cache before the list; removeMember undoes both in the same order, keeping
      // the two in step.
      this.eventBus.store(new BroadcastMessageRecord(member));
      this.members.add(member);
    }

    public void removeMember(Message member) {
      this.eventBus.evict(new BroadcastMessageRecord(member));
      this.members.remove(member);
    }

    public void loadMembers(BroadcastMessageList model, MembersLoadedListener callback) {
      this.currentBroadcastList = model;

      this.memberService.loadGroups(
        model.getId(),
        new MembersCallbackAdapter(this, callback)
      );
    }

    /**
     * Each guard logs, reports onResult(false, 0) when a callback is given and returns before
     * anything is created; the callback may be null throughout.
     */
    public void sendBroadcastMessage(String body, BroadcastMessageList currentBroadcastList, BroadcastListManager.ResultCallback callback) {
      if (body == null || body.isEmpty()) {
        LogManager.appLogger.error("Broadcast message is null or empty, cannot be send out!");
        if (callback != null) {
          callback.onResult(false, 0);
        }

        return;
      }

      if (currentBroadcastList == null) {
        LogManager.appLogger.error("No broadcast list is given.");
        if (callback != null) {
          callback.onResult(false, 0);
        }

        return;
      }

      if (currentBroadcastList.getMembers().size() == 0) {
        LogManager.appLogger.warn("No members on broadcast message list.");
        if (callback != null) {
          callback.onResult(false, 0);
        }

        return;
      }

      Message cacheMessage;
      // Example: three members of which two have status R give two copies plus one list message
      // and then onResult(true, 0); with no R members only the list message is stored and the call
      // still reports success.
      for (SipContact contact : currentBroadcastList.getMembers()) {
        if (contact.getStatus() != ContactStatus.R) {
          // only contacts with status R get a copy
          continue;
        }

        cacheMessage = messageFactory.createMessage(
            body,
            contact,
            currentBroadcastList.getId()
        );

        // The copy enters the store before its state moves from ENCRYPTING to ENCRYPTED.
        messageStore.addMessage(cacheMessage);
        cacheMessage.setState(MessageStates.ENCRYPTING);
        cacheMessage.setState(MessageStates.ENCRYPTED);
      }


      // message for broadcast message list
      cacheMessage = new Message();
      MessageID id = new MessageID();
      // The list message gets a fresh id from idGenerator and the current time as its sent date,
      // is marked DELIVERED and outgoing, and carries the list id.
      id.setMessageId(this.idGenerator.next());
      cacheMessage.setMessageId(id);

      MessageDates date = new MessageDates();
      date.setSentDate(new Date());
      cacheMessage.setDates(date);
      cacheMessage.setContent(body);

      cacheMessage.setState(MessageStates.DELIVERED);

      cacheMessage.setMessageType(Message.messageTypeToString(MessageType.OUTGOING));
      cacheMessage.setDirection(MessageDirections.OUTGOING);

      cacheMessage.setBroadcastListId(currentBroadcastList.getId());
      this.addMember(cacheMessage);

      if (callback != null) {
        callback.onResult(true, 0);
      }
    }

    @Override
    public void onPropertyChanged(ObservableModel sender, String property, Object oldValue, Object newValue) {
    }
}
