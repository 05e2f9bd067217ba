package nams.pokemon.component;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import nams.pokemon.UserInterface;

/**
 * Affichage des listes déroulantes aux couleurs de l'application, base des autres RendererComboBox
 */
public class RendererComboBoxString extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The text from getText is passed to super, so subclasses only choose the text.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, getText(value), index, isSelected, cellHasFocus);
		label.setOpaque(true);
		// The selected row is drawn in a lighter shade of the application colour.
		label.setBackground(isSelected ? UserInterface.getColor().brighter() : UserInterface.getColor());
		label.setForeground(Color.WHITE);
		return label;
	}

	/**
	 * Texte affiché pour une valeur de la liste
	 */
	protected String getText(Object value) {
		return value == null ? "" : value.toString();
	}
}
