package com.prilelio.bubblebomb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.f;

import org.junit.Test;

/** The level table gives every level a board of 36 cells, the same each time. */
public class LevelTableTest {
	@Test
	public void everyLevelGivesSameThirtySixCellsInRange() {
		for (int level = 0; level <= 253; level++) {
			int[] values = new f().a(level).getValues();
			assertEquals(36, values.length);
			for (int v : values)
				assertTrue(v == -1 || (v >= 1 && v <= 6));
			assertArrayEquals(values, new f().a(level).getValues());
		}
	}
}
