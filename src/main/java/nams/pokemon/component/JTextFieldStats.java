package nams.pokemon.component;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Champ d'affichage d'un résultat, non modifiable par défaut
 */
public class JTextFieldStats extends JTextField {

	/**
	 * @param columns : sans effet, la largeur est celle de size
	 */
	public JTextFieldStats(String text, int columns, Dimension size) {
		super(text);
		setPreferredSize(size);
		// The field is read-only.
		setEditable(false);
	}
}
