/*
 * Renders type entries like its parent, then adds an icon from /img/types/ named after the value's
 * lowercase text passed through Format.formatText, so the icon file names must match that form.
 */
package nams.pokemon.component;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import nams.pokemon.Format;

public class RendererComboBoxType extends RendererComboBoxString {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// A null value, such as an empty selection, gets text only.
		if (value != null) {
			label.setIcon(new ImageIcon(RendererComboBoxType.class.getResource("/img/types/" + Format.formatText(value.toString().toLowerCase()) + ".png")));
		}
		return label;
	}
}
