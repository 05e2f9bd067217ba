/*
 * Runs a first start without a saved trainer. boot(false, false) brings up the Nouveau dresseur
 * window, and a non-numeric XP is rejected without writing data/dresseur.don. A valid XP with
 * today's date then creates that file and opens the main window with seven tabs, together with the
 * A propos window. The derived level and XP per day are then read from StatsInterface.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import nams.pokemon.stats.ModuleStat;
import nams.pokemon.stats.StatsInterface;

public class FirstStartTest {

	@Test
	public void premierDemarrageCreeLeDresseurPuisOuvreLaFenetre() throws Exception {
		TestApp.boot(false, false);
		JFrame nouveau = TestApp.frame("Nouveau dresseur");
		assertNotNull(nouveau);
		TestApp.edt(() -> TestApp.find(nouveau, JTextField.class).get(0).setText("abc"));
		// Posted with invokeLater so the expected NumberFormatException stays on the Swing thread;
		// the empty edt call then waits until that click has been handled.
		SwingUtilities.invokeLater(() -> TestApp.button(nouveau, "Valider").doClick()); // NumberFormatException sur le thread Swing
		TestApp.edt(() -> { });
		assertFalse(new File("data/dresseur.don").exists()); // l'utilisateur peut corriger
		assertTrue(nouveau.isShowing());
		TestApp.edt(() -> TestApp.find(nouveau, JTextField.class).get(0).setText("25000"));
		Calendar aujourdhui = Calendar.getInstance();
		TestApp.edt(() -> {
			TestApp.find(nouveau, JComboBox.class).get(0).setSelectedItem(aujourdhui.get(Calendar.DATE));
			// Calendar months count from 0, so 1 is added to match the month choices.
			TestApp.find(nouveau, JComboBox.class).get(1).setSelectedItem(aujourdhui.get(Calendar.MONTH) + 1);
			TestApp.find(nouveau, JComboBox.class).get(2).setSelectedItem(aujourdhui.get(Calendar.YEAR));
		});
		TestApp.edt(() -> TestApp.button(nouveau, "Valider").doClick());
		TestApp.edt(() -> { });

		assertTrue(new File("data/dresseur.don").exists());
		assertTrue(TestApp.read("data/dresseur.don").contains("\"xp\":25000"));
		JFrame main = TestApp.frame("Pokemon Go");
		assertNotNull(main);
		assertEquals(7, TestApp.find(main, JTabbedPane.class).get(0).getTabCount());
		assertNotNull(TestApp.frame("A propos"));
		assertEquals(7, StatsInterface.getDresseurData().getLvl());
		assertEquals("25000.0", TestApp.<ModuleStat>field(StatsInterface.class, "xpPerDay").getT_valeur().getText()); // commencé aujourd'hui
	}
}
