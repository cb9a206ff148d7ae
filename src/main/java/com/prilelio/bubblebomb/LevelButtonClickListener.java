package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On touch down, opens the button's level through ScreenManager unless the index is -1. It returns
 * true in every case, so a locked button still claims the touch.
 */
final class LevelButtonClickListener extends ClickListener {
    private LevelButton button;

    LevelButtonClickListener(LevelButton button) {
        super();
        this.button = button;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (this.button.index != -1) {
            ScreenManager.getInstance().showLevel(this.button.index);
        }

        return true;
    }

}
