/*
 * Drives the IV calculator tab: the test picks a Pokémon, enters CP, HP and stardust, clicks
 * Calculer and reads the result rows and the summary label. Expected values come from
 * PokemonData.calcCpByIV and calcPVByIV. Each listed combination of level and attack, defense and
 * stamina IVs can therefore be checked against the entered CP and HP.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.IV.IVInterface;
import nams.pokemon.component.Selecteur;
import nams.pokemon.data.PokemonData;
import nams.pokemon.pokedex.Pokedex;

public class IVTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false);
	}

	/** Saisit ce Pokémon, ces PC, PV et cette poussière puis clique sur Calculer */
	private static void calculer(int id, String pc, String pv, int poussiere) throws Exception {
		saisir(id, pc, pv, poussiere);
		TestApp.edt(() -> TestApp.button(IVInterface.getP_iv(), "Calculer").doClick());
	}

	private static void saisir(int id, String pc, String pv, int poussiere) throws Exception {
		Selecteur s = TestApp.field(IVInterface.class, "selecteur");
		JTextField t_pc = TestApp.field(IVInterface.class, "t_pc");
		JTextField t_pv = TestApp.field(IVInterface.class, "t_pv");
		JComboBox<Integer> c_starDust = TestApp.field(IVInterface.class, "c_starDust");
		TestApp.edt(() -> {
			// Pokédex ids start at 1 while the list starts at 0, so id 1 is element 0.
			s.getC_nameOfPoke().setSelectedItem(Pokedex.getA_pokemons().get(id - 1));
			t_pc.setText(pc);
			t_pv.setText(pv);
			c_starDust.setSelectedItem(poussiere);
		});
	}

	/** Message affiché par le calcul avec ces saisies */
	private static String erreur(String pc, String pv) throws Exception {
		saisir(1, pc, pv, 2500);
		return TestApp.dialog(() -> TestApp.button(IVInterface.getP_iv(), "Calculer").doClick());
	}

	private static List<JPanel> lignes() throws Exception {
		List<JPanel> lignes = TestApp.find(TestApp.<JPanel>field(IVInterface.class, "p_resultat"), JPanel.class);
		// The first panel found is skipped; Math.min keeps the call as subList(0, 0) when nothing
		// was found, which gives an empty list.
		return lignes.subList(Math.min(1, lignes.size()), lignes.size());
	}

	private static String resultat() throws Exception {
		return TestApp.<JLabel>field(IVInterface.class, "l_resultat").getText();
	}

	@Test
	public void lesCombinaisonsTrouveesDonnentLesPcEtPvSaisis() throws Exception {
		PokemonData bulbizarre = Pokedex.getA_pokemons().get(0);
		int pc = bulbizarre.calcCpByIV(20, 10, 12, 14);
		int pv = bulbizarre.calcPVByIV(20, 10, 12, 14);
		// Stardust 2500 limits the search to levels 19 to 20.5, which the loop asserts for every
		// row.
		calculer(1, String.valueOf(pc), String.valueOf(pv), 2500);
		boolean trouve = false;
		for (JPanel ligne : lignes()) {
			List<String> t = TestApp.texts(ligne);
			float lvl = Float.parseFloat(t.get(0));
			int att = Integer.parseInt(t.get(1)), def = Integer.parseInt(t.get(2)), end = Integer.parseInt(t.get(3));
			assertTrue(lvl >= 19 && lvl <= 20.5f);
			assertEquals(pc, bulbizarre.calcCpByIV(lvl, att, def, end));
			assertEquals(pv, bulbizarre.calcPVByIV(lvl, att, def, end));
			// A row holds the level, the three IVs and their share of 45: (10 + 12 + 14) / 45 =
			// 80.0%.
			trouve |= t.equals(Arrays.asList("20.0", "10", "12", "14", "80.0%"));
		}
		assertTrue(trouve);
		// The summary gives the row count with the lowest and highest shares among the rows, 28 /
		// 45 = 62.22% and 38 / 45 = 84.44%.
		assertEquals(lignes().size() + " combinaisons - minimum 62.22% - maximum 84.44%", resultat());
	}

	@Test
	public void seulsLesNiveauxDeLaPoussiereChoisieSontCherches() throws Exception {
		PokemonData bulbizarre = Pokedex.getA_pokemons().get(0);
		String pc = String.valueOf(bulbizarre.calcCpByIV(2.5f, 15, 15, 15));
		String pv = String.valueOf(bulbizarre.calcPVByIV(2.5f, 15, 15, 15));
		calculer(1, pc, pv, 200);
		// With 200 stardust, the perfect 15/15/15 at level 2.5 is the last row, at 45 / 45 =
		// 100.0%.
		assertEquals(Arrays.asList("2.5", "15", "15", "15", "100.0%"), TestApp.texts(lignes().get(lignes().size() - 1)));
		calculer(1, pc, pv, 400);
		for (JPanel ligne : lignes()) {
			float lvl = Float.parseFloat(TestApp.texts(ligne).get(0));
			assertTrue(lvl >= 3 && lvl <= 4.5f);
		}
		// No combination at the 400-stardust levels reaches 5000 CP, so the label reports none and
		// no rows remain.
		calculer(1, "5000", pv, 400);
		assertEquals("Aucune combinaison possible", resultat());
		assertEquals(0, lignes().size());
	}

	@Test
	public void unNombreNonValideEstSignale() throws Exception {
		assertEquals("Nombre non valide", erreur("", "62"));
	}

	@Test
	public void exporterLOngletEnJpg() throws Exception {
		new File("output/ivcalc.jpg").delete();
		JMenu exporter = TestApp.find(UserInterface.getFrame(), JMenu.class).get(0);
		// Tab 3 is selected so that the first export item writes this tab to output/ivcalc.jpg.
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(3));
		TestApp.edt(() -> exporter.getItem(0).doClick());
		assertTrue(new File("output/ivcalc.jpg").length() > 0);
	}
}
