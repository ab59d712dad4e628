package app.messages.cache;

import com.ralvetro.crypttalk.enums.MessageStates;

import d.j.a.a.c.h_2;

public class MessageRecordCache extends h_2<String, MessageStates> {

    @Override
    public String a(MessageStates value) {
        // A null state is stored under the name SENT.
        if (value == null) {
            return MessageStates.SENT.name();
        }
        return value.name();
    }

    public MessageStates a(String s) {

        // STORED reads back as SENT; any name not in MessageStates makes valueOf throw.
        if ("STORED".equals(s)) {
            return MessageStates.SENT;
        }
        return MessageStates.valueOf(s);

    }


}
