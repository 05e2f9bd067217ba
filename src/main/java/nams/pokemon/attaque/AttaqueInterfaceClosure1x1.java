package nams.pokemon.attaque;

import java.awt.event.ActionListener;
import java.util.Comparator;

import nams.pokemon.data.AttaqueData;

/**
 * Tri des attaques par nom
 */
class AttaqueInterfaceClosure1x1 implements Comparator<AttaqueData> {
	AttaqueInterfaceClosure1x1(ActionListener listener) {
	}

	@Override
	public int compare(AttaqueData o1, AttaqueData o2) {
		return o1.getName().compareTo(o2.getName());
	}
}
