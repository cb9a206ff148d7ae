/*
 * Holds the game's textures in static fields, filled once by the constructor from the AssetManager
 * that Assets.loadAssets has already loaded. Most images are plain Texture objects, while the
 * boat, fish and bubble images are wrapped in TextureRegion for code that draws regions.
 * Backgrounds go into a seven-slot array by index. Because the fields are static, building a
 * second instance only reassigns them to the objects the manager already holds. Disposal is left
 * to the AssetManager.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Textures {

	/**
	 * The numerals one to six are what Assets.getTexture returns for bomb numbers 1 to 6.
	 */
	public static Texture one, two, three, four, five, six, levelBubble, cellBubble, bombOne, bombTwo, bombThree, bombFour, bombFive, bombSix;
	public static Texture help, replay, speakerOn, speakerOff, musicOn, musicOff, stars, goldenStar, yellowStar, yellowStar2, grayStar, rateStar, share, menuOn, menuOff;
	public static Texture back, forward, next, previous, flag, fail1, fail2, success1, success2, levelPathA, levelPathB, levelPathC, levelPathD, levelPathE, levelPathF;
	public static Texture unlockedA, unlockedB, unlockedC, unlockedD, unlockedE, unlockedF, locked;
	/**
	 * Indexed 0 to 6 from bg0.jpg to bg6.jpg; an index of 7 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Texture[] backgrounds;
	public static Texture blackBomb, sun, sun2, firework;
	/**
	 * These are regions rather than textures. Each wraps its full texture, so a region's size
	 * equals its image's size.
	 */
	public static TextureRegion boatLeft, boatRight, fish1Left1, fish2Left1, fish3Left1, fish4Left1, fish5Left1, fish6Left1, fish1Left2, fish2Left2, fish3Left2, fish4Left2, fish5Left2, fish6Left2;
	/**
	 * Right-facing frames exist for fish 1 to 5 only; fish 6 has left-facing and death frames but
	 * no right-facing ones.
	 */
	public static TextureRegion fish1Right1, fish2Right1, fish3Right1, fish4Right1, fish5Right1, fish1Right2, fish2Right2, fish3Right2, fish4Right2, fish5Right2;
	public static TextureRegion fish1Death, fish2Death, fish3Death, fish4Death, fish5Death, fish6Death;
	public static TextureRegion bubble;
	public static Texture letterB1, letterB2, letterB3, letterE, letterU, letterL;
	
	/**
	 * Fills the static fields, so both Textures.x and Assets.INSTANCE.textures.x read them. A new
	 * field needs a line here, and its file must also be queued in loadAssets.
	 * Otherwise get() throws because the asset is not loaded.
	 */
	public Textures(Assets assets) {
		// Passing Texture.class makes get() return a typed Texture. The path must match the one
		// queued in loadAssets, or get() throws because nothing is loaded under that name.
		one = assets.assetManager.get("one.png", Texture.class);
		two = assets.assetManager.get("two.png", Texture.class);
		three = assets.assetManager.get("three.png", Texture.class);
		four = assets.assetManager.get("four.png", Texture.class);
		five = assets.assetManager.get("five.png", Texture.class);
		six = assets.assetManager.get("six.png", Texture.class);
		levelBubble = assets.assetManager.get("levelbubble.png", Texture.class);
		cellBubble = assets.assetManager.get("cellbubble.png", Texture.class);
		bombOne = assets.assetManager.get("bombone.png", Texture.class);
		bombTwo = assets.assetManager.get("bombtwo.png", Texture.class);
		bombThree = assets.assetManager.get("bombthree.png", Texture.class);
		bombFour = assets.assetManager.get("bombfour.png", Texture.class);
		bombFive = assets.assetManager.get("bombfive.png", Texture.class);
		bombSix = assets.assetManager.get("bombsix.png", Texture.class);
		help = assets.assetManager.get("help.png", Texture.class);
		replay = assets.assetManager.get("replay.png", Texture.class);
		speakerOn = assets.assetManager.get("speakeron.png", Texture.class);
		speakerOff = assets.assetManager.get("speakeroff.png", Texture.class);
		musicOn = assets.assetManager.get("musicon.png", Texture.class);
		musicOff = assets.assetManager.get("musicoff.png", Texture.class);
		stars = assets.assetManager.get("stars.png", Texture.class);
		goldenStar = assets.assetManager.get("goldenstar.png", Texture.class);
		yellowStar = assets.assetManager.get("yellowstar.png", Texture.class);
		yellowStar2 = assets.assetManager.get("yellowstar2.png", Texture.class);
		grayStar = assets.assetManager.get("graystar.png", Texture.class);
		rateStar = assets.assetManager.get("ratestar.png", Texture.class);
		share = assets.assetManager.get("share.png", Texture.class);
		menuOn = assets.assetManager.get("menuon.png", Texture.class);
		menuOff = assets.assetManager.get("menuoff.png", Texture.class);
		back = assets.assetManager.get("back.png", Texture.class);
		forward = assets.assetManager.get("forward.png", Texture.class);
		next = assets.assetManager.get("next.png", Texture.class);
		previous = assets.assetManager.get("previous.png", Texture.class);
		flag = assets.assetManager.get("flag.png", Texture.class);
		fail1 = assets.assetManager.get("fail1.png", Texture.class);
		fail2 = assets.assetManager.get("fail2.png", Texture.class);
		success1 = assets.assetManager.get("success1.png", Texture.class);
		success2 = assets.assetManager.get("success2.png", Texture.class);
		// Level paths and unlocked images come in six lettered variants, A to F, matching the
		// six-entry groups queued in loadAssets.
		levelPathA = assets.assetManager.get("levelpatha.png", Texture.class);
		levelPathB = assets.assetManager.get("levelpathb.png", Texture.class);
		levelPathC = assets.assetManager.get("levelpathc.png", Texture.class);
		levelPathD = assets.assetManager.get("levelpathd.png", Texture.class);
		levelPathE = assets.assetManager.get("levelpathe.png", Texture.class);
		levelPathF = assets.assetManager.get("levelpathf.png", Texture.class);
		unlockedA = assets.assetManager.get("unlockeda.png", Texture.class);
		unlockedB = assets.assetManager.get("unlockedb.png", Texture.class);
		unlockedC = assets.assetManager.get("unlockedc.png", Texture.class);
		unlockedD = assets.assetManager.get("unlockedd.png", Texture.class);
		unlockedE = assets.assetManager.get("unlockede.png", Texture.class);
		unlockedF = assets.assetManager.get("unlockedf.png", Texture.class);
		// locked has a single image, unlike the six lettered unlocked variants above.
		locked = assets.assetManager.get("locked.png", Texture.class);
		
		// The array is sized 7 to match bg0 to bg6. Adding a background needs a larger array, a
		// new slot here and a new load call in Assets.
		backgrounds = new Texture[7];
		backgrounds[0] = assets.assetManager.get("bg0.jpg", Texture.class);
		backgrounds[1] = assets.assetManager.get("bg1.jpg", Texture.class);
		backgrounds[2] = assets.assetManager.get("bg2.jpg", Texture.class);
		backgrounds[3] = assets.assetManager.get("bg3.jpg", Texture.class);
		backgrounds[4] = assets.assetManager.get("bg4.jpg", Texture.class);
		backgrounds[5] = assets.assetManager.get("bg5.jpg", Texture.class);
		backgrounds[6] = assets.assetManager.get("bg6.jpg", Texture.class);		
	    
		// These four are kept as plain textures, unlike the regions built below.
		blackBomb = assets.assetManager.get("blackbomb.png", Texture.class);
		sun = assets.assetManager.get("sun.png", Texture.class);
		sun2 = assets.assetManager.get("sun2.png", Texture.class);
		firework = assets.assetManager.get("firework.png", Texture.class);
		
		// new TextureRegion(texture) spans the whole texture from (0,0) to its width and height.
		// Drawing the region therefore matches drawing the texture unless other code changes its
		// bounds or flips it.
		boatLeft = new TextureRegion(assets.assetManager.get("boatleft.png", Texture.class));
		boatRight = new TextureRegion(assets.assetManager.get("boatright.png", Texture.class));
		fish1Left1 = new TextureRegion(assets.assetManager.get("fish1left1.png", Texture.class));
		fish2Left1 = new TextureRegion(assets.assetManager.get("fish2left1.png", Texture.class));
		fish3Left1 = new TextureRegion(assets.assetManager.get("fish3left1.png", Texture.class)); 
		fish4Left1 = new TextureRegion(assets.assetManager.get("fish4left1.png", Texture.class));
		fish5Left1 = new TextureRegion(assets.assetManager.get("fish5left1.png", Texture.class));
		fish6Left1 = new TextureRegion(assets.assetManager.get("fish6left1.png", Texture.class));
	    // The second left-facing frame for each fish follows the same pattern as the first.
	    fish1Left2 = new TextureRegion(assets.assetManager.get("fish1left2.png", Texture.class));
	    fish2Left2 = new TextureRegion(assets.assetManager.get("fish2left2.png", Texture.class));
	    fish3Left2 = new TextureRegion(assets.assetManager.get("fish3left2.png", Texture.class));
	    fish4Left2 = new TextureRegion(assets.assetManager.get("fish4left2.png", Texture.class));
	    fish5Left2 = new TextureRegion(assets.assetManager.get("fish5left2.png", Texture.class));
	    fish6Left2 = new TextureRegion(assets.assetManager.get("fish6left2.png", Texture.class));
	    fish1Right1 = new TextureRegion(assets.assetManager.get("fish1right1.png", Texture.class));
	    fish2Right1 = new TextureRegion(assets.assetManager.get("fish2right1.png", Texture.class));
	    fish3Right1 = new TextureRegion(assets.assetManager.get("fish3right1.png", Texture.class));
	    fish4Right1 = new TextureRegion(assets.assetManager.get("fish4right1.png", Texture.class));
	    fish5Right1 = new TextureRegion(assets.assetManager.get("fish5right1.png", Texture.class));
	    fish1Right2 = new TextureRegion(assets.assetManager.get("fish1right2.png", Texture.class));
	    fish2Right2 = new TextureRegion(assets.assetManager.get("fish2right2.png", Texture.class));
	    fish3Right2 = new TextureRegion(assets.assetManager.get("fish3right2.png", Texture.class));
	    fish4Right2 = new TextureRegion(assets.assetManager.get("fish4right2.png", Texture.class));
	    fish5Right2 = new TextureRegion(assets.assetManager.get("fish5right2.png", Texture.class));
	    // Death frames cover all six fish.
	    fish1Death = new TextureRegion(assets.assetManager.get("fish1death.png", Texture.class));
	    fish2Death = new TextureRegion(assets.assetManager.get("fish2death.png", Texture.class));
	    fish3Death = new TextureRegion(assets.assetManager.get("fish3death.png", Texture.class));
	    fish4Death = new TextureRegion(assets.assetManager.get("fish4death.png", Texture.class));
	    fish5Death = new TextureRegion(assets.assetManager.get("fish5death.png", Texture.class));
	    fish6Death = new TextureRegion(assets.assetManager.get("fish6death.png", Texture.class));
	    // bubble is also wrapped as a full-texture region, like the fish.
	    bubble = new TextureRegion(assets.assetManager.get("bubble.png", Texture.class));
	    // Letter images stay plain textures.
	    letterB1 = assets.assetManager.get("letterb1.png", Texture.class);
	    letterB2 = assets.assetManager.get("letterb2.png", Texture.class);
	    letterB3 = assets.assetManager.get("letterb3.png", Texture.class);
	    assets.assetManager.get("letterb4.png", Texture.class);
	    assets.assetManager.get("letterb5.png", Texture.class);
	    assets.assetManager.get("letterm.png", Texture.class);
	    letterE = assets.assetManager.get("lettere.png", Texture.class);
	    letterU = assets.assetManager.get("letteru.png", Texture.class);
	    letterL = assets.assetManager.get("letterl.png", Texture.class);
	}
}
