package app.dialogs;

import android.content.Context;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;

import d.l.a.b_2;

public class JailbreakStatusHolder {

    /**
     * Shared across the process. It stays NO until checkJailbreak runs.
     */
    public static JailbreakStatus status = JailbreakStatus.NO;

    public static JailbreakStatus getStatus() {
        return status;
    }

    public static void checkJailbreak(Context context) {
        b_2 jailbreakDetector = new b_2(context);

        // h() reports whether the device is rooted
        if (jailbreakDetector.h()){
            status = JailbreakStatus.YES;
        } else {
            status = JailbreakStatus.NO;
        }

    }

}
