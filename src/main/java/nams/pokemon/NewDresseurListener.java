/*
 * Confirms a creation form: builds a DresseurData from the selected day/month/year and the typed
 * experience, gives it to StatsInterface, creates UserInterface.dresseurFile and saves. A date or
 * file error shows a message and exits; otherwise the form closes and the main interface may be
 * built.
 */
package nams.pokemon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import nams.pokemon.component.JTextFieldStats;
import nams.pokemon.data.DresseurData;
import nams.pokemon.loadandsave.SaveDresseurData;
import nams.pokemon.stats.StatsInterface;

class NewDresseurListener implements ActionListener {
	private final JComboBox jourBox, moisBox, anneeBox;
	private final JTextFieldStats xpField;
	private final JFrame frame;
	private final boolean createGUI;
	
	NewDresseurListener(JComboBox jourBox, JComboBox moisBox, JComboBox anneeBox, JTextFieldStats xpField, JFrame frame, boolean createGUI) {
		this.jourBox = jourBox;
		this.moisBox = moisBox;
		this.anneeBox = anneeBox;
		this.xpField = xpField;
		this.frame = frame;
		this.createGUI = createGUI;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Parsing is lenient by default, so 31/02 rolls into March rather than failing.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		try {
			StatsInterface.setDresseurData(
					new DresseurData(
							f.parse(jourBox.getSelectedItem() + "/" + moisBox.getSelectedItem() + "/" + anneeBox.getSelectedItem()).getTime(),
							Integer.parseInt(xpField.getText())
					)
			);
			// An already existing file throws an IOException here, which ends in the exit below.
			Files.createFile(UserInterface.dresseurFile.toPath());
		}
		catch (ParseException e1) {
			JOptionPane.showMessageDialog(frame, "Erreur de création des données");
			System.exit(0);
		}
		catch (IOException e1) {
			JOptionPane.showMessageDialog(frame, "Erreur de création de fichier");
			System.exit(0);
		}
		SaveDresseurData.save();
		frame.dispose();
		if (createGUI) {
			// Runs after this handler returns, so the GUI is built once the form is gone, and
			// calcul runs only after the GUI exists.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					UserInterface.CreateGUI();
					StatsInterface.calcul();
				}
			});
		}
	}
}
