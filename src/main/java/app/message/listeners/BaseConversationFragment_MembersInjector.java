/*
 * Static setters write dependencies straight into BaseConversationFragment's fields, one method
 * per field. Each needs an already constructed instance and simply overwrites whatever the field
 * held.
 */
package app.message.listeners;

import android.content.SharedPreferences;

import app.chat.net.ChatApi;
import app.contract.AttachmentManager;
import app.contract.MessageManager;
import app.contract.ScreenTracker;

import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

public final class BaseConversationFragment_MembersInjector {
    public static void injectPreferences(BaseConversationFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * The AttachmentManager is stored in messageManager, not in a field named navigator.
     */
    public static void injectNavigator(BaseConversationFragment instance, AttachmentManager navigator) {
        instance.messageManager = navigator;
    }

    /**
     * The ScreenTracker becomes conversationManager, which FileViewCallback later hands view
     * intents to.
     */
    public static void injectConversationManager(BaseConversationFragment instance, ScreenTracker conversationManager) {
        instance.conversationManager = conversationManager;
    }

    /**
     * The MessageManager is written into encryptionManager.
     */
    public static void injectAccount(BaseConversationFragment instance, MessageManager account) {
        instance.encryptionManager = account;
    }

    /**
     * The ChatApi is kept in attachmentManager.
     */
    public static void injectFileUploader(BaseConversationFragment instance, ChatApi fileUploader) {
        instance.attachmentManager = fileUploader;
    }

    public static void injectRemoteParameters(BaseConversationFragment instance, RemoteParametersManager remoteParameters) {
        instance.remoteParameters = remoteParameters;
    }
}
