/*
 * Distances to walk in order to evolve, each printing its label through toString; AAUCUN prints
 * zero kilometres.
 */
package nams.pokemon.constant;

public enum KmToEvolve {
	AAUCUN("0 Km"), CA10("10 Kms"), CA20("20 Kms");
	
	private final String kmToEvolve;

	private KmToEvolve(String kmToEvolve){
		this.kmToEvolve = kmToEvolve;
	}
	
	@Override
	public String toString() {
		return kmToEvolve;
	}
}
