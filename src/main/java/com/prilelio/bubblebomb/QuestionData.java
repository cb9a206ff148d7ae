package com.prilelio.bubblebomb;

/**
 * Raw data class that holds the values of a <code>Question</code>.
 */
public final class QuestionData {
	// The data held by the question.
	private int[] values;

	/**
	 * Makes a new QuestionData from the int[] it needs, while copying each value separately
	 * so later changes to the original array can't reach it.
	 *
	 * @param values The data for this question.
	 */
	public QuestionData(int[] values) {
		// A null array throws here. An empty one gives an empty copy.
		this.values = new int[values.length];

		for (int i = 0; i < this.values.length; i++)
			this.values[i] = values[i];

	}

	/**
	 * Joins the values into one string, each followed by a comma.
	 */
	private String joinValues() {
		// Every value keeps a trailing comma: {1, 2} becomes "1,2,". Java array initializers
		// accept this.
		String result = "";

		for (int i = 0; i < this.values.length; i++)
			result += this.values[i] + ",";

		return result;
	}

	/**
	 * Returns the saved values of the question.
	 *
	 * @return The values for the question.
	 */
	public final int[] getValues() {
		// Returns the internal array itself, so changes made by a caller do reach it.
		return values;
	}

	@Override
	/**
	 * Makes a line of code that will rebuild this question from its values.
	 */
	public final String toString() {
		// For example, {3, 5} yields "return new Question(new int[] {3,5,});".
		return "return new Question(new int[] {" + joinValues() + "});";
	}
}
