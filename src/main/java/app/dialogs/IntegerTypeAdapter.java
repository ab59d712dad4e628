/*
 * Gson adapter that writes Integers as JSON numbers, or as null, and reads them from either
 * numbers or numeric strings.
 */
package app.dialogs;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Empty or non-numeric strings are read as null
        try {
            // nextString also accepts a NUMBER token, so both 7 and "7" give 7. A value such as
            // 1.5 fails parseInt and comes back as null.
            String transcationIndex = in.nextString();
            if ("".equals(transcationIndex)) {
                return null;
            }
            return Integer.parseInt(transcationIndex);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
