/*
 * Holds 253 level scores, each starting with its index as level and bonus 0, and looks up the
 * first level whose bonus is still below 3.
 */
package com.prilelio.bubblebomb;

public class FishPool {
	private LevelScore[] slots = new LevelScore[253];
	
	public FishPool () {
		for (int i=0; i<253; i++) slots[i] = new LevelScore(i, 0);
	}
	
	/**
	 * Returns the level of the first slot whose bonus is below 3
	 */
	public int findFreeIndex () {
		int firstFreeIndex = 0;
		for (int i=0; i<253; i++)
		try {
			if (slots[i].getBonus()>=3) continue;
			firstFreeIndex = slots[i].getLevel();
			break;
		} catch (ArrayIndexOutOfBoundsException e) {
			LevelScore[] newPool = new LevelScore[253];
			for (int j=0; j<253; j++) newPool[j] = new LevelScore(j, 0);
			for (int j=firstFreeIndex; j<slots.length; j++) newPool[j] = slots[j];
			slots = newPool;
			firstFreeIndex = i;
			break;
		}
		// If every bonus is 3 or more, no slot matches and 0 is returned.
		return firstFreeIndex;
	}
	
	public LevelScore getSlot (int slotIndex) {
		return slots[slotIndex];
	}

}
