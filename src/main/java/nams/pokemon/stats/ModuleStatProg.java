/*
 * Extends the stat row with an editable value and a progress bar below it. Pressing Enter in the
 * field calls StatsInterface.calcul, and the bar is exposed through getBar, since this class never
 * sets its value.
 */
package nams.pokemon.stats;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;

/**
 * Ligne de l'expérience : valeur modifiable (Entrée pour valider) et progression dans le niveau
 */
public class ModuleStatProg extends ModuleStat
{
	private final JProgressBar bar;

	public ModuleStatProg(String title, long value)
	{
		super(title);
		getT_valeur().setText(String.valueOf(value));
		// The parent makes the field read-only, and this row makes it editable again.
		getT_valeur().setEditable(true);
		getT_valeur().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				StatsInterface.calcul();
			}
		});

		bar = new JProgressBar();
		bar.setStringPainted(true);
		bar.setPreferredSize(new Dimension(520, 26));

		// Row 1, spanning both columns, puts the bar under the title and the value.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 1;
		gc.gridwidth = 2;
		add(bar, gc);
	}

	public JProgressBar getBar()
	{
		return bar;
	}
}
