/*
 * Contract receiving ProgressEventTypes updates and a final completion call.
 */
package app.contract;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;

public interface ProgressListener {
    void onProgress(ProgressEventTypes event);

    void complete();
}
