/*
 * Carries one GsmCallStateEnum value; @Data generates getter, setter, equals, hashCode and
 * toString.
 */
package app.event;

import com.ralvetro.crypttalk.enums.GsmCallStateEnum;

import lombok.Data;

@Data
public class GsmEvent {
    public GsmCallStateEnum gsmCallState;

    public GsmEvent(GsmCallStateEnum gsmCallState) {
        this.gsmCallState = gsmCallState;
    }
}
