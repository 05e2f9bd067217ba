/*
 * Evolution candy costs shown by toString as a label, with the first constant showing Aucun rather
 * than a number.
 */
package nams.pokemon.constant;

public enum CandyToEvolve {
	AAUCUN("Aucun"), CA12("12"), CA25("25"), CA50("50"), CA100("100"), CA400("400");

	private final String candyToEvolve;

	private CandyToEvolve(String candyToEvolve){
		this.candyToEvolve = candyToEvolve;
	}

	@Override
	public String toString() {
		return candyToEvolve;
	}
}
