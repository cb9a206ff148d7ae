/*
 * Takes each sound that loadAssets queued out of the AssetManager by path and stores it in static
 * fields, so Sounds.x and Assets.INSTANCE.sounds.x read the same objects. It must be built only
 * after finishLoading, because get() throws for assets that are not loaded. The field move holds
 * crack.mp3, while the nine numbered crack files go into crackSounds.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.audio.Sound;

public final class Sounds {
	
	public static Sound fail, success, clickButton, breath, right, wrong, move, bomb, tick;
	public static Sound yellowStarSound1, yellowStarSound2, yellowStarSound3, grayStarSound, fireworkSound;
	public static Sound[] crackSounds;
	
	public Sounds(Assets assets) {		
		fail = assets.assetManager.get("sounds/fail.mp3");
		success = assets.assetManager.get("sounds/success.mp3");			
		clickButton = assets.assetManager.get("sounds/clickbutton.wav");			
		breath = assets.assetManager.get("sounds/breath.mp3");							
		right = assets.assetManager.get("sounds/right.mp3");						
		wrong = assets.assetManager.get("sounds/wrong.mp3");
		move = assets.assetManager.get("sounds/crack.mp3");
		bomb = assets.assetManager.get("sounds/bomb.mp3");
		tick = assets.assetManager.get("sounds/tick.mp3");
		yellowStarSound1 = assets.assetManager.get("sounds/yellowstarsound1.mp3");
		yellowStarSound2 = assets.assetManager.get("sounds/yellowstarsound2.mp3");
		yellowStarSound3 = assets.assetManager.get("sounds/yellowstarsound3.mp3");	
		grayStarSound = assets.assetManager.get("sounds/graystarsound.mp3");
		fireworkSound = assets.assetManager.get("sounds/fireworksound.wav");
		
		// Nine slots, indices 0 to 8, which is exactly the range randomCrackSound draws from.
		crackSounds = new Sound[9];		
		crackSounds[0] = assets.assetManager.get("sounds/crack1.wav");
		crackSounds[1] = assets.assetManager.get("sounds/crack2.wav");
		crackSounds[2] = assets.assetManager.get("sounds/crack3.wav");
		crackSounds[3] = assets.assetManager.get("sounds/crack4.wav");
		crackSounds[4] = assets.assetManager.get("sounds/crack5.wav");
		crackSounds[5] = assets.assetManager.get("sounds/crack6.wav");
		crackSounds[6] = assets.assetManager.get("sounds/crack7.wav");
		crackSounds[7] = assets.assetManager.get("sounds/crack8.wav");
		crackSounds[8] = assets.assetManager.get("sounds/crack9.wav");
	}
}
