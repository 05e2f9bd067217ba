/*
 * Builds table rows for attack lists. Each row is a transparent panel of fixed-width labels placed
 * left to right on one grid row. The title methods and the per-attack methods give the same column
 * counts, so headers line up with data: six columns for quick attacks, and seven for charged
 * attacks, which add the bar count. The IV and true DPS screens reuse getLigne for their own
 * tables.
 */
package nams.pokemon.attaque;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nams.pokemon.Format;
import nams.pokemon.data.AttaqueData;

/**
 * Lignes de la liste des attaques
 */
public class ModuleAttaque {

	/**
	 * The first column is wider because it holds the name; every other column uses dimValue.
	 */
	private static final Dimension dimName = new Dimension(230, 30);
	private static final Dimension dimValue = new Dimension(125, 30);

	public static JPanel getTittleQuick() {
		return getLigne(null, "Attaques rapides", "Type", "Dégâts", "DPS", "Energie", "Durée (ms)");
	}

	public static JPanel getTittleCharged() {
		return getLigne(null, "Attaques chargées", "Type", "Dégâts", "DPS", "Energie", "Durée (ms)", "Barres");
	}

	public static JPanel getModuleAttQuick(AttaqueData a) {
		return getLigne(a, a.getName(), a.getType().toString(), String.valueOf(a.getDamage()), String.valueOf(a.calcDPS()),
				String.valueOf(a.getEnergy()), String.valueOf(a.getAnimationTime()));
	}

	public static JPanel getModuleAttCharged(AttaqueData a) {
		return getLigne(a, a.getName(), a.getType().toString(), String.valueOf(a.getDamage()), String.valueOf(a.calcDPS()),
				String.valueOf(a.getEnergy()), String.valueOf(a.getAnimationTime()), String.valueOf(a.getTailleBarre()));
	}

	/**
	 * Une ligne de colonnes, la première pour le nom, la deuxième avec l'icône du type de l'attaque
	 * @param a : l'attaque, null pour un titre ou une ligne sans attaque
	 */
	public static JPanel getLigne(AttaqueData a, String... colonnes) {
		JPanel p_ligne = new JPanel();
		p_ligne.setOpaque(false);
		p_ligne.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridy = 0;
		for (int i = 0; i < colonnes.length; i++) {
			JLabel l_colonne = new JLabel(colonnes[i]);
			l_colonne.setPreferredSize(i == 0 ? dimName : dimValue);
			// Only column 1 gets an icon, loaded from /img/types/ using the attack type's
			// lowercase name passed through Format.formatText; a null attack skips the icon, so
			// header rows stay plain.
			if (i == 1 && a != null) {
				l_colonne.setIcon(new ImageIcon(ModuleAttaque.class.getResource("/img/types/" + Format.formatText(a.getType().toString().toLowerCase()) + ".png")));
			}
			// gridx follows the column index, and every label stays on grid row 0.
			gc.gridx = i;
			p_ligne.add(l_colonne, gc);
		}
		return p_ligne;
	}
}
