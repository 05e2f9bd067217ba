/*
 * Builds a Swing tab where the user picks a Pokémon, types its combat points and hit points and
 * picks a stardust cost, then lists every level and IV triple that gives exactly those two values.
 * createIVInterface must run before calcul, because it assigns the static fields (selector, text
 * fields, stardust list, result label and result panel) that calcul reads and rebuilds. The
 * Calculer button calls calcul, while choosing another Pokémon in the Selecteur only clears the
 * previous result. Result rows come from ModuleAttaque.getLigne and are stacked in a GridBagLayout
 * panel.
 */
package nams.pokemon.IV;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.attaque.ModuleAttaque;
import nams.pokemon.component.JLabelStats;
import nams.pokemon.component.RendererComboBoxInteger;
import nams.pokemon.component.Selecteur;
import nams.pokemon.constant.ValeurCPMStarDustCandy;
import nams.pokemon.data.PokemonData;

/**
 * Calculateur d'IV : les niveaux et IV qui donnent les PC et PV d'un Pokémon
 */
public class IVInterface {

	/**
	 * Filled from ValeurCPMStarDustCandy.getStarDust; its selected value limits which levels
	 * calcul tests.
	 */
	private static JComboBox<Integer> c_starDust;
	private static JLabel l_resultat;
	private static JPanel p_iv;
	private static JPanel p_resultat;
	private static Selecteur selecteur;
	private static JTextField t_pc;
	private static JTextField t_pv;

	/**
	 * Liste chaque niveau au coût de poussière choisi et chaque IV de 0 à 15 qui donnent ces PC et PV
	 */
	public static void calcul() {
		// Clearing comes before any check, so a run with no Pokémon or with bad input still leaves
		// an empty result.
		p_resultat.removeAll();
		l_resultat.setText("");
		PokemonData p = (PokemonData) selecteur.getC_nameOfPoke().getSelectedItem();
		// Id 0 is the blank first entry that Selecteur puts at the top of its list; with it
		// selected nothing is computed and the layout is only refreshed.
		if (p.getId() != 0) {
			int pc, pv;
			try {
				pc = Integer.parseInt(t_pc.getText());
				pv = Integer.parseInt(t_pv.getText());
			} catch (NumberFormatException e) {
				// Returns before any row is added, so the panel stays cleared after invalid input.
				JOptionPane.showMessageDialog(UserInterface.getFrame(), "Nombre non valide");
				return;
			}

			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 0;
			// The header row sits at gridy 0, and each match increments gridy before it is added,
			// so rows stack below the header.
			p_resultat.add(ModuleAttaque.getLigne(null, "Niveau", "Attaque", "Défense", "Endurance", "Pourcentage"), gc);
			int nb = 0;
			// min starts at 100 and max at 0 so that the first match sets both; they are only
			// shown when nb is above 0.
			float min = 100, max = 0;
			// Steps by half levels (1, 1.5, ..., 40), which is 79 values; 0.5 is exact in float,
			// so lvl reaches 40 exactly.
			for (float lvl = 1; lvl <= 40; lvl += 0.5f) {
				// Only levels whose stardust tier equals the chosen cost are tested;
				// getStarDustByLvl puts two whole levels in each tier, so 200 keeps levels 1, 1.5,
				// 2 and 2.5.
				if (ValeurCPMStarDustCandy.getStarDustByLvl(lvl) == (Integer) c_starDust.getSelectedItem()) {
					// Brute force over 16 × 16 × 16 = 4096 IV triples for each kept level, each
					// checked against both CP and HP.
					for (int att = 0; att <= 15; att++) {
						for (int def = 0; def <= 15; def++) {
							for (int end = 0; end <= 15; end++) {
								if (p.calcCpByIV(lvl, att, def, end) == pc && p.calcPVByIV(lvl, att, def, end) == pv) {
									// The IV sum is taken out of 45, the highest possible total (3
									// × 15).
									float pourcentage = Format.formatNumberPercent(att + def + end, 45);
									min = Math.min(min, pourcentage);
									max = Math.max(max, pourcentage);
									nb++;
									gc.gridy++;
									p_resultat.add(ModuleAttaque.getLigne(null, String.valueOf(lvl), String.valueOf(att), String.valueOf(def),
											String.valueOf(end), pourcentage + "%"), gc);
								}
							}
						}
					}
				}
			}
			// With no match only the header row is present, so it is removed and a message is
			// shown instead.
			if (nb == 0) {
				p_resultat.removeAll();
				l_resultat.setText("Aucune combinaison possible");
			} else {
				l_resultat.setText(nb + " combinaisons - minimum " + min + "% - maximum " + max + "%");
			}
		}
		// Reached on every path, including when no Pokémon is chosen, so the cleared panel is
		// redrawn.
		UserInterface.revalidate();
	}

	public static JPanel createIVInterface() {
		p_iv = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Tiles the background vertically, one copy per frame height, until the panel is
				// covered; a panel twice as tall as the frame gets two copies.
				for (int i = 0; i * UserInterface.getFrame().getHeight() < getHeight(); i++) {
					g.drawImage(new ImageIcon(IVInterface.class.getResource("/img/font.jpg")).getImage(), 0,
							UserInterface.getFrame().getHeight() * i,
							UserInterface.getFrame().getWidth(), UserInterface.getFrame().getHeight(), null);
				}
			}
		};

		// Changing the Pokémon drops the old result so it is never shown against the new choice.
		selecteur = new Selecteur(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				p_resultat.removeAll();
				l_resultat.setText("");
				UserInterface.revalidate();
			}
		});

		Dimension dimLabel = new Dimension(250, 30);
		Dimension dimField = new Dimension(150, 30);
		JLabelStats l_pc = new JLabelStats("PC : ", dimLabel);
		t_pc = new JTextField();
		t_pc.setPreferredSize(dimField);
		JLabelStats l_pv = new JLabelStats("PV : ", dimLabel);
		t_pv = new JTextField();
		t_pv.setPreferredSize(dimField);
		JLabelStats l_starDust = new JLabelStats("Poussière pour améliorer : ", dimLabel);
		c_starDust = new JComboBox<Integer>();
		c_starDust.setRenderer(new RendererComboBoxInteger());
		c_starDust.setPreferredSize(dimField);
		// Adds one entry per stardust tier, in the table's order.
		for (int i = 0; i < ValeurCPMStarDustCandy.getStarDust().length; i++) {
			c_starDust.addItem(ValeurCPMStarDustCandy.getStarDust()[i]);
		}

		JButton b_calcul = new JButton("Calculer");
		b_calcul.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				calcul();
			}
		});
		// Created after the Selecteur whose listener uses it; that listener is attached after the
		// Selecteur's first fill, so it cannot run before this assignment.
		l_resultat = new JLabel();

		p_resultat = new JPanel();
		p_resultat.setBackground(UserInterface.getColor());
		p_resultat.setLayout(new GridBagLayout());

		JPanel p_saisie = new JPanel();
		p_saisie.setBackground(UserInterface.getColor());
		p_saisie.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(3, 3, 3, 3);
		gc.gridx = 0;
		gc.gridy = 0;
		// The selector spans both columns above the label and field pairs.
		gc.gridwidth = 2;
		p_saisie.add(selecteur, gc);
		gc.gridwidth = 1;
		gc.gridy = 1;
		p_saisie.add(l_pc, gc);
		gc.gridx = 1;
		p_saisie.add(t_pc, gc);
		gc.gridx = 0;
		gc.gridy = 2;
		p_saisie.add(l_pv, gc);
		gc.gridx = 1;
		p_saisie.add(t_pv, gc);
		gc.gridx = 0;
		gc.gridy = 3;
		p_saisie.add(l_starDust, gc);
		gc.gridx = 1;
		p_saisie.add(c_starDust, gc);
		gc.gridx = 0;
		gc.gridy = 4;
		gc.gridwidth = 2;
		p_saisie.add(b_calcul, gc);
		gc.gridy = 5;
		p_saisie.add(l_resultat, gc);

		p_iv.setLayout(new GridBagLayout());
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		// The NORTH anchor here and weighty 1 on the result row keep the form at the top of the
		// tab.
		gc.anchor = GridBagConstraints.NORTH;
		p_iv.add(p_saisie, gc);
		gc.gridy = 1;
		gc.weighty = 1;
		p_iv.add(p_resultat, gc);
		return p_iv;
	}

	public static JPanel getP_iv() {
		return p_iv;
	}
}
