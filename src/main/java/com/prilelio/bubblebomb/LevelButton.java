/*
 * Text-less button that stores the level number it opens; -1 marks it locked.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class LevelButton extends TextButton {
    int index = -1;

    public LevelButton(TextButton.TextButtonStyle style) {
        super("", style);
        this.addListener(new LevelButtonClickListener(this));
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
