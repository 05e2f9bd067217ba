/*
 * Each unit scroll step, such as an arrow click, moves the view 30 pixels in both directions.
 */
package nams.pokemon.component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Défilement de chaque onglet
 */
public class JScrollPaneBase extends JScrollPane {

	public JScrollPaneBase(JPanel view) {
		super(view);
		getVerticalScrollBar().setUnitIncrement(30);
		getHorizontalScrollBar().setUnitIncrement(30);
	}
}
