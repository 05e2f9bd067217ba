/*
 * A transparent row with a wide title label and a read-only value field beside it; callers set the
 * value through getT_valeur.
 */
package nams.pokemon.stats;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import nams.pokemon.component.JLabelStats;
import nams.pokemon.component.JTextFieldStats;

/**
 * Ligne de statistique : un titre et sa valeur
 */
public class ModuleStat extends JPanel
{
	private final JTextFieldStats t_valeur;

	public ModuleStat(String title)
	{
		setOpaque(false);
		setLayout(new GridBagLayout());
		t_valeur = new JTextFieldStats("", 2, new Dimension(120, 26));

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		// The title is at column 0 and the value at column 1 of row 0, which leaves row 1 free for
		// ModuleStatProg's bar.
		add(new JLabelStats(title, new Dimension(400, 26)), gc);
		gc.gridx = 1;
		add(t_valeur, gc);
	}

	public JTextFieldStats getT_valeur()
	{
		return t_valeur;
	}
}
