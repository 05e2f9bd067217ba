/*
 * Builds and refreshes a statistics screen: Pokédex completion bars per region, experience
 * progress, per-day rates and two panels of medals. All state is static and shared, so
 * createStatsInterface must run first, because it creates the bars and rows that calcul and
 * affMedals later write into. The trainer record, stored through setDresseurData, is read by
 * calcul, affMedals and nbJourDelta. calcul takes the XP typed by the user, saves trainer and
 * medal data, counts available and caught Pokémon from Pokedex, and derives daily rates and a
 * projected level-40 date. In dev mode a button opens a form that appends a medal, saves it and
 * redraws the medal panels.
 */
package nams.pokemon.stats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.component.RendererComboBoxString;
import nams.pokemon.component.RendererComboBoxType;
import nams.pokemon.constant.GroupeMedaille;
import nams.pokemon.constant.Region;
import nams.pokemon.constant.Type;
import nams.pokemon.constant.XPperLvl;
import nams.pokemon.data.DresseurData;
import nams.pokemon.data.MedailleData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.loadandsave.LoadDresseurData;
import nams.pokemon.loadandsave.LoadMedailleData;
import nams.pokemon.loadandsave.SaveDresseurData;
import nams.pokemon.loadandsave.SaveMedailleData;
import nams.pokemon.pokedex.Pokedex;

public class StatsInterface
{
	/**
	 * Medal records shared by the screen. createStatsInterface replaces the list with an empty one
	 * before loading, calcul and affMedals read it, and the new-medal form appends to it.
	 */
	private static ArrayList<MedailleData> a_medaille;
	/**
	 * Trainer record read by the whole screen. affMedals and the XP row creation allow it to be
	 * null, but calcul and nbJourDelta require it to be set.
	 */
	private static DresseurData dresseurData;

	/**
	 * Read-only rows whose text calcul fills through getT_valeur; they stay empty until calcul
	 * first runs.
	 */
	private static ModuleStat level;
	private static ModuleStat dayPlayed;
	private static ModuleStat dayBeforeFourty;
	private static ModuleStat datePrevu40;
	private static ModuleStat xpPerDay;
	private static ModuleStat kmPerDay;
	private static ModuleStat pokePerDay;
	private static ModuleStat evoPerDay;
	private static ModuleStat pokeStopPerDay;
	private static ModuleStat eggPerDay;
	/**
	 * Per-type capture rows. calcul fills them from the medal whose name matches in its switch, so
	 * a type with no matching medal keeps its previous text.
	 */
	private static ModuleStat normalPerDay;
	private static ModuleStat combatPerDay;
	private static ModuleStat volPerDay;
	private static ModuleStat poisonPerDay;
	private static ModuleStat solPerDay;
	private static ModuleStat rochePerDay;
	private static ModuleStat insectePerDay;
	private static ModuleStat spectrePerDay;
	private static ModuleStat acierPerDay;
	private static ModuleStat feuPerDay;
	private static ModuleStat eauPerDay;
	private static ModuleStat plantePerDay;
	private static ModuleStat electrikPerDay;
	private static ModuleStat psyPerDay;
	private static ModuleStat glacePerDay;
	private static ModuleStat dragonPerDay;
	private static ModuleStat feePerDay;
	private static ModuleStat tenebrePerDay;

	/**
	 * Container for trainer-group medals; affMedals empties and refills it on each call.
	 */
	private static JPanel p_medalsDresseur;
	private static JPanel p_medalsType;
	private static JPanel p_statsTot;
	/**
	 * XP row whose text field is the source calcul parses into the trainer's XP, and whose bar
	 * shows progress within the current level.
	 */
	private static ModuleStatProg p_xp;

	/**
	 * The region bars get their maximum and value only in calcul; before that they show their
	 * defaults.
	 */
	private static JProgressBar prog_total, prog_kanto, prog_johto, prog_hoenn, prog_totalXP;

	/**
	 * Loads data, builds every panel and returns the root panel; it must run before calcul or
	 * affMedals, which use the components it creates.
	 */
	public static JPanel createStatsInterface()
	{
		// A fresh empty list is set before LoadMedailleData.load runs, so medals from an earlier
		// call are not kept.
		a_medaille = new ArrayList<MedailleData>();

		// If no trainer data could be loaded, a new trainer is created, and the save that follows
		// writes that record out.
		if (!LoadDresseurData.load())
			UserInterface.newDresseur(false);
		LoadMedailleData.load();
		SaveDresseurData.save();

		// Root panel that draws the background image stretched to the size of the main frame
		// rather than its own size, and paints nothing else itself.
		p_statsTot = new JPanel()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				g.drawImage(new ImageIcon(StatsInterface.class.getResource("/img/font.jpg")).getImage(), 0, 0, UserInterface.getFrame().getWidth(), UserInterface.getFrame().getHeight(), null);
			}
		};

		JPanel p_stats = new JPanel();
		p_stats.setOpaque(false);

		// One constraints object is reused for all three grids, so each block resets gridx, gridy
		// and gridwidth before adding components.
		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 1;

		JPanel p_region = new JPanel();
		p_region.setBackground(UserInterface.getColor());

		JLabel l_progression = new JLabel("Progression");
		l_progression.setHorizontalAlignment(JLabel.CENTER);

		JLabel l_total = new JLabel("Total : ");
		l_total.setHorizontalAlignment(JLabel.CENTER);

		JLabel l_kanto = new JLabel(Region.KANTO + " : ");
		l_kanto.setHorizontalAlignment(JLabel.CENTER);

		JLabel l_johto = new JLabel(Region.JOHTO + " : ");
		l_johto.setHorizontalAlignment(JLabel.CENTER);

		JLabel l_hoenn = new JLabel(Region.HOENN + " : ");
		l_hoenn.setHorizontalAlignment(JLabel.CENTER);

		prog_total = new JProgressBar();
		prog_total.setStringPainted(true);
		prog_total.setPreferredSize(new Dimension(600, 35));

		prog_kanto = new JProgressBar();
		prog_kanto.setStringPainted(true);
		prog_kanto.setPreferredSize(new Dimension(300, 35));

		prog_johto = new JProgressBar();
		prog_johto.setStringPainted(true);
		prog_johto.setPreferredSize(new Dimension(300, 35));

		prog_hoenn = new JProgressBar();
		prog_hoenn.setStringPainted(true);
		prog_hoenn.setPreferredSize(new Dimension(300, 35));

		p_region.setLayout(new GridBagLayout());

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		// Width 2 makes the title, the Total label and the total bar span both columns; Kanto and
		// Johto then share rows 3 and 4, and Hoenn sits alone in rows 5 and 6.
		gc.gridwidth = 2;
		p_region.add(l_progression, gc);
		gc.gridy = 1;
		p_region.add(l_total, gc);
		gc.gridy = 2;
		p_region.add(prog_total, gc);

		gc.gridx = 0;
		gc.gridy = 3;
		gc.gridwidth = 1;
		p_region.add(l_kanto, gc);
		gc.gridy = 4;
		p_region.add(prog_kanto, gc);

		gc.gridx = 1;
		gc.gridy = 3;
		p_region.add(l_johto, gc);
		gc.gridy = 4;
		p_region.add(prog_johto, gc);

		gc.gridx = 0;
		gc.gridy = 5;
		gc.gridwidth = 1;
		p_region.add(l_hoenn, gc);
		gc.gridy = 6;
		p_region.add(prog_hoenn, gc);

		JPanel p_dresseurStats = new JPanel();
		p_dresseurStats.setBackground(UserInterface.getColor());

		JLabel l_stats = new JLabel("Statistiques");
		l_stats.setHorizontalAlignment(JLabel.CENTER);

		// Starts the XP row at the loaded trainer's XP, or at 0 when no trainer record is present.
		if (dresseurData != null)
			p_xp = new ModuleStatProg("Points d'expérience", dresseurData.getXp());
		else
			p_xp = new ModuleStatProg("Points d'expérience", 0L);

		JLabel l_lvl1 = new JLabel("Niveau 1");
		l_lvl1.setPreferredSize(new Dimension(90, 30));
		JLabel l_lvl40 = new JLabel("Niveau 40");
		l_lvl40.setPreferredSize(new Dimension(90, 30));

		// Bar for total XP from level 1 to level 40, flanked by the two level labels added below.
		prog_totalXP = new JProgressBar();
		prog_totalXP.setStringPainted(true);
		prog_totalXP.setPreferredSize(new Dimension(340, 35));

		xpPerDay = new ModuleStat("Points d'expérience par jour");
		kmPerDay = new ModuleStat("Kilomètres par jour");
		pokePerDay = new ModuleStat("Pokémon capturés par jour");
		evoPerDay = new ModuleStat("Evolution par jour");
		pokeStopPerDay = new ModuleStat("PokéStops visités par jour");
		eggPerDay = new ModuleStat("Oeufs par jour");
		normalPerDay = new ModuleStat("Pokémon de type Normal capturés par jour");
		combatPerDay = new ModuleStat("Pokémon de type Combat capturés par jour");
		volPerDay = new ModuleStat("Pokémon de type Vol capturés par jour");
		poisonPerDay = new ModuleStat("Pokémon de type Poison capturés par jour");
		solPerDay = new ModuleStat("Pokémon de type Sol capturés par jour");
		rochePerDay = new ModuleStat("Pokémon de type Roche capturés par jour");
		insectePerDay = new ModuleStat("Pokémon de type Insecte capturés par jour");
		spectrePerDay = new ModuleStat("Pokémon de type Spectre capturés par jour");
		acierPerDay = new ModuleStat("Pokémon de type Acier capturés par jour");
		feuPerDay = new ModuleStat("Pokémon de type Feu capturés par jour");
		eauPerDay = new ModuleStat("Pokémon de type Eau capturés par jour");
		plantePerDay = new ModuleStat("Pokémon de type Plante capturés par jour");
		electrikPerDay = new ModuleStat("Pokémon de type Electrik capturés par jour");
		psyPerDay = new ModuleStat("Pokémon de type Psy capturés par jour");
		glacePerDay = new ModuleStat("Pokémon de type Glace capturés par jour");
		dragonPerDay = new ModuleStat("Pokémon de type Dragon capturés par jour");
		feePerDay = new ModuleStat("Pokémon de type Fée capturés par jour");
		tenebrePerDay = new ModuleStat("Pokémon de type Ténèbre capturés par jour");

		level = new ModuleStat("Niveau");
		dayPlayed = new ModuleStat("Nombre de jours joués");
		dayBeforeFourty = new ModuleStat("Nombre de jours avant le niveau 40");
		datePrevu40 = new ModuleStat("Date prévu pour le niveau 40");

		p_dresseurStats.setLayout(new GridBagLayout());

		// Title spans three columns; each later row advances gridy by one, so the rows appear in
		// the order they are added.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 3;
		p_dresseurStats.add(l_stats, gc);
		gc.gridx = 0;
		gc.gridwidth = 1;
		gc.gridy++;

		p_dresseurStats.add(l_lvl1, gc);
		gc.gridx = 1;
		p_dresseurStats.add(prog_totalXP, gc);
		gc.gridx = 2;
		p_dresseurStats.add(l_lvl40, gc);
		gc.gridx = 0;
		gc.gridwidth = 3;
		gc.gridy++;
		p_dresseurStats.add(p_xp, gc);
		gc.gridwidth = 3;
		gc.gridy++;
		p_dresseurStats.add(level, gc);
		gc.gridy++;
		p_dresseurStats.add(dayPlayed, gc);
		gc.gridy++;
		p_dresseurStats.add(dayBeforeFourty, gc);
		gc.gridy++;
		p_dresseurStats.add(datePrevu40, gc);
		gc.gridy++;
		p_dresseurStats.add(xpPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(kmPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(pokePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(evoPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(pokeStopPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(eggPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(normalPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(combatPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(volPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(poisonPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(solPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(rochePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(insectePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(spectrePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(acierPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(feuPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(eauPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(plantePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(electrikPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(psyPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(glacePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(dragonPerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(feePerDay, gc);
		gc.gridy++;
		p_dresseurStats.add(tenebrePerDay, gc);

		p_medalsDresseur = new JPanel();
		p_medalsDresseur.setBackground(UserInterface.getColor());

		p_medalsDresseur.setLayout(new GridBagLayout());

		p_medalsType = new JPanel();
		p_medalsType.setBackground(UserInterface.getColor());
		p_medalsType.setLayout(new GridBagLayout());

		// Called only after both medal panels exist, since affMedals clears and fills them.
		affMedals();

		p_stats.setLayout(new GridBagLayout());
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 2;
		// These insets stay on the reused constraints for every later add in this method.
		gc.insets = new Insets(5, 5, 5, 5);
		p_stats.add(p_region, gc);
		// The trainer statistics panel sits in column 2 spanning two rows, beside the region panel
		// above and the two medal panels below.
		gc.gridheight = 2;
		gc.gridwidth = 1;
		gc.gridx = 2;
		p_stats.add(p_dresseurStats, gc);
		gc.gridheight = 1;
		gc.gridx = 0;
		gc.gridy = 1;
		p_stats.add(p_medalsDresseur, gc);
		gc.gridx = 1;
		p_stats.add(p_medalsType, gc);

		p_statsTot.setLayout(new BorderLayout());

		// The new-medal button exists only in dev mode.
		if (UserInterface.getDEVMODE())
		{
			JButton b_newMedal = new JButton("Ajouter une médaille");
			b_newMedal.setFont(UserInterface.getGrand());
			b_newMedal.setForeground(Color.WHITE);
			b_newMedal.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					newMedal();
				}
			});

			p_statsTot.add(b_newMedal, BorderLayout.NORTH);
		}

		p_statsTot.add(p_stats, BorderLayout.CENTER);

		return p_statsTot;
	}

	/**
	 * Rebuilds both medal panels from the medal list and does nothing while no trainer record is
	 * set. Medals are placed two per row under a title: with three trainer medals, they land at
	 * (0,1), (1,1) and (0,2).
	 */
	public static void affMedals()
	{
		if (dresseurData != null)
		{
			p_medalsDresseur.removeAll();
			p_medalsType.removeAll();

			GridBagConstraints gc = new GridBagConstraints();

			gc.gridheight = 1;
			gc.gridwidth = 4;
			gc.gridx = 0;
			gc.gridy = 0;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(5, 5, 5, 5);

			p_medalsDresseur.add(MedailleModule.createModuleMedalTittle("Médailles " + GroupeMedaille.DRESSEUR.toString().toLowerCase()), gc);
			gc.gridy = 1;
			gc.gridwidth = 1;

			for (int i = 0; i < a_medaille.size(); i++)
			{
				// A medal is shown only when its group string equals the group constant's
				// toString; a medal matching neither group appears in no panel.
				if (a_medaille.get(i).getGroupe().equals(GroupeMedaille.DRESSEUR.toString()))
				{
					p_medalsDresseur.add(MedailleModule.createModuleMedal(a_medaille.get(i)), gc);

					if (gc.gridx == 1)
					{
						gc.gridx = 0;
						gc.gridy++;
					}
					else
						gc.gridx++;
				}
			}

			// The constraints are reset for the second panel, since gridx and gridy were left at
			// the first loop's last position.
			gc.gridwidth = 4;
			gc.gridx = 0;
			gc.gridy = 0;
			p_medalsType.add(MedailleModule.createModuleMedalTittle("Médailles " + GroupeMedaille.TYPE.toString().toLowerCase()), gc);
			gc.gridy = 1;
			gc.gridwidth = 1;

			for (int i = 0; i < a_medaille.size(); i++)
			{
				if (a_medaille.get(i).getGroupe().equals(GroupeMedaille.TYPE.toString()))
				{
					p_medalsType.add(MedailleModule.createModuleMedal(a_medaille.get(i)), gc);

					if (gc.gridx == 1)
					{
						gc.gridx = 0;
						gc.gridy++;
					}
					else
						gc.gridx++;
				}
			}
			// Relayout is needed because components were removed and added after the screen was
			// shown.
			UserInterface.revalidate();
		}
	}

	/**
	 * Calcul la progression
	 */
	public static void calcul()
	{
		// Parsing the field as an int means a value outside int range is also rejected; on failure
		// the field is restored to the stored XP and the method continues with that value.
		try
		{
			dresseurData.setXp(Integer.parseInt(p_xp.getT_valeur().getText()));
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Nombre non valide");
			p_xp.getT_valeur().setText(String.valueOf(dresseurData.getXp()));
		}

		// Both data sets are saved before the statistics are recomputed, so the edited XP is
		// persisted even if a later step fails.
		SaveDresseurData.save();
		SaveMedailleData.save();

		int actualKanto = 0;
		int totalKanto = 0;
		int actualJohto = 0;
		int totalJohto = 0;
		int actualHoenn = 0;
		int totalHoenn = 0;

		int total = 0;

		// First pass: counts available Pokémon overall and per region; an available entry from any
		// other region adds to the total only.
		for (int i = 0; i < Pokedex.getA_pokemons().size(); i++)
		{
			if (Pokedex.getA_pokemons().get(i).isAvailable())
			{
				total++;

				PokemonData pokemonData = Pokedex.getA_pokemons().get(i);

				switch (pokemonData.getRegion())
				{
				case "Kanto":
					if (pokemonData.isAvailable())
						totalKanto++;
					break;
				case "Johto":
					if (pokemonData.isAvailable())
						totalJohto++;
					break;
				case "Hoenn":
					if (pokemonData.isAvailable())
						totalHoenn++;
					break;
				default:
					break;
				}
			}
		}
		// Values are reset to 0 before the second pass, because the total bar is incremented in
		// place.
		prog_total.setMaximum(total);
		prog_total.setValue(0);
		prog_kanto.setValue(0);
		prog_johto.setValue(0);
		prog_hoenn.setValue(0);

		level.getT_valeur().setText(String.valueOf(dresseurData.getLvl()));

		// Per-level bar: the maximum comes from XPperLvl and the value from the XP gained inside
		// the current level.
		p_xp.getBar().setMaximum(XPperLvl.getXpMaxAtLvl());
		p_xp.getBar().setValue(dresseurData.getXPLvl());

		// Second pass: counts every caught entry, whether or not it is available. The bar's model
		// caps its value at the maximum set above.
		for (int i = 0; i < Pokedex.getA_pokemons().size(); i++)
		{
			PokemonData pokemonData = Pokedex.getA_pokemons().get(i);

			if (pokemonData.isGot())
				prog_total.setValue(prog_total.getValue() + 1);

			switch (pokemonData.getRegion())
			{
			case "Kanto":
				if (pokemonData.isGot())
					actualKanto++;
				break;
			case "Johto":
				if (pokemonData.isGot())
					actualJohto++;
				break;
			case "Hoenn":
				if (pokemonData.isGot())
					actualHoenn++;
				break;
			default:
				break;
			}
		}

		prog_kanto.setMaximum(totalKanto);
		prog_kanto.setValue(actualKanto);
		prog_johto.setMaximum(totalJohto);
		prog_johto.setValue(actualJohto);
		prog_hoenn.setMaximum(totalHoenn);
		prog_hoenn.setValue(actualHoenn);

		// Total-XP bar runs from 0 to the trainer's total XP figure and is filled with the current
		// XP.
		prog_totalXP.setMaximum(dresseurData.getTotalXP());
		prog_totalXP.setValue(dresseurData.getXp());

		// A day count of 0 is treated as 1 in every rate below, which avoids dividing by zero.
		int nbJour = nbJourDelta();
		dayPlayed.getT_valeur().setText(String.valueOf(nbJour));
		// The rate is truncated to two decimals: 1000 XP over 3 days gives 333.333, times 100 is
		// 33333.33, truncated to 33333, divided by 100 gives 333.33.
		xpPerDay.getT_valeur().setText(String.valueOf((int) (dresseurData.getXp() / (Math.max(nbJour, 1) * 1f) * 100f) / 100f));

		// Remaining XP divided by the rate parsed back from the displayed text. A rate of 0 gives
		// Infinity, which Float.toString writes as text that parses back below.
		if (dresseurData.getLvl() < 40)
			dayBeforeFourty.getT_valeur().setText(String.valueOf((dresseurData.getTotalXP() - dresseurData.getXp()) / Float.parseFloat(xpPerDay.getT_valeur().getText())));
		else
			dayBeforeFourty.getT_valeur().setText("0");

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// The cast drops the fraction, so 12.7 days adds 12 days to today.
		float joursAvant40 = Float.parseFloat(dayBeforeFourty.getT_valeur().getText());
		calendar.add(Calendar.DATE, (int) joursAvant40);

		// An infinite day count, or a trainer already at level 40, shows NaN instead of a date.
		if (dresseurData.getLvl() < 40 && !Float.isInfinite(joursAvant40))
			datePrevu40.getT_valeur().setText(sdf.format(calendar.getTime()));
		else
			datePrevu40.getT_valeur().setText("NaN");

		// Each medal's current value is turned into a daily rate with the same two-decimal
		// truncation as the XP rate and sent to the row matching its name; names not listed change
		// nothing.
		for (int i = 0; i < a_medaille.size(); i++)
		{
			String perDay = String.valueOf((int) (a_medaille.get(i).getActual() / (Math.max(nbJour, 1) * 1f) * 100f) / 100f);

			switch (a_medaille.get(i).getName())
			{
			case "Joggeur":
				kmPerDay.getT_valeur().setText(perDay);
				break;
			case "Collectionneur":
				pokePerDay.getT_valeur().setText(perDay);
				break;
			case "Scientifique":
				evoPerDay.getT_valeur().setText(perDay);
				break;
			case "Randonneur":
				pokeStopPerDay.getT_valeur().setText(perDay);
				break;
			case "Eleveur":
				eggPerDay.getT_valeur().setText(perDay);
				break;
			case "Elève":
				normalPerDay.getT_valeur().setText(perDay);
				break;
			case "Karatéka":
				combatPerDay.getT_valeur().setText(perDay);
				break;
			case "Ornithologue":
				volPerDay.getT_valeur().setText(perDay);
				break;
			case "Vaurienne":
				poisonPerDay.getT_valeur().setText(perDay);
				break;
			case "Ruinemaniac":
				solPerDay.getT_valeur().setText(perDay);
				break;
			case "Montagnard":
				rochePerDay.getT_valeur().setText(perDay);
				break;
			case "Scout":
				insectePerDay.getT_valeur().setText(perDay);
				break;
			case "Mystimaniac":
				spectrePerDay.getT_valeur().setText(perDay);
				break;
			case "Contrôleur":
				acierPerDay.getT_valeur().setText(perDay);
				break;
			case "Saltimbanque":
				feuPerDay.getT_valeur().setText(perDay);
				break;
			case "Nageur":
				eauPerDay.getT_valeur().setText(perDay);
				break;
			case "Jardinier":
				plantePerDay.getT_valeur().setText(perDay);
				break;
			case "Rocker":
				electrikPerDay.getT_valeur().setText(perDay);
				break;
			case "Kinésiste":
				psyPerDay.getT_valeur().setText(perDay);
				break;
			case "Skieur":
				glacePerDay.getT_valeur().setText(perDay);
				break;
			case "Dracologue":
				dragonPerDay.getT_valeur().setText(perDay);
				break;
			case "Fillette de Conte":
				feePerDay.getT_valeur().setText(perDay);
				break;
			case "Terreur":
				tenebrePerDay.getT_valeur().setText(perDay);
				break;
			}
		}

		// Each label reads value/maximum followed by the percentage from Format, for example
		// 75/151 with that percentage.
		prog_total.setString(prog_total.getValue() + "/" + prog_total.getMaximum() + " - " + Format.formatNumberPercent(prog_total.getValue(), prog_total.getMaximum()) + "%");
		prog_kanto.setString(actualKanto + "/" + totalKanto + " - " + Format.formatNumberPercent(actualKanto, totalKanto) + "%");
		prog_johto.setString(actualJohto + "/" + totalJohto + " - " + Format.formatNumberPercent(actualJohto, totalJohto) + "%");
		prog_hoenn.setString(actualHoenn + "/" + totalHoenn + " - " + Format.formatNumberPercent(actualHoenn, totalHoenn) + "%");
		p_xp.getBar().setString(Format.formatNumberPercent(p_xp.getBar().getValue(), p_xp.getBar().getMaximum()) + "%");
		prog_totalXP.setString(Format.formatNumberPercent(prog_totalXP.getValue(), prog_totalXP.getMaximum()) + "%");

		UserInterface.revalidate();
	}

	public static ArrayList<MedailleData> getA_medaille()
	{
		return a_medaille;
	}

	public static DresseurData getDresseurData()
	{
		return dresseurData;
	}

	public static JPanel getP_statsTot()
	{
		return p_statsTot;
	}

	/**
	 * Whole days between the stored start time in milliseconds and now. Each instant's
	 * daylight-saving offset is added so that a clock change in between does not shift the count
	 * by an hour; integer division then truncates, so 36 hours counts as 1 day.
	 */
	private static int nbJourDelta()
	{
		Calendar aCal = Calendar.getInstance();

		aCal.setTime(new Date(dresseurData.getDate()));
		long aFromOffset = aCal.get(Calendar.DST_OFFSET);

		aCal.setTime(Calendar.getInstance().getTime());
		long aToOffset = aCal.get(Calendar.DST_OFFSET);

		long aDayDiffInMili = (Calendar.getInstance().getTime().getTime() + aToOffset) - (dresseurData.getDate() + aFromOffset);

		return (int) (aDayDiffInMili / (1000 * 60 * 60 * 24));
	}

	/**
	 * Opens an undecorated, always-on-top form for a new medal and disables the main frame until
	 * OK or Annuler closes the form.
	 */
	private static void newMedal()
	{
		UserInterface.getFrame().setEnabled(false);

		JFrame frame = new JFrame("Nouvelle médaille");
		frame.setUndecorated(true);
		frame.setBackground(UserInterface.getColor());
		frame.setAlwaysOnTop(true);

		JLabel l_name = new JLabel("Nom");
		JTextField t_name = new JTextField();
		t_name.setPreferredSize(new Dimension(300, 30));

		JLabel l_subTittle = new JLabel("Description");
		JTextField t_subTittle = new JTextField();
		t_subTittle.setPreferredSize(new Dimension(300, 30));

		JLabel l_valeurActuelle = new JLabel("Valeur actuelle");
		JTextField t_valeurActuelle = new JTextField();
		t_valeurActuelle.setPreferredSize(new Dimension(300, 30));

		JLabel l_valeurBronze = new JLabel("Pallier Bronze");
		JTextField t_valeurBronze = new JTextField();
		t_valeurBronze.setPreferredSize(new Dimension(300, 30));

		JLabel l_valeurArgent = new JLabel("Pallier Argent");
		JTextField t_valeurArgent = new JTextField();
		t_valeurArgent.setPreferredSize(new Dimension(300, 30));

		JLabel l_valeurOr = new JLabel("Pallier Or");
		JTextField t_valeurOr = new JTextField();
		t_valeurOr.setPreferredSize(new Dimension(300, 30));

		JLabel l_type = new JLabel("Type (bonus de capture)");
		JComboBox<Type> c_type = new JComboBox<>();
		c_type.setRenderer(new RendererComboBoxType());

		// Every type except AAll can be chosen as the capture-bonus type.
		for (int i = 0; i < Type.values().length; i++)
			if (!Type.values()[i].equals(Type.AAll))
				c_type.addItem(Type.values()[i]);

		JLabel l_group = new JLabel("Groupe");
		JComboBox<String> c_group = new JComboBox<>();
		c_group.setRenderer(new RendererComboBoxString());

		// Group choices are the constants' toString values, the same strings affMedals compares
		// against.
		for (int i = 0; i < GroupeMedaille.values().length; i++)
			c_group.addItem(GroupeMedaille.values()[i].toString());

		JButton b_ok = new JButton("OK");
		b_ok.setPreferredSize(new Dimension(150, 30));
		b_ok.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The current value is parsed as a float and the three tiers as ints; the medal is
				// then saved and the panels are redrawn so it appears at once.
				a_medaille.add(new MedailleData(Float.parseFloat(t_valeurActuelle.getText()), Integer.parseInt(t_valeurBronze.getText()), Integer.parseInt(t_valeurArgent.getText()), Integer.parseInt(t_valeurOr.getText()), t_name.getText(), t_subTittle.getText(), (Type) c_type.getSelectedItem(), c_group.getSelectedItem().toString()));
				SaveMedailleData.save();
				affMedals();

				// Both buttons dispose the form and re-enable the main frame, which the method
				// disabled at its start.
				frame.dispose();
				UserInterface.getFrame().setEnabled(true);
			};
		});

		JButton b_cancel = new JButton("Annuler");
		b_cancel.setPreferredSize(new Dimension(150, 30));
		b_cancel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				frame.dispose();
				UserInterface.getFrame().setEnabled(true);
			};
		});

		frame.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 2;
		gc.gridheight = 1;
		gc.fill = GridBagConstraints.BOTH;

		frame.add(l_name, gc);
		gc.gridy++;
		frame.add(t_name, gc);
		gc.gridy++;
		frame.add(l_subTittle, gc);
		gc.gridy++;
		frame.add(t_subTittle, gc);
		gc.gridy++;
		frame.add(l_valeurActuelle, gc);
		gc.gridy++;
		frame.add(t_valeurActuelle, gc);
		gc.gridy++;
		frame.add(l_valeurBronze, gc);
		gc.gridy++;
		frame.add(t_valeurBronze, gc);
		gc.gridy++;
		frame.add(l_valeurArgent, gc);
		gc.gridy++;
		frame.add(t_valeurArgent, gc);
		gc.gridy++;
		frame.add(l_valeurOr, gc);
		gc.gridy++;
		frame.add(t_valeurOr, gc);
		gc.gridy++;
		frame.add(l_type, gc);
		gc.gridy++;
		frame.add(c_type, gc);
		gc.gridy++;
		frame.add(l_group, gc);
		gc.gridy++;
		frame.add(c_group, gc);
		gc.gridwidth = 1;
		gc.gridy++;
		frame.add(b_ok, gc);
		gc.gridx = 1;
		frame.add(b_cancel, gc);

		frame.pack();

		frame.setLocationRelativeTo(null);
		// The form is centred over the main frame; this position replaces the one set by
		// setLocationRelativeTo just above.
		frame.setLocation(UserInterface.getFrame().getX() + UserInterface.getFrame().getWidth() / 2 - frame.getWidth() / 2, UserInterface.getFrame().getY() + UserInterface.getFrame().getHeight() / 2 - frame.getHeight() / 2);

		frame.setVisible(true);
	}

	/**
	 * Stores the trainer record that affMedals, calcul and nbJourDelta read.
	 */
	public static void setDresseurData(DresseurData dresseurData)
	{
		StatsInterface.dresseurData = dresseurData;
	}
}
