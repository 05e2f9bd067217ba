package nams.pokemon.infos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import nams.pokemon.Format;
import nams.pokemon.UserInterface;
import nams.pokemon.constant.Type;
import nams.pokemon.data.PokemonData;
import nams.pokemon.pokedex.ModulePokemon;

public class TypeTableModule {
	
	/**
	 * Retourne le module du titre
	 * @param pokemonData • Le pokemon sélectionné
	 * @return
	 */
	public static JPanel getModuleTitle(PokemonData pokemonData) {
		JPanel p_title = new JPanel();
		p_title.setBackground(UserInterface.getColor());
		JLabel l_title = new JLabel("Résitance et faiblesse de " + pokemonData.getName() + " :");
		l_title.setHorizontalAlignment(SwingConstants.CENTER);
		p_title.add(l_title);
		return p_title;
	}
	
	/**
	 * Module d'un type et affiche des informations sur ce type selon le pokemon sélectionné
	 * @param pokemonData • Le pokemon sélectionné
	 * @param type • Le type de dégat 
	 * @return
	 */
	public static JPanel getModuleType(PokemonData pokemonData, Type type) {
		JPanel p_type = new JPanel();
		p_type.setBackground(UserInterface.getColor());
		// The multiplier is the product of the effectiveness against both types. For example,
		// factors 2 and 0.5 give 1, shown in white.
		float deg = Format.format2Decimal(Type.getEffectiveness(type, pokemonData.getTypeA()) * Type.getEffectiveness(type, pokemonData.getTypeB()));
		
		// Above 1 is shown red (takes more damage), below 1 green.
		JLabel l_type = new JLabel(deg*100 + "%");
		if(deg > 1)
			l_type.setForeground(Color.RED);
		else if(deg < 1)
			l_type.setForeground(Color.GREEN);
		else
			l_type.setForeground(Color.WHITE);
		l_type.setPreferredSize(new Dimension(100, 30));
		
		// The icon name is derived from the enum name, lower-cased and passed through
		// Format.formatText. Each Type value needs a matching png under /img/types/.
		Image img = new ImageIcon(ModulePokemon.class.getResource("/img/types/" + Format.formatText(type.toString().toLowerCase()) + ".png")).getImage();
		l_type.setIcon(new ImageIcon(img));
		
		p_type.add(l_type);
		
		return p_type;
	}
}
