/*
 * Posted by addFilter after a 401 result; when it runs, it calls register on the manager that owns
 * the callback.
 */
package app.enrollment;

public class RegistrationRetryTask implements Runnable {

    public final EndpointManager.RegistrationCallback owner;

    public RegistrationRetryTask(EndpointManager.RegistrationCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.getManager().register();
    }
}
