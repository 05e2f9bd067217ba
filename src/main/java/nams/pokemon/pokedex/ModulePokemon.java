/*
 * Gives the Pokédex grid its tiles by passing the Pokémon and sort key straight to ModuleImage.
 */
package nams.pokemon.pokedex;

import javax.swing.JPanel;

import nams.pokemon.data.PokemonData;

public class ModulePokemon 
{
	public static JPanel getModulPoke(PokemonData pokemonData, String sorting) 
	{
		
		return ModuleImage.getModImg(pokemonData, sorting);
		
	}
		

}
