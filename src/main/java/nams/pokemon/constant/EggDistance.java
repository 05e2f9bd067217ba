/*
 * Egg distance choices whose display labels come back from toString; AAUCUN stands for a Pokémon
 * that does not come from an egg.
 */
package nams.pokemon.constant;

public enum EggDistance {
	AAUCUN("Pas dans un oeuf"), EGG02KM("2 Kms"), EGG05KMS("5 Kms"), EGG10KMS("10 Kms");
	
	private final String eggDistance;

	private EggDistance(String eggDistance){
		this.eggDistance = eggDistance;
	}
	
	@Override
	public String toString() {
		return eggDistance;
	}
}
