/*
 * Drives the statistics tab of the running program, booted with a trainer at 1 500 000 XP who
 * started 100 days ago. Tests type values into its fields, post the action event on the Swing
 * thread, then read the recomputed modules and the saved data files. All tests share one program
 * instance, so tests that change XP or Pokédex state put it back before ending.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.constant.Type;
import nams.pokemon.data.MedailleData;
import nams.pokemon.stats.ModuleStat;
import nams.pokemon.stats.ModuleStatProg;
import nams.pokemon.stats.StatsInterface;

public class StatsTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false); // 1 500 000 XP, commencé il y a 100 jours
	}

	/**
	 * Reads the displayed text of a private static ModuleStat of StatsInterface, found by field
	 * name.
	 */
	private static String valeur(String stat) throws Exception {
		return TestApp.<ModuleStat>field(StatsInterface.class, stat).getT_valeur().getText();
	}

	/** Champ de la valeur actuelle de la médaille de ce nom */
	static JTextField medaille(String nom) throws Exception {
		// A medal module is recognised as a panel with exactly four children whose first visible
		// text is the medal name; if none matches, the test stops with the name as message.
		for (JPanel p : TestApp.find(StatsInterface.getP_statsTot(), JPanel.class)) {
			if (p.getComponentCount() == 4 && TestApp.texts(p).get(0).equals(nom)) {
				return TestApp.find(p, JTextField.class).get(0);
			}
		}
		throw new AssertionError(nom);
	}

	@Test
	public void laProgressionSuitLesPokemonPossedes() throws Exception {
		assertEquals("0/26 - 0.0%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_total").getString());
		PokedexTest.clic(0, 1);
		// 1 out of 26 gives 3.846…%, shown as 3.84%, so the percentage is cut, not rounded.
		assertEquals("1/26 - 3.84%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_total").getString());
		assertEquals("1/26 - 3.84%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_kanto").getString());
		// A region with a total of zero still shows 0.0%.
		assertEquals("0/0 - 0.0%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_johto").getString());
		// The same click again brings the owned count back to zero for the other tests.
		PokedexTest.clic(0, 1);
	}

	@Test
	public void uneNouvelleExperienceRecalculeLeNiveauEtEstSauvegardee() throws Exception {
		assertEquals("28", valeur("level"));
		assertEquals("100", valeur("dayPlayed"));
		// 1 500 000 XP over 100 days.
		assertEquals("15000.0", valeur("xpPerDay"));
		assertEquals("1233.3334", valeur("dayBeforeFourty")); // (20 000 000 - 1 500 000) / 15 000
		JTextField xp = TestApp.<ModuleStatProg>field(StatsInterface.class, "p_xp").getT_valeur();
		TestApp.edt(() -> { xp.setText("0"); xp.postActionEvent(); });
		assertEquals("NaN", valeur("datePrevu40")); // 0 XP par jour : le niveau 40 n'a pas de date
		TestApp.edt(() -> { xp.setText("20000000"); xp.postActionEvent(); });
		assertEquals("40", valeur("level"));
		assertEquals("0", valeur("dayBeforeFourty"));
		assertEquals("NaN", valeur("datePrevu40"));
		// The new XP is written to data/dresseur.don right away.
		assertTrue(TestApp.read("data/dresseur.don").contains("\"xp\":20000000"));

		assertEquals("Nombre non valide", TestApp.dialog(() -> { xp.setText("beaucoup"); xp.postActionEvent(); }));
		// An unparsable entry shows an error dialog and leaves the previous value and level
		// unchanged.
		assertEquals("20000000", xp.getText());
		assertEquals("40", valeur("level"));
	}

	@Test
	public void laBarreDuNiveauSuitLExperienceGagneeDansCeNiveau() throws Exception {
		ModuleStatProg p_xp = TestApp.field(StatsInterface.class, "p_xp");
		// At 2 345 678 XP the bar holds 69.1356% of its level, displayed as 69.13%, again cut to
		// two decimals.
		TestApp.edt(() -> { p_xp.getT_valeur().setText("2345678"); p_xp.getT_valeur().postActionEvent(); });
		assertEquals("69.13%", p_xp.getBar().getString()); // niveau 30 : 345 678 / 500 000
		TestApp.edt(() -> { p_xp.getT_valeur().setText("21000000"); p_xp.getT_valeur().postActionEvent(); });
		// Above 20 000 000 XP the bar stays full.
		assertEquals("100.0%", p_xp.getBar().getString());
		// Restores the booted XP so the other tests keep their expected values.
		TestApp.edt(() -> { p_xp.getT_valeur().setText("1500000"); p_xp.getT_valeur().postActionEvent(); });
	}

	@Test
	public void lOngletTientDansLaZoneExporteeEnPdf() {
		Dimension taille = StatsInterface.getP_statsTot().getPreferredSize(); // toPDF(…, 315, 50, 1225, 955, …)
		// The assertion message prints the actual size when it is too large.
		assertTrue(taille.toString(), taille.width <= 1225 && taille.height <= 955);
	}

	@Test
	public void uneMedailleChangeDeNiveauEtEstSauvegardee() throws Exception {
		JTextField joggeur = medaille("Joggeur");
		JPanel module = (JPanel) joggeur.getParent();
		assertEquals("Kilomètres parcourus - Paliers : 10 / 100 / 1000", module.getToolTipText());
		assertTrue(TestApp.texts(module).contains("Aucune"));
		TestApp.edt(() -> { joggeur.setText("250"); joggeur.postActionEvent(); });
		assertTrue(TestApp.texts(module).contains("Argent"));
		// 250 km over 100 days.
		assertEquals("2.5", valeur("kmPerDay"));
		// The value is saved as a float, hence 250.0 in the file and in the field after a refused
		// entry.
		assertTrue(TestApp.read("data/medailles.don").contains("\"actual\":250.0"));

		assertEquals("Nombre non valide", TestApp.dialog(() -> { joggeur.setText("loin"); joggeur.postActionEvent(); }));
		assertEquals("250.0", joggeur.getText());
	}

	@Test
	public void niveauDesMedaillesAuxPaliers() {
		// With thresholds 10, 100 and 1000, each step adds 0.1 to the bonus, starting from 1 with
		// no medal.
		MedailleData m = new MedailleData(9, 10, 100, 1000, "Joggeur", "", Type.AAUCUN, "Dresseur");
		assertEquals("Aucune", m.getLevelMedal());
		assertEquals(1f, m.getMedalBonus(), 0);
		m.setActual(10);
		// Reaching a threshold exactly is enough to move up a level.
		assertEquals("Bronze", m.getLevelMedal());
		assertEquals(1.1f, m.getMedalBonus(), 0);
		m.setActual(100);
		assertEquals("Argent", m.getLevelMedal());
		assertEquals(1.2f, m.getMedalBonus(), 0);
		m.setActual(1000);
		assertEquals("Or", m.getLevelMedal());
		assertEquals(1.3f, m.getMedalBonus(), 0);
	}
}
