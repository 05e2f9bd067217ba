/*
 * Builds and runs the Swing panel that lists attacks in two columns, one for quick attacks and one
 * for charged attacks. createAttaqueInterface creates the shared static lists and panels, calls
 * LoadAttackList.load(), and ends with sort(). sort() rebuilds a_attaqueSorted by filtering
 * a_attaque on the chosen type and ordering it by the chosen criterion. clear() then empties both
 * columns and affAtt() refills them with ModuleAttaque components. In developer mode, two extra
 * windows let the user create an attack, saved with SaveAttackList, or attach an existing attack
 * to a Pokémon, saved with SavePokedex.
 */
package nams.pokemon.attaque;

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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.component.RendererComboBoxString;
import nams.pokemon.component.RendererComboBoxType;
import nams.pokemon.constant.Type;
import nams.pokemon.data.AttaqueData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.loadandsave.LoadAttackList;
import nams.pokemon.loadandsave.SaveAttackList;
import nams.pokemon.loadandsave.SavePokedex;
import nams.pokemon.pokedex.Pokedex;

public class AttaqueInterface {

	/**
	 * Full attack list. It is package-private and getA_attaque returns it as-is, so every caller
	 * shares this one instance; createAttaqueInterface creates it empty before calling
	 * LoadAttackList.load().
	 */
	static ArrayList<AttaqueData> a_attaque;
	/**
	 * Filtered and ordered view of a_attaque that affAtt draws; sort() clears and rebuilds it on
	 * every change of criterion or type.
	 */
	private static ArrayList<AttaqueData> a_attaqueSorted;
	/**
	 * Sort criterion; the switch in sort() matches its item text literally, so renaming an item
	 * requires the same change in that switch.
	 */
	private static JComboBox<String> c_sort;
	/**
	 * Type filter; index 0 means no filtering in addAttaqueToSortedList.
	 */
	private static JComboBox<Type> c_sortType;
	private static JPanel p_attaque;
	/**
	 * Columns for quick and charged attacks, each a GridBagLayout that affAtt refills after
	 * clear() empties it.
	 */
	private static JPanel p_quick;
	private static JPanel p_charged;

	/**
	 * Permet de créer une nouvelle attaque au format {@link AttaqueData}
	 */
	private static void addAttack() {
		// Undecorated, always-on-top window; unlike addAttToPoke, it leaves the main frame
		// enabled.
		JFrame frame = new JFrame("Ajouter une attaque");
		frame.setUndecorated(true);
		frame.setAlwaysOnTop(true);
		frame.setBackground(UserInterface.getColor());

		JLabel l_type = new JLabel("Type de l'attaque : ");
		JComboBox<Type> c_type = new JComboBox<Type>();
		c_type.setRenderer(new RendererComboBoxType());
		// Every Type value is listed here, while c_sortType leaves out the one whose text is
		// "Aucun".
		for (int i = 0; i < Type.values().length; i++) {
			c_type.addItem(Type.values()[i]);
		}

		JLabel l_category = new JLabel("Catégorie de l'attaque : ");
		JComboBox<String> c_category = new JComboBox<String>();
		c_category.setRenderer(new RendererComboBoxString());
		c_category.addItem("Attaque rapide");
		c_category.addItem("Attaque chargée");

		JLabel l_name = new JLabel("Nom : ");
		JTextField t_name = new JTextField("");

		JLabel l_damage = new JLabel("Dégât : ");
		JTextField t_damage = new JTextField("");

		JLabel l_energy = new JLabel("Energie : ");
		JTextField t_energy = new JTextField("");

		JLabel l_tailleBarre = new JLabel("Taille barre : ");
		JTextField t_tailleBarre = new JTextField("");

		JLabel l_animationTime = new JLabel("Durée de l'animation (ms) : ");
		JTextField t_animationTime = new JTextField("");

		JButton b_ok = new JButton("Sauvegarder");
		b_ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The constructor arguments follow a different order from the form: name, category
				// text, bar size, damage, animation time, energy, then type text. Each number
				// comes from Integer.parseInt on the raw field text.
				a_attaque.add(new AttaqueData(t_name.getText(), c_category.getSelectedItem().toString(),
						Integer.parseInt(t_tailleBarre.getText()), Integer.parseInt(t_damage.getText()),
						Integer.parseInt(t_animationTime.getText()), Integer.parseInt(t_energy.getText()),
						c_type.getSelectedItem().toString()));
				// The duplicate pass below compares only neighbours, so the list must be sorted
				// first. Collections.sort is stable, so among entries the comparator ranks equal,
				// the newly appended one stays last.
				Collections.sort(a_attaque, new AttaqueNameComparator());
				// On supprime les doublons sauvegardé
				for (int i = 0; i < a_attaque.size() - 1; i++) {
					if (a_attaque.get(i).getName().equals(a_attaque.get(i + 1).getName())) {
						// Removes the earlier entry of an equal-name pair, so the later one, such
						// as the attack just entered, replaces an older one. The i-- re-checks the
						// same index, so three copies collapse to one.
						a_attaque.remove(i);
						i--;
					}
				}

				// Writes the list through SaveAttackList, then calls LoadAttackList.load() before
				// closing the window.
				SaveAttackList.save();
				LoadAttackList.load();
				frame.dispose();
			}
		});
		JButton b_cancel = new JButton("Annuler");
		b_cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});

		// Two-column grid: labels in column 0, inputs in column 1, buttons on row 7; fill BOTH
		// stretches each component to its cell.
		frame.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;

		frame.add(l_name, gc);
		gc.gridx = 1;
		frame.add(t_name, gc);

		gc.gridx = 0;
		gc.gridy = 1;
		frame.add(l_type, gc);
		gc.gridx = 1;
		frame.add(c_type, gc);

		gc.gridx = 0;
		gc.gridy = 2;
		frame.add(l_category, gc);
		gc.gridx = 1;
		frame.add(c_category, gc);

		gc.gridx = 0;
		gc.gridy = 3;
		frame.add(l_damage, gc);
		gc.gridx = 1;
		frame.add(t_damage, gc);

		gc.gridx = 0;
		gc.gridy = 4;
		frame.add(l_energy, gc);
		gc.gridx = 1;
		frame.add(t_energy, gc);

		gc.gridx = 0;
		gc.gridy = 5;
		frame.add(l_tailleBarre, gc);
		gc.gridx = 1;
		frame.add(t_tailleBarre, gc);

		gc.gridx = 0;
		gc.gridy = 6;
		frame.add(l_animationTime, gc);
		gc.gridx = 1;
		frame.add(t_animationTime, gc);

		gc.gridx = 0;
		gc.gridy = 7;
		frame.add(b_ok, gc);
		gc.gridx = 1;
		frame.add(b_cancel, gc);

		frame.pack();
		frame.setLocationRelativeTo(null);
		// Replaces the screen centring just above and centres on the main frame: x = frameX +
		// frameWidth/2 − width/2, e.g. 100 + 800/2 − 300/2 = 350, and likewise for y.
		frame.setLocation(
				UserInterface.getFrame().getX() + UserInterface.getFrame().getWidth() / 2 - frame.getWidth() / 2,
				UserInterface.getFrame().getY() + UserInterface.getFrame().getHeight() / 2 - frame.getHeight() / 2);
		frame.setVisible(true);
	}

	/**
	 * Permet d'associer une attaque au pokemon sélectionné seulement
	 */
	private static void addAttToPoke() {
		// The main frame stays disabled while this window is open; only the Quitter button
		// re-enables it, and Ajouter leaves the window open for more additions.
		UserInterface.getFrame().setEnabled(false);
		JFrame frame = new JFrame("Ajouter attaque à un Pokémon");
		frame.setUndecorated(true);
		frame.setAlwaysOnTop(true);
		frame.setBackground(UserInterface.getColor());

		JLabel l_att = new JLabel("Sélectionner une attaque");
		JComboBox<String> c_att = new JComboBox<String>();
		c_att.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < a_attaque.size(); i++) {
			c_att.addItem(a_attaque.get(i).getName());
		}
		
		JLabel l_poke = new JLabel("Sélectionner un Pokémon");
		JComboBox<String> c_poke = new JComboBox<String>();
		c_poke.setRenderer(new RendererComboBoxString());
		for (int i = 0; i < Pokedex.getA_pokemons().size(); i++) {
			// Only Pokémon whose isAvailable() is true are offered.
			if(Pokedex.getA_pokemons().get(i).isAvailable()) {
				c_poke.addItem(Pokedex.getA_pokemons().get(i).getName());
			}
		}
		
		JCheckBox cb_legacy = new JCheckBox("Attaque plus disponible");
		
		JButton b_add = new JButton("Ajouter");
		b_add.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Finds the first Pokémon in the Pokedex whose name equals the chosen one, then
				// looks up the chosen attack to decide which list it joins.
				for (int i = 0; i < Pokedex.getA_pokemons().size(); i++) {
					if(Pokedex.getA_pokemons().get(i).getName().equals(c_poke.getSelectedItem().toString())) {
						// The attack name is passed to the add methods as a one-element list.
						ArrayList<String> a_att = new ArrayList<String>();
						a_att.add(c_att.getSelectedItem().toString());
						for (int j = 0; j < getA_attaque().size(); j++) {
							if(c_att.getSelectedItem().toString().equals(getA_attaque().get(j).getName())) {
								// isQuick chooses between the quick and charged lists. The legacy
								// checkbox adds the same list to the legacy attacks as well, not
								// instead.
								if(getA_attaque().get(j).isQuick()) {
									Pokedex.getA_pokemons().get(i).addQuickAtt(a_att);
								} else {
									Pokedex.getA_pokemons().get(i).addChargedAtt(a_att);
								}
								if(cb_legacy.isSelected()) {
									Pokedex.getA_pokemons().get(i).addLegacyAtt(a_att);
								}
								break;
							}
						}
						// Saves the Pokedex once per click, after the matching Pokémon has been
						// updated.
						SavePokedex.save();
						break;
					}
				}
			}
		});
		JButton b_cancel = new JButton("Quitter");
		b_cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
				UserInterface.getFrame().setEnabled(true);
			}
		});
		
		frame.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		frame.add(l_att, gc);
		gc.gridx = 1;
		frame.add(c_att, gc);

		gc.gridx = 0;
		gc.gridy = 1;
		frame.add(l_poke, gc);
		gc.gridx = 1;
		frame.add(c_poke, gc);
		// c_poke is added a second time; Swing removes it from its earlier cell, so it ends up in
		// column 0, row 2, under its label.
		gc.gridx = 0;
		gc.gridy = 2;
		frame.add(c_poke, gc);

		gc.gridx = 0;
		gc.gridy = 3;
		frame.add(cb_legacy, gc);

		gc.gridx = 0;
		gc.gridy = 4;
		frame.add(b_add, gc);
		gc.gridx = 1;
		frame.add(b_cancel, gc);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setLocation(UserInterface.getFrame().getX() + UserInterface.getFrame().getWidth() / 2 - frame.getWidth() / 2,
				UserInterface.getFrame().getY() + UserInterface.getFrame().getHeight() / 2 - frame.getHeight() / 2);

		frame.setVisible(true);
	}
	
	/**
	 * Remplit la liste triée avec les attaques du type sélectionné
	 */
	private static void addAttaqueToSortedList() {
		// Rebuilt from scratch on each call, so the result depends only on a_attaque and the
		// current type selection.
		a_attaqueSorted.clear();
		for (int i = 0; i < a_attaque.size(); i++) {
			AttaqueData a = a_attaque.get(i);
			boolean addType = false;
			// Index 0 keeps every attack. Otherwise, the selected Type's text is passed through
			// Format.formatText and compared with getTypeString.
			if (c_sortType.getSelectedIndex() == 0) {
				addType = true;
			} else if (a.getTypeString().equals(Format.formatText(c_sortType.getSelectedItem().toString()))) {
				addType = true;
			}
			if (addType) {
				a_attaqueSorted.add(a);
			}
		}
	}

	/**
	 * Permet d'afficher toutes les attaques à usage du Modulo {@link ModuleAttaque}
	 */
	private static void affAtt() {

		// gc tracks the next row in p_quick and gc2 the next row in p_charged, so the columns fill
		// independently. For example, a sorted list of quick, charged, quick puts the quick
		// attacks in rows 1 and 2 and the charged attack in row 1.
		GridBagConstraints gc = new GridBagConstraints();
		GridBagConstraints gc2 = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc2.gridx = 0;
		gc2.gridy = 0;
		gc2.gridwidth = 1;
		gc2.gridheight = 1;

		// Titles are added with default constraints; attack modules start at row 1.
		p_quick.add(ModuleAttaque.getTittleQuick());
		p_charged.add(ModuleAttaque.getTittleCharged());

		gc.gridy = 1;
		gc2.gridy = 1;
		for (int i = 0; i < a_attaqueSorted.size(); i++) {
			AttaqueData a = a_attaqueSorted.get(i);
			// Order within each column follows a_attaqueSorted.
			if (a.isQuick()) {
				p_quick.add(ModuleAttaque.getModuleAttQuick(a), gc);
				gc.gridy++;
			} else {
				p_charged.add(ModuleAttaque.getModuleAttCharged(a), gc2);
				gc2.gridy++;
			}
		}

		// Asks UserInterface to revalidate so the newly added modules get laid out.
		UserInterface.revalidate();
	}

	/**
	 * Supprime tous les composants des panneaux d'attaques
	 */
	private static void clear() {
		// Must run before affAtt, or the old modules would remain alongside the new ones.
		p_charged.removeAll();
		p_quick.removeAll();
	}

	/**
	 * Défini la fenêtre par défaut de cette partie
	 * 
	 * @return - fénêtre par défaut
	 */
	public static JPanel createAttaqueInterface() {
		p_attaque = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Tiles the background image five times down the panel, each tile the size of the
				// main frame. With a 600-pixel-high frame, the tiles start at y = 0, 600, 1200,
				// 1800 and 2400.
				for (int i = 0; i < 5; i++) {
					g.drawImage(new ImageIcon(Pokedex.class.getResource("/img/font.jpg")).getImage(), 0,
							UserInterface.getFrame().getHeight() * i,
							UserInterface.getFrame().getWidth(), UserInterface.getFrame().getHeight(), null);
				}
			}
		};
		// Both lists exist before LoadAttackList.load() is called and before sort() reads them.
		a_attaque = new ArrayList<>();
		a_attaqueSorted = new ArrayList<>();
		LoadAttackList.load();

		// Info attaques
		JPanel p_info = new JPanel();
		p_info.setOpaque(false);
		p_quick = new JPanel();
		p_quick.setBackground(UserInterface.getColor());
		p_charged = new JPanel();
		p_charged.setBackground(UserInterface.getColor());

		p_info.setLayout(new GridBagLayout());
		p_quick.setLayout(new GridBagLayout());
		p_charged.setLayout(new GridBagLayout());

		c_sort = new JComboBox<>();
		c_sort.setRenderer(new RendererComboBoxString());
		c_sort.addItem("Noms");
		c_sort.addItem("DPS");
		c_sort.addItem("Dégâts");
		c_sort.addItem("Energie");
		c_sort.addItem("Temps d'animation");
		// The listener is attached after the items on purpose. Adding the first item selects it
		// and fires SELECTED, which would call sort() while c_sortType is still null.
		c_sort.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sort();
				}
			}
		});

		c_sortType = new JComboBox<>();
		c_sortType.setRenderer(new RendererComboBoxType());
		for (int i = 0; i < Type.values().length; i++) {
			// Types whose text is "Aucun" are left out of the filter.
			if (!Type.values()[i].toString().equals("Aucun")) {
				c_sortType.addItem(Type.values()[i]);
			}
		}
		c_sortType.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					sort();
				}
			}
		});

		p_attaque.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// Developer mode adds the two editing buttons above the sort controls; both branches place
		// p_top across two columns, with p_quick and p_charged below it.
		if (UserInterface.getDEVMODE()) {
			JPanel p_top = new JPanel();
			p_top.setOpaque(false);

			JButton b_addAttaque = new JButton("Ajouter une attaque");
			b_addAttaque.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addAttack();
				}
			});
			
			JButton b_setAttToPoke = new JButton("Ajouter une attaque à des Pokémons");
			b_setAttToPoke.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addAttToPoke();
				}
			});
			
			p_top.setLayout(new GridBagLayout());
			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			gc.fill = GridBagConstraints.BOTH;
			// These insets stay on gc, so in this branch the panels added to p_attaque below also
			// get a 2-pixel margin.
			gc.insets = new Insets(2, 2, 2, 2);
			p_top.add(b_addAttaque, gc);
			gc.gridy = 1;
			p_top.add(b_setAttToPoke, gc);
			gc.gridy = 2;
			p_top.add(c_sort, gc);
			gc.gridy = 3;
			p_top.add(c_sortType, gc);

			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 2;
			gc.gridheight = 1;
			p_attaque.add(p_top, gc);
			gc.gridy = 1;
			gc.gridwidth = 1;
			p_attaque.add(p_quick, gc);
			gc.gridx = 1;
			gc.gridheight = 2;
			p_attaque.add(p_charged, gc);
		} else {
			JPanel p_top = new JPanel();
			p_top.setOpaque(false);

			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			gc.fill = GridBagConstraints.BOTH;
			p_top.add(c_sort, gc);
			gc.gridy = 1;
			p_top.add(c_sortType, gc);

			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 2;
			gc.gridheight = 1;
			p_attaque.add(p_top, gc);
			gc.gridy = 1;
			gc.gridwidth = 1;
			p_attaque.add(p_quick, gc);
			gc.gridx = 1;
			gc.gridheight = 2;
			p_attaque.add(p_charged, gc);
		}

		// Needs c_sort, c_sortType, p_quick and p_charged already built; it fills the columns for
		// the first display.
		sort();

		return p_attaque;
	}

	/**
	 * Null until createAttaqueInterface has run.
	 */
	public static JPanel getP_attaque() {
		return p_attaque;
	}

	/**
	 * Each case first rebuilds the filtered list and then orders it; "Noms" only filters, keeping
	 * a_attaque's existing order. clear() and affAtt() then redraw the columns.
	 */
	private static void sort() {
		switch (c_sort.getSelectedItem().toString()) {
		case "Noms":
			addAttaqueToSortedList();
			break;
		case "DPS":
			addAttaqueToSortedList();
			// Each comparator orders from highest to lowest: for DPS 12.5 against 10 it returns
			// -1, so 12.5 comes first. Ties return 0 and keep the filtered order, because the sort
			// is stable.
			Collections.sort(a_attaqueSorted, new Comparator<AttaqueData>() {
				@Override
				public int compare(AttaqueData o1, AttaqueData o2) {
					float dps1 = o1.calcDPS();
					float dps2 = o2.calcDPS();
					if (dps1 == dps2) {
						return 0;
					}

					if (dps1 > dps2) {
						return -1;
					}

					return 1;
				}
			});
			break;

		case "Dégâts":
			addAttaqueToSortedList();
			Collections.sort(a_attaqueSorted, new Comparator<AttaqueData>() {
				@Override
				public int compare(AttaqueData o1, AttaqueData o2) {
					int damage1 = o1.getDamage();
					int damage2 = o2.getDamage();
					if (damage1 == damage2) {
						return 0;
					}

					if (damage1 > damage2) {
						return -1;
					}

					return 1;
				}
			});
			break;

		case "Energie":
			addAttaqueToSortedList();
			Collections.sort(a_attaqueSorted, new Comparator<AttaqueData>() {
				@Override
				public int compare(AttaqueData o1, AttaqueData o2) {
					int energy1 = o1.getEnergy();
					int energy2 = o2.getEnergy();
					if (energy1 == energy2) {
						return 0;
					}

					if (energy1 > energy2) {
						return -1;
					}

					return 1;
				}
			});
			break;

		case "Temps d'animation":
			addAttaqueToSortedList();
			Collections.sort(a_attaqueSorted, new Comparator<AttaqueData>() {
				@Override
				public int compare(AttaqueData o1, AttaqueData o2) {
					int animationTime1 = o1.getAnimationTime();
					int animationTime2 = o2.getAnimationTime();
					if (animationTime1 == animationTime2) {
						return 0;
					}

					if (animationTime1 > animationTime2) {
						return -1;
					}

					return 1;
				}
			});
			break;
		}

		// Runs for every criterion, so any selection change redraws both columns.
		clear();
		affAtt();
	}

	/**
	 * Returns the shared list itself, so changes made through it show up the next time sort()
	 * runs.
	 */
	public static ArrayList<AttaqueData> getA_attaque() {
		return a_attaque;
	}
}
