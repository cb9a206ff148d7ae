package com.prilelio.bubblebomb;

import com.badlogic.gdx.assets.AssetManager;

final class AssetsLoadedAction implements Runnable {
	
	private AssetManager assets;
	
	AssetsLoadedAction(SplashScreen splash, AssetManager assets) {
		this.assets = assets;
	}
	
	@Override
	public final void run() {
		if (assets.update()) {
			final ScreenManager screenManager = ScreenManager.getInstance();
			screenManager.showMenu();
		}
	}
}
