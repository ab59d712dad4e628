/*
 * Passes the result of starting an invitation to the callback. Both paths call onFailure with the
 * code mapped through ABSResultCodes.fromValue. invitationManager is stored but not read.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationResponse;

public class InvitationListener implements ABSEventListener<StartInvitationResponse> {
    public final ContactManager invitationManager;
    public final ContactManager.ContactCallback callback;

    public InvitationListener(ContactManager invitationManager, ContactManager.ContactCallback callback){
        this.invitationManager = invitationManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StartInvitationResponse response) {
        // Even a successful reply reaches onFailure. The callback must check the code to tell the
        // outcomes apart.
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
