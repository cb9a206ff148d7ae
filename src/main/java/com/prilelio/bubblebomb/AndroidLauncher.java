/*
 * Android activity that hosts the libGDX game. onCreate sets up the configuration and creates
 * BubbleBombGame, passing this activity as both constructor arguments. It then makes the window
 * full screen with no title bar and sets a RelativeLayout holding the game view as the content.
 * execute opens the system share chooser with a fixed text message.
 */
package com.prilelio.bubblebomb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements android.support.v4.a.b, Callback {
    private View gameView;
    private BubbleBombGame game;

    /**
     * Wraps an ACTION_SEND plain-text intent in a chooser titled with the game name; if starting
     * it throws, the error is only printed and the game keeps running.
     */
    @Override
    public final void execute() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi. Check out Bubble Bomb on Google Play. It is a super fun game. https://play.google.com/store/apps/details?id=com.example.bubblebomb.android&hl=en");
        try {
            startActivity(Intent.createChooser(shareIntent, "Bubble Bomb"));
        } catch (Exception e) {
            System.out.println("error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Accelerometer and compass input are turned off because nothing in the game needs them.
        config.useAccelerometer = false;
        config.useCompass = false;
        this.game = new BubbleBombGame(this, this);
        // requestWindowFeature has to run before setContentView at the end of this method, or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing FLAG_FORCE_NOT_FULLSCREEN keeps that flag from overriding the fullscreen flag
        // set just above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // initializeForView starts libGDX for the game and returns the view it renders into; that
        // view fills the width, wraps its height and sits at the bottom centre of the layout.
        this.gameView = initializeForView(this.game, config);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE);
        this.gameView.setLayoutParams(params);
        layout.addView(this.gameView);
        setContentView(layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
