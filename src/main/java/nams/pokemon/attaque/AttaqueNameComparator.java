/*
 * Orders attacks by name with String.compareTo, so the order is case-sensitive.
 */
package nams.pokemon.attaque;

import java.util.Comparator;

import nams.pokemon.data.AttaqueData;

/**
 * Tri des attaques par nom
 */
class AttaqueNameComparator implements Comparator<AttaqueData> {

	@Override
	public int compare(AttaqueData o1, AttaqueData o2) {
		return o1.getName().compareTo(o2.getName());
	}
}
