/*
 * Builds the Pokédex screen: a bar of filter controls above a grid of Pokémon cards, plus a pop-up
 * form that creates or edits one record. All state is static and shared by every method, so
 * createPokedex has to run before the other methods are used. Any filter or mode change calls
 * sortPoke, which empties the derived lists and refills them through addBasePoke. In the standard
 * and egg modes that fill goes through addPokeToSortedList. sortPoke then orders the result and
 * hands it to affPokemon, which rebuilds the grid. The form writes its values into the master list
 * at index id - 1, saves through SavePokedex and refreshes the view or moves to a neighbouring
 * record.
 */
package nams.pokemon.pokedex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import nams.pokemon.UserInterface;
import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.component.RendererComboBoxString;
import nams.pokemon.component.RendererComboBoxType;
import nams.pokemon.constant.BuddyDistance;
import nams.pokemon.constant.CandyToEvolve;
import nams.pokemon.constant.EggDistance;
import nams.pokemon.constant.EvolutionItems;
import nams.pokemon.constant.KmToEvolve;
import nams.pokemon.constant.Region;
import nams.pokemon.constant.StatsToEvolve;
import nams.pokemon.constant.Type;
import nams.pokemon.data.AttaqueData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.loadandsave.LoadPokedex;
import nams.pokemon.loadandsave.SavePokedex;
import nams.pokemon.stats.StatsInterface;

/**
 * Static holder for the Pokédex screen: it owns the master list, the two derived display lists,
 * the filter widgets that shape them, and the form that edits master-list entries in place.
 */
public class Pokedex {

	/**
	 * Master list, read by every mode. The form finds a record at index id - 1 and its neighbours
	 * at id - 2 and id, so each record's id must equal its 1-based position for edits to land on
	 * the right entry.
	 */
	private static ArrayList<PokemonData> a_pokemons;
	/**
	 * Standard- and egg-mode view: the master-list entries that pass addPokeToSortedList, in
	 * sortPoke's order. sortPoke clears and rebuilds it on each call; "Inverser le tri" reverses
	 * it in place until the next rebuild.
	 */
	private static ArrayList<PokemonData> a_pokemonsSorted;
	/**
	 * Evolution-mode view: each inner list is one evolution line, with its root first and later
	 * stages after it. sortPoke clears it on each call, and the sort step never reorders it.
	 */
	private static ArrayList<ArrayList<PokemonData>> a_pokemonsSortedEvoMode;
	/**
	 * The filter combo boxes below are read directly by addPokeToSortedList and sortPoke, so their
	 * item strings and the position of each "no constraint" entry at index 0 are part of the
	 * filtering rules.
	 */
	private static JComboBox<String> c_sortBy;
	private static JComboBox<String> c_filter;
	private static JComboBox<String> c_region;
	private static JComboBox<Type> c_typeA;
	private static JComboBox<Type> c_typeB;
	/**
	 * Card grid in the centre of the screen; affPokemon empties it and refills it on each redraw.
	 */
	private static JPanel p_pokeList;
	private static JPanel p_pokedex;
	/**
	 * rb_all, rb_got and rb_notGot form one exclusive group that picks ownership filtering.
	 * rb_standard, rb_evolutionMode and rb_eggMode form a second exclusive group that picks the
	 * display mode.
	 */
	private static JRadioButtonPokedex rb_all;
	private static JRadioButtonPokedex rb_got;
	private static JRadioButtonPokedex rb_notGot;
	private static JRadioButtonPokedex rb_standard;
	private static JRadioButtonPokedex rb_evolutionMode;
	private static JRadioButtonPokedex rb_eggMode;

	/**
	 * Fills the display lists for the current mode. Evolution mode groups records into lines:
	 * records A (no pre-evolution, evolves to B), B (evolves to C) and C, in that list order,
	 * produce one line [A, B, C]; B and C are then skipped because their ids are already in
	 * a_already. The other modes pass each record through addPokeToSortedList instead.
	 */
	private static void addBasePoke() {
		if (rb_evolutionMode.isSelected()) {
			// Ids already placed in a line. They stop a member from being used again as the start
			// of another line, which would otherwise repeat B and C as their own lines.
			ArrayList<Integer> a_already = new ArrayList<>();

			for (int i = 0; i < a_pokemons.size(); i++) {
				boolean already = false;
				for (int j = 0; j < a_already.size(); j++) {
					if (a_already.get(j) == a_pokemons.get(i).getId()) {
						already = true;
						break;
					}
				}

				PokemonData p = a_pokemons.get(i);
				// Only the record that starts the scan must be available. Members found later by
				// name are added whatever their availability.
				if (!already && p.isAvailable()) {
					// An empty pre-evolution name marks a root, so the line is built downward from
					// p itself.
					if (p.getPreEvolutionName().equals("")) {
						ArrayList<PokemonData> evolutionLine = new ArrayList<>();
						evolutionLine.add(p);
						// The line is registered before it is filled. It is the same list object,
						// so the members added below still show up in it.
						a_pokemonsSortedEvoMode.add(evolutionLine);
						a_already.add(p.getId());
						// First stage: every record whose name exactly equals one of p's evolution
						// names is appended. Matches follow master-list order, not the order of
						// the evolution names, and a name that matches no record is skipped
						// without notice.
						for (int poke1 = 0; poke1 < a_pokemons.size(); poke1++) {
							for (int evo1 = 0; evo1 < p.getA_evolutionName().size(); evo1++) {
								if (a_pokemons.get(poke1).getName().equals(p.getA_evolutionName().get(evo1))) {
									evolutionLine.add(a_pokemons.get(poke1));
									a_already.add(a_pokemons.get(poke1).getId());
									// Second stage: each first-stage member's own evolutions are
									// appended right after it, so a branching line comes out
									// depth-first. The search stops at two levels below the root.
									for (int poke2 = 0; poke2 < a_pokemons.size(); poke2++) {
										for (int evo2 = 0; evo2 < a_pokemons.get(poke1).getA_evolutionName()
												.size(); evo2++) {
											if (a_pokemons.get(poke2).getName()
													.equals(a_pokemons.get(poke1).getA_evolutionName().get(evo2))) {
												evolutionLine.add(a_pokemons.get(poke2));
												a_already.add(a_pokemons.get(poke2).getId());
											}
										}
									}
								}
							}
						}
					} else {
						// p has a pre-evolution, so the line is rooted at the record bearing that
						// name, with two levels below it. Whether that root has its own
						// pre-evolution is not checked. If no record has that name, no line is
						// added and p is not marked, so p appears nowhere in this mode.
						for (int selectedPoke = 0; selectedPoke < a_pokemons.size(); selectedPoke++) {
							if (p.getPreEvolutionName().equals(a_pokemons.get(selectedPoke).getName())) {
								ArrayList<PokemonData> evolutionLine = new ArrayList<>();
								evolutionLine.add(a_pokemons.get(selectedPoke));
								a_already.add(a_pokemons.get(selectedPoke).getId());
								for (int poke1 = 0; poke1 < a_pokemons.size(); poke1++) {
									for (int evo1 = 0; evo1 < a_pokemons.get(selectedPoke).getA_evolutionName()
											.size(); evo1++) {
										if (a_pokemons.get(poke1).getName()
												.equals(a_pokemons.get(selectedPoke).getA_evolutionName()
														.get(evo1))) {
											evolutionLine.add(a_pokemons.get(poke1));
											a_already.add(a_pokemons.get(poke1).getId());
											for (int poke2 = 0; poke2 < a_pokemons.size(); poke2++) {
												for (int evo2 = 0; evo2 < a_pokemons.get(poke1)
														.getA_evolutionName().size(); evo2++) {
													if (a_pokemons.get(poke2).getName().equals(a_pokemons
															.get(poke1).getA_evolutionName().get(evo2))) {
														evolutionLine.add(a_pokemons.get(poke2));
														a_already.add(a_pokemons.get(poke2).getId());
													}
												}
											}
										}
									}
								}
								// If several records share the pre-evolution's name, each of them
								// roots its own line here.
								a_pokemonsSortedEvoMode.add(evolutionLine);
							}
						}
					}
				}
			}
		} else {
			// Standard and egg modes: each record is tested in master-list order, and sortPoke
			// reorders the survivors afterwards.
			for (int i = 0; i < a_pokemons.size(); i++) {
				addPokeToSortedList(getA_pokemons().get(i));
			}
		}
	}

	/**
	 * Opens an undecorated, always-on-top form. A null argument means a new record; otherwise the
	 * form edits the record with that id. Buttons only queue attack and evolution changes.
	 * "Sauvegarder" and the arrows write every field back, save, and then either close the form or
	 * reopen it on the neighbouring record. "Annuler" closes the form without writing anything.
	 */
	public static void addOrEditPokemon(PokemonData pokemonData) {
		int id = -1;
		String ite = "";
		// The id label is zero-padded to three digits: id 7 gives "007", 42 gives "042", 151 gives
		// "151". A new record shows the size of the master list plus one, the id it will receive
		// when saved.
		if (pokemonData != null) {
			id = pokemonData.getId();
			if (id < 10) {
				ite = "00" + id;
			} else if (id < 100) {
				ite = "0" + id;
			} else {
				ite = String.valueOf(id);
			}
		} else {
			if (a_pokemons.size() + 1 < 10) {
				ite = "00" + (a_pokemons.size() + 1);
			} else if (a_pokemons.size() + 1 < 100) {
				ite = "0" + (a_pokemons.size() + 1);
			} else {
				ite = String.valueOf(a_pokemons.size() + 1);
			}
		}
		final JFrame frame = new JFrame("Ajouter un pokemon");
		frame.setUndecorated(true);
		frame.setAlwaysOnTop(true);
		frame.setBackground(UserInterface.getColor());

		JLabel l_id = new JLabel("Id : " + ite);

		JLabel l_name = new JLabel("Name : ");
		l_name.setPreferredSize(new Dimension(200, 30));
		final JTextField t_name = new JTextField();
		if (pokemonData != null) {
			t_name.setText(pokemonData.getName());
		}
		t_name.setPreferredSize(new Dimension(200, 30));

		JLabel l_typeA = new JLabel("Type A : ");

		JLabel l_typeB = new JLabel("Type B : ");

		// Both type pickers leave out Type.AAll. That value is offered only by the screen's own
		// type filter.
		final JComboBox<Type> c_typeA = new JComboBox<>();
		c_typeA.setRenderer(new RendererComboBoxType());
		for (int i = 0; i < Type.values().length; i++) {
			if (!Type.values()[i].equals(Type.AAll)) {
				c_typeA.addItem(Type.values()[i]);
			}
		}
		if (pokemonData != null) {
			c_typeA.setSelectedItem(pokemonData.getTypeA());
		}
		final JComboBox<Type> c_typeB = new JComboBox<>();
		c_typeB.setRenderer(new RendererComboBoxType());
		for (int i = 0; i < Type.values().length; i++) {
			if (!Type.values()[i].equals(Type.AAll)) {
				c_typeB.addItem(Type.values()[i]);
			}
		}
		if (pokemonData != null) {
			c_typeB.setSelectedItem(pokemonData.getTypeB());
		}

		JLabel l_region = new JLabel("Région : ");
		final JComboBox<String> c_region = new JComboBox<>();
		c_region.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < Region.values().length; i++) {
			c_region.addItem(Region.values()[i].toString());
		}
		// Stored values are preselected by equality. If a stored value is not among the items, the
		// non-editable combo keeps its first item, and saving then writes that item back.
		if (pokemonData != null) {
			c_region.setSelectedItem(pokemonData.getRegion());
		}

		JLabel l_attack = new JLabel("Attaque : ");

		// Attack, defense, stamina and evolution stage start empty for a new record.
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text, so these
		// fields have to be filled in before any save button works.
		final JTextField t_attack = new JTextField();
		if (pokemonData != null) {
			t_attack.setText(String.valueOf(pokemonData.getAttack()));
		}
		t_attack.setPreferredSize(new Dimension(200, 30));

		JLabel l_defense = new JLabel("Défense : ");

		final JTextField t_defense = new JTextField();
		if (pokemonData != null) {
			t_defense.setText(String.valueOf(pokemonData.getDefense()));
		}
		t_defense.setPreferredSize(new Dimension(200, 30));

		JLabel l_stamina = new JLabel("Endurance : ");

		final JTextField t_stamina = new JTextField();
		if (pokemonData != null) {
			t_stamina.setText(String.valueOf(pokemonData.getStamina()));
		}
		t_stamina.setPreferredSize(new Dimension(200, 30));

		JLabel l_buddy = new JLabel("Kms pour gagner un bonbon : ");

		final JComboBox<String> c_buddy = new JComboBox<>();
		c_buddy.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < BuddyDistance.values().length; i++) {
			c_buddy.addItem(BuddyDistance.values()[i].toString());
		}
		if (pokemonData != null) {
			c_buddy.setSelectedItem(pokemonData.getBuddyKms());
		}

		JLabel l_egg = new JLabel("Kms pour faire éclore un oeuf : ");

		final JComboBox<String> c_egg = new JComboBox<>();
		c_egg.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < EggDistance.values().length; i++) {
			c_egg.addItem(EggDistance.values()[i].toString());
		}
		if (pokemonData != null) {
			c_egg.setSelectedItem(pokemonData.getEggDistance());
		}

		JLabel l_candy = new JLabel("Bonbon pour évoluer : ");

		final JComboBox<String> c_candyToEvolve = new JComboBox<>();
		c_candyToEvolve.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < CandyToEvolve.values().length; i++) {
			c_candyToEvolve.addItem(CandyToEvolve.values()[i].toString());
		}
		if (pokemonData != null) {
			c_candyToEvolve.setSelectedItem(pokemonData.getCandyToEvolve());
		}

		JLabel l_captureRate = new JLabel("Chances de capture (%) : ");

		// The rate and counter fields start at "0", so a new record can be saved without touching
		// them.
		final JTextField t_captureRate = new JTextField("0");
		if (pokemonData != null) {
			t_captureRate.setText(String.valueOf(pokemonData.getCaptureRate()));
		}
		t_captureRate.setPreferredSize(new Dimension(200, 30));

		JLabel l_fleeRate = new JLabel("Taux de fuite (%) : ");

		final JTextField t_fleeRate = new JTextField("0");
		if (pokemonData != null) {
			t_fleeRate.setText(String.valueOf(pokemonData.getFleeRate()));
		}
		t_fleeRate.setPreferredSize(new Dimension(200, 30));

		JLabel l_see = new JLabel("Vues : ");

		final JTextField t_see = new JTextField("0");
		if (pokemonData != null) {
			t_see.setText(String.valueOf(pokemonData.getSee()));
		}
		t_see.setPreferredSize(new Dimension(200, 30));

		JLabel l_caught = new JLabel("Attrapés : ");

		final JTextField t_caught = new JTextField("0");
		if (pokemonData != null) {
			t_caught.setText(String.valueOf(pokemonData.getCaught()));
		}
		t_caught.setPreferredSize(new Dimension(200, 30));

		JLabel l_raidLvl = new JLabel("Niveau de raid : ");

		final JTextField t_raidLvl = new JTextField("0");
		if (pokemonData != null) {
			t_raidLvl.setText(String.valueOf(pokemonData.getRaidLvl()));
		}
		t_raidLvl.setPreferredSize(new Dimension(200, 30));

		final JCheckBox ch_raid = new JCheckBox("Présent en raid");
		if (pokemonData != null) {
			ch_raid.setSelected(pokemonData.isRaid());
		}

		final JCheckBox ch_legendary = new JCheckBox("Légendaire");
		if (pokemonData != null) {
			ch_legendary.setSelected(pokemonData.isLegendary());
		}

		final JCheckBox ch_available = new JCheckBox("Disponible");
		if (pokemonData != null) {
			ch_available.setSelected(pokemonData.isAvailable());
		}

		final JCheckBox ch_availableSavage = new JCheckBox("Disponible en sauvage");
		if (pokemonData != null) {
			ch_availableSavage.setSelected(pokemonData.isAvailableSavage());
		}

		final JCheckBox ch_shiny = new JCheckBox("Existe en chromatique");
		if (pokemonData != null) {
			ch_shiny.setSelected(pokemonData.isShiny());
		}

		final JCheckBox ch_regional = new JCheckBox("Est régional");
		if (pokemonData != null) {
			ch_regional.setSelected(pokemonData.isRegional());
		}

		final JCheckBox ch_baby = new JCheckBox("Bébé");
		if (pokemonData != null) {
			ch_baby.setSelected(pokemonData.isBaby());
		}

		final JCheckBox ch_gendered = new JCheckBox("Séxué");
		if (pokemonData != null) {
			ch_gendered.setSelected(pokemonData.isGendered());
		}

		final JCheckBox ch_onlyMale = new JCheckBox("Que mâle");
		if (pokemonData != null) {
			ch_onlyMale.setSelected(pokemonData.isOnlyMale());
		}

		final JCheckBox ch_onlyFemale = new JCheckBox("Que femelle");
		if (pokemonData != null) {
			ch_onlyFemale.setSelected(pokemonData.isOnlyFemale());
		}

		// Pending changes to the record's attack and evolution lists. The buttons only append to
		// these lists, and a double click appends a value twice. The record changes only when a
		// save or arrow button applies the lists, and a fresh form starts with empty lists again.
		final ArrayList<String> a_addQuickAtt = new ArrayList<>();
		final ArrayList<String> a_addChargedAtt = new ArrayList<>();
		final ArrayList<String> a_addLegacyAtt = new ArrayList<>();
		final ArrayList<String> a_addEvolutionName = new ArrayList<>();
		final ArrayList<String> a_addEvolutionItem = new ArrayList<>();
		final ArrayList<String> a_addStatsToEvolve = new ArrayList<>();
		final ArrayList<String> a_addKmToEvolve = new ArrayList<>();
		final ArrayList<String> a_removeQuickAtt = new ArrayList<>();
		final ArrayList<String> a_removeChargedAtt = new ArrayList<>();
		final ArrayList<String> a_removeLegacyAtt = new ArrayList<>();
		final ArrayList<String> a_removeEvolutionName = new ArrayList<>();
		final ArrayList<String> a_removeEvolutionItem = new ArrayList<>();
		final ArrayList<String> a_removeStatsToEvolve = new ArrayList<>();
		final ArrayList<String> a_removeKmToEvolve = new ArrayList<>();

		JLabel l_quickAtt = new JLabel("Attaque rapide");
		JLabel l_chargedAtt = new JLabel("Attaque chargée");
		JLabel l_legacyAtt = new JLabel("Attaque plus disponible sur ce Pokémon");

		JLabel l_evolutionName = new JLabel("Evolutions");
		JLabel l_preEvolutionName = new JLabel("Pré évolution");
		JLabel l_evoStade = new JLabel("Evolution stade (0-2)");
		JLabel l_evolutionItem = new JLabel("Objets évolution");
		JLabel l_statsToEvolve = new JLabel("Statisiques pour évoluer");
		JLabel l_kmToEvolve = new JLabel("Kilomètres pour évoluer");

		final JComboBox<String> c_quickAtt = new JComboBox<>();
		c_quickAtt.setRenderer(new RendererComboBoxString());

		final JComboBox<String> c_chargedAtt = new JComboBox<>();
		c_chargedAtt.setRenderer(new RendererComboBoxString());

		final JComboBox<String> c_legacyAtt = new JComboBox<>();
		c_legacyAtt.setRenderer(new RendererComboBoxString());

		final JTextField t_evolutionName = new JTextField();
		final JTextField t_preEvolutionName = new JTextField();
		final JComboBox<String> c_evolutionItem = new JComboBox<>();
		c_evolutionItem.setRenderer(new RendererComboBoxString());
		final JComboBox<String> c_statsToEvolve = new JComboBox<>();
		c_statsToEvolve.setRenderer(new RendererComboBoxString());
		final JComboBox<String> c_kmToEvolve = new JComboBox<>();
		c_kmToEvolve.setRenderer(new RendererComboBoxString());
		if (pokemonData != null) {
			t_preEvolutionName.setText(pokemonData.getPreEvolutionName());
		}
		final JTextField t_evoStade = new JTextField();
		if (pokemonData != null) {
			t_evoStade.setText(String.valueOf(pokemonData.getEvoStade()));
		}

		// Every attack from AttaqueInterface goes into either the quick or the charged picker,
		// depending on isQuick. Every attack also goes into the legacy picker.
		for (int index = 0; index < AttaqueInterface.getA_attaque().size(); index++) {
			if (AttaqueInterface.getA_attaque().get(index).isQuick()) {
				c_quickAtt.addItem(AttaqueInterface.getA_attaque().get(index).getName());
			} else {
				c_chargedAtt.addItem(AttaqueInterface.getA_attaque().get(index).getName());
			}
			c_legacyAtt.addItem(AttaqueInterface.getA_attaque().get(index).getName());
		}

		for (int index = 0; index < EvolutionItems.values().length; index++) {
			c_evolutionItem.addItem(EvolutionItems.values()[index].toString());
		}

		for (int index = 0; index < StatsToEvolve.values().length; index++) {
			c_statsToEvolve.addItem(StatsToEvolve.values()[index].toString());
		}

		for (int index = 0; index < KmToEvolve.values().length; index++) {
			c_kmToEvolve.addItem(KmToEvolve.values()[index].toString());
		}

		// The add and remove buttons copy the current picker choice into the matching pending list
		// and change nothing else.
		JButton b_addQuick = new JButton("Ajouter");
		b_addQuick.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addQuickAtt.add(c_quickAtt.getSelectedItem().toString());
			}
		});
		JButton b_removeQuick = new JButton("Supprimer");
		b_removeQuick.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeQuickAtt.add(c_quickAtt.getSelectedItem().toString());
			}
		});
		JButton b_addCharged = new JButton("Ajouter");
		b_addCharged.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addChargedAtt.add(c_chargedAtt.getSelectedItem().toString());
			}
		});
		JButton b_removeCharged = new JButton("Supprimer");
		b_removeCharged.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeChargedAtt.add(c_chargedAtt.getSelectedItem().toString());
			}
		});
		JButton b_addLegacy = new JButton("Ajouter");
		b_addLegacy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addLegacyAtt.add(c_legacyAtt.getSelectedItem().toString());
			}
		});
		JButton b_removeLegacy = new JButton("Supprimer");
		b_removeLegacy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeLegacyAtt.add(c_legacyAtt.getSelectedItem().toString());
			}
		});

		JButton b_addEvolutionName = new JButton("Ajouter");
		b_addEvolutionName.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The evolution name comes from free text. Whatever is typed, including an empty
				// string, is queued as it stands and later has to match a record name exactly for
				// addBasePoke to link it.
				a_addEvolutionName.add(t_evolutionName.getText());
			}
		});
		JButton b_removeEvolutionName = new JButton("Supprimer");
		b_removeEvolutionName.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeEvolutionName.add(t_evolutionName.getText());
			}
		});
		JButton b_addEvolutionItem = new JButton("Ajouter");
		b_addEvolutionItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addEvolutionItem.add(c_evolutionItem.getSelectedItem().toString());
			}
		});
		JButton b_removeEvolutionItem = new JButton("Supprimer");
		b_removeEvolutionItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeEvolutionItem.add(c_evolutionItem.getSelectedItem().toString());
			}
		});

		JButton b_addStatsToEvolve = new JButton("Ajouter");
		b_addStatsToEvolve.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addStatsToEvolve.add(c_statsToEvolve.getSelectedItem().toString());
			}
		});
		JButton b_removeStatsToEvolve = new JButton("Supprimer");
		b_removeStatsToEvolve.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeStatsToEvolve.add(c_statsToEvolve.getSelectedItem().toString());
			}
		});
		JButton b_addKmToEvolve = new JButton("Ajouter");
		b_addKmToEvolve.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_addKmToEvolve.add(c_kmToEvolve.getSelectedItem().toString());
			}
		});
		JButton b_removeKmToEvolve = new JButton("Supprimer");
		b_removeKmToEvolve.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				a_removeKmToEvolve.add(c_kmToEvolve.getSelectedItem().toString());
			}
		});

		JButton b_left = new JButton("<");
		// There is no record before id 1, and a new record has no place in the list yet, so the
		// left arrow is disabled in both cases.
		if (pokemonData == null || pokemonData.getId() == 1) {
			b_left.setEnabled(false);
		}
		b_left.setBackground(UserInterface.getColor());
		b_left.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Writes the form into master-list slot id - 1, the same slot the form was opened
				// for, and leaves the display lists untouched.
				PokemonData poke = a_pokemons.get(pokemonData.getId() - 1);
				poke.setName(t_name.getText());
				// If a numeric field fails to parse, the setters already called keep their new
				// values in memory, nothing is saved, and the form stays open.
				poke.setAttack(Integer.parseInt(t_attack.getText()));
				poke.setDefense(Integer.parseInt(t_defense.getText()));
				poke.setStamina(Integer.parseInt(t_stamina.getText()));
				poke.setTypeA(c_typeA.getSelectedItem().toString());
				poke.setTypeB(c_typeB.getSelectedItem().toString());
				poke.setRegion(c_region.getSelectedItem().toString());
				poke.setBuddyKms(c_buddy.getSelectedItem().toString());
				poke.setEggDistance(c_egg.getSelectedItem().toString());
				poke.setCandyToEvolve(c_candyToEvolve.getSelectedItem().toString());
				poke.setCaptureRate(Float.parseFloat(t_captureRate.getText()));
				poke.setFleeRate(Float.parseFloat(t_fleeRate.getText()));
				poke.setSee(Integer.parseInt(t_see.getText()));
				poke.setCaught(Integer.parseInt(t_caught.getText()));
				poke.setRaidLvl(Integer.parseInt(t_raidLvl.getText()));

				poke.setRaid(ch_raid.isSelected());
				poke.setLegendary(ch_legendary.isSelected());
				poke.setAvailable(ch_available.isSelected());
				poke.setAvailableSavage(ch_availableSavage.isSelected());
				poke.setShiny(ch_shiny.isSelected());
				poke.setRegional(ch_regional.isSelected());
				poke.setBaby(ch_baby.isSelected());
				poke.setGendered(ch_gendered.isSelected());
				poke.setOnlyMale(ch_onlyMale.isSelected());
				poke.setOnlyFemale(ch_onlyFemale.isSelected());

				poke.setPreEvolutionName(t_preEvolutionName.getText());
				poke.setEvoStade(Integer.parseInt(t_evoStade.getText()));
				// All pending additions are applied before all pending removals. What happens to a
				// value that is both added and removed depends on PokemonData.
				poke.addChargedAtt(a_addChargedAtt);
				poke.addQuickAtt(a_addQuickAtt);
				poke.addLegacyAtt(a_addLegacyAtt);
				poke.addEvolutionName(a_addEvolutionName);
				poke.addEvolutionItem(a_addEvolutionItem);
				poke.addStatToEvolve(a_addStatsToEvolve);
				poke.addKmToEvolve(a_addKmToEvolve);
				poke.removeChargedAtt(a_removeChargedAtt);
				poke.removeQuickAtt(a_removeQuickAtt);
				poke.removeLegacyAtt(a_removeLegacyAtt);
				poke.removeEvolutionName(a_removeEvolutionName);
				poke.removeEvolutionItem(a_removeEvolutionItem);
				poke.removeStatsToEvolve(a_removeStatsToEvolve);
				poke.removeKmToEvolve(a_removeKmToEvolve);

				SavePokedex.save();
				// Index id - 2 is the record one id lower. The form reopens on it before this
				// frame is disposed.
				addOrEditPokemon(getA_pokemons().get(pokemonData.getId() - 2));
				frame.dispose();
			}
		});
		JButton b_right = new JButton(">");
		// The right arrow is disabled only when editing the last id. For a new record it is
		// enabled and acts as "save and start another".
		if (pokemonData != null && pokemonData.getId() == getA_pokemons().size()) {
			b_right.setEnabled(false);
		}
		b_right.setBackground(UserInterface.getColor());
		b_right.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (pokemonData == null) {
					// A new record takes id size + 1, which keeps ids equal to 1-based list
					// positions.
					a_pokemons.add(new PokemonData(a_pokemons.size() + 1, t_name.getText(),
							c_typeA.getSelectedItem().toString(), c_typeB.getSelectedItem().toString(),
							c_region.getSelectedItem().toString(), Integer.parseInt(t_attack.getText()),
							Integer.parseInt(t_defense.getText()), Integer.parseInt(t_stamina.getText()),
							c_buddy.getSelectedItem().toString(), c_egg.getSelectedItem().toString(),
							c_candyToEvolve.getSelectedItem().toString(), Float.parseFloat(t_captureRate.getText()),
							Float.parseFloat(t_fleeRate.getText()), ch_raid.isSelected(),
							Integer.parseInt(t_raidLvl.getText()), ch_legendary.isSelected(),
							ch_available.isSelected(), ch_availableSavage.isSelected(), ch_shiny.isSelected(),
							ch_regional.isSelected(), ch_baby.isSelected(), ch_gendered.isSelected(),
							ch_onlyMale.isSelected(), ch_onlyFemale.isSelected(), a_addQuickAtt, a_addChargedAtt,
							a_addLegacyAtt, a_addEvolutionName, t_preEvolutionName.getText(),
							Integer.parseInt(t_evoStade.getText()), a_addEvolutionItem, a_addStatsToEvolve,
							a_addKmToEvolve, Integer.parseInt(t_see.getText()), Integer.parseInt(t_caught.getText())));
					SavePokedex.save();
					// Unlike the other save paths, this one reloads through LoadPokedex before
					// re-sorting, then opens a blank form for the next new record.
					LoadPokedex.load();
					sortPoke();
					addOrEditPokemon(null);
				} else {
					PokemonData poke = a_pokemons.get(pokemonData.getId() - 1);
					poke.setName(t_name.getText());
					poke.setAttack(Integer.parseInt(t_attack.getText()));
					poke.setDefense(Integer.parseInt(t_defense.getText()));
					poke.setStamina(Integer.parseInt(t_stamina.getText()));
					poke.setTypeA(c_typeA.getSelectedItem().toString());
					poke.setTypeB(c_typeB.getSelectedItem().toString());
					poke.setRegion(c_region.getSelectedItem().toString());
					poke.setBuddyKms(c_buddy.getSelectedItem().toString());
					poke.setEggDistance(c_egg.getSelectedItem().toString());
					poke.setCandyToEvolve(c_candyToEvolve.getSelectedItem().toString());
					poke.setCaptureRate(Float.parseFloat(t_captureRate.getText()));
					poke.setFleeRate(Float.parseFloat(t_fleeRate.getText()));
					poke.setSee(Integer.parseInt(t_see.getText()));
					poke.setCaught(Integer.parseInt(t_caught.getText()));
					poke.setRaidLvl(Integer.parseInt(t_raidLvl.getText()));

					poke.setRaid(ch_raid.isSelected());
					poke.setLegendary(ch_legendary.isSelected());
					poke.setAvailable(ch_available.isSelected());
					poke.setAvailableSavage(ch_availableSavage.isSelected());
					poke.setShiny(ch_shiny.isSelected());
					poke.setRegional(ch_regional.isSelected());
					poke.setBaby(ch_baby.isSelected());
					poke.setGendered(ch_gendered.isSelected());
					poke.setOnlyMale(ch_onlyMale.isSelected());
					poke.setOnlyFemale(ch_onlyFemale.isSelected());

					poke.setPreEvolutionName(t_preEvolutionName.getText());
					poke.setEvoStade(Integer.parseInt(t_evoStade.getText()));
					poke.addChargedAtt(a_addChargedAtt);
					poke.addQuickAtt(a_addQuickAtt);
					poke.addLegacyAtt(a_addLegacyAtt);
					poke.addEvolutionName(a_addEvolutionName);
					poke.addEvolutionItem(a_addEvolutionItem);
					poke.addStatToEvolve(a_addStatsToEvolve);
					poke.addKmToEvolve(a_addKmToEvolve);
					poke.removeChargedAtt(a_removeChargedAtt);
					poke.removeQuickAtt(a_removeQuickAtt);
					poke.removeLegacyAtt(a_removeLegacyAtt);
					poke.removeEvolutionName(a_removeEvolutionName);
					poke.removeEvolutionItem(a_removeEvolutionItem);
					poke.removeStatsToEvolve(a_removeStatsToEvolve);
					poke.removeKmToEvolve(a_removeKmToEvolve);

					SavePokedex.save();
					// Index id, with 1-based ids, is the next record. For example, the record with
					// id 12 moves to index 12, which is id 13.
					addOrEditPokemon(getA_pokemons().get(pokemonData.getId()));
				}
				frame.dispose();
			}
		});
		JButton b_ok = new JButton("Sauvegarder");
		b_ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same create and edit writes as the arrow buttons, followed by save, re-sort and
				// close. This path does not reload and does not open another form.
				if (pokemonData == null) {
					a_pokemons.add(new PokemonData(a_pokemons.size() + 1, t_name.getText(),
							c_typeA.getSelectedItem().toString(), c_typeB.getSelectedItem().toString(),
							c_region.getSelectedItem().toString(), Integer.parseInt(t_attack.getText()),
							Integer.parseInt(t_defense.getText()), Integer.parseInt(t_stamina.getText()),
							c_buddy.getSelectedItem().toString(), c_egg.getSelectedItem().toString(),
							c_candyToEvolve.getSelectedItem().toString(), Float.parseFloat(t_captureRate.getText()),
							Float.parseFloat(t_fleeRate.getText()), ch_raid.isSelected(),
							Integer.parseInt(t_raidLvl.getText()), ch_legendary.isSelected(),
							ch_available.isSelected(), ch_availableSavage.isSelected(), ch_shiny.isSelected(),
							ch_regional.isSelected(), ch_baby.isSelected(), ch_gendered.isSelected(),
							ch_onlyMale.isSelected(), ch_onlyFemale.isSelected(), a_addQuickAtt, a_addChargedAtt,
							a_addLegacyAtt, a_addEvolutionName, t_preEvolutionName.getText(),
							Integer.parseInt(t_evoStade.getText()), a_addEvolutionItem, a_addStatsToEvolve,
							a_addKmToEvolve, Integer.parseInt(t_see.getText()), Integer.parseInt(t_caught.getText())));
				} else {
					PokemonData poke = a_pokemons.get(pokemonData.getId() - 1);
					poke.setName(t_name.getText());
					poke.setAttack(Integer.parseInt(t_attack.getText()));
					poke.setDefense(Integer.parseInt(t_defense.getText()));
					poke.setStamina(Integer.parseInt(t_stamina.getText()));
					poke.setTypeA(c_typeA.getSelectedItem().toString());
					poke.setTypeB(c_typeB.getSelectedItem().toString());
					poke.setRegion(c_region.getSelectedItem().toString());
					poke.setBuddyKms(c_buddy.getSelectedItem().toString());
					poke.setEggDistance(c_egg.getSelectedItem().toString());
					poke.setCandyToEvolve(c_candyToEvolve.getSelectedItem().toString());
					poke.setCaptureRate(Float.parseFloat(t_captureRate.getText()));
					poke.setFleeRate(Float.parseFloat(t_fleeRate.getText()));
					poke.setSee(Integer.parseInt(t_see.getText()));
					poke.setCaught(Integer.parseInt(t_caught.getText()));
					poke.setRaidLvl(Integer.parseInt(t_raidLvl.getText()));

					poke.setRaid(ch_raid.isSelected());
					poke.setLegendary(ch_legendary.isSelected());
					poke.setAvailable(ch_available.isSelected());
					poke.setAvailableSavage(ch_availableSavage.isSelected());
					poke.setShiny(ch_shiny.isSelected());
					poke.setRegional(ch_regional.isSelected());
					poke.setBaby(ch_baby.isSelected());
					poke.setGendered(ch_gendered.isSelected());
					poke.setOnlyMale(ch_onlyMale.isSelected());
					poke.setOnlyFemale(ch_onlyFemale.isSelected());

					poke.setPreEvolutionName(t_preEvolutionName.getText());
					poke.setEvoStade(Integer.parseInt(t_evoStade.getText()));
					poke.addChargedAtt(a_addChargedAtt);
					poke.addQuickAtt(a_addQuickAtt);
					poke.addLegacyAtt(a_addLegacyAtt);
					poke.addEvolutionName(a_addEvolutionName);
					poke.addEvolutionItem(a_addEvolutionItem);
					poke.addStatToEvolve(a_addStatsToEvolve);
					poke.addKmToEvolve(a_addKmToEvolve);
					poke.removeChargedAtt(a_removeChargedAtt);
					poke.removeQuickAtt(a_removeQuickAtt);
					poke.removeLegacyAtt(a_removeLegacyAtt);
					poke.removeEvolutionName(a_removeEvolutionName);
					poke.removeEvolutionItem(a_removeEvolutionItem);
					poke.removeStatsToEvolve(a_removeStatsToEvolve);
					poke.removeKmToEvolve(a_removeKmToEvolve);
				}
				SavePokedex.save();
				sortPoke();
				frame.dispose();
			}
		});
		JButton b_cancel = new JButton("Annuler");
		b_cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposing the frame drops the pending lists and the unsaved field values. Any
				// values already written by an arrow click that failed while parsing stay in
				// memory.
				frame.dispose();
			}
		});

		// Form grid: the fields sit in columns 1 to 4, and the arrows take columns 0 and 5 down
		// the full height.
		frame.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = 1;
		gc.gridy = 0;
		gc.gridwidth = 2;
		gc.gridheight = 1;
		frame.add(l_id, gc);

		gc.gridy++;
		gc.gridwidth = 1;
		frame.add(l_name, gc);
		gc.gridx = 2;
		frame.add(t_name, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_typeA, gc);
		gc.gridx = 2;
		frame.add(l_typeB, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(c_typeA, gc);
		gc.gridx = 2;
		frame.add(c_typeB, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_region, gc);
		gc.gridx = 2;
		frame.add(c_region, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_attack, gc);
		gc.gridx = 2;
		frame.add(t_attack, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_defense, gc);
		gc.gridx = 2;
		frame.add(t_defense, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_stamina, gc);
		gc.gridx = 2;
		frame.add(t_stamina, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_buddy, gc);
		gc.gridx = 2;
		frame.add(c_buddy, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_egg, gc);
		gc.gridx = 2;
		frame.add(c_egg, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_candy, gc);
		gc.gridx = 2;
		frame.add(c_candyToEvolve, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_captureRate, gc);
		gc.gridx = 2;
		frame.add(t_captureRate, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_fleeRate, gc);
		gc.gridx = 2;
		frame.add(t_fleeRate, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_raidLvl, gc);
		gc.gridx = 2;
		frame.add(t_raidLvl, gc);

		// Checkbox block: raid, legendary, available and wild availability take rows r to r + 3 in
		// column 1. Then gridy -= 3 brings the row back to r, so shiny sits beside raid, regional
		// beside legendary and baby beside available. The += 2 step then moves to row r + 4, below
		// the block, for the three gender boxes.
		gc.gridx = 1;
		gc.gridy++;
		frame.add(ch_raid, gc);
		gc.gridy++;
		frame.add(ch_legendary, gc);
		gc.gridy++;
		frame.add(ch_available, gc);
		gc.gridy++;
		frame.add(ch_availableSavage, gc);

		gc.gridx = 2;
		gc.gridy -= 3;
		frame.add(ch_shiny, gc);
		gc.gridy++;
		frame.add(ch_regional, gc);
		gc.gridy++;
		frame.add(ch_baby, gc);

		gc.gridy += 2;
		gc.gridx = 1;
		frame.add(ch_gendered, gc);
		gc.gridx = 2;
		frame.add(ch_onlyMale, gc);
		gc.gridx = 3;
		frame.add(ch_onlyFemale, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_quickAtt, gc);
		gc.gridx = 2;
		frame.add(c_quickAtt, gc);
		gc.gridx = 3;
		frame.add(b_addQuick, gc);
		gc.gridx = 4;
		frame.add(b_removeQuick, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_chargedAtt, gc);
		gc.gridx = 2;
		frame.add(c_chargedAtt, gc);
		gc.gridx = 3;
		frame.add(b_addCharged, gc);
		gc.gridx = 4;
		frame.add(b_removeCharged, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_legacyAtt, gc);
		gc.gridx = 2;
		frame.add(c_legacyAtt, gc);
		gc.gridx = 3;
		frame.add(b_addLegacy, gc);
		gc.gridx = 4;
		frame.add(b_removeLegacy, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_evolutionName, gc);
		gc.gridx = 2;
		frame.add(t_evolutionName, gc);
		gc.gridx = 3;
		frame.add(b_addEvolutionName, gc);
		gc.gridx = 4;
		frame.add(b_removeEvolutionName, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_evolutionItem, gc);
		gc.gridx = 2;
		frame.add(c_evolutionItem, gc);
		gc.gridx = 3;
		frame.add(b_addEvolutionItem, gc);
		gc.gridx = 4;
		frame.add(b_removeEvolutionItem, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_statsToEvolve, gc);
		gc.gridx = 2;
		frame.add(c_statsToEvolve, gc);
		gc.gridx = 3;
		frame.add(b_addStatsToEvolve, gc);
		gc.gridx = 4;
		frame.add(b_removeStatsToEvolve, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_kmToEvolve, gc);
		gc.gridx = 2;
		frame.add(c_kmToEvolve, gc);
		gc.gridx = 3;
		frame.add(b_addKmToEvolve, gc);
		gc.gridx = 4;
		frame.add(b_removeKmToEvolve, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_preEvolutionName, gc);
		gc.gridx = 2;
		frame.add(t_preEvolutionName, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_evoStade, gc);
		gc.gridx = 2;
		frame.add(t_evoStade, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_see, gc);
		gc.gridx = 2;
		frame.add(t_see, gc);
		gc.gridx = 1;
		gc.gridy++;
		frame.add(l_caught, gc);
		gc.gridx = 2;
		frame.add(t_caught, gc);

		gc.gridx = 1;
		gc.gridy++;
		frame.add(b_ok, gc);
		gc.gridx = 2;
		frame.add(b_cancel, gc);

		// gridheight 20 lets each arrow span the whole form on its own side.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 20;
		frame.add(b_left, gc);
		gc.gridx = 5;
		frame.add(b_right, gc);

		frame.pack();
		frame.setLocationRelativeTo(null);
		// The form is centred over the main frame. For a main frame at x = 100 with width 1000 and
		// a form 400 wide, x = 100 + 500 - 200 = 400; y is computed the same way. This overrides
		// the centring from setLocationRelativeTo just above.
		frame.setLocation(UserInterface.getFrame().getX() + UserInterface.getFrame().getWidth() / 2 - frame.getWidth() / 2,
				UserInterface.getFrame().getY() + UserInterface.getFrame().getHeight() / 2 - frame.getHeight() / 2);
		frame.setVisible(true);
	}

	/**
	 * Appends p to a_pokemonsSorted when it passes three filters (ownership, type and region) and
	 * also has the property named by the availability filter. Each test below sets one flag, and
	 * the final chain adds p at most once.
	 */
	private static void addPokeToSortedList(PokemonData p) {
		boolean addType = false;
		boolean addRegion = false;
		boolean addAllGotNotGot = false;

		// "Tous" requires the record to be available, while "Possédé" and "Non possédé" look only
		// at the owned flag. An unavailable owned record therefore shows under "Possédé" but not
		// under "Tous".
		if (rb_all.isSelected() && p.isAvailable()) {
			addAllGotNotGot = true;
		} else if (rb_got.isSelected() && p.isGot()) {
			addAllGotNotGot = true;
		} else if (rb_notGot.isSelected() && !p.isGot()) {
			addAllGotNotGot = true;
		}

		// Index 0 in a type filter means that filter is unset. With one type chosen, either of the
		// record's two type slots may match it.
		if (c_typeA.getSelectedIndex() == 0 && c_typeB.getSelectedIndex() == 0) {
			addType = true;
		} else if (c_typeA.getSelectedIndex() != 0 && c_typeB.getSelectedIndex() == 0) {
			if (p.getTypeAString().equals(c_typeA.getSelectedItem().toString())
					|| p.getTypeBString().equals(c_typeA.getSelectedItem().toString())) {
				addType = true;
			}
		} else if (c_typeA.getSelectedIndex() == 0 && c_typeB.getSelectedIndex() != 0) {
			if (p.getTypeAString().equals(c_typeB.getSelectedItem().toString())
					|| p.getTypeBString().equals(c_typeB.getSelectedItem().toString())) {
				addType = true;
			}
		} else if (c_typeA.getSelectedIndex() != 0 && c_typeB.getSelectedIndex() != 0) {

			// With both types chosen, the pair may match in either order. A filter of X and Y
			// keeps records typed (X, Y) and records typed (Y, X).
			if (p.getTypeAString().equals(c_typeA.getSelectedItem().toString())
					&& p.getTypeBString().equals(c_typeB.getSelectedItem().toString())) {
				addType = true;
			}
			if (p.getTypeAString().equals(c_typeB.getSelectedItem().toString())
					&& p.getTypeBString().equals(c_typeA.getSelectedItem().toString())) {
				addType = true;
			}
		}

		// Index 0 is the "Toutes" entry that createPokedex adds before the regions, so it accepts
		// every region.
		if (c_region.getSelectedIndex() == 0) {
			addRegion = true;
		} else if (c_region.getSelectedItem().toString().equals(p.getRegion())) {
			addRegion = true;
		}

		// Each branch compares the filter text with a literal that must equal the c_filter item
		// exactly. If a literal in one place is renamed without the other, that filter stops
		// matching anything. Only one filter string can be selected at a time, so at most one
		// branch can succeed.
		if (addAllGotNotGot && addType && addRegion && c_filter.getSelectedItem().toString().equals("Disponible")
				&& p.isAvailable()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Existe en sauvage") && p.isAvailableSavage()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Présent en raid") && p.isRaid()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Légendaire") && p.isLegendary()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Existe en chromatique") && p.isShiny()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Régionaux") && p.isRegional()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Bébé") && p.isBaby()) {
			a_pokemonsSorted.add(p);
		} else if (addAllGotNotGot && addType && addRegion
				&& c_filter.getSelectedItem().toString().equals("Existe dans un oeuf") && p.isEgg()) {
			a_pokemonsSorted.add(p);
		}
	}

	/**
	 * Rebuilds the card grid from the display list of the current mode and then revalidates the
	 * main interface. A module that returns null is skipped without using up a grid cell.
	 */
	private static void affPokemon() {
		p_pokeList.removeAll();

		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(3, 3, 3, 3);
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 1;

		if (rb_evolutionMode.isSelected()) {
			// Evolution mode: each line becomes one panel in column 0, one line per row.
			for (int i = 0; i < a_pokemonsSortedEvoMode.size(); i++) {
				gc.gridx = 0;
				JPanel panel = ModulePokemonEvolution.getModuleEvo(a_pokemonsSortedEvoMode.get(i));
				if (panel != null) {
					p_pokeList.add(panel, gc);
				}
				gc.gridx = 0;
				gc.gridy += 1;
			}
		} else if (rb_eggMode.isSelected()) {
			// Egg mode: three sections for 2, 5 and 10 km, each made of a title 8 columns wide
			// followed by cards 8 per row. Records whose egg distance is none of these three
			// values are not drawn. The list shown here is still a_pokemonsSorted, so the filter
			// selections made before entering this mode still apply.
			gc.gridwidth = 8;
			gc.fill = GridBagConstraints.BOTH;
			p_pokeList.add(ModulePokemonEgg.getTittle("2kms"), gc);
			gc.gridy++;
			gc.gridwidth = 1;
			for (int i = 0; i < a_pokemonsSorted.size(); i++) {
				if (a_pokemonsSorted.get(i).getEggDistanceInt() == 2) {
					JPanel panel = ModulePokemonEgg.getModuleEgg(a_pokemonsSorted.get(i));
					if (panel != null) {
						p_pokeList.add(panel, gc);
						// Wraps after column 7. The 9th card placed lands at column 0 of the next
						// row.
						if (gc.gridx == 7) {
							gc.gridx = 0;
							gc.gridy++;
						} else {
							gc.gridx++;
						}
					}
				}
			}

			gc.gridwidth = 8;
			gc.gridy++;
			gc.gridx = 0;
			// Each title resets to column 0 on a new row, whichever column the previous section
			// ended on.
			p_pokeList.add(ModulePokemonEgg.getTittle("5kms"), gc);
			gc.gridy++;
			gc.gridwidth = 1;
			for (int i = 0; i < a_pokemonsSorted.size(); i++) {
				if (a_pokemonsSorted.get(i).getEggDistanceInt() == 5) {
					JPanel panel = ModulePokemonEgg.getModuleEgg(a_pokemonsSorted.get(i));
					if (panel != null) {
						p_pokeList.add(panel, gc);
						if (gc.gridx == 7) {
							gc.gridx = 0;
							gc.gridy++;
						} else {
							gc.gridx++;
						}
					}
				}
			}

			gc.gridwidth = 8;
			gc.gridy++;
			gc.gridx = 0;
			p_pokeList.add(ModulePokemonEgg.getTittle("10kms"), gc);
			gc.gridy++;
			gc.gridwidth = 1;
			for (int i = 0; i < a_pokemonsSorted.size(); i++) {
				if (a_pokemonsSorted.get(i).getEggDistanceInt() == 10) {
					JPanel panel = ModulePokemonEgg.getModuleEgg(a_pokemonsSorted.get(i));
					if (panel != null) {
						p_pokeList.add(panel, gc);
						if (gc.gridx == 7) {
							gc.gridx = 0;
							gc.gridy++;
						} else {
							gc.gridx++;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < a_pokemonsSorted.size(); i++) {
				// Standard mode passes the chosen sort criterion to each card, 8 cards per row.
				JPanel panel = ModulePokemon.getModulPoke(a_pokemonsSorted.get(i), c_sortBy.getSelectedItem().toString());
				if (panel != null) {
					p_pokeList.add(panel, gc);
					if (gc.gridx == 7) {
						gc.gridx = 0;
						gc.gridy++;
					} else {
						gc.gridx++;
					}
				}
			}
		}
		UserInterface.revalidate();
	}

	/**
	 * Builds the whole screen, resets the static lists and loads the data. It stores the widgets
	 * in the static fields before loadPokedex runs, because sortPoke reads them. Calling it again
	 * replaces every static list and widget.
	 */
	public static JPanel createPokedex() {

		p_pokedex = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// The background image is drawn 40 times, each copy one main-frame height below
				// the last, covering a panel up to 40 frame heights tall.
				for (int i = 0; i < 40; i++) {
					g.drawImage(new ImageIcon(Pokedex.class.getResource("/img/font.jpg")).getImage(), 0,
							UserInterface.getFrame().getHeight() * i, UserInterface.getFrame().getWidth(),
							UserInterface.getFrame().getHeight(), null);
				}
			}
		};

		// Fresh, empty lists: any earlier contents are dropped here and rebuilt by the loadPokedex
		// call at the end.
		a_pokemons = new ArrayList<>();
		a_pokemonsSorted = new ArrayList<>();
		a_pokemonsSortedEvoMode = new ArrayList<>();
		p_pokeList = new JPanel();
		p_pokeList.setOpaque(false);
		p_pokeList.setLayout(new GridBagLayout());

		p_pokedex.setLayout(new BorderLayout());

		JLabel l_select = new JLabel("Sélection");
		l_select.setHorizontalAlignment(SwingConstants.CENTER);

		JButton b_selectAll = new JButton("Sélectionner tout");
		b_selectAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// After confirmation, marks every available record as owned. Unavailable records
				// keep their owned flag. The change is saved, the statistics are recalculated and
				// the grid is rebuilt.
				int rep = JOptionPane.showConfirmDialog(UserInterface.getFrame(),
						"Cet action sélectionnera tout les Pokémon de la liste (votre sélection actuelle sera perdu), voulez-vous continuer?",
						"Confirmation", JOptionPane.OK_CANCEL_OPTION);
				if (rep == JOptionPane.OK_OPTION) {
					for (int i = 0; i < a_pokemons.size(); i++) {
						if (a_pokemons.get(i).isAvailable()) {
							a_pokemons.get(i).setGot(true);
						}
					}
					SavePokedex.save();
					StatsInterface.calcul();
					sortPoke();
					UserInterface.revalidate();
				}
			}
		});

		JButton b_deselectAll = new JButton("Déselectionner tout");
		b_deselectAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The opposite of the select-all button: only available records are cleared, and
				// the same save, recalculate and rebuild sequence follows.
				int rep = JOptionPane.showConfirmDialog(UserInterface.getFrame(),
						"Cet action désélectionnera tout les Pokémon de la liste (votre sélection actuelle sera perdu), voulez-vous continuer?",
						"Confirmation", JOptionPane.OK_CANCEL_OPTION);
				if (rep == JOptionPane.OK_OPTION) {
					for (int i = 0; i < a_pokemons.size(); i++) {
						if (a_pokemons.get(i).isAvailable()) {
							a_pokemons.get(i).setGot(false);
						}
					}
					SavePokedex.save();
					StatsInterface.calcul();
					sortPoke();
					UserInterface.revalidate();
				}
			}
		});

		JLabel l_sortBy = new JLabel("Trier par");
		l_sortBy.setHorizontalAlignment(SwingConstants.CENTER);

		c_sortBy = new JComboBox<>();
		c_sortBy.setRenderer(new RendererComboBoxString());
		c_sortBy.addItem("Id");
		c_sortBy.addItem("PC");
		c_sortBy.addItem("Noms");
		c_sortBy.addItem("Attaque");
		c_sortBy.addItem("Défense");
		c_sortBy.addItem("Points de vie");
		// A selection change fires one DESELECTED and one SELECTED event. Reacting only to
		// SELECTED makes one change cause one re-sort. Listeners are attached after the items are
		// added, so filling the combos triggers no sort before the other widgets exist.
		c_sortBy.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sortPoke();
				}
			}
		});

		JButton b_reverseSort = new JButton("Inverser le tri");
		b_reverseSort.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reverses the current list in place and redraws it without sorting. The next
				// sortPoke call restores the chosen order.
				Collections.reverse(a_pokemonsSorted);
				affPokemon();
			}
		});

		JLabel l_typeSort = new JLabel("Tri par type");
		l_typeSort.setHorizontalAlignment(SwingConstants.CENTER);

		c_typeA = new JComboBox<>();
		c_typeA.setRenderer(new RendererComboBoxType());
		for (int i = 0; i < Type.values().length; i++) {
			// The first type filter leaves out the type whose label is "Aucun", and the second
			// keeps every type. Both treat index 0 as unset.
			if (!Type.values()[i].toString().equals("Aucun")) {
				c_typeA.addItem(Type.values()[i]);
			}
		}
		c_typeA.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sortPoke();
				}
			}
		});
		c_typeB = new JComboBox<>();
		c_typeB.setRenderer(new RendererComboBoxType());
		for (int i = 0; i < Type.values().length; i++) {
			c_typeB.addItem(Type.values()[i]);
		}
		c_typeB.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sortPoke();
				}
			}
		});

		JLabel l_mode = new JLabel("Mode d'affichage");
		l_mode.setHorizontalAlignment(SwingConstants.CENTER);

		rb_standard = new JRadioButtonPokedex("Afficher par ID");
		rb_evolutionMode = new JRadioButtonPokedex("Afficher par évolution");
		rb_eggMode = new JRadioButtonPokedex("Afficher par oeufs");
		// The default mode is selected before its listener is attached, so this does not trigger a
		// sort.
		rb_standard.setSelected(true);

		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(rb_standard);
		modeGroup.add(rb_evolutionMode);
		modeGroup.add(rb_eggMode);

		JLabel l_all = new JLabel("Possédé / Non possédé");
		l_all.setHorizontalAlignment(SwingConstants.CENTER);

		rb_all = new JRadioButtonPokedex("Tous");
		rb_all.setSelected(true);

		rb_got = new JRadioButtonPokedex("Possédé");

		rb_notGot = new JRadioButtonPokedex("Non possédé");

		final ButtonGroup group = new ButtonGroup();
		group.add(rb_all);
		group.add(rb_got);
		group.add(rb_notGot);

		JLabel l_dispo = new JLabel("Tri par disponibilité");
		l_dispo.setHorizontalAlignment(SwingConstants.CENTER);

		c_filter = new JComboBox<>();
		c_filter.setRenderer(new RendererComboBoxString());
		c_filter.addItem("Disponible");
		c_filter.addItem("Existe en sauvage");
		c_filter.addItem("Présent en raid");
		c_filter.addItem("Légendaire");
		c_filter.addItem("Existe en chromatique");
		c_filter.addItem("Régionaux");
		c_filter.addItem("Existe dans un oeuf");
		c_filter.addItem("Bébé");

		c_filter.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sortPoke();
				}
			}
		});

		JLabel l_region = new JLabel("Tri par région");
		l_region.setHorizontalAlignment(SwingConstants.CENTER);

		c_region = new JComboBox<>();
		c_region.setRenderer(new RendererComboBoxString());
		c_region.addItem("Toutes");
		for (int i = 0; i < Region.values().length; i++) {
			c_region.addItem(Region.values()[i].toString());
		}
		c_region.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sortPoke();
				}
			}
		});

		// Returning to standard mode re-enables every filter control and rebuilds the list.
		rb_standard.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					b_selectAll.setEnabled(true);
					b_deselectAll.setEnabled(true);
					c_sortBy.setEnabled(true);
					b_reverseSort.setEnabled(true);
					c_typeA.setEnabled(true);
					c_typeB.setEnabled(true);
					c_filter.setEnabled(true);
					c_region.setEnabled(true);
					rb_all.setEnabled(true);
					rb_got.setEnabled(true);
					rb_notGot.setEnabled(true);
					sortPoke();
				}
			}
		});

		// Evolution and egg modes disable the selection, sort and filter controls. The widgets
		// keep their values, and the egg mode still filters with them through addPokeToSortedList.
		rb_evolutionMode.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					b_selectAll.setEnabled(false);
					b_deselectAll.setEnabled(false);
					c_sortBy.setEnabled(false);
					b_reverseSort.setEnabled(false);
					c_typeA.setEnabled(false);
					c_typeB.setEnabled(false);
					c_filter.setEnabled(false);
					c_region.setEnabled(false);
					rb_all.setEnabled(false);
					rb_got.setEnabled(false);
					rb_notGot.setEnabled(false);
					sortPoke();
				}
			}
		});

		rb_eggMode.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					b_selectAll.setEnabled(false);
					b_deselectAll.setEnabled(false);
					c_sortBy.setEnabled(false);
					b_reverseSort.setEnabled(false);
					c_typeA.setEnabled(false);
					c_typeB.setEnabled(false);
					c_filter.setEnabled(false);
					c_region.setEnabled(false);
					rb_all.setEnabled(false);
					rb_got.setEnabled(false);
					rb_notGot.setEnabled(false);
					sortPoke();
				}
			}
		});

		JPanel p_top = new JPanel();
		p_top.setBackground(UserInterface.getColor());
		p_top.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(0, 5, 0, 5);
		p_top.add(l_select, gc);
		gc.gridy++;
		p_top.add(b_selectAll, gc);
		gc.gridy++;
		p_top.add(b_deselectAll, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_sortBy, gc);
		gc.gridy++;
		p_top.add(c_sortBy, gc);
		gc.gridy++;
		p_top.add(b_reverseSort, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_typeSort, gc);
		gc.gridy++;
		p_top.add(c_typeA, gc);
		gc.gridy++;
		p_top.add(c_typeB, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_dispo, gc);
		gc.gridy++;
		p_top.add(c_filter, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_region, gc);
		gc.gridy++;
		p_top.add(c_region, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_all, gc);
		gc.gridy++;
		p_top.add(rb_all, gc);
		gc.gridy++;
		p_top.add(rb_got, gc);
		gc.gridy++;
		p_top.add(rb_notGot, gc);
		gc.gridx++;
		gc.gridy = 0;
		p_top.add(l_mode, gc);
		gc.gridy++;
		p_top.add(rb_standard, gc);
		gc.gridy++;
		p_top.add(rb_evolutionMode, gc);
		gc.gridy++;
		p_top.add(rb_eggMode, gc);

		// In developer mode, a button for creating new records takes the cell below
		// "Déselectionner tout".
		if (UserInterface.getDEVMODE()) {
			JButton b_new = new JButton("Ajouter un nouveau Pokemon");
			b_new.setForeground(Color.WHITE);
			b_new.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addOrEditPokemon(null);
				}
			});
			b_new.setFont(UserInterface.getGrand());

			gc.gridx = 0;
			gc.gridy = 3;
			gc.gridwidth = 1;
			p_top.add(b_new, gc);
		}

		p_pokedex.add(p_top, BorderLayout.NORTH);
		p_pokedex.add(p_pokeList, BorderLayout.CENTER);

		// Must come last, because sortPoke reads the combos and radio buttons created above.
		loadPokedex();

		return p_pokedex;
	}

	/**
	 * Returns the live master list, the same object the form edits by index.
	 */
	public static ArrayList<PokemonData> getA_pokemons() {
		return a_pokemons;
	}

	public static JPanel getP_pokedex() {
		return p_pokedex;
	}

	public static JPanel getP_pokeList() {
		return p_pokeList;
	}

	/**
	 * Runs LoadPokedex.load() and then rebuilds the display lists and grid.
	 */
	public static void loadPokedex() {
		LoadPokedex.load();
		sortPoke();
	}

	/**
	 * Rebuilds the display lists from scratch and redraws them. Sorting applies only to
	 * a_pokemonsSorted, so evolution lines are never reordered.
	 */
	public static void sortPoke() {

		a_pokemonsSorted.clear();
		a_pokemonsSortedEvoMode.clear();
		addBasePoke();
		// "Id" has no branch: the list keeps master-list order. Names sort ascending with
		// String.compareTo, which is case-sensitive. The numeric criteria sort descending.
		if (c_sortBy.getSelectedItem().toString().equals("Noms")) {
			Collections.sort(a_pokemonsSorted, new Comparator<PokemonData>() {
				@Override
				public int compare(final PokemonData o1, final PokemonData o2) {
					return o1.getName().compareTo(o2.getName());
				}
			});
		} else if (c_sortBy.getSelectedItem().toString().equals("PC")) {
			Collections.sort(a_pokemonsSorted, new Comparator<PokemonData>() {
				@Override
				public int compare(final PokemonData o1, final PokemonData o2) {

					// "PC" orders records by calcMaxCp(40.0F), highest first.
					final int cp1 = o1.calcMaxCp(40.0F);
					final int cp2 = o2.calcMaxCp(40.0F);

					if (cp1 == cp2) {
						return 0;
					}
					// Returning -1 puts the larger value first: for values 200 and 150, compare
					// gives -1 and 200 comes first. Equal values give 0, and Collections.sort is
					// stable, so ties keep their master-list order.
					return cp1 > cp2 ? -1 : 1;
				}
			});
		} else if (c_sortBy.getSelectedItem().toString().equals("Attaque")) {
			Collections.sort(a_pokemonsSorted, new Comparator<PokemonData>() {
				@Override
				public int compare(final PokemonData o1, final PokemonData o2) {

					final int attack1 = o1.getAttack();
					final int attack2 = o2.getAttack();

					if (attack1 == attack2) {
						return 0;
					}
					return attack1 > attack2 ? -1 : 1;
				}
			});
		} else if (c_sortBy.getSelectedItem().toString().equals("Défense")) {
			Collections.sort(a_pokemonsSorted, new Comparator<PokemonData>() {
				@Override
				public int compare(final PokemonData o1, final PokemonData o2) {

					final int defense1 = o1.getDefense();
					final int defense2 = o2.getDefense();

					if (defense1 == defense2) {
						return 0;
					}
					return defense1 > defense2 ? -1 : 1;
				}
			});
		} else if (c_sortBy.getSelectedItem().toString().equals("Points de vie")) {
			Collections.sort(a_pokemonsSorted, new Comparator<PokemonData>() {
				@Override
				public int compare(final PokemonData o1, final PokemonData o2) {

					// "Points de vie" compares the result of calcPVMax in the same descending way.
					final int pv1 = o1.calcPVMax();
					final int pv2 = o2.calcPVMax();

					if (pv1 == pv2) {
						return 0;
					}
					return pv1 > pv2 ? -1 : 1;
				}
			});
		}
		// Redraws the grid for whichever mode is selected, after every rebuild.
		affPokemon();
	}

}
