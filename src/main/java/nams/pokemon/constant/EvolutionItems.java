/*
 * Evolution items whose toString gives the display name, accents included; the first constant,
 * AAUCUN, displays Aucun.
 */
package nams.pokemon.constant;

public enum EvolutionItems {
	AAUCUN("Aucun"), PIERRE_SOLEIL("Pierre Soleil"), ROCHE_ROYALE("Roche Royale"), PEAU_METAL("Peau Métal"),
	ECAILLE_DRACO("Écaille Draco"), AMELIORATOR("Améliorator");

	private final String evolutionItem;

	private EvolutionItems(String evolutionItem){
		this.evolutionItem = evolutionItem;
	}

	@Override
	public String toString() {
		return evolutionItem;
	}
}
