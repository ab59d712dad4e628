/*
 * Holds the new language as a String; @Data adds accessors and equality.
 */
package app.event;

import lombok.Data;

/**
 * notify language changes
 */
@Data
public class LanguageChangedEvent {
    public String language;

    public LanguageChangedEvent(String language) {
        this.language = language;
    }
}
