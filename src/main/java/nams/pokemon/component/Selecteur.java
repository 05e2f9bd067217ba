/*
 * Builds a panel for choosing a Pokémon: a search field and a combo box listing the matching
 * entries from Pokedex.getA_pokemons. Each edit of the search text rebuilds the list through fill,
 * which puts a blank PokemonData first and selects it, so callers treat an id of 0 as no choice.
 * The listener passed in is attached to the combo box rather than the search field, and the reset
 * selection also goes through the combo box.
 */
package nams.pokemon.component;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nams.pokemon.data.PokemonData;
import nams.pokemon.infos.InformationsInterface;
import nams.pokemon.pokedex.Pokedex;

/**
 * Choix d'un Pokémon : une recherche par nom et la liste des Pokémon trouvés
 */
public class Selecteur extends JPanel {

	private final JTextField t_seach;
	private final JComboBox<PokemonData> c_nameOfPoke;

	/**
	 * The no-argument form recomputes InformationsInterface on each selection.
	 */
	public Selecteur() {
		this(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				InformationsInterface.calcul();
			}
		});
	}

	/**
	 * @param listener : action lancée à chaque nouvelle sélection
	 */
	public Selecteur(ActionListener listener) {
		setOpaque(false);
		JLabel l_search = new JLabel("Rechercher : ");
		t_seach = new JTextField();
		t_seach.setPreferredSize(new Dimension(200, 30));

		c_nameOfPoke = new JComboBox<PokemonData>();
		c_nameOfPoke.setPreferredSize(new Dimension(200, 30));
		// Entries are shown by getName; the blank entry, whose name may be null, shows as empty
		// text.
		c_nameOfPoke.setRenderer(new RendererComboBoxString() {
			@Override
			protected String getText(Object value) {
				return value == null || ((PokemonData) value).getName() == null ? "" : ((PokemonData) value).getName();
			}
		});
		// The list is filled once before any listener is attached, so building the selector
		// triggers no listener call.
		fill();

		t_seach.getDocument().addDocumentListener(new DocumentListener() {
			// Insert and remove cover both typing and deleting; changedUpdate reports attribute
			// changes only, which leave the text as it is, so it does nothing.
			public void insertUpdate(DocumentEvent e) {fill();}
			public void removeUpdate(DocumentEvent e) {fill();}
			public void changedUpdate(DocumentEvent e) {}
		});
		// The caller's listener goes on the combo box, so it reacts to selections and not to
		// keystrokes directly.
		c_nameOfPoke.addActionListener(listener);

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = new Insets(2, 2, 2, 2);
		add(l_search, gc);
		gc.gridx = 1;
		add(t_seach, gc);
		gc.gridx = 0;
		gc.gridy = 1;
		gc.gridwidth = 2;
		add(c_nameOfPoke, gc);
	}

	/**
	 * Remplit la liste avec une entrée vide puis les Pokémon dont le nom contient la recherche
	 */
	private void fill() {
		DefaultComboBoxModel<PokemonData> model = new DefaultComboBoxModel<PokemonData>();
		// The blank first entry, with id 0, marks "no Pokémon" for callers.
		model.addElement(new PokemonData());
		// Both sides are lowercased, so matching ignores case; an empty search matches every name
		// because contains("") is true.
		String search = t_seach.getText().toLowerCase();
		for (int i = 0; i < Pokedex.getA_pokemons().size(); i++) {
			if (Pokedex.getA_pokemons().get(i).getName().toLowerCase().contains(search)) {
				model.addElement(Pokedex.getA_pokemons().get(i));
			}
		}
		// A new model replaces the old one instead of being edited, so the list always matches the
		// current search.
		c_nameOfPoke.setModel(model);
		// Index 0 is always the blank entry, so each search resets the choice to none.
		c_nameOfPoke.setSelectedIndex(0);
	}

	public JComboBox<PokemonData> getC_nameOfPoke() {
		return c_nameOfPoke;
	}

	public JTextField getT_seach() {
		return t_seach;
	}
}
