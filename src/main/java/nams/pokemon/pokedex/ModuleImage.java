/*
 * Builds the Swing tile that shows one Pokémon in a grid: a caption chosen by the sort key, a row
 * of clickable gender and shiny icons, a 150×150 picture and one or two type icons, on a
 * background that shows whether the Pokémon is marked as got. getModImg creates every label, asks
 * getImgGender for each variant icon, then places the labels with a GridBagLayout whose branches
 * repeat the same gendered, shiny and single-sex tests used to create them. The variant icons all
 * hold the same picture label, so clicking one swaps the picture in place. Pressing the picture
 * either toggles the got flag, saving it and recomputing stats, or opens a context menu.
 */
package nams.pokemon.pokedex;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import nams.pokemon.Format;
import nams.pokemon.ImageScaling;
import nams.pokemon.UserInterface;
import nams.pokemon.constant.Type;
import nams.pokemon.data.PokemonData;
import nams.pokemon.infos.InformationsInterface;
import nams.pokemon.loadandsave.SavePokedex;
import nams.pokemon.stats.StatsInterface;

public class ModuleImage
{

	/**
	 * Returns a label whose icon names the variant: male, female or genderless, plain or shiny. On
	 * mouse release the label replaces the icon of l_imgPoke with the matching 150×150 picture
	 * from getImg(female, shiny). For a genderless Pokémon only shiny picks the icon, yet female
	 * still picks the picture, so callers pass false there. The 30×30 preferred size is only a
	 * default, since getModImg always sets its own width.
	 */
	private static JLabel getImgGender(JLabel l_imgPoke, PokemonData pokemonData, boolean female, boolean shiny)
	{
		Dimension dimL = new Dimension(30, 30);
		JLabel l_gender = new JLabel();
		if (pokemonData.isGendered())
		{
			if (!female && !shiny)
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/male.png", 30, 30)));
			}
			else if (female && !shiny)
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/female.png", 30, 30)));
			}
			else if (!female && shiny)
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/male_shiny.png", 30, 30)));
			}
			else
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/female_shiny.png", 30, 30)));
			}
		}
		else
		{
			if (shiny)
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/genderless_shiny.png", 30, 30)));
			}
			else
			{
				l_gender.setIcon(new ImageIcon(ImageScaling.scale("/img/genderless.png", 30, 30)));
			}
		}
		l_gender.setPreferredSize(dimL);
		l_gender.setHorizontalAlignment(JLabel.CENTER);
		// Only mouseReleased does anything; the other four callbacks are empty because
		// MouseListener requires all five.
		l_gender.addMouseListener(new MouseListener()
		{

			@Override
			public void mouseClicked(MouseEvent e)
			{
			}

			@Override
			public void mouseEntered(MouseEvent e)
			{
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{

				if (!female && !shiny)
				{
					l_imgPoke
							.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/" + pokemonData.getImg(false, false), 150, 150)));
				}
				else if (female && !shiny)
				{
					l_imgPoke
							.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/" + pokemonData.getImg(true, false), 150, 150)));
				}
				else if (!female && shiny)
				{
					l_imgPoke
							.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/" + pokemonData.getImg(false, true), 150, 150)));
				}
				else
				{
					l_imgPoke
							.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/" + pokemonData.getImg(true, true), 150, 150)));
				}
				UserInterface.revalidate();

			}
		});
		return l_gender;
	}

	/**
	 * Returns a new panel on each call, and its listeners read and change the same pokemonData
	 * object that was passed in. sorting must match one of the keys in the switch below for the
	 * caption to get text.
	 */
	public static JPanel getModImg(PokemonData pokemonData, String sorting)
	{
		JPanel p_poke = new JPanel();
		String ite = "";

		// Pads the id to three digits for the Id caption: 7 becomes "007", 42 becomes "042" and
		// 151 stays "151". Ids of 1000 or more are used without padding.
		if (pokemonData.getId() < 10)
		{
			ite = "00" + pokemonData.getId();
		}
		else if (pokemonData.getId() < 100)
		{
			ite = "0" + pokemonData.getId();

		}
		else
		{
			ite = String.valueOf(pokemonData.getId());
		}

		JLabel l_sortType = new JLabel();
		l_sortType.setHorizontalAlignment(JLabel.CENTER);
		l_sortType.setOpaque(false);
		l_sortType.setPreferredSize(new Dimension(200, 30));

		JLabel l_imgPoke = new JLabel();
		// The first picture shown is the male, non-shiny one. If building it throws a
		// NullPointerException, the unknown-Pokémon image is shown instead.
		try
		{
			l_imgPoke.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/" + pokemonData.getImg(false, false), 150, 150)));
		}
		catch (NullPointerException e)
		{
			l_imgPoke.setIcon(new ImageIcon(ImageScaling.scale("/img/pokemon/inconnu.png", 150, 150)));
		}

		// Labels that no branch below creates stay null. The layout branches further down test the
		// same conditions, so they only add labels that were created here, and the two if-chains
		// must change together. Widths are chosen so each row of gender icons totals 200 pixels,
		// matching the caption and type rows. For example, a gendered shiny Pokémon of both sexes
		// gets four labels of 50.
		JLabel l_male = null;
		JLabel l_female = null;
		JLabel l_maleS = null;
		JLabel l_femaleS = null;

		if (pokemonData.isGendered() && pokemonData.isShiny())
		{
			if (pokemonData.isOnlyMale())
			{
				Dimension dimL = new Dimension(100, 30);
				l_male = getImgGender(l_imgPoke, pokemonData, false, false);
				l_male.setPreferredSize(dimL);
				l_maleS = getImgGender(l_imgPoke, pokemonData, false, true);
				l_maleS.setPreferredSize(dimL);
			}
			else if (pokemonData.isOnlyFemale())
			{
				Dimension dimL = new Dimension(100, 30);
				l_female = getImgGender(l_imgPoke, pokemonData, true, false);
				l_female.setPreferredSize(dimL);
				l_femaleS = getImgGender(l_imgPoke, pokemonData, true, true);
				l_femaleS.setPreferredSize(dimL);
			}
			else
			{
				Dimension dimL = new Dimension(50, 30);
				l_male = getImgGender(l_imgPoke, pokemonData, false, false);
				l_male.setPreferredSize(dimL);
				l_female = getImgGender(l_imgPoke, pokemonData, true, false);
				l_female.setPreferredSize(dimL);

				l_maleS = getImgGender(l_imgPoke, pokemonData, false, true);
				l_maleS.setPreferredSize(dimL);
				l_femaleS = getImgGender(l_imgPoke, pokemonData, true, true);
				l_femaleS.setPreferredSize(dimL);
			}
		}
		else if (pokemonData.isGendered() && !pokemonData.isShiny())
		{
			if (pokemonData.isOnlyMale())
			{
				Dimension dimL = new Dimension(200, 30);
				l_male = getImgGender(l_imgPoke, pokemonData, false, false);
				l_male.setPreferredSize(dimL);
			}
			else if (pokemonData.isOnlyFemale())
			{
				Dimension dimL = new Dimension(200, 30);
				l_female = getImgGender(l_imgPoke, pokemonData, true, false);
				l_female.setPreferredSize(dimL);
			}
			else
			{
				Dimension dimL = new Dimension(100, 30);
				l_male = getImgGender(l_imgPoke, pokemonData, false, false);
				l_male.setPreferredSize(dimL);
				l_female = getImgGender(l_imgPoke, pokemonData, true, false);
				l_female.setPreferredSize(dimL);
			}
		}
		else if (!pokemonData.isGendered() && pokemonData.isShiny())
		{
			Dimension dimL = new Dimension(100, 30);
			l_male = getImgGender(l_imgPoke, pokemonData, false, false);
			l_male.setPreferredSize(dimL);
			l_maleS = getImgGender(l_imgPoke, pokemonData, false, true);
			l_maleS.setPreferredSize(dimL);
		}
		else if (!pokemonData.isGendered() && !pokemonData.isShiny())
		{
			Dimension dimL = new Dimension(200, 30);
			l_male = getImgGender(l_imgPoke, pokemonData, false, false);
			l_male.setPreferredSize(dimL);
		}

		JLabel l_typeA = new JLabel();
		// Any exception while loading the first type icon is caught: the Pokémon's name is printed
		// and the label is left without an icon. The second type icon below has no such catch.
		try
		{
			l_typeA.setIcon(new ImageIcon(ModuleImage.class.getResource(
					"/img/types/" + Format.formatText(pokemonData.getTypeAString().toLowerCase()) + ".png")));
		}
		catch (Exception e)
		{
			System.out.println(pokemonData.getName());
		}
		l_typeA.setPreferredSize(new Dimension(200, 30));
		l_typeA.setHorizontalAlignment(JLabel.CENTER);

		JLabel l_typeB = null;
		// With a second type, the two type labels split the 200-pixel row at 100 each. Otherwise
		// the first type keeps the full width set above.
		if (!pokemonData.getTypeB().equals(Type.AAUCUN))
		{
			l_typeB = new JLabel();
			l_typeB.setIcon(new ImageIcon(ModuleImage.class.getResource(
					"/img/types/" + Format.formatText(pokemonData.getTypeBString().toLowerCase()) + ".png")));
			l_typeB.setPreferredSize(new Dimension(100, 30));
			l_typeB.setHorizontalAlignment(JLabel.CENTER);
			l_typeA.setPreferredSize(new Dimension(100, 30));
		}
		// Unknown sort keys leave the caption blank. The PC caption calls calcMaxCp with 40.0f.
		// The egg caption shows two values from calcCpByIV with the same 20.0f argument, one with
		// all three IVs at 10 and one with all three at 15, written as "low/high".
		switch (sorting)
		{

		case "Id":
			l_sortType.setText(ite + " - " + pokemonData.getName());
			break;
		case "Noms":
			l_sortType.setText(pokemonData.getName());
			break;
		case "Attaque":
			l_sortType.setText("Att : " + pokemonData.getAttack() + " - " + pokemonData.getName());
			break;
		case "Défense":
			l_sortType.setText("Def : " + pokemonData.getDefense() + " - " + pokemonData.getName());
			break;
		case "Points de vie":
			l_sortType.setText("PV : " + pokemonData.calcPVMax() + " - " + pokemonData.getName());
			break;
		case "PC":
			l_sortType.setText("PC : " + pokemonData.calcMaxCp(40.0f) + " - " + pokemonData.getName());
			break;
		case "CP min/max oeuf":
			l_sortType.setText(
					pokemonData.calcCpByIV(20.0f, 10, 10, 10) + "/" + pokemonData.calcCpByIV(20f, 15, 15, 15) + " - "
							+ pokemonData.getName());
			break;
		default:
			break;
		}
		l_imgPoke.setPreferredSize(new Dimension(150, 150));
		// The tile starts in the valid colour when got and the wrong colour otherwise; the press
		// listener below switches between the same two colours when it toggles the flag.
		if (pokemonData.isGot())
		{
			p_poke.setBackground(UserInterface.getColorValid());
		}
		else
		{
			p_poke.setBackground(UserInterface.getColorWrong());
		}

		// Left click toggles the "got" state, right click opens the context menu
		l_imgPoke.addMouseListener(new MouseListener()
		{

			@Override
			public void mouseClicked(MouseEvent e)
			{
			}

			@Override
			public void mouseEntered(MouseEvent e)
			{
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
				// The frame is disabled while the flag is flipped, the pokedex saved and the stats
				// recalculated, then re-enabled before the repaint. setGot runs before
				// SavePokedex.save so that the save includes the new state.
				if (e.getButton() == MouseEvent.BUTTON1)
				{
					UserInterface.getFrame().setEnabled(false);
					if (pokemonData.isGot())
					{
						pokemonData.setGot(false);
						p_poke.setBackground(UserInterface.getColorWrong());
					}
					else
					{
						pokemonData.setGot(true);
						p_poke.setBackground(UserInterface.getColorValid());
					}
					SavePokedex.save();
					StatsInterface.calcul();
					UserInterface.getFrame().setEnabled(true);
					UserInterface.getFrame().repaint();
				}
				// A right press builds a new popup each time and shows it at the click point
				// inside the picture label. In dev mode the Modifier item is added before the
				// information item, so it appears first in the menu.
				if (e.getButton() == MouseEvent.BUTTON3)
				{
					JPopupMenu menu = new JPopupMenu();
					JMenuItem affInfos = new JMenuItem("Afficher les informations");
					affInfos.addActionListener(new ActionListener()
					{

						// Switches to the information tab, empties its search field, then selects
						// this same PokemonData object in the name combo box, in that order.
						public void actionPerformed(ActionEvent e)
						{
							UserInterface.getTabpanel().setSelectedComponent(UserInterface.getPaneInfos());
							InformationsInterface.getSelecteur().getT_seach().setText("");
							InformationsInterface.getSelecteur().getC_nameOfPoke().setSelectedItem(pokemonData);
						}
					});
					if (UserInterface.getDEVMODE())
					{

						JMenuItem modifier = new JMenuItem("Modifier");
						modifier.addActionListener(new ActionListener()
						{

							@Override
							public void actionPerformed(ActionEvent e)
							{
								Pokedex.addOrEditPokemon(pokemonData);
							}
						});
						menu.add(modifier);

					}
					menu.add(affInfos);
					menu.show(l_imgPoke, e.getX(), e.getY());
				}

			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
			}
		});

		// Grid rows are 0 for the caption, 1 for gender icons, 2 for the picture and 3 for types,
		// and each row spans the full width. Only a gendered shiny Pokémon of both sexes uses four
		// columns; every other case uses two. A single GridBagConstraints is reused, and add
		// copies it at the moment of the call, so gridx and gridwidth must be set right before
		// each add.
		p_poke.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		if (pokemonData.isGendered() && pokemonData.isShiny())
		{

			if (pokemonData.isOnlyMale())
			{
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 2;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				gc.gridwidth = 1;

				p_poke.add(l_male, gc);

				gc.gridx = 1;
				p_poke.add(l_maleS, gc);

				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridwidth = 2;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridwidth = 1;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);
					gc.gridx = 1;
					p_poke.add(l_typeB, gc);
				}
			}
			else if (pokemonData.isOnlyFemale())
			{
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 2;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				gc.gridwidth = 1;

				p_poke.add(l_female, gc);
				gc.gridx = 1;
				p_poke.add(l_femaleS, gc);
				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridwidth = 2;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridwidth = 1;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);
					gc.gridx = 1;
					p_poke.add(l_typeB, gc);
				}
			}
			else
			{
				// Four columns hold male, female, male shiny and female shiny; with two types,
				// each type takes two columns.
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 4;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				gc.gridwidth = 1;

				p_poke.add(l_male, gc);
				gc.gridx = 1;
				p_poke.add(l_female, gc);
				gc.gridx = 2;
				p_poke.add(l_maleS, gc);
				gc.gridx = 3;
				p_poke.add(l_femaleS, gc);

				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 4;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridwidth = 4;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridwidth = 2;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);
					gc.gridx = 2;
					p_poke.add(l_typeB, gc);
				}
			}
		}
		else if (pokemonData.isGendered() && !pokemonData.isShiny())
		{

			if (pokemonData.isOnlyMale())
			{
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 2;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				// A single sex without shiny has one gender icon, and it spans both columns like
				// the caption.
				gc.gridwidth = 2;

				p_poke.add(l_male, gc);

				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridwidth = 2;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridwidth = 1;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);
					gc.gridx = 1;
					p_poke.add(l_typeB, gc);
				}
			}
			else if (pokemonData.isOnlyFemale())
			{
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 2;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				gc.gridwidth = 2;

				p_poke.add(l_female, gc);

				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridwidth = 2;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridwidth = 1;
					gc.gridx = 0;
					gc.gridy++;
					p_poke.add(l_typeA, gc);
					gc.gridx = 1;
					p_poke.add(l_typeB, gc);
				}
			}
			else
			{
				gc.gridx = 0;
				gc.gridy = 0;
				gc.gridwidth = 2;
				gc.gridheight = 1;

				p_poke.add(l_sortType, gc);
				gc.gridy++;
				gc.gridwidth = 1;

				p_poke.add(l_male, gc);
				gc.gridx = 1;
				p_poke.add(l_female, gc);

				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				p_poke.add(l_imgPoke, gc);
				if (l_typeB == null)
				{
					gc.gridx = 0;
					gc.gridwidth = 2;
					gc.gridy++;
					p_poke.add(l_typeA, gc);

				}
				else
				{
					gc.gridx = 0;
					gc.gridy++;
					gc.gridwidth = 1;
					p_poke.add(l_typeA, gc);
					gc.gridx = 1;
					p_poke.add(l_typeB, gc);
				}
			}
		}
		else if (!pokemonData.isGendered() && pokemonData.isShiny())
		{

			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 2;
			gc.gridheight = 1;

			p_poke.add(l_sortType, gc);
			gc.gridy++;
			gc.gridwidth = 1;

			p_poke.add(l_male, gc);

			gc.gridx = 1;
			p_poke.add(l_maleS, gc);

			gc.gridx = 0;
			gc.gridy++;
			gc.gridwidth = 2;
			p_poke.add(l_imgPoke, gc);
			// gridwidth is still 2 from the picture row, so the single type spans both columns
			// without being reset.
			if (l_typeB == null)
			{
				gc.gridx = 0;
				gc.gridy++;
				p_poke.add(l_typeA, gc);

			}
			else
			{
				gc.gridwidth = 1;
				gc.gridx = 0;
				gc.gridy++;
				p_poke.add(l_typeA, gc);
				gc.gridx = 1;
				p_poke.add(l_typeB, gc);
			}

		}
		else if (!pokemonData.isGendered() && !pokemonData.isShiny())
		{

			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 2;
			gc.gridheight = 1;

			p_poke.add(l_sortType, gc);
			gc.gridy++;
			gc.gridwidth = 2;

			p_poke.add(l_male, gc);

			gc.gridx = 0;
			gc.gridy++;
			gc.gridwidth = 2;
			p_poke.add(l_imgPoke, gc);
			if (l_typeB == null)
			{
				gc.gridwidth = 2;
				gc.gridx = 0;
				gc.gridy++;
				p_poke.add(l_typeA, gc);

			}
			else
			{
				gc.gridwidth = 1;
				gc.gridx = 0;
				gc.gridy++;
				p_poke.add(l_typeA, gc);
				gc.gridx = 1;
				p_poke.add(l_typeB, gc);
			}

		}

		return p_poke;
	}
}
