/*
 * DBFlow type converter that stores MessageStates as their enum names; a null state is stored as
 * SENT, and on read the name STORED maps to SENT.
 */
package app.messages.cache;

import com.ralvetro.crypttalk.enums.MessageStates;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class MessageRecordCache extends TypeConverter<String, MessageStates> {

    @Override
    public String getDBValue(MessageStates value) {
        if (value == null) {
            return MessageStates.SENT.name();
        }
        return value.name();
    }

    public MessageStates getModelValue(String s) {

        if ("STORED".equals(s)) {
            return MessageStates.SENT;
        }
        // Any other name that is not a MessageStates constant makes valueOf throw
        // IllegalArgumentException.
        return MessageStates.valueOf(s);

    }


}
