/*
 * Catch multipliers read through getCaughtBonus; CatchRateModule uses the ball's value as one
 * factor of its exponent.
 */
package nams.pokemon.constant;

public enum CaughtBonus {
	BRONZE(1.1f), SILVER(1.2f), GOLD(1.3f), POKE_BALL(1f), GREAT_BALL(1.5f), ULTRA_BALL(2f), PREMIER_BALL(1f);

	private final float caughtBonus;

	private CaughtBonus(float caughtBonus){
		this.caughtBonus = caughtBonus;
	}

	public float getCaughtBonus() {
		return caughtBonus;
	}
}
