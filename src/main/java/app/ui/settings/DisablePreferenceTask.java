/*
 * Greys out the preference held by the given SavePasscodeTask; it is posted to the main looper
 * after records are unlocked with a null secret.
 */
package app.ui.settings;

public class DisablePreferenceTask implements Runnable {

    private final SavePasscodeTask task;

    DisablePreferenceTask(SavePasscodeTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.preference.setEnabled(false);
    }
}
