/*
 * Checks the information tab: searching for and choosing a Pokémon, and the displayed CP,
 * evolution, egg and resistance data. It also covers the per-ball catch chances as they change
 * with level, weather and type medals, the link from the Pokédex right-click, and export. Medal
 * values are set straight on the StatsInterface data, so any test that changes one sets it back to
 * 0. The trainer level 28 set at boot is the default level choice.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.component.Selecteur;
import nams.pokemon.data.MedailleData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.infos.CatchRateModule;
import nams.pokemon.infos.InformationsInterface;
import nams.pokemon.pokedex.Pokedex;
import nams.pokemon.stats.StatsInterface;

public class InformationsTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false); // dresseur niveau 28
	}

	private static void chercher(String texte, int index) throws Exception {
		Selecteur s = InformationsInterface.getSelecteur();
		TestApp.edt(() -> s.getT_seach().setText(texte));
		// The search text is applied first so that the index refers to the filtered list; index 0
		// is the empty entry with id 0, and index 1 is the first match.
		TestApp.edt(() -> s.getC_nameOfPoke().setSelectedIndex(index));
	}

	/** Textes des modules de capture : nom de la ball puis la chance au lancer normal, sans baie, sans effet */
	private static String chances() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (CatchRateModule m : TestApp.find(TestApp.<JPanel>field(InformationsInterface.class, "p_caughtRate"), CatchRateModule.class)) {
			List<String> t = TestApp.texts(m);
			sb.append(t.get(0)).append(' ').append(t.get(11)).append(' ');
		}
		return sb.toString().trim();
	}

	private static void medaille(String nom, float valeur) {
		for (MedailleData m : StatsInterface.getA_medaille()) {
			if (m.getName().equals(nom)) {
				// Only the data changes here and the tab is not refreshed, so callers change the
				// level or the Pokémon afterwards to get the chances recomputed.
				m.setActual(valeur);
			}
		}
	}

	@Test
	public void laRechercheEtLeChoixDUnPokemonRemplissentLOnglet() throws Exception {
		JComboBox<PokemonData> liste = InformationsInterface.getSelecteur().getC_nameOfPoke();
		chercher("CARA", 1);
		// CARA matches Carapuce and Carabaffe regardless of case, plus the empty entry at index 0.
		assertEquals(3, liste.getItemCount());
		assertEquals(0, liste.getItemAt(0).getId());
		PokemonData carapuce = (PokemonData) liste.getSelectedItem();
		assertEquals("Carapuce", carapuce.getName());
		assertEquals("28.0", InformationsInterface.getC_lvl().getSelectedItem().toString());
		List<String> textes = TestApp.texts(InformationsInterface.getP_infos());
		assertTrue(textes.contains(String.valueOf(carapuce.calcCpByIV(28, 15, 15, 15))));
		assertTrue(textes.contains(String.valueOf(carapuce.calcMaxCpSauvage(false))));
		assertTrue(textes.contains("5 Kms"));
		assertTrue(textes.contains("008 - Carabaffe"));
		assertTrue(textes.contains("Résitance et faiblesse de Carapuce :"));
		assertTrue(textes.contains("140.0%"));
		assertTrue(textes.contains("71.0%"));

		// Selecting the empty entry clears the base stats and shows no CP field at any level;
		// after the level changes back, the Carapuce evolution text is gone.
		TestApp.edt(() -> liste.setSelectedIndex(0));
		assertEquals("", TestApp.<JTextField>field(InformationsInterface.class, "t_attBase").getText());
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(28.5f));
		assertFalse(TestApp.<JTextField>field(InformationsInterface.class, "t_cpMinLvl").isVisible()); // aucun PC pour l'entrée vide
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(28f));
		assertFalse(TestApp.texts(InformationsInterface.getP_infos()).contains("008 - Carabaffe"));
	}

	@Test
	public void chancesDeCaptureSelonLaBallLeNiveauLaMeteoEtLesMedailles() throws Exception {
		medaille("Nageur", 0);
		chercher("Carapuce", 1); // 20 % de base, niveau 28 : 1 - (1 - 0.2 / (2 * 0.70688421)) = 14.15 %
		assertEquals("Pokeball 14.15% Superball 20.45% Hyperball 26.29%", chances());
		medaille("Nageur", 200); // or : 1.3
		// Moving the level away and back recomputes the chances with the gold medal; 17.99% equals
		// 1 - (1 - 0.1415)^1.3.
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(28.5f));
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(28f));
		assertEquals("Pokeball 17.99%", chances().substring(0, 15));

		medaille("Jardinier", 200); // Plante en or, Poison sans médaille : bonus moyen 1.15
		chercher("Bulbizarre", 1);
		assertEquals("Pokeball 16.09%", chances().substring(0, 15));

		medaille("Jardinier", 0);
		chercher("Florizarre", 1); // raid : niveau 20, 25 avec la météo
		assertTrue(chances().endsWith("Honorball 4.18%"));
		JCheckBox meteo = TestApp.field(InformationsInterface.class, "cb_weather");
		// Turning weather on lowers the chance of the last ball from 4.18% to 3.74%.
		TestApp.edt(() -> meteo.doClick());
		assertTrue(chances().endsWith("Honorball 3.74%"));
		assertTrue(chances().startsWith("Pokeball 3.54%")); // sauvage : niveau choisi, sans effet de la météo
		// Weather is switched back off so later tests see the default.
		TestApp.edt(() -> meteo.doClick());
	}

	@Test
	public void uneMedailleSaisieDansLesStatistiquesChangeLesChances() throws Exception {
		medaille("Jardinier", 0);
		chercher("Florizarre", 1);
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(15f));
		assertEquals("Pokeball 4.83%", chances().substring(0, 14));
		JTextField jardinier = StatsTest.medaille("Jardinier");
		// Entering 60 in the statistics tab changes the chance with no level change, so that field
		// refreshes the information tab on its own.
		TestApp.edt(() -> { jardinier.setText("60"); jardinier.postActionEvent(); }); // argent : bonus moyen 1.1
		assertEquals("Pokeball 5.3%", chances().substring(0, 13));
		// Resets the medal and the level 28 default for the other tests.
		medaille("Jardinier", 0);
		TestApp.edt(() -> InformationsInterface.getC_lvl().setSelectedItem(28f));
	}

	@Test
	public void leClicDroitDuPokedexOuvreLesInformations() throws Exception {
		// Moves the selection to the empty entry so the final check shows that the right-click
		// chose the Pokémon.
		chercher("cara", 0);
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(0));
		// Right-clicks the 25th displayed Pokémon on the Pokédex tab; in the default id order it
		// is element 24 of the Pokédex list.
		PokedexTest.clic(24, 3);
		JMenuItem afficher = null;
		for (Window w : Window.getWindows()) {
			for (JMenuItem item : TestApp.find(w, JMenuItem.class)) {
				if (item.isShowing() && item.getText().equals("Afficher les informations")) {
					afficher = item;
				}
			}
		}
		JMenuItem item = afficher;
		TestApp.edt(() -> item.doClick());
		assertSame(UserInterface.getPaneInfos(), UserInterface.getTabpanel().getSelectedComponent());
		assertSame(Pokedex.getA_pokemons().get(24), InformationsInterface.getSelecteur().getC_nameOfPoke().getSelectedItem());
	}

	@Test
	public void exporterLOngletEnJpgEtPdf() throws Exception {
		new File("output/information.jpg").delete();
		new File("output/Informations.pdf").delete();
		chercher("Tortank", 1);
		JMenu exporter = TestApp.find(UserInterface.getFrame(), JMenu.class).get(0);
		// Tab 2 is the information tab; export items 0 and 1 write the JPG and the PDF file.
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(2));
		TestApp.edt(() -> exporter.getItem(0).doClick());
		TestApp.edt(() -> exporter.getItem(1).doClick());
		assertTrue(new File("output/information.jpg").length() > 0);
		assertTrue(new File("output/Informations.pdf").length() > 0);
	}
}
