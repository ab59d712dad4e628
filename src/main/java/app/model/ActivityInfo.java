/*
 * Lombok data holder pairing an activity with a screen type, named arguments and int flags.
 */
package app.model;

import android.app.Activity;

import com.ralvetro.crypttalk.enums.ScreenTypes;

import java.util.Map;

import lombok.Data;

@Data
public class ActivityInfo {
    public Activity context;
    public ScreenTypes type;
    public Map<String, Object> args;
    public int flags;

}
