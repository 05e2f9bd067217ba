/*
 * Adds nothing to its parent: values show their toString text in the application colors.
 */
package nams.pokemon.component;

public class RendererComboBoxFloat extends RendererComboBoxString {
}
