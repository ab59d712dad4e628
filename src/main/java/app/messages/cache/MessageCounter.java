/*
 * Generates nine-digit numeric message ids made of one base digit, a five-digit counter and a
 * three-digit random suffix. A counter starts from "0" for a fresh sequence or from an existing
 * id; increment advances it and getId composes the number.
 */
package app.messages.cache;

import app.logging.LogManager;

import java.security.SecureRandom;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MessageCounter {

    public int baseDigit;
    public int counter;
    public int random;
    public boolean initialized = false;

    public MessageCounter(int messageId) {
        this(String.valueOf(messageId));
    }

    // an id is one base digit, five counter digits and a random suffix
    public MessageCounter(String messageId) {
        if (messageId.equals("0")) {
            baseDigit = 1;
            counter = 1;
            SecureRandom random1 = new SecureRandom();
            random = random1.nextInt(1000);
        } else {
            // Parsing expects the nine-digit form produced by getId: 100001042 gives base 1,
            // counter 00001 = 1 and random 042 = 42.
            baseDigit = Integer.parseInt(messageId.substring(0, 1));
            counter = Integer.parseInt(messageId.substring(1, 6));
            random = Integer.parseInt(messageId.substring(6));
        }
        initialized = true;
    }

    public void increment() {
        if (counter < 99999) {
            counter = counter + 1;
            SecureRandom random1 = new SecureRandom();
            random = random1.nextInt(1000);
        } else if (baseDigit < 9) {
            baseDigit = baseDigit + 1;
            SecureRandom random1 = new SecureRandom();
            random = random1.nextInt(1000);
            counter = 0;
        } else {
            LogManager.appLogger.error("No more ID for messages!");
        }
    }

    public int getId() {
        return baseDigit * 100000000 + counter * 1000 + random;
    }


}
