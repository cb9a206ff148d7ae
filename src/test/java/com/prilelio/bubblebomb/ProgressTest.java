/*
 * Checks FishPool.findFreeIndex and SaveStorage's round trip through a Base64-encoded JSON file in
 * local storage.
 */
package com.prilelio.bubblebomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;

import org.junit.Test;

/** The saved progress: the first level without three stars, and its Base64 JSON file. */
public class ProgressTest {
	@Test
	public void freeIndexIsFirstLevelWithoutThreeStars() {
		FishPool pool = new FishPool();
		assertEquals(0, pool.findFreeIndex());
		for (int i = 0; i < 5; i++)
			pool.getSlot(i).setBonus(3);
		pool.getSlot(5).setBonus(2);
		// Five levels are cleared and slot 5 has only two stars, so 5 is the first free level.
		assertEquals(5, pool.findFreeIndex());
		for (int i = 0; i < 253; i++)
			pool.getSlot(i).setBonus(3);
		// With all 253 levels cleared it wraps back to 0.
		assertEquals(0, pool.findFreeIndex());
	}

	@Test
	public void saveWritesBase64JsonThatLoadsBackAndMissingFileGivesFreshProgress() throws Exception {
		// Starting and disposing a game boots the headless harness, so local files go to an
		// emptied temporary folder with no save yet.
		GameHarness.start(null).dispose();
		assertEquals(0, new SaveStorage(true).load().findFreeIndex());
		FishPool pool = new FishPool();
		pool.getSlot(0).setBonus(3);
		pool.getSlot(1).setBonus(1);
		new SaveStorage(true).save(pool);
		String json = Base64Coder.decodeString(Gdx.files.local("bin/bubblebomb.json").readString());
		// The file holds Base64, and decoded it is JSON containing slot 1's bonus.
		assertTrue(json, json.trim().startsWith("{") && json.contains("\"bonus\": 1"));
		FishPool loaded = new SaveStorage(true).load();
		// load builds a new pool from the file rather than returning the saved one.
		assertNotSame(pool, loaded);
		assertEquals(1, loaded.findFreeIndex());
		assertEquals(1, loaded.getSlot(1).getBonus());
	}
}
