package app.dialogs.common.util;

import java.util.UUID;

/**
 * Random tokens that tie an uploaded file to each recipient's stored message.
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    public static String randomToken() {
        return UUID.randomUUID().toString();
    }
}
