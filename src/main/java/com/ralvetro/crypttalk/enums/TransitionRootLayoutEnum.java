/*
 * Transition root layouts, each giving a level, a view id from R.id and a duration. NONE uses
 * level -1, with zero for both the id and the duration.
 */
package com.ralvetro.crypttalk.enums;

import com.ralvetro.crypttalk.R;

public enum TransitionRootLayoutEnum {
    NONE(-1, 0, 0),
    APPBAR_LAYOUT(0, R.id.appbar_layout, 300),
    MAIN_LAYOUT(0, R.id.main_layout, 180),
    LAYOUT_CONTAINER(1, R.id.layout_container, 300);

    public int level;
    public int id;
    public int duration;

    TransitionRootLayoutEnum(int level, int id, int duration) {
        this.level = level;
        this.id = id;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }
}
