/*
 * Exercises the developer-only windows opened after boot(true, true): adding and editing Pokémon,
 * adding a medal, adding attacks and giving one to a Pokémon, and writing the base data files.
 * Each test clicks a button of the main frame and finds the window it opens by its title. It then
 * fills that window's text fields by position and checks both the in-memory lists and the saved
 * data files. All tests share one booted application, so changes made by one test, such as the
 * extra Pokémon or the renamed Herbizarre, stay visible to the others.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.constant.Type;
import nams.pokemon.pokedex.Pokedex;
import nams.pokemon.stats.StatsInterface;

/** Mode développeur : Windows et l'argument true */
public class DevModeTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, true);
	}

	/** Remplit les champs de texte de la fenêtre dans leur ordre */
	private static void remplir(JFrame frame, String... valeurs) throws Exception {
		List<JTextField> champs = TestApp.find(frame, JTextField.class);
		TestApp.edt(() -> {
			for (int i = 0; i < valeurs.length; i++) {
				// A null entry skips that field and keeps its current text, so later fields can be
				// filled without overwriting earlier ones.
				if (valeurs[i] != null) {
					champs.get(i).setText(valeurs[i]);
				}
			}
		});
	}

	private static void cliquer(JFrame frame, String bouton) throws Exception {
		TestApp.edt(() -> TestApp.button(frame, bouton).doClick());
	}

	@Test
	public void ajouterPuisModifierDesPokemon() throws Exception {
		cliquer(UserInterface.getFrame(), "Ajouter un nouveau Pokemon");
		JFrame ajout = TestApp.frame("Ajouter un pokemon");
		assertFalse(TestApp.button(ajout, "<").isEnabled()); // aucun Pokémon avant une nouvelle entrée
		remplir(ajout, "Nidoran");
		// The click is queued with invokeLater so the expected NumberFormatException is thrown on
		// the Swing thread rather than in the test; the empty edt call after it waits until the
		// queued click has run.
		SwingUtilities.invokeLater(() -> TestApp.button(ajout, ">").doClick()); // NumberFormatException : attaque vide
		TestApp.edt(() -> { });
		assertTrue(ajout.isShowing()); // la saisie reste à corriger
		remplir(ajout, "Nidoran", "86", "94", "110", "40", "15", "0", null, null, "0");
		cliquer(ajout, "Sauvegarder");
		// 26 Pokémon are loaded from the data file, so the new one is the 27th, at index 26, with
		// id 27.
		assertEquals(27, Pokedex.getA_pokemons().size());
		assertEquals(27, Pokedex.getA_pokemons().get(26).getId());
		assertTrue(TestApp.read("data/pokedex.don").contains("\"id\":27,\"name\":\"Nidoran\""));

		// Right-clicks the second displayed Pokémon, Herbizarre, then clicks each visible Modifier
		// item of the popup that opens.
		PokedexTest.clic(1, 3);
		for (Window w : Window.getWindows()) {
			for (JMenuItem item : TestApp.find(w, JMenuItem.class)) {
				if (item.isShowing() && item.getText().equals("Modifier")) {
					TestApp.edt(item::doClick);
				}
			}
		}
		JFrame herbizarre = TestApp.frame("Ajouter un pokemon");
		assertEquals("Herbizarre", TestApp.find(herbizarre, JTextField.class).get(0).getText());
		remplir(herbizarre, "Herbizarre2");
		// ">" opens the next Pokémon, Florizarre; the file check below shows that the rename was
		// saved by this move.
		cliquer(herbizarre, ">");
		JFrame florizarre = TestApp.frame("Ajouter un pokemon");
		assertEquals("Florizarre", TestApp.find(florizarre, JTextField.class).get(0).getText());
		cliquer(florizarre, "<");
		assertEquals("Herbizarre2", TestApp.find(TestApp.frame("Ajouter un pokemon"), JTextField.class).get(0).getText());
		assertTrue(TestApp.read("data/pokedex.don").contains("\"id\":2,\"name\":\"Herbizarre2\""));
		cliquer(TestApp.frame("Ajouter un pokemon"), "Annuler");
	}

	@Test
	public void uneMedailleAjouteeEstGardeeAuRedemarrage() throws Exception {
		cliquer(UserInterface.getFrame(), "Ajouter une médaille");
		JFrame ajout = TestApp.frame("Nouvelle médaille");
		remplir(ajout, "Pêcheur", "Gros Magicarpe attrapés", "3", "3", "50", "300");
		cliquer(ajout, "OK");
		// 23 medals exist beforehand, so the new one sits at index 23.
		assertEquals(24, StatsInterface.getA_medaille().size());

		// Restarting reloads the medals from disk, so the count, name and level show what was
		// saved.
		TestApp.start(true);
		assertEquals(24, StatsInterface.getA_medaille().size());
		assertEquals("Pêcheur", StatsInterface.getA_medaille().get(23).getName());
		assertEquals("Bronze", StatsInterface.getA_medaille().get(23).getLevelMedal());
	}

	@Test
	public void ajouterDesAttaquesSansDoublonEtLesDonnerAUnPokemon() throws Exception {
		// Acide already exists among the 71 attacks, so of the two additions only Aboiement raises
		// the count, to 72.
		for (String nom : new String[] { "Aboiement", "Acide" }) {
			cliquer(UserInterface.getFrame(), "Ajouter une attaque");
			JFrame ajout = TestApp.frame("Ajouter une attaque");
			TestApp.edt(() -> TestApp.find(ajout, JComboBox.class).get(0).setSelectedItem(Type.NORMAL));
			remplir(ajout, nom, "8", "10", "0", "600");
			cliquer(ajout, "Sauvegarder");
		}
		assertEquals(72, AttaqueInterface.getA_attaque().size());
		// The list stays in name order, with Aboiement before Acide and Ailes d'Acier.
		assertEquals("Aboiement", AttaqueInterface.getA_attaque().get(0).getName());
		assertEquals("Acide", AttaqueInterface.getA_attaque().get(1).getName());
		assertEquals("Ailes d'Acier", AttaqueInterface.getA_attaque().get(2).getName());
		assertTrue(TestApp.read("data/attaques.don").contains("\"name\":\"Aboiement\""));

		cliquer(UserInterface.getFrame(), "Ajouter une attaque à des Pokémons");
		JFrame donner = TestApp.frame("Ajouter attaque à un Pokémon");
		TestApp.edt(() -> {
			TestApp.find(donner, JComboBox.class).get(0).setSelectedItem("Tonnerre");
			TestApp.find(donner, JComboBox.class).get(1).setSelectedItem("Bulbizarre");
			// The first check box also makes Tonnerre a legacy attack; it joins the charged list,
			// not the quick one.
			TestApp.find(donner, JCheckBox.class).get(0).setSelected(true);
		});
		cliquer(donner, "Ajouter");
		cliquer(donner, "Quitter");
		assertTrue(Pokedex.getA_pokemons().get(0).getA_chargedAtt().contains("Tonnerre"));
		assertTrue(Pokedex.getA_pokemons().get(0).getA_legacyAtt().contains("Tonnerre"));
		assertFalse(Pokedex.getA_pokemons().get(0).getA_quickAtt().contains("Tonnerre"));
		// The saved charged list stays in alphabetical order, with Tonnerre after Mégafouet.
		assertTrue(TestApp.read("data/pokedex.don").contains("\"a_chargedAtt\":[\"Bombe Beurk\",\"Canon Graine\",\"Mégafouet\",\"Tonnerre\"]"));
	}

	@Test
	public void creerLesFichiersDeBase() throws Exception {
		// Progress values are set directly on the data to check that the base files written next
		// leave them out.
		Pokedex.getA_pokemons().get(0).setGot(true);
		Pokedex.getA_pokemons().get(0).setSee(12);
		StatsInterface.getA_medaille().get(0).setActual(42);
		JMenu outils = TestApp.find(UserInterface.getFrame(), JMenu.class).get(1);
		// The second item of the second menu writes the base files into the Fichiers base folder.
		TestApp.edt(() -> outils.getItem(1).doClick());
		String pokedex = TestApp.read("Fichiers base/pokedex.don");
		assertTrue(pokedex.contains("\"name\":\"Bulbizarre\""));
		assertFalse(pokedex.contains("\"got\":true"));
		assertFalse(pokedex.contains("\"see\":12"));
		assertFalse(TestApp.read("Fichiers base/medailles.don").contains("\"actual\":42"));
		assertTrue(TestApp.read("Fichiers base/attaques.don").contains("\"name\":\"Tonnerre\""));
		assertEquals("{\"app\":\"0.8.7\",\"poke\":2.6,\"medal\":1.6,\"att\":2.1}", TestApp.read("Fichiers base/version.don"));
	}
}
