/*
 * Shows each attack by its name in combo box lists, or empty text for null.
 */
package nams.pokemon.component;

import nams.pokemon.data.AttaqueData;

public class RendererComboBoxAttaqueData extends RendererComboBoxString {

	@Override
	protected String getText(Object value) {
		return value == null ? "" : ((AttaqueData) value).getName();
	}
}
