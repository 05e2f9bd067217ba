/*
 * Reads the attack file as a JSON array with Gson. The contents of AttaqueInterface's shared
 * attack list are replaced by one AttaqueData for each array element.
 */
package nams.pokemon.loadandsave;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

import nams.pokemon.UserInterface;
import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.data.AttaqueData;

public class LoadAttackList {
	
	/**
	 * Charge depuis le fichier Json vers A_attaque
	 */
	public static void load() {
		Gson gson = new Gson();
		try {
			File file = UserInterface.getAttackFile();
			// A file of length 0, which also covers a missing file, leaves the current list
			// untouched; only a non-empty file clears the list before reading.
			if(file.length() > 0) {
				AttaqueInterface.getA_attaque().clear();
				InputStream in = new FileInputStream(file);
				JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
				// Content that is not a JSON array makes getAsJsonArray throw an unchecked
				// exception, which these catch blocks do not handle.
				JsonArray attackList = new JsonParser().parse(reader).getAsJsonArray(); // On recupère le tableau contenant toutes les attaques
				
				for (int i = 0; i < attackList.size(); i++) // Pour chaque attaque dans le tableau
					AttaqueInterface.getA_attaque().add(gson.fromJson(attackList.get(i), AttaqueData.class)); // Chaque attaque est ajoutée dans le ArrayList
				reader.close();
			}
		} catch (FileNotFoundException e1) {
			// Errors here only show a message, and the program keeps running.
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Fichier non trouvé (LoadAttackList)");
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Erreur de lecture du fichier (LoadAttackList)");
		}
	}
}
