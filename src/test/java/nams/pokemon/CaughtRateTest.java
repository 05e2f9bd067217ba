/*
 * Drives the catch-rate tab: the test types seen and caught counts for a Pokémon, checks the
 * displayed rate, checks that the values come back after a restart, and checks that non-numeric
 * input is rejected. Fields are found by their position among all text components of the tab, so
 * the index formulas below depend on the tab's layout.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CaughtRateTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false);
	}

	private static JPanel onglet() {
		return (JPanel) UserInterface.getPaneCaughtRate().getViewport().getView();
	}

	/** Champ « Vus » (0) ou « Capturés » (1) du n-ième Pokémon */
	private static JTextField champ(int n, int colonne) {
		// Each row holds two text fields, so row n=1, column 0 is at index 2.
		return TestApp.find(onglet(), JTextField.class).get(2 * n + colonne);
	}

	/** Taux affiché pour le n-ième Pokémon : 4 titres puis nom, vus, capturés et taux par ligne */
	private static String taux(int n) {
		// For row 0 the rate is at index 4 + 0 + 3 = 7.
		return TestApp.texts(onglet()).get(4 + 4 * n + 3);
	}

	private static void saisir(JTextField champ, String texte) throws Exception {
		TestApp.edt(() -> { champ.setText(texte); champ.postActionEvent(); });
	}

	@Test
	public void vusEtCapturesDonnentLeTauxEtSontGardesAuRedemarrage() throws Exception {
		assertEquals("-", taux(0));
		saisir(champ(0, 0), "40");
		saisir(champ(0, 1), "30");
		// 30 caught out of 40 seen gives 30 / 40 = 75.0 %.
		assertEquals("75.0 %", taux(0));

		TestApp.start(false);
		assertEquals("40", champ(0, 0).getText());
		assertEquals("30", champ(0, 1).getText());
		assertEquals("75.0 %", taux(0));
	}

	@Test
	public void unNombreNonValideNEstPasSauvegarde() throws Exception {
		String avant = TestApp.read("data/pokedex.don");
		JTextField vus = champ(1, 0);
		assertEquals("Nombre non valide", TestApp.dialog(() -> { vus.setText("beaucoup"); vus.postActionEvent(); }));
		// After the error the field shows 0 again, and the file content matches the copy read
		// before the input.
		assertEquals("0", vus.getText());
		assertEquals(avant, TestApp.read("data/pokedex.don"));
	}
}
