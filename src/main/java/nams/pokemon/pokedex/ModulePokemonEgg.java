/*
 * Builds panels for the egg listing. Each Pokémon tile is a ModuleImage tile captioned with its
 * egg CP range, and getTittle makes a header with an egg icon and distance text.
 */
package nams.pokemon.pokedex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nams.pokemon.ImageScaling;
import nams.pokemon.UserInterface;
import nams.pokemon.data.PokemonData;

public class ModulePokemonEgg
{

	public static JPanel getModuleEgg(PokemonData pokemonData)
	{
		return ModuleImage.getModImg(pokemonData,"CP min/max oeuf" );
	}

	public static JPanel getTittle(String name)
	{
		JPanel p_poke = new JPanel();
		p_poke.setBackground(UserInterface.getColor());
		p_poke.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		// name also serves as the icon file stem, so "5kms" loads /img/eggs/5kms.png and reads "5
		// kilomètres".
		JLabel l_egg = new JLabel(name.replace("kms", " kilomètres"));
		l_egg.setIcon(new ImageIcon(ImageScaling.scale("/img/eggs/" + name + ".png", 41, 50)));
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.anchor = GridBagConstraints.CENTER;
		gc.insets = new Insets(2, 0, 2, 0);
		p_poke.add(l_egg, gc);
		return p_poke;
	}

}
