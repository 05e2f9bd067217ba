/*
 * Buddy distance choices; each constant keeps a display label, which toString returns in place of
 * the constant name.
 */
package nams.pokemon.constant;

public enum BuddyDistance {
	BD01KM("1 Km"), BD03KMS("3 Kms"), BD05KMS("5 Kms"), BD20KMS("20 Kms");
	
	private final String buddyDistance;
	
	private BuddyDistance(String buddyDistance){
		this.buddyDistance = buddyDistance;
	}
	@Override
	public String toString() {
		return buddyDistance;
	}
}
