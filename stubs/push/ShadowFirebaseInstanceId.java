/*
 * Stand-in for Firebase Cloud Messaging's token service, which needs Google Play services and
 * Google's servers that this machine cannot reach: a Robolectric shadow of FirebaseInstanceId whose
 * token task succeeds with the install's token from the push service stand-in (PushService).
 * Registered in src/test/resources/robolectric.properties.
 */
package push;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = FirebaseInstanceId.class, isInAndroidSdk = false)
public class ShadowFirebaseInstanceId {

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        String token = PushService.token();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return token.substring(0, token.indexOf(':'));
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
