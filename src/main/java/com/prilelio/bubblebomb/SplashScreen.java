/*
 * Shows a splash image while assets load, then hands over to the menu. show loads every asset
 * synchronously through Assets before the image is added. It then fades the image in over two
 * seconds, holds it for two more and runs AssetsLoadedAction. render clears the screen and lets
 * the stage act and draw, which advances that action sequence.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SplashScreen extends BaseScreen {

	private Texture splashTexture = new Texture(Gdx.files.internal("splash.png"));
	private Image splashImage = new Image(splashTexture);
	
	public SplashScreen(BubbleBombGame game, UiResources resources) {
		super(game, resources, false);
	}	
	
	@Override
	public final void render (float delta) {
	    Gdx.gl.glClearColor(0, 0, 0, 100);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	    act(); 
	    draw();
	}	
	
	@Override
	public final void resize(int width, int height) {
		
	}
	
	@Override
	public final void show() {
		super.show();
		
		final AssetManager assetManager = new AssetManager();
		Assets.INSTANCE.loadAssets(assetManager);
		
		// The image is a square half the screen wide and centred. On an 800x480 screen it is
		// 400x400 at x=200, y=(480-400)/2=40.
		final float width = screenWidth / 2.0f;
		final float height = width;
		final float x = screenWidth / 4.0f;
		final float y = (screenHeight - height) / 2.0f;
		splashImage.setBounds(x, y, width, height);
		addActor(splashImage);
		
		splashImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(2.0f), Actions.delay(2.0f), Actions.run(new AssetsLoadedAction(this, assetManager))));
	}
	
	@Override
	public final void hide() {
		
	}
	
	@Override
	public final void dispose() {
		super.dispose();
		splashTexture.dispose();
	}
}
