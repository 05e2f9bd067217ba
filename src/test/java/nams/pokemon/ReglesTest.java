/*
 * Checks game rules directly on the data and constant classes, without starting any window: type
 * effectiveness multipliers, trainer level from experience, and the CP, HP and stardust tables.
 * Each float assertion uses a zero or tiny delta, so any rounding change in those tables makes
 * these tests fail.
 */
package nams.pokemon;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import nams.pokemon.constant.Type;
import nams.pokemon.constant.ValeurCPMStarDustCandy;
import nams.pokemon.data.DresseurData;
import nams.pokemon.data.PokemonData;

/** Règles de jeu sur lesquelles reposent les onglets */
public class ReglesTest {

	/**
	 * Builds a PokemonData that carries only the given att, def, end and types; every other
	 * constructor argument is a fixed filler, so the stat formulas are checked in isolation.
	 */
	static PokemonData pokemon(int att, int def, int end, String typeA, String typeB) {
		ArrayList<String> vide = new ArrayList<String>();
		return new PokemonData(1, "Test", typeA, typeB, "Kanto", att, def, end, "3 Kms", "5 Kms", "25", 20, 10, false, 0, false,
				true, true, false, false, false, true, false, false, vide, vide, vide, vide, "", 0, vide, vide, vide, 0, 0);
	}

	@Test
	public void tableDesTypes() {
		assertEquals(1.4f, Type.getEffectiveness(Type.FEU, Type.PLANTE), 0);
		assertEquals(0.714f, Type.getEffectiveness(Type.EAU, Type.EAU), 0);
		assertEquals(0.51f, Type.getEffectiveness(Type.NORMAL, Type.SPECTRE), 0);
		assertEquals(0.51f, Type.getEffectiveness(Type.ELECTRIK, Type.SOL), 0);
		assertEquals(1.4f, Type.getEffectiveness(Type.FEE, Type.DRAGON), 0);
		assertEquals(0.51f, Type.getEffectiveness(Type.DRAGON, Type.FEE), 0);
		assertEquals(1.4f, Type.getEffectiveness(Type.SOL, Type.ACIER), 0);
		assertEquals(0.714f, Type.getEffectiveness(Type.VOL, Type.ELECTRIK), 0);
		assertEquals(1f, Type.getEffectiveness(Type.PSY, Type.NORMAL), 0);
		assertEquals(1f, Type.getEffectiveness(Type.FEU, Type.AAUCUN), 0);
		// A defender typed AAUCUN or AAll gets the neutral multiplier 1.
		assertEquals(1f, Type.getEffectiveness(Type.FEU, Type.AAll), 0);
	}

	@Test
	public void niveauDuDresseurSelonSonExperience() {
		assertEquals(1, new DresseurData(0, 0).getLvl());
		assertEquals(2, new DresseurData(0, 1000).getLvl());
		// 19 999 999 XP stays at 39, one point below the 20 000 000 that StatsTest shows reaching
		// level 40.
		assertEquals(39, new DresseurData(0, 19999999).getLvl());
	}

	@Test
	public void pcEtPvSelonLeNiveauEtLesIV() {
		assertEquals(0.5974f, ValeurCPMStarDustCandy.getCPMByLvl(20), 0.0001f);
		// Half levels are looked up too.
		assertEquals(0.7874736f, ValeurCPMStarDustCandy.getCPMByLvl(39.5f), 0.000001f);
		PokemonData bulbizarre = pokemon(118, 118, 90, "Plante", "Poison");
		assertEquals(531, bulbizarre.calcCpByIV(20, 10, 12, 14));
		assertEquals(62, bulbizarre.calcPVByIV(20, 10, 12, 14));
		assertEquals(981, bulbizarre.calcMaxCpMaxLvl());
		assertEquals(10, bulbizarre.calcMinCp(1));
		assertEquals(2500, ValeurCPMStarDustCandy.getStarDustByLvl(20.5f));
		assertEquals(10000, ValeurCPMStarDustCandy.getStarDustByLvl(40));
	}
}
