/*
 * Reports whether the message service is busy for a customer id; @Data generates accessors, equals
 * and toString.
 */
package app.event;

import java.math.BigInteger;

import lombok.Data;

@Data
public class MessageServiceBusyEvent {
    public BigInteger customerId;
    public boolean busy;

    public MessageServiceBusyEvent(BigInteger customerId, boolean busy) {
        this.customerId = customerId;
        this.busy = busy;
    }
}
