/*
 * Bundles a Context, boxed answer and mute flags that may be null, and a key code; @Data adds
 * accessors and equality.
 */
package app.event;

import android.content.Context;

import lombok.Data;

@Data
public class BluetoothMediaButtonEvent {
    public Context context;
    public Boolean answer;
    public Boolean mute;
    public int keyCode;

    public BluetoothMediaButtonEvent(Context context, Boolean answer, Boolean mute, int keyCode) {
        this.context = context;
        this.answer = answer;
        this.mute = mute;
        this.keyCode = keyCode;
    }
}
