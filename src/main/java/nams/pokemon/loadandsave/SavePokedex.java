package nams.pokemon.loadandsave;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import nams.pokemon.UserInterface;
import nams.pokemon.pokedex.Pokedex;

public class SavePokedex {
	
	/**
	 * Sauvegarde de A_pokemons vers le fichier Json
	 */
	public static void save() {
		// Opening truncates the file. An empty pokedex is written as "[]", which the next load
		// reads as an empty list.
		try (FileOutputStream writer = new FileOutputStream(UserInterface.getPokedexFile())) {
			String jsonString = new Gson().toJson(Pokedex.getA_pokemons()); // Convertion de la liste des pokemons en format JSON
			byte[] strToBytes = jsonString.getBytes("UTF-8"); // Convertion de la chaine JSON en chaine de bytes
			writer.write(strToBytes); // Ecriture des octects dans le fichier
			writer.flush();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Erreur lecture fichier 1 (SavePokedex)");
		}
	}
}
