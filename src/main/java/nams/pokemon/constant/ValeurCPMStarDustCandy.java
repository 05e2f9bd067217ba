/*
 * Lookup tables for the per-level multiplier and the stardust cost, read with a level given as a
 * float in half steps from 1 to 40. Whole levels read the cpm table directly, and half levels are
 * derived from their two whole-level neighbours.
 */
package nams.pokemon.constant;

public class ValeurCPMStarDustCandy {
	// CPM des niveaux entiers 1 à 40
	private static final float[] cpm = { 0.094f, 0.16639787f, 0.21573247f, 0.25572005f, 0.29024988f, 0.3210876f,
			0.34921268f, 0.37523559f, 0.39956728f, 0.42250001f, 0.44310755f, 0.46279839f, 0.48168495f, 0.49985844f,
			0.51739395f, 0.53435433f, 0.55079269f, 0.56675452f, 0.58227891f, 0.59740001f, 0.61215729f, 0.62656713f,
			0.64065295f, 0.65443563f, 0.667934f, 0.68116492f, 0.69414365f, 0.70688421f, 0.71939909f, 0.7317f,
			0.73776948f, 0.74378943f, 0.74976104f, 0.75568551f, 0.76156384f, 0.76739717f, 0.7731865f, 0.77893275f,
			0.78463697f, 0.79030001f };

	// Poussière d'étoile par amélioration, par tranche de deux niveaux (1 - 2.5, 3 - 4.5, ...)
	private static final int[] starDust = { 200, 400, 600, 800, 1000, 1300, 1600, 1900, 2200, 2500, 3000, 3500, 4000,
			4500, 5000, 6000, 7000, 8000, 9000, 10000 };

	/**
	 * lvl must lie between 1 and 40, and lvl 1 maps to index 0. A half level takes the square root
	 * of the mean of the squares of its neighbours, so lvl 1.5 combines cpm[0] and cpm[1].
	 */
	public static float getCPMByLvl(float lvl) {
		int i = (int) lvl - 1;
		if (lvl == (int) lvl) {
			return cpm[i];
		}
		return (float) Math.sqrt((cpm[i] * cpm[i] + cpm[i + 1] * cpm[i + 1]) / 2);
	}

	public static int[] getStarDust() {
		return starDust;
	}

	/**
	 * Two whole levels per tier: lvl 4.5 gives 3.5 / 2 = 1.75, truncated to index 1, which is 400.
	 */
	public static int getStarDustByLvl(float lvl) {
		return starDust[(int) ((lvl - 1) / 2)];
	}
}
