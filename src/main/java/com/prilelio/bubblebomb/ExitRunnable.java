/*
 * Ends the application through Gdx.app.exit when run.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;

final class ExitRunnable implements Runnable {

    ExitRunnable(GameScreen3 screen) {

    }

    @Override
    public final void run() {
        Gdx.app.exit();
    }
}
