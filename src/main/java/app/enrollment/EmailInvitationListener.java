/*
 * Passes the result of starting an email invitation to the callback. Both the reply and a failed
 * call go to onFailure with the rc mapped through ABSResultCodes.fromValue, so the code is the
 * only thing that tells them apart. invitationManager is stored but not read here.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationByEmailResponse;

public class EmailInvitationListener implements ABSEventListener<StartInvitationByEmailResponse> {
    public final ContactManager invitationManager;
    public final ContactManager.ContactCallback callback;

    public EmailInvitationListener(ContactManager invitationManager, ContactManager.ContactCallback callback){
        this.invitationManager = invitationManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StartInvitationByEmailResponse response) {
        // A reply with an OK code is also delivered through onFailure.
        if(callback != null){
            callback.onFailure(ABSResultCodes.fromValue(response.rc()));
        }

    }

    @Override
    public void onFailed(int rc) {
        if(callback != null){
            callback.onFailure(ABSResultCodes.fromValue(rc));
        }
    }
}
