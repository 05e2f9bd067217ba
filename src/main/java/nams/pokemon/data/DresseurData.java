/*
 * Holds a trainer's XP and a timestamp, and turns the XP into a level and the progress within that
 * level by walking XPperLvl's per-level amounts in order.
 */
package nams.pokemon.data;

import nams.pokemon.constant.XPperLvl;

public class DresseurData {
	private int xp;
	private final long date;

	public DresseurData(long date, int xp) {
		this.date = date;
		this.xp = xp;
	}

	/**
	 * Sum of every per-level amount, used as the cap in getXPLvl.
	 */
	public int getTotalXP() {
		int totalXp = 0;
		for (int i = 0; i < XPperLvl.getXpperlvl().length; i++) {
			totalXp += XPperLvl.getXpperlvl()[i];
		}
		return totalXp;
	}

	/**
	 * With amounts {1000, 2000} and 2500 XP, only 1000 is covered, so 1500 is left; at or above
	 * the total, the XPperLvl maximum is returned instead.
	 */
	public int getXPLvl() {
		int actual = xp;

		if (actual >= getTotalXP()) {
			return XPperLvl.getXpMaxAtLvl();
		} else {
			for (int i = 0; i < XPperLvl.getXpperlvl().length; i++) {
				if (actual >= XPperLvl.getXpperlvl()[i]) {
					actual -= XPperLvl.getXpperlvl()[i];
				}
			}
			return actual;
		}
	}

	/**
	 * Index of the first level the remaining XP cannot cover: with {1000, 2000} and 2500 XP, 1500
	 * is left at index 1, so 1 is returned.
	 */
	public int getLvl() {
		long actual = xp;

		for (int i = 0; i < XPperLvl.getXpperlvl().length; i++) {
			if (actual < XPperLvl.getXpperlvl()[i]) {
				return i;
			} else {
				actual -= XPperLvl.getXpperlvl()[i];
				if (i == XPperLvl.getXpperlvl().length - 1) {
					if (xp > XPperLvl.getXpperlvl()[i]) {
						return i + 1;
					}
				}
			}
		}
		return -1;
	}

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	public long getDate() {
		return date;
	}
}
