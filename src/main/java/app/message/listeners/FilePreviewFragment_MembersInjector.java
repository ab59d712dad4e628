/*
 * Static setters place six dependencies into FilePreviewFragment's fields, each overwriting the
 * previous value, for use by the send flow.
 */
package app.message.listeners;

import app.contract.AttachmentManager;
import app.contract.MessageManager;
import app.enrollment.BroadcastMessageRepository;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.FileInfoResolver;

import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

public final class FilePreviewFragment_MembersInjector {
    /**
     * The AttachmentManager is stored in sessionManager.
     */
    public static void injectSessionManager(FilePreviewFragment instance,
            AttachmentManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * preferencesManager holds the MessageManager whose sendAttachments is called by
     * FilePreviewStartRunnable.
     */
    public static void injectPreferencesManager(FilePreviewFragment instance,
            MessageManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    /**
     * contactRepository and settingsStore receive the messages and the file once a send completes.
     */
    public static void injectContactRepository(FilePreviewFragment instance,
            ChatMessagesPresenter contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void injectSettingsStore(FilePreviewFragment instance,
            BroadcastMessageRepository settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectRemoteParameters(FilePreviewFragment instance,
            RemoteParametersManager remoteParameters) {
        instance.remoteParameters = remoteParameters;
    }

    public static void injectFileNameResolver(FilePreviewFragment instance,
            FileInfoResolver fileNameResolver) {
        instance.fileNameResolver = fileNameResolver;
    }
}
