/*
 * Checks the true-damage tab by choosing an attacker and a defender in its selectors. Each
 * displayed attack line is compared with the PokemonData damage and DPS formulas, called with the
 * arguments the tab is expected to pass. Changing the defender swaps the defense value and the
 * type multiplier, the level and IV boxes change the attacker arguments, and the weather box flips
 * the weather flag.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.component.Selecteur;
import nams.pokemon.data.PokemonData;
import nams.pokemon.pokedex.Pokedex;
import nams.pokemon.truedps.TrueDPSInterface;

public class TrueDPSTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false);
	}

	private static PokemonData pokemon(int id) {
		// The Pokédex list is read by position, so it must stay ordered by number starting at 1.
		return Pokedex.getA_pokemons().get(id - 1);
	}

	private static void choisir(String selecteur, int id) throws Exception {
		Selecteur s = TestApp.field(TrueDPSInterface.class, selecteur);
		// The selection is made on the Swing thread and awaited, so the result panel is read only
		// after it.
		TestApp.edt(() -> s.getC_nameOfPoke().setSelectedItem(pokemon(id)));
	}

	/** Ligne affichée pour cette attaque : nom, type, dégâts, DPS */
	private static List<String> ligne(String attaque) throws Exception {
		// Looks through every nested panel of the result area for the one whose first text is the
		// attack name; returns null when none matches, which makes degats fail.
		for (JPanel p : TestApp.find(TestApp.<JPanel>field(TrueDPSInterface.class, "p_resultat"), JPanel.class)) {
			if (TestApp.texts(p).get(0).equals(attaque)) {
				return TestApp.texts(p);
			}
		}
		return null;
	}

	private static float degats(String attaque) throws Exception {
		return Float.parseFloat(ligne(attaque).get(2));
	}

	@Test
	public void lesAttaquesDeLAttaquantSontCalculeesContreLeDefenseur() throws Exception {
		PokemonData pikachu = pokemon(25);
		choisir("s_attaquant", 25);
		choisir("s_defenseur", 19); // Rattata, Normal : neutre
		assertEquals(1 + 5, TestApp.find(TestApp.<JPanel>field(TrueDPSInterface.class, "p_resultat"), JPanel.class).size());
		assertEquals(pikachu.calcTrueDamage(1, 1, 80, 0, 70, 0, true, false, 1), degats("Tonnerre"), 0);
		// The DPS is shown rounded to two decimals.
		assertEquals(String.valueOf(Math.round(pikachu.calcTrueDPS(1, 1, 80, 2.5f, 0, 70, 0, true, false, 1) * 100) / 100f), ligne("Tonnerre").get(3));
		assertEquals(pikachu.calcTrueDamage(1, 1, 8, 0, 70, 0, false, false, 1), degats("Vive-Attaque"), 0); // pas de STAB

		choisir("s_defenseur", 16); // Roucool, Normal / Vol : Électrik super efficace
		assertEquals(pikachu.calcTrueDamage(1, 1, 80, 0, 76, 0, true, false, 1.4f), degats("Tonnerre"), 0);
		choisir("s_defenseur", 1); // Bulbizarre, Plante / Poison : Électrik peu efficace
		assertEquals(pikachu.calcTrueDamage(1, 1, 80, 0, 118, 0, true, false, 0.714f), degats("Tonnerre"), 0);

		// The level must be given as a Float and the IV as an Integer, so that the combo boxes
		// find an equal item to select.
		TestApp.edt(() -> TestApp.<JComboBox<Float>>field(TrueDPSInterface.class, "c_lvlAtt").setSelectedItem(30f));
		TestApp.edt(() -> TestApp.<JComboBox<Integer>>field(TrueDPSInterface.class, "c_ivAtt").setSelectedItem(15));
		float sansMeteo = degats("Tonnerre");
		assertEquals(pikachu.calcTrueDamage(30, 1, 80, 15, 118, 0, true, false, 0.714f), sansMeteo, 0);
		TestApp.edt(() -> TestApp.<JCheckBox>field(TrueDPSInterface.class, "cb_meteo").doClick());
		assertEquals(pikachu.calcTrueDamage(30, 1, 80, 15, 118, 0, true, true, 0.714f), degats("Tonnerre"), 0);
		assertTrue(degats("Tonnerre") > sansMeteo);
	}

	@Test
	public void lExportDeCetOngletEstEnDeveloppement() throws Exception {
		// The first menu of the main frame is the export menu; its first item is used while tab 6
		// is selected.
		JMenu exporter = TestApp.find(UserInterface.getFrame(), JMenu.class).get(0);
		TestApp.edt(() -> UserInterface.getTabpanel().setSelectedIndex(6));
		assertEquals("En développement, choisisser un autre onglet", TestApp.dialog(() -> exporter.getItem(0).doClick()));
	}
}
