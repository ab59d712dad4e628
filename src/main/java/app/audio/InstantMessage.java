/*
 * Holds one instant message with its parties, dates and ids; Lombok @Data generates accessors,
 * equals and hashCode, and the explicit toString below replaces the generated one.
 */
package app.audio;

import java.util.Date;

import lombok.Data;

@Data
public class InstantMessage {

    public String remoteParty;
    public String content;
    public Date sendDate;
    public Date receiveDate;
    public long messageId;
    public String storeAndForwardId;
    public int msgType;

    @Override
    public String toString() {
        return "IMMessage(remoteParty=" + getRemoteParty() + ", content=" + getContent() + ", sendDate=" + getSendDate()
                + ", receiveDate=" + getReceiveDate() + ", messageId=" + getMessageId() + ", storeAndForwardId="
                + getStoreAndForwardId() + ", msgType=" + getMsgType() + ")";
    }

}
