package com.google.android.gms.ads;

import com.prilelio.bubblebomb.QuestionData;

import java.util.Arrays;
import java.util.Random;

/**
 * The level table. A level's bubbles lie on a closed path of neighbouring cells, each colour
 * differing from the one before it, so following the path clears the board. The level seeds the
 * randomness, so a level always gives the same board; higher levels use more of the board and
 * more colours.
 */
public class f {
	/**
	 * Path sizes as {rows, columns}, rows always even: from the tutorial's 2x2 to the whole board.
	 */
	private static final int[][] SIZES = { { 2, 2 }, { 2, 3 }, { 2, 4 }, { 4, 3 }, { 2, 6 },
			{ 4, 4 }, { 6, 3 }, { 4, 5 }, { 4, 6 }, { 6, 5 }, { 6, 6 } };

	public QuestionData a(int level) {
		final Random random = new Random(level);
		// Level 0 is the smallest; levels 1 to 253 climb through the other ten sizes.
		final int stage = (level <= 0) ? 0 : Math.min(10, 1 + (level - 1) * 10 / 253);
		final int rows = SIZES[stage][0];
		final int columns = SIZES[stage][1];
		final boolean turned = random.nextBoolean();
		final int left = random.nextInt(7 - (turned ? rows : columns));
		// The tutorial's tips show over the top row, so its board stays below it.
		final int top = random.nextInt(7 - (turned ? columns : rows) - (level == 0 ? 1 : 0));
		// Board steps for one column and one row of the path; a turned path swaps them.
		final int columnStep = turned ? 6 : 1;
		final int rowStep = turned ? 1 : 6;
		// Along the first row, back and forth over the other rows leaving out the first column,
		// then up the first column to the start.
		final int[] path = new int[rows * columns];
		int n = 0;
		for (int c = 0; c < columns; c++)
			path[n++] = c * columnStep;
		for (int r = 1; r < rows; r++)
			for (int i = 1; i < columns; i++)
				path[n++] = (r % 2 == 1 ? columns - i : i) * columnStep + r * rowStep;
		for (int r = rows - 1; r > 0; r--)
			path[n++] = r * rowStep;
		final int[] values = new int[36];
		Arrays.fill(values, -1);
		final int colours = 2 + stage * 4 / 10;
		final int offset = random.nextInt(6);
		int previous = -1;
		for (int i = 0; i < path.length; i++) {
			int colour;
			// Differs from the bubble before it and, for the last one, from the first.
			do {
				colour = 1 + (offset + random.nextInt(colours)) % 6;
			} while (colour == previous || (i == path.length - 1 && colour == values[top * 6 + left]));
			values[top * 6 + left + path[i]] = colour;
			previous = colour;
		}
		return new QuestionData(values);
	}
}
