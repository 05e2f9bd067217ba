/*
 * Evolution conditions that compare attack and defense, each shown by toString as a readable
 * relation, or Aucun.
 */
package nams.pokemon.constant;

public enum StatsToEvolve {
	AAUCUN("Aucun"), ATTAQUE_SUP("Attaque > Défense"), ATTAQUE_INF("Attaque < Défense"), ATTAQUE_EGALE("Attaque = Défense");

	private final String statsToEvolve;

	private StatsToEvolve(String statsToEvolve){
		this.statsToEvolve = statsToEvolve;
	}

	@Override
	public String toString() {
		return statsToEvolve;
	}
}
