package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the phone: runs the game on this machine in a 480x800 portrait window. A desktop
 * has no share sheet, so execute() only logs.
 */
public class DesktopLauncher implements Callback {

    @Override
    public final void execute() {
        Gdx.app.log("DesktopLauncher", "Sharing is Android's share sheet; the desktop has none.");
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bubble Bomb");
        config.setWindowedMode(480, 800);
        // The activity argument is Android's; the game never reads it.
        new Lwjgl3Application(new BubbleBombGame(null, new DesktopLauncher()), config);
    }
}
