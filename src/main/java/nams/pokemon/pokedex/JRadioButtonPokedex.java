/*
 * A transparent radio button that calls Pokedex.sortPoke when it becomes selected; deselection
 * events are ignored, so only the newly chosen button triggers a sort.
 */
package nams.pokemon.pokedex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * Bouton radio du Pokédex : le choisir relance le tri
 */
public class JRadioButtonPokedex extends JRadioButton {

	public JRadioButtonPokedex(String text) {
		super(text);
		setOpaque(false);
		addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Pokedex.sortPoke();
				}
			}
		});
	}
}
