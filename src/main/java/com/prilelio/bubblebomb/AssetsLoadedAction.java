/*
 * Runs at the end of the splash animation: when the AssetManager's update() reports all loading
 * done, it asks the screen manager to show the menu.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.assets.AssetManager;

final class AssetsLoadedAction implements Runnable {
	
	private AssetManager assetManager;
	
	AssetsLoadedAction(SplashScreen splash, AssetManager assetManager) {
		this.assetManager = assetManager;
	}
	
	@Override
	public final void run() {
		if (assetManager.update()) {
			ScreenManager.getInstance().showMenu();
		}
	}
}
