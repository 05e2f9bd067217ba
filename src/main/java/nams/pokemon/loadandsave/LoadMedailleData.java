/*
 * Rebuilds StatsInterface's shared medal list from the medal file, a JSON array that Gson turns
 * element by element into MedailleData objects.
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
import nams.pokemon.data.MedailleData;
import nams.pokemon.stats.StatsInterface;

public class LoadMedailleData {
	
	/**
	 * Charge depuis le fichier Json vers le A_medaille
	 */
	public static void load() {
		Gson gson = new Gson();
		try {
			File file = UserInterface.getMedailleFile();
			// Only a non-empty file clears the list; with length 0, including a missing file, the
			// existing medals stay as they are.
			if(file.length() > 0) {
				// Clearing comes before parsing, so the list is empty or only partly filled while
				// reading is in progress and if parsing stops with an exception.
				StatsInterface.getA_medaille().clear();
				InputStream in = new FileInputStream(file);
				JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
				JsonArray medailleData = new JsonParser().parse(reader).getAsJsonArray(); // On recupère le tableau contenant toutes les médailles
				
				for (int i = 0; i < medailleData.size(); i++) // Pour chaque médaille dans le tableau
					StatsInterface.getA_medaille().add(gson.fromJson(medailleData.get(i), MedailleData.class)); // Chaque médaille est ajoutée dans le ArrayList
				reader.close();
			}
		} catch (FileNotFoundException e1) {
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Fichier non trouvé (LoadMedailleData)");
			// Both kinds of read error show a dialog and then end the program with status 1.
			System.exit(1);
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Erreur de lecture du fichier (LoadMedailleData)");
			System.exit(1);
		}
	}
}
