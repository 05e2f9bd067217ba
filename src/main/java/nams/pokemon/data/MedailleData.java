/*
 * Tracks progress toward one medal against three thresholds. getLevelMedal and getMedalBonus make
 * the same bronze, argent and or comparisons in the same order, one returning the tier name and
 * the other the matching CaughtBonus value. Only the progress value can change after construction,
 * through setActual.
 */
package nams.pokemon.data;

import nams.pokemon.constant.CaughtBonus;
import nams.pokemon.constant.Type;

public class MedailleData {
	private float actual;
	private final int bronze, argent, or;
	private final String name, subTittle, groupe;
	private final Type type;

	public MedailleData(float actual, int bronze, int argent, int or, String name, String subTittle, Type type, String groupe) {
		super();
		this.actual = actual;
		this.bronze = bronze;
		this.argent = argent;
		this.or = or;
		this.name = name;
		this.subTittle = subTittle;
		this.type = type;
		this.groupe = groupe;
	}

	public float getActual() {
		return actual;
	}

	public int getArgent() {
		return argent;
	}

	public int getBronze() {
		return bronze;
	}

	public String getGroupe() {
		return groupe;
	}

	/**
	 * Thresholds are checked from lowest to highest, and each one is reached at equality: with
	 * bronze 10, argent 50, or 200 and actual 50, the result is "Argent".
	 */
	public String getLevelMedal() {
		if (actual < bronze) {
			return "Aucune";
		} else if (actual < argent) {
			return "Bronze";
		} else if (actual < or) {
			return "Argent";
		} else {
			return "Or";
		}
	}

	/**
	 * Mirrors getLevelMedal, returning a neutral multiplier of 1 when bronze has not been reached.
	 */
	public float getMedalBonus() {
		if (actual < bronze) {
			return 1;
		} else if (actual < argent) {
			return CaughtBonus.BRONZE.getCaughtBonus();
		} else if (actual < or) {
			return CaughtBonus.SILVER.getCaughtBonus();
		} else {
			return CaughtBonus.GOLD.getCaughtBonus();
		}
	}

	public String getName() {
		return name;
	}

	public int getOr() {
		return or;
	}

	public String getSubTittle() {
		return subTittle;
	}

	public Type getType() {
		return type;
	}

	public void setActual(float actual) {
		this.actual = actual;
	}
}
