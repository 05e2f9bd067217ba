/*
 * Builds the panels of the medal section: a title panel and one panel per MedailleData. A medal
 * panel shows the name, the subtitle, an editable current value and the reached level. Pressing
 * Enter in the value field writes the number into the medal, refreshes the level label, and
 * recomputes StatsInterface and InformationsInterface. Each panel keeps the MedailleData passed in
 * and changes it directly.
 */
package nams.pokemon.stats;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nams.pokemon.UserInterface;
import nams.pokemon.component.JLabelStats;
import nams.pokemon.data.MedailleData;
import nams.pokemon.infos.InformationsInterface;

/**
 * Modules des médailles de l'onglet Statistiques
 */
public class MedailleModule
{
	/**
	 * A title row drawn in the application's large font on a transparent panel.
	 */
	public static JPanel createModuleMedalTittle(String tittle)
	{
		JPanel p_tittle = new JPanel();
		p_tittle.setOpaque(false);
		JLabel l_tittle = new JLabel(tittle);
		l_tittle.setFont(UserInterface.getGrand());
		p_tittle.add(l_tittle);
		return p_tittle;
	}

	/**
	 * Médaille : nom, description, valeur actuelle (Entrée pour valider) et niveau atteint ; description complète et paliers en infobulle
	 */
	public static JPanel createModuleMedal(MedailleData medaille)
	{
		Dimension dimLigne = new Dimension(140, 19);
		JPanel p_medal = new JPanel();
		p_medal.setOpaque(false);
		p_medal.setLayout(new GridBagLayout());
		// The tooltip is built once here from the subtitle and the three thresholds, and nothing
		// here updates it later.
		p_medal.setToolTipText(medaille.getSubTittle() + " - Paliers : " + medaille.getBronze() + " / " + medaille.getArgent() + " / " + medaille.getOr());

		JLabelStats l_name = new JLabelStats(medaille.getName(), dimLigne);
		l_name.setFont(UserInterface.getGrand());
		JLabelStats l_subTittle = new JLabelStats(medaille.getSubTittle(), dimLigne);
		// Sets the initial level text; the Enter handler resets it after each edit.
		JLabelStats l_level = new JLabelStats(medaille.getLevelMedal(), new Dimension(74, 26));

		JTextField t_actual = new JTextField(String.valueOf(medaille.getActual()));
		t_actual.setPreferredSize(new Dimension(66, 26));
		// A JTextField fires its action on Enter, so typing alone leaves the medal unchanged.
		t_actual.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// The parse accepts decimals; if it fails, the field goes back to the stored
					// value and the medal stays unchanged.
					medaille.setActual(Float.parseFloat(t_actual.getText()));
				}
				catch (NumberFormatException ex)
				{
					JOptionPane.showMessageDialog(UserInterface.getFrame(), "Nombre non valide");
					t_actual.setText(String.valueOf(medaille.getActual()));
				}
				// Runs after both outcomes, so the level label and the dependent tabs refresh even
				// after an invalid entry.
				l_level.setText(medaille.getLevelMedal());
				StatsInterface.calcul();
				InformationsInterface.calcul();
			}
		});

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		// The name and subtitle span both columns; the value field and the level share the third
		// row.
		gc.gridwidth = 2;
		p_medal.add(l_name, gc);
		gc.gridy = 1;
		p_medal.add(l_subTittle, gc);
		gc.gridy = 2;
		gc.gridwidth = 1;
		p_medal.add(t_actual, gc);
		gc.gridx = 1;
		p_medal.add(l_level, gc);
		return p_medal;
	}
}
