/*
 * Keeps one process-wide root-detection result. status starts as NO, each checkJailbreak call
 * overwrites it with the RootBeer verdict, and getStatus returns the latest value.
 */
package app.dialogs;

import android.content.Context;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;

import com.scottyab.rootbeer.RootBeer;

public class JailbreakStatusHolder {

    public static JailbreakStatus status = JailbreakStatus.NO;

    public static JailbreakStatus getStatus() {
        return status;
    }

    public static void checkJailbreak(Context context) {
        RootBeer jailbreakDetector = new RootBeer(context);

        // isRooted() reports whether the device is rooted
        if (jailbreakDetector.isRooted()){
            status = JailbreakStatus.YES;
        } else {
            status = JailbreakStatus.NO;
        }

    }

}
