/*
 * Static helpers that cut floats to two decimals, by rounding or by truncating, and turn accented,
 * spaced text into plain letters joined by underscores.
 */
package nams.pokemon;

public class Format {

	public static float format2Decimal(float value) {
		// Rounds at the second decimal: 3.14159 gives 314.159, which rounds to 314, so 3.14.
		return Math.round(value * 100.0f) / 100.0f;
	}

	public static float formatNumber(float num, float den) {
		// Truncates rather than rounds: 2/3 gives 66.66, cut to 66, so 0.66.
		return (int) (num * 100 / den) / 100.0f;
	}

	public static float formatNumberPercent(float num, float den) {
		return (int) (num * 10000 / den) / 100.0f;
	}

	public static String formatText(String input) {
		String[] listE = new String[] { "é", "è", "ê", "ë" };
		for (int i = 0; i < listE.length; i++) {
			input = input.replaceAll(listE[i], "e");
		}

		String[] listI = new String[] { "î", "ï" };
		for (int i = 0; i < listI.length; i++) {
			input = input.replaceAll(listI[i], "i");
		}

		String[] listO = new String[] { "ô", "ö" };
		for (int i = 0; i < listO.length; i++) {
			input = input.replaceAll(listO[i], "o");
		}

		String[] listA = new String[] { "â", "ä", "à" };
		for (int i = 0; i < listA.length; i++) {
			input = input.replaceAll(listA[i], "a");
		}

		// Only lowercase accents are mapped above; apostrophes and spaces here both become
		// underscores.
		String[] listDiv = new String[] { "'", " " };
		for (int i = 0; i < listDiv.length; i++) {
			input = input.replaceAll(listDiv[i], "_");
		}

		return input;
	}

}
