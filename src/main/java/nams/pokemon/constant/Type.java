package nams.pokemon.constant;

public enum Type {
	/**
	 * Table rows and columns follow this order from ACIER on, so reordering or adding a type must
	 * update the table.
	 */
	AAll("Tous"), AAUCUN("Aucun"), ACIER("Acier"), COMBAT("Combat"), DRAGON("Dragon"), EAU("Eau"), ELECTRIK("Électrik"),
	FEE("Fée"), FEU("Feu"), GLACE("Glace"), INSECTE("Insecte"), NORMAL("Normal"), PLANTE("Plante"), POISON("Poison"),
	PSY("Psy"), ROCHE("Roche"), SOL("Sol"), SPECTRE("Spectre"), TENEBRES("Ténèbres"), VOL("Vol");

	/* Table des types : une ligne par type attaquant, une colonne par type défenseur, dans l'ordre de l'enum à partir
	d'ACIER. + super efficace, - peu efficace, 0 sans effet, . normal */
	private static final String[] table = {
			"-..--+-+.....+....", // Acier
			"+....-.+-+.--+.0+-", // Combat
			"-.+..0............", // Dragon
			"..--..+...-..++...", // Eau
			"..-+-.....-...0..+", // Électrik
			"-++...-....-....+.", // Fée
			"+.--..-++.+..-....", // Feu
			"-.+-..--..+...+..+", // Glace
			"--...--...+-+..-+-", // Insecte
			"-............-.0..", // Normal
			"-.-+..-.-.--.++..-", // Plante
			"0....+....+-.---..", // Poison
			"-+.........+-...0.", // Psy
			"--....+++.....-..+", // Roche
			"+...+.+.-.-+.+...0", // Sol
			".........0..+..+-.", // Spectre
			".-...-......+..+-.", // Ténèbres
			"-+..-...+.+..-...." // Vol
	};

	private final String type;

	private Type(String type){
		this.type = type;
	}

	/**
	 * Multiplicateur de dégâts d'une attaque sur un type
	 * @param attack : type de l'attaque
	 * @param defender : type du Pokémon qui reçoit l'attaque
	 */
	public static float getEffectiveness(Type attack, Type defender) {
		// "Tous" and "Aucun" come before ACIER and always give a neutral 1.
		if (attack.ordinal() < ACIER.ordinal() || defender.ordinal() < ACIER.ordinal()) {
			return 1;
		}
		// Row is the attack type and column the defender type, both offset by ACIER's ordinal; for
		// example '+' gives 1.4.
		switch (table[attack.ordinal() - ACIER.ordinal()].charAt(defender.ordinal() - ACIER.ordinal())) {
		case '+':
			return 1.4f;
		case '-':
			return 0.714f;
		case '0':
			return 0.51f;
		default:
			return 1;
		}
	}

	@Override
	public String toString() {
		return type;
	}
}
