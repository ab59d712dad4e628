package com.ralvetro.crypttalk.enums;

/**
 * Call quality levels, one per score that CallQualityInfo.qualityFromLossRate and ConferenceCall
 * give: 0 (no score yet) up to 5 (best).
 */
public enum CallQuality {
    CHECKING(0),
    INADEQUATE(1),
    POOR(2),
    ACCEPTABLE(3),
    GOOD(4),
    EXCELLENT(5);

    private final int value;

    CallQuality(int value) {
        this.value = value;
    }

    /**
     * A score with no level of its own gives CHECKING.
     */
    public static CallQuality fromValue(int value) {
        for (CallQuality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return CHECKING;
    }
}
