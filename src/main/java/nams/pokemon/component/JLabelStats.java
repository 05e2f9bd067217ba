/*
 * A label with its text and preferred size both set at construction.
 */
package nams.pokemon.component;

import java.awt.Dimension;

import javax.swing.JLabel;

public class JLabelStats extends JLabel {

	public JLabelStats(String text, Dimension size) {
		super(text);
		setPreferredSize(size);
	}
}
