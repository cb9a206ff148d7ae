/*
 * Holds a level number and a bonus value. The level is fixed at construction, the bonus can
 * change, and the defaults are -1 and 0.
 */
package com.prilelio.bubblebomb;

public final class LevelScore {
    private int level = -1;
    private int bonus = 0;

    public LevelScore() {
        this(-1, 0);
    }

    public LevelScore(int level, int bonus) {
        this.level = level;
        this.bonus = bonus;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public final int getBonus() {
        return this.bonus;
    }

}
