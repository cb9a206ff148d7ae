/*
 * Loads every texture and sound the game uses into one libGDX AssetManager and exposes them
 * through a single shared instance. loadAssets queues each file by path and type, then blocks on
 * finishLoading until all are ready. It logs what was loaded and then builds Textures and Sounds,
 * which pull the loaded objects out of the manager by the same paths. textures, sounds, getTexture
 * and randomCrackSound all depend on loadAssets having run, since those fields stay null until
 * then. The class is also the manager's error listener, so a file that fails to load is logged
 * with its path, and dispose releases everything through the manager.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements AssetErrorListener, Disposable {
	/**
	 * Tag for the debug and error log lines below; it is the fully qualified class name.
	 */
	private static String TAG = Assets.class.getName();
	
	/**
	 * The only instance, since the constructor is private; all code reaches the loaded assets
	 * through it.
	 */
	public static final Assets INSTANCE = new Assets();
	
	/**
	 * Set by loadAssets and read directly by Textures and Sounds in the same package. It stays
	 * null until loadAssets runs, so dispose relies on loading having happened first.
	 */
	AssetManager assetManager;
	/**
	 * Both are assigned at the end of loadAssets. Their fields are static, so the same objects can
	 * also be read as Textures.x and Sounds.x.
	 */
	public Textures textures;
	public Sounds sounds;
	
	private Assets () {}
	
	/**
	 * Maps a bomb number to its numeral texture, from 1 giving textures.one up to 6 giving
	 * textures.six. Any other value, such as 0, 7 or a negative, falls through to null, so callers
	 * must stay in 1..6 or handle null. For example, getTexture(3) returns the texture loaded from
	 * three.png.
	 */
	public static Texture getTexture(int bombNumber) {
		if (bombNumber == 1) return INSTANCE.textures.one;
		else if (bombNumber == 2) return INSTANCE.textures.two;
		else if (bombNumber == 3) return INSTANCE.textures.three;
		else if (bombNumber == 4) return INSTANCE.textures.four;
		else if (bombNumber == 5) return INSTANCE.textures.five;
		else if (bombNumber == 6) return INSTANCE.textures.six;
		else return null;
	}
	
	/**
	 * Each call picks one of the nine crack sounds with equal chance. sounds must already be set
	 * by loadAssets, or this throws a NullPointerException.
	 */
	public final Sound randomCrackSound() {
		// Math.random() is in [0, 1), so the index is in 0..8. That matches the nine slots of
		// crackSounds, so this count and the array length must change together.
		return sounds.crackSounds[(int)(Math.random() * 9)];
	}
	
	/**
	 * Keeps the manager for later lookups and for dispose. This object is registered as the error
	 * listener before anything is queued, so a failure in any file reaches error().
	 */
	public final void loadAssets(AssetManager assetManager) {
		this.assetManager = assetManager;
		assetManager.setErrorListener(this);

	    // Every path here must equal the string used in Textures or Sounds exactly, case included.
	    // The manager keys assets by file name, and get() on a path that was never queued throws.
	    assetManager.load("one.png", Texture.class);
	    assetManager.load("two.png", Texture.class);
	    assetManager.load("three.png", Texture.class);
	    assetManager.load("four.png", Texture.class);
	    assetManager.load("five.png", Texture.class);
	    assetManager.load("six.png", Texture.class);
	    assetManager.load("levelbubble.png", Texture.class);
	    assetManager.load("cellbubble.png", Texture.class);
	    assetManager.load("bombone.png", Texture.class);
	    assetManager.load("bombtwo.png", Texture.class);
	    assetManager.load("bombthree.png", Texture.class);
	    assetManager.load("bombfour.png", Texture.class);
	    assetManager.load("bombfive.png", Texture.class);
	    assetManager.load("bombsix.png", Texture.class);
	    assetManager.load("help.png", Texture.class);
	    assetManager.load("back.png", Texture.class);
	    assetManager.load("forward.png", Texture.class);
	    assetManager.load("next.png", Texture.class);
	    assetManager.load("previous.png", Texture.class);
	    assetManager.load("replay.png", Texture.class);
	    assetManager.load("speakeron.png", Texture.class);
	    assetManager.load("speakeroff.png", Texture.class);
	    assetManager.load("musicon.png", Texture.class);
	    assetManager.load("musicoff.png", Texture.class);
	    assetManager.load("stars.png", Texture.class);
	    assetManager.load("goldenstar.png", Texture.class);
	    assetManager.load("yellowstar.png", Texture.class);
	    assetManager.load("yellowstar2.png", Texture.class);
	    assetManager.load("graystar.png", Texture.class);
	    assetManager.load("ratestar.png", Texture.class);
	    assetManager.load("share.png", Texture.class);
	    assetManager.load("menuon.png", Texture.class);
	    assetManager.load("menuoff.png", Texture.class);
	    assetManager.load("flag.png", Texture.class);
	    assetManager.load("fail1.png", Texture.class);
	    assetManager.load("fail2.png", Texture.class);
	    assetManager.load("success1.png", Texture.class);
	    assetManager.load("success2.png", Texture.class);
	    assetManager.load("levelpatha.png", Texture.class);
	    assetManager.load("levelpathb.png", Texture.class);
	    assetManager.load("levelpathc.png", Texture.class);
	    assetManager.load("levelpathd.png", Texture.class);
	    assetManager.load("levelpathe.png", Texture.class);	    
	    assetManager.load("levelpathf.png", Texture.class);
	    assetManager.load("unlockeda.png", Texture.class);
	    assetManager.load("unlockedb.png", Texture.class);
	    assetManager.load("unlockedc.png", Texture.class);
	    assetManager.load("unlockedd.png", Texture.class);
	    assetManager.load("unlockede.png", Texture.class);
	    assetManager.load("unlockedf.png", Texture.class);
	    assetManager.load("locked.png", Texture.class);
	    assetManager.load("unlockeda.png", Texture.class);
	    assetManager.load("unlockedb.png", Texture.class);
	    assetManager.load("unlockedc.png", Texture.class);
	    assetManager.load("unlockedd.png", Texture.class);
	    assetManager.load("unlockede.png", Texture.class);
	    assetManager.load("unlockedf.png", Texture.class);
	    assetManager.load("boatleft.png", Texture.class);
	    assetManager.load("boatright.png", Texture.class);
	    assetManager.load("fish1left1.png", Texture.class);
	    assetManager.load("fish2left1.png", Texture.class);
	    assetManager.load("fish3left1.png", Texture.class);
	    assetManager.load("fish4left1.png", Texture.class);
	    assetManager.load("fish5left1.png", Texture.class);
	    assetManager.load("fish6left1.png", Texture.class);
	    assetManager.load("fish1left2.png", Texture.class);
	    assetManager.load("fish2left2.png", Texture.class);
	    assetManager.load("fish3left2.png", Texture.class);
	    assetManager.load("fish4left2.png", Texture.class);
	    assetManager.load("fish5left2.png", Texture.class);
	    assetManager.load("fish6left2.png", Texture.class);
	    assetManager.load("fish1right1.png", Texture.class);
	    assetManager.load("fish2right1.png", Texture.class);
	    assetManager.load("fish3right1.png", Texture.class);
	    assetManager.load("fish4right1.png", Texture.class);
	    assetManager.load("fish5right1.png", Texture.class);
	    assetManager.load("fish1right2.png", Texture.class);
	    assetManager.load("fish2right2.png", Texture.class);
	    assetManager.load("fish3right2.png", Texture.class);
	    assetManager.load("fish4right2.png", Texture.class);
	    assetManager.load("fish5right2.png", Texture.class);
	    assetManager.load("fish1death.png", Texture.class);
	    assetManager.load("fish2death.png", Texture.class);
	    assetManager.load("fish3death.png", Texture.class);
	    assetManager.load("fish4death.png", Texture.class);
	    assetManager.load("fish5death.png", Texture.class);
	    assetManager.load("fish6death.png", Texture.class);
	    assetManager.load("bubble.png", Texture.class);
	    assetManager.load("letterb1.png", Texture.class);
	    assetManager.load("letterb2.png", Texture.class);
	    assetManager.load("letterb3.png", Texture.class);
	    assetManager.load("letterb4.png", Texture.class);
	    assetManager.load("letterb5.png", Texture.class);
	    assetManager.load("letteru.png", Texture.class);
	    assetManager.load("letterl.png", Texture.class);
	    assetManager.load("lettere.png", Texture.class);
	    assetManager.load("letterm.png", Texture.class);
	    assetManager.load("blackbomb.png", Texture.class);
	    assetManager.load("sun.png", Texture.class);
	    assetManager.load("sun2.png", Texture.class);
	    assetManager.load("firework.png", Texture.class);
	    // The seven backgrounds bg0 to bg6 fill Textures.backgrounds indices 0 to 6 in the same
	    // order.
	    assetManager.load("bg0.jpg", Texture.class);
	    assetManager.load("bg1.jpg", Texture.class);
	    assetManager.load("bg2.jpg", Texture.class);
	    assetManager.load("bg3.jpg", Texture.class);
	    assetManager.load("bg4.jpg", Texture.class);
	    assetManager.load("bg5.jpg", Texture.class);
	    assetManager.load("bg6.jpg", Texture.class);
	    
	    // Sounds live under the sounds/ folder, while the textures above sit at the root of the
	    // asset folder.
	    assetManager.load("sounds/fail.mp3", Sound.class);
	    assetManager.load("sounds/success.mp3", Sound.class);
	    assetManager.load("sounds/clickbutton.wav", Sound.class);
	    assetManager.load("sounds/breath.mp3", Sound.class);
	    assetManager.load("sounds/right.mp3", Sound.class);
	    assetManager.load("sounds/wrong.mp3", Sound.class);
	    assetManager.load("sounds/crack.mp3", Sound.class);
	    assetManager.load("sounds/bomb.mp3", Sound.class);
	    assetManager.load("sounds/tick.mp3", Sound.class);
	    assetManager.load("sounds/yellowstarsound1.mp3", Sound.class);
	    assetManager.load("sounds/yellowstarsound2.mp3", Sound.class);
	    assetManager.load("sounds/yellowstarsound3.mp3", Sound.class);
	    assetManager.load("sounds/graystarsound.mp3", Sound.class);	    
	    assetManager.load("sounds/fireworksound.wav", Sound.class);
	    // crack1 to crack9 become crackSounds[0] to [8], the pool that randomCrackSound draws
	    // from.
	    assetManager.load("sounds/crack1.wav", Sound.class);
	    assetManager.load("sounds/crack2.wav", Sound.class);
	    assetManager.load("sounds/crack3.wav", Sound.class);
	    assetManager.load("sounds/crack4.wav", Sound.class);
	    assetManager.load("sounds/crack5.wav", Sound.class);
	    assetManager.load("sounds/crack6.wav", Sound.class);
	    assetManager.load("sounds/crack7.wav", Sound.class);
	    assetManager.load("sounds/crack8.wav", Sound.class);
	    assetManager.load("sounds/crack9.wav", Sound.class);
		
		// Blocks until every queued file is loaded. The Textures and Sounds constructors below
		// call get(), which only succeeds for loaded assets, so this call must come before them.
		assetManager.finishLoading();
		// Logs the asset count and each name at debug level; these lines appear only when the
		// application log level allows debug output.
		Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
		for (String a : assetManager.getAssetNames()) {
			Gdx.app.debug(TAG, "asset: " + a);
		}
		
		// Either constructor may run first, because each only reads from the already-loaded
		// manager.
		textures = new Textures(this);
		sounds = new Sounds(this);		
	}

	@Override
	public void dispose() {
		// Disposing the manager disposes every asset it holds. After this, the static fields in
		// Textures and Sounds refer to disposed objects.
		assetManager.dispose();
	}
	
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// The manager calls this when a file fails to load; here it only logs the path and the
		// cause.
		Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
	}	
}
