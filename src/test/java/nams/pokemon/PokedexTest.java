/*
 * Exercises the Pokédex tab: the 26 delivered Pokémon, each sort and its inversion, and the type,
 * availability, region and possession filters. It also covers the evolution and egg groupings,
 * candy display for a family that branches, and marking a Pokémon as owned by left-click with the
 * save to data/pokedex.don. Select all, deselect all, export and the A propos window are tested
 * too. The list is rebuilt from the static combos and radio buttons of Pokedex, and reinitialiser
 * sets each one back after every test so that counts start from the full list. The developer and
 * information tests also use clic to open the right-click menu.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import nams.pokemon.constant.Type;
import nams.pokemon.data.PokemonData;
import nams.pokemon.pokedex.JRadioButtonPokedex;
import nams.pokemon.pokedex.ModulePokemonEvolution;
import nams.pokemon.pokedex.Pokedex;
import nams.pokemon.stats.StatsInterface;

public class PokedexTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false);
	}

	private static JPanel liste() {
		return Pokedex.getP_pokeList();
	}

	/** Premier texte du n-ième Pokémon affiché */
	private static String titre(int n) {
		// Each displayed Pokémon is a panel whose first text is its title; the title format
		// follows the sort, for example 001 - Bulbizarre by id or PC : 2686 - Dracaufeu by CP.
		return TestApp.texts((JPanel) liste().getComponent(n)).get(0);
	}

	private static void choisir(String champ, Object valeur) throws Exception {
		JComboBox<?> c = TestApp.field(Pokedex.class, champ);
		TestApp.edt(() -> c.setSelectedItem(valeur));
	}

	private static void cocher(String champ) throws Exception {
		JRadioButtonPokedex rb = TestApp.field(Pokedex.class, champ);
		TestApp.edt(() -> rb.setSelected(true));
	}

	/** Clic sur l'image du Pokémon affiché en position n */
	static void clic(int n, int bouton) throws Exception {
		// The image is told apart from the other labels by its preferred width of 150.
		JLabel image = TestApp.find((JPanel) liste().getComponent(n), JLabel.class).stream()
				.filter(l -> l.getPreferredSize().width == 150).findFirst().get();
		// Sends a MOUSE_PRESSED event at (5, 5) with one click; for button 3 it is flagged as a
		// popup trigger and uses BUTTON3, otherwise it uses BUTTON1.
		TestApp.edt(() -> image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, bouton == 3,
				bouton == 3 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
	}

	private static JsonArray fichier() throws Exception {
		return new JsonParser().parse(TestApp.read("data/pokedex.don")).getAsJsonArray();
	}

	/** Affichage par défaut entre deux tests */
	@After
	public void reinitialiser() throws Exception {
		// Every combo and radio button that a test changes is set back here, so each test starts
		// from 26 Pokémon in id order.
		cocher("rb_standard");
		cocher("rb_all");
		choisir("c_sortBy", "Id");
		choisir("c_typeA", Type.AAll);
		choisir("c_typeB", Type.AAll);
		choisir("c_filter", "Disponible");
		choisir("c_region", "Toutes");
	}

	@Test
	public void lesPokemonLivresSAffichentEtChaqueTriLesOrdonne() throws Exception {
		assertEquals(26, liste().getComponentCount());
		assertEquals("001 - Bulbizarre", titre(0));
		assertEquals("026 - Raichu", titre(25));
		choisir("c_sortBy", "Noms");
		assertEquals("Abo", titre(0));
		choisir("c_sortBy", "PC");
		assertEquals("PC : 2686 - Dracaufeu", titre(0));
		choisir("c_sortBy", "Attaque");
		assertEquals("Att : 223 - Dracaufeu", titre(0));
		choisir("c_sortBy", "Défense");
		assertEquals("Def : 210 - Tortank", titre(0));
		choisir("c_sortBy", "Points de vie");
		assertEquals("PV : 143 - Roucarnage", titre(0));
		TestApp.edt(() -> TestApp.button(Pokedex.getP_pokedex(), "Inverser le tri").doClick());
		// Inverting the Points de vie sort puts the lowest value first, Rattata at 59.
		assertEquals("PV : 59 - Rattata", titre(0));
	}

	@Test
	public void lesFiltresDeTypeDisponibiliteRegionEtPossessionSeCombinent() throws Exception {
		choisir("c_typeA", Type.FEU);
		assertEquals(3, liste().getComponentCount());
		choisir("c_typeB", Type.VOL);
		assertEquals("006 - Dracaufeu", titre(0));
		assertEquals(1, liste().getComponentCount());
		// Clearing type 1 while Vol stays in type 2 raises the count from 1 to 7.
		choisir("c_typeA", Type.AAll);
		assertEquals(7, liste().getComponentCount()); // Vol en type 1 ou 2
		choisir("c_typeB", Type.AAll);
		choisir("c_filter", "Présent en raid");
		assertEquals(3, liste().getComponentCount());
		choisir("c_filter", "Existe en chromatique");
		assertEquals(2, liste().getComponentCount());
		choisir("c_filter", "Légendaire");
		// No delivered Pokémon is legendary or from Johto, so those filters empty the list.
		assertEquals(0, liste().getComponentCount());
		choisir("c_filter", "Disponible");
		choisir("c_region", "Johto");
		assertEquals(0, liste().getComponentCount());
		choisir("c_region", "Toutes");
		cocher("rb_got");
		// No Pokémon is owned at this point, so the owned filter shows none and the not-owned
		// filter shows all 26.
		assertEquals(0, liste().getComponentCount());
		cocher("rb_notGot");
		assertEquals(26, liste().getComponentCount());
	}

	@Test
	public void lesModesEvolutionEtOeufsRegroupentLesPokemon() throws Exception {
		cocher("rb_evolutionMode");
		assertEquals(10, liste().getComponentCount()); // une ligne par famille
		assertTrue(TestApp.texts((JPanel) liste().getComponent(0)).contains("25"));
		cocher("rb_eggMode");
		assertEquals(3 + 6 + 4, liste().getComponentCount()); // 3 titres, 6 oeufs de 2 km, 4 de 5 km
		assertEquals("2 kilomètres", TestApp.texts((JPanel) liste().getComponent(0)).get(0));
		assertEquals(0, new PokemonData().getEggDistanceInt()); // sans distance d'oeuf : dans aucun groupe
		cocher("rb_standard");
		assertEquals(26, liste().getComponentCount());
	}

	@Test
	public void uneFamilleQuiSeDiviseAuPremierStadeMontreLesBonbonsDeChaqueBranche() {
		ArrayList<PokemonData> famille = new ArrayList<PokemonData>();
		for (String json : new String[] {
				"{id:265,name:Chenipotte,typeA:Insecte,typeB:Aucun,evoStade:0,candyToEvolve:'12',a_evolutionName:[Armulys,Blindalys],"
						+ "a_evolutionItem:[Aucun,Aucun],a_statsToEvolve:[Aucun,Aucun],a_kmToEvolve:['0 Km','0 Km']}",
				"{id:266,name:Armulys,typeA:Insecte,typeB:Aucun,evoStade:1,candyToEvolve:'50',a_evolutionName:[Charmillon],"
						+ "a_evolutionItem:[Aucun],a_statsToEvolve:[Aucun],a_kmToEvolve:['0 Km']}",
				"{id:267,name:Charmillon,typeA:Insecte,typeB:Vol,evoStade:2,candyToEvolve:Aucun}",
				"{id:268,name:Blindalys,typeA:Insecte,typeB:Aucun,evoStade:1,candyToEvolve:'100',a_evolutionName:[Papinox],"
						+ "a_evolutionItem:[Aucun],a_statsToEvolve:[Aucun],a_kmToEvolve:['0 Km']}",
				"{id:269,name:Papinox,typeA:Insecte,typeB:Poison,evoStade:2,candyToEvolve:Aucun}" }) {
			// Gson reads these unquoted names and strings leniently; evoStade sets each stage, and
			// a_evolutionName lists the branches, with Chenipotte splitting into Armulys and
			// Blindalys.
			famille.add(new Gson().fromJson(json, PokemonData.class));
		}
		// Component 3 of the module holds the candy values of the two second-stage entries, 50 for
		// Armulys and 100 for Blindalys, in branch order.
		JPanel bonbons12 = (JPanel) ModulePokemonEvolution.getModuleEvo(famille).getComponent(3);
		assertEquals("[50, 100]", TestApp.texts(bonbons12).toString());
	}

	@Test
	public void unClicGaucheMarqueLePokemonPossedeEtLeSauvegarde() throws Exception {
		// A left click marks the second Pokémon as owned and saves the file at once; a second
		// click clears the mark, leaving the file as it was for the other tests.
		clic(1, 1);
		assertTrue(Pokedex.getA_pokemons().get(1).isGot());
		assertTrue(fichier().get(1).getAsJsonObject().get("got").getAsBoolean());
		clic(1, 1);
		assertFalse(fichier().get(1).getAsJsonObject().get("got").getAsBoolean());
	}

	@Test
	public void toutSelectionnerPuisToutDeselectionnerApresConfirmation() throws Exception {
		// dialog returns the confirmation question; the check on the file that follows shows the
		// action went through.
		String question = TestApp.dialog(() -> TestApp.button(Pokedex.getP_pokedex(), "Sélectionner tout").doClick());
		assertTrue(question.startsWith("Cet action sélectionnera"));
		assertTrue(fichier().toString().indexOf("\"got\":false") < 0);
		// With all 26 owned, the total bar of the statistics tab shows 26/26 - 100.0%.
		assertEquals("26/26 - 100.0%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_total").getString());
		TestApp.dialog(() -> TestApp.button(Pokedex.getP_pokedex(), "Déselectionner tout").doClick());
		assertTrue(fichier().toString().indexOf("\"got\":true") < 0);
		assertEquals("0/26 - 0.0%", TestApp.<JProgressBar>field(StatsInterface.class, "prog_total").getString());
	}

	@Test
	public void exporterEnJpgEtPdfPuisAPropos() throws Exception {
		new File("output/pokedex.jpg").delete();
		new File("output/Pokedex.pdf").delete();
		JFrame frame = UserInterface.getFrame();
		JMenu exporter = TestApp.find(frame, JMenu.class).get(0);
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(0));
		TestApp.edt(() -> exporter.getItem(0).doClick());
		TestApp.edt(() -> exporter.getItem(1).doClick());
		assertTrue(new File("output/pokedex.jpg").length() > 0);
		assertTrue(new File("output/Pokedex.pdf").length() > 0);

		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(5));
		// Tab 5 has no PDF export and shows this message instead; tab 0 is selected again
		// afterwards.
		assertEquals("En développement, choisisser un autre onglet", TestApp.dialog(() -> exporter.getItem(1).doClick()));
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(0));

		JMenu outils = TestApp.find(frame, JMenu.class).get(1);
		// The first item of the second menu opens A propos; the main frame stays disabled until OK
		// disposes that window and enables the frame again.
		TestApp.edt(() -> outils.getItem(0).doClick());
		JFrame aPropos = TestApp.frame("A propos");
		assertFalse(frame.isEnabled());
		TestApp.edt(() -> TestApp.button(aPropos, "OK").doClick());
		assertFalse(aPropos.isDisplayable());
		assertTrue(frame.isEnabled());
	}
}
