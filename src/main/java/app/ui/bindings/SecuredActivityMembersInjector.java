/*
 * Static setter that stores the application state machine in a SecuredActivity's stateMachine
 * field, assigning it without any checks.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.SecuredActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

public final class SecuredActivityMembersInjector {

    public static void injectApplicationStateMachine(SecuredActivity instance,
                                              ApplicationStateMachine applicationStateMachine) {
        instance.stateMachine = applicationStateMachine;
    }
}
