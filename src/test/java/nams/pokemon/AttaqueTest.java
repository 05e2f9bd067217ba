/*
 * Checks the attack tab built from the attack data file: how many quick and charged rows it shows,
 * which attack comes first under each sort choice, and the type filter. Both tests share one
 * booted application and the static combo boxes of AttaqueInterface. Each test therefore puts the
 * sort or the type filter back to its default before it ends.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.constant.Type;

public class AttaqueTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		TestApp.boot(true, false);
	}

	private static JPanel panneau(String nom) throws Exception {
		return TestApp.field(AttaqueInterface.class, nom);
	}

	/** Nom de la première attaque affichée, après la ligne de titre */
	private static String premiere(String panneau) throws Exception {
		// Component 0 of each panel is the title row, so component 1 is the first listed attack,
		// and its first text is the attack name.
		return TestApp.texts((JPanel) panneau(panneau).getComponent(1)).get(0);
	}

	private static void choisir(String champ, Object valeur) throws Exception {
		JComboBox<?> c = TestApp.field(AttaqueInterface.class, champ);
		TestApp.edt(() -> c.setSelectedItem(valeur));
	}

	@Test
	public void lesAttaquesRapidesEtChargeesDuFichierSontListeesEtTriees() throws Exception {
		assertEquals(71, AttaqueInterface.getA_attaque().size());
		// Each panel holds one title row plus one row per attack; the 25 quick and 46 charged rows
		// add up to the 71 attacks loaded.
		assertEquals(1 + 25, panneau("p_quick").getComponentCount());
		assertEquals(1 + 46, panneau("p_charged").getComponentCount());
		assertEquals("Acide", premiere("p_quick"));
		assertEquals("Aqua-Jet", premiere("p_charged"));
		choisir("c_sort", "DPS");
		assertEquals("Ailes d'Acier", premiere("p_quick"));
		choisir("c_sort", "Dégâts");
		assertEquals("Lance-Soleil", premiere("p_charged"));
		choisir("c_sort", "Energie");
		assertEquals("Change Éclair", premiere("p_quick"));
		choisir("c_sort", "Temps d'animation");
		assertEquals("Lance-Soleil", premiere("p_charged"));
		// Restores the name sort so the other test starts from the default order.
		choisir("c_sort", "Noms");
	}

	@Test
	public void leFiltreDeTypeNeGardeQueLesAttaquesDeCeType() throws Exception {
		choisir("c_sortType", Type.FEU);
		assertEquals(1 + 3, panneau("p_quick").getComponentCount());
		assertEquals(1 + 6, panneau("p_charged").getComponentCount());
		choisir("c_sortType", Type.ELECTRIK);
		assertEquals("Change Éclair", premiere("p_quick"));
		choisir("c_sortType", Type.AAll);
		assertEquals(1 + 25, panneau("p_quick").getComponentCount());
	}
}
