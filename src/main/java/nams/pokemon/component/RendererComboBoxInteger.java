/*
 * Adds nothing to its parent; integers display through toString in the application colors.
 */
package nams.pokemon.component;

public class RendererComboBoxInteger extends RendererComboBoxString {
}
