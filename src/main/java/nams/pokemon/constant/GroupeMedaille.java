/*
 * Two medal groups, Dresseur and Type, whose toString returns the display label.
 */
package nams.pokemon.constant;

public enum GroupeMedaille {
	DRESSEUR("Dresseur"), TYPE("Type");

	private final String groupeMedaille;

	private GroupeMedaille(String groupeMedaille){
		this.groupeMedaille = groupeMedaille;
	}

	@Override
	public String toString() {
		return groupeMedaille;
	}
}
