package app.event;

import com.ralvetro.crypttalk.enums.BadgeType;

/**
 * Event carrying a badge type.
 */
public class BadgeEvent {
    /**
     * Set once at construction and never reassigned; a null argument is stored as given.
     */
    public final BadgeType badgeType;

    public BadgeEvent(BadgeType badgeType) {
        this.badgeType = badgeType;
    }
}
