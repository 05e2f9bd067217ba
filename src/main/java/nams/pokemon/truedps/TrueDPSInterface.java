/*
 * Builds a tab that compares an attacker with a defender. Each side has a Selecteur, a level list
 * and an IV list, and a weather checkbox is shared by both. A single listener, a_calcul, is
 * attached to every input, so any change reruns calcul, which rebuilds the result table from
 * scratch. For each known attack the attacker can use, calcul works out the type advantage and the
 * same-type bonus, then asks the attacker's PokemonData for the damage of one hit and the damage
 * per second. createTrueDPSInterface must run first, because calcul reads the static fields it
 * assigns.
 */
package nams.pokemon.truedps;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.attaque.ModuleAttaque;
import nams.pokemon.component.JLabelStats;
import nams.pokemon.component.RendererComboBoxFloat;
import nams.pokemon.component.RendererComboBoxInteger;
import nams.pokemon.component.Selecteur;
import nams.pokemon.constant.Type;
import nams.pokemon.data.AttaqueData;
import nams.pokemon.data.PokemonData;

/**
 * Dégâts effectifs des attaques d'un Pokémon sur un autre
 */
public class TrueDPSInterface {

	/**
	 * Levels 1 to 40 in half steps, the same range for both sides.
	 */
	private static JComboBox<Float> c_lvlAtt, c_lvlDef;
	/**
	 * IVs from 0 to 15; following the column titles, the attacker's is an attack IV and the
	 * defender's a defense IV.
	 */
	private static JComboBox<Integer> c_ivAtt, c_ivDef;
	private static JCheckBox cb_meteo;
	private static JPanel p_resultat;
	private static Selecteur s_attaquant, s_defenseur;

	/**
	 * Une ligne par attaque de l'attaquant : dégâts d'un coup et DPS sur le défenseur
	 */
	public static void calcul() {
		// Cleared first, so the table ends up empty whenever either side is blank.
		p_resultat.removeAll();
		PokemonData att = (PokemonData) s_attaquant.getC_nameOfPoke().getSelectedItem();
		PokemonData def = (PokemonData) s_defenseur.getC_nameOfPoke().getSelectedItem();
		// Both sides must be real choices; id 0 is the Selecteur's blank entry.
		if (att.getId() != 0 && def.getId() != 0) {
			float lvlAtt = (Float) c_lvlAtt.getSelectedItem();
			float lvlDef = (Float) c_lvlDef.getSelectedItem();
			int ivAtt = (Integer) c_ivAtt.getSelectedItem();
			int ivDef = (Integer) c_ivDef.getSelectedItem();
			// Quick, charged and legacy move names are merged into one list, which is used only to
			// test membership.
			ArrayList<String> a_noms = new ArrayList<String>(att.getA_quickAtt());
			a_noms.addAll(att.getA_chargedAtt());
			a_noms.addAll(att.getA_legacyAtt());

			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 0;
			p_resultat.add(ModuleAttaque.getLigne(null, "Attaque", "Type", "Dégâts", "DPS"), gc);
			// Walks the global attack list rather than the name list, so rows follow that list's
			// order, a name missing from it gets no row, and a name repeated in the move lists
			// still gives one row.
			for (int i = 0; i < AttaqueInterface.getA_attaque().size(); i++) {
				AttaqueData a = AttaqueInterface.getA_attaque().get(i);
				if (a_noms.contains(a.getName())) {
					// The same-type bonus applies when the attack type matches either of the
					// attacker's types.
					boolean stab = a.getType().equals(att.getTypeA()) || a.getType().equals(att.getTypeB());
					// Multiplies the factors against both defender types; getEffectiveness returns
					// 1 for types placed before ACIER in the enum, such as Aucun, so a single-type
					// defender gets a factor of 1 from typeB, while two strong matches give 1.4 ×
					// 1.4 = 1.96.
					float effectiveness = Type.getEffectiveness(a.getType(), def.getTypeA()) * Type.getEffectiveness(a.getType(), def.getTypeB());
					float degats = att.calcTrueDamage(lvlAtt, lvlDef, a.getDamage(), ivAtt, def.getDefense(), ivDef, stab, cb_meteo.isSelected(), effectiveness);
					// The animation time is in milliseconds and is turned into seconds here, so
					// 500 ms gives 0.5.
					float dps = att.calcTrueDPS(lvlAtt, lvlDef, a.getDamage(), a.getAnimationTime() / 1000f, ivAtt, def.getDefense(), ivDef, stab, cb_meteo.isSelected(), effectiveness);
					gc.gridy++;
					// The damage is shown as the raw float; only the DPS goes through
					// Format.format2Decimal.
					p_resultat.add(ModuleAttaque.getLigne(a, a.getName(), a.getType().toString(), String.valueOf(degats), String.valueOf(Format.format2Decimal(dps))), gc);
				}
			}
		}
		// Always revalidated, so an emptied table is shown even when nothing was computed.
		UserInterface.revalidate();
	}

	public static JPanel createTrueDPSInterface() {
		JPanel p_trueDPS = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Draws the background once, stretched to the frame's size, from the top-left
				// corner.
				g.drawImage(new ImageIcon(TrueDPSInterface.class.getResource("/img/font.jpg")).getImage(), 0, 0,
						UserInterface.getFrame().getWidth(), UserInterface.getFrame().getHeight(), null);
			}
		};

		ActionListener a_calcul = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				calcul();
			}
		};
		// Both selectors share a_calcul, so a change on either side reruns calcul.
		s_attaquant = new Selecteur(a_calcul);
		s_defenseur = new Selecteur(a_calcul);
		c_lvlAtt = new JComboBox<Float>();
		c_lvlDef = new JComboBox<Float>();
		c_ivAtt = new JComboBox<Integer>();
		c_ivDef = new JComboBox<Integer>();
		// 79 entries per list; 0.5 steps are exact in float, so values such as 39.5 and 40 appear
		// exactly.
		for (float i = 1; i <= 40; i += 0.5f) {
			c_lvlAtt.addItem(i);
			c_lvlDef.addItem(i);
		}
		for (int i = 0; i <= 15; i++) {
			c_ivAtt.addItem(i);
			c_ivDef.addItem(i);
		}
		c_lvlAtt.setRenderer(new RendererComboBoxFloat());
		c_lvlDef.setRenderer(new RendererComboBoxFloat());
		c_ivAtt.setRenderer(new RendererComboBoxInteger());
		c_ivDef.setRenderer(new RendererComboBoxInteger());
		// Listeners are attached after the lists are filled, so adding items does not call calcul
		// while p_resultat and cb_meteo are still unset.
		c_lvlAtt.addActionListener(a_calcul);
		c_lvlDef.addActionListener(a_calcul);
		c_ivAtt.addActionListener(a_calcul);
		c_ivDef.addActionListener(a_calcul);
		cb_meteo = new JCheckBox("Bonus météo");
		cb_meteo.setOpaque(false);
		cb_meteo.addActionListener(a_calcul);

		p_resultat = new JPanel();
		p_resultat.setBackground(UserInterface.getColor());
		p_resultat.setLayout(new GridBagLayout());

		JPanel p_choix = new JPanel();
		p_choix.setBackground(UserInterface.getColor());
		p_choix.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(3, 10, 3, 10);
		// Column 0 is the attacker and column 1 the defender, each using rows 0 to 5; the checkbox
		// goes on row 6 across both.
		addColonne(p_choix, gc, 0, "Attaquant", s_attaquant, c_lvlAtt, "IV d'attaque", c_ivAtt);
		addColonne(p_choix, gc, 1, "Défenseur", s_defenseur, c_lvlDef, "IV de défense", c_ivDef);
		gc.gridx = 0;
		gc.gridy = 6;
		gc.gridwidth = 2;
		p_choix.add(cb_meteo, gc);

		p_trueDPS.setLayout(new GridBagLayout());
		// gc is reused with its insets, and gridx is still 0 from the checkbox.
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.NORTH;
		p_trueDPS.add(p_choix, gc);
		gc.gridy = 1;
		gc.weighty = 1;
		p_trueDPS.add(p_resultat, gc);
		return p_trueDPS;
	}

	/**
	 * Colonne d'un combattant : titre, choix du Pokémon, du niveau et de l'IV
	 */
	private static void addColonne(JPanel p_choix, GridBagConstraints gc, int x, String titre, Selecteur selecteur,
			JComboBox<Float> c_lvl, String titreIV, JComboBox<Integer> c_iv) {
		// gc is shared with the caller and left at gridy 5 on return, so the caller sets gridy
		// itself afterwards.
		Dimension dimLabel = new Dimension(200, 30);
		gc.gridx = x;
		gc.gridy = 0;
		p_choix.add(new JLabelStats(titre, dimLabel), gc);
		gc.gridy = 1;
		p_choix.add(selecteur, gc);
		gc.gridy = 2;
		p_choix.add(new JLabelStats("Niveau", dimLabel), gc);
		gc.gridy = 3;
		p_choix.add(c_lvl, gc);
		gc.gridy = 4;
		p_choix.add(new JLabelStats(titreIV, dimLabel), gc);
		gc.gridy = 5;
		p_choix.add(c_iv, gc);
	}
}
