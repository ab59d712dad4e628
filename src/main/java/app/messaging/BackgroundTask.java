package app.messaging;

import app.logging.LogManager;

import java.util.TimerTask;

/**
 * The delayed background switch scheduled while an external activity was opened for a result.
 */
public class BackgroundTask extends TimerTask {
    public final ActivityServiceImpl service;

    public BackgroundTask(ActivityServiceImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        LogManager.expLogger.info("Application goes to background");
        if (service.stateMachine.isActivated()) {
            service.sessionHandle.close();
        }
        service.stateMachine.setInBackground(true);
        service.closeDialogs();
    }
}
