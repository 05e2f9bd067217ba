/*
 * Shows the catch chances for one ball and one Pokémon as a grid. Rows are throw qualities, and
 * each berry has a pair of columns, split into straight and curve throws. The constructor lays out
 * the headers and empty labels; setBaseCaptureRate stores the base rate and fills the cells, and
 * calcul can then be rerun with another level or weather setting. Each cell raises the
 * level-scaled base chance to the product of every bonus as an exponent, so larger bonuses
 * increase the chance without exceeding 100%.
 */
package nams.pokemon.infos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.constant.CaughtBonus;
import nams.pokemon.constant.Type;
import nams.pokemon.constant.ValeurCPMStarDustCandy;
import nams.pokemon.data.MedailleData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.stats.StatsInterface;

/**
 * Chances de capture avec une ball, selon le lancer, l'effet courbe et la baie
 */
public class CatchRateModule extends JPanel {

	/**
	 * lancers and bonusLancers are parallel arrays, as are baies and bonusBaies; one index picks
	 * both the label and the multiplier.
	 */
	private static final String[] lancers = { "Normal", "Bien", "Super", "Excellent" };
	private static final float[] bonusLancers = { 1f, 1.15f, 1.5f, 1.85f };
	private static final String[] baies = { "Sans baie", "Framboise", "Framboise dorée" };
	private static final float[] bonusBaies = { 1f, 1.5f, 2.5f };
	private static final float bonusCourbe = 1.7f;

	private final CaughtBonus ball;
	private final PokemonData p;
	/**
	 * Indexed as [throw][column]; columns 2k and 2k+1 belong to berry k, straight first and then
	 * curve.
	 */
	private final JLabel[][] l_chances = new JLabel[lancers.length][baies.length * 2];
	/**
	 * Cells keep empty text until setBaseCaptureRate or calcul runs.
	 */
	private float baseCaptureRate;

	public CatchRateModule(CaughtBonus ball, String ballName, PokemonData p) {
		this.ball = ball;
		this.p = p;
		setBackground(UserInterface.getColor());
		setPreferredSize(new Dimension(714, 242)); // 720 x 248 avec les marges de 3 de InformationsInterface
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Dimension dimLancer = new Dimension(110, 28);
		Dimension dimChance = new Dimension(95, 28);

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 7;
		add(new JLabel(ballName), gc);
		gc.gridy = 1;
		gc.gridwidth = 2;
		for (int i = 0; i < baies.length; i++) {
			// Each berry header spans two columns starting at column 1, because column 0 holds the
			// throw names; the berries land at 1, 3 and 5.
			gc.gridx = 1 + 2 * i;
			add(new JLabel(baies[i]), gc);
		}
		gc.gridy = 2;
		gc.gridwidth = 1;
		for (int j = 0; j < baies.length * 2; j++) {
			gc.gridx = 1 + j;
			add(new JLabel(j % 2 == 0 ? "Droite" : "Courbe"), gc);
		}
		for (int i = 0; i < lancers.length; i++) {
			gc.gridy = 3 + i;
			gc.gridx = 0;
			JLabel l_lancer = new JLabel(lancers[i]);
			l_lancer.setPreferredSize(dimLancer);
			add(l_lancer, gc);
			for (int j = 0; j < baies.length * 2; j++) {
				l_chances[i][j] = new JLabel("", SwingConstants.CENTER);
				l_chances[i][j].setPreferredSize(dimChance);
				gc.gridx = 1 + j;
				add(l_chances[i][j], gc);
			}
		}
	}

	/**
	 * Recalcule les chances de capture
	 * @param raid : capture après un raid (niveau 20, 25 avec le bonus météo)
	 * @param lvl : niveau du Pokémon sauvage
	 * @param weather : bonus météo actif
	 */
	public void calcul(boolean raid, int lvl, boolean weather) {
		// A raid capture ignores lvl and uses 20, or 25 with weather.
		float niveau = raid ? (weather ? 25 : 20) : lvl;
		// The percent rate becomes a fraction and is divided by twice the level multiplier, capped
		// at 1; a 20% base with a multiplier of 0.5 gives 0.2 / 1 = 0.2.
		float chance = Math.min(1, baseCaptureRate / 100 / (2 * ValeurCPMStarDustCandy.getCPMByLvl(niveau)));
		// A single-type Pokémon uses its one medal bonus; a dual-type one averages both, so 1.1
		// and 1.3 give 1.2.
		float medaille = p.getTypeB().equals(Type.AAUCUN) ? getMedalBonus(p.getTypeA()) : (getMedalBonus(p.getTypeA()) + getMedalBonus(p.getTypeB())) / 2;
		for (int i = 0; i < lancers.length; i++) {
			for (int j = 0; j < baies.length * 2; j++) {
				// j / 2 picks the berry and an odd j adds the curve bonus; j = 3 means berry 1
				// with a curve throw.
				float multiplicateur = ball.getCaughtBonus() * bonusLancers[i] * bonusBaies[j / 2] * (j % 2 == 1 ? bonusCourbe : 1) * medaille;
				// With a chance of 0.2 and a multiplier of 2 this gives 1 - 0.8² = 0.36.
				float capture = (float) (1 - Math.pow(1 - chance, multiplicateur));
				l_chances[i][j].setText(Format.format2Decimal(capture * 100) + "%");
			}
		}
	}

	/**
	 * Bonus de la médaille du type donné, 1 sans médaille
	 */
	private static float getMedalBonus(Type type) {
		// The first medal whose type matches wins; a type with no medal returns 1 and leaves the
		// product unchanged.
		for (MedailleData medaille : StatsInterface.getA_medaille()) {
			if (type.equals(medaille.getType())) {
				return medaille.getMedalBonus();
			}
		}
		return 1;
	}

	/**
	 * ratePercent is in percent, such as 20 for 20%; it is stored and then every cell is
	 * refreshed.
	 */
	public void setBaseCaptureRate(float ratePercent, boolean raid, int lvl, boolean weather) {
		this.baseCaptureRate = ratePercent;
		calcul(raid, lvl, weather);
	}
}
