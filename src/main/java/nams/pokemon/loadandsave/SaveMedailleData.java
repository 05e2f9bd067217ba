package nams.pokemon.loadandsave;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import nams.pokemon.UserInterface;
import nams.pokemon.stats.StatsInterface;

public class SaveMedailleData {
	
	/**
	 * Sauvegarde de A_medaille vers le fichier Json
	 */
	public static void save() {
		// Opening truncates the file. An empty list still writes "[]" (2 bytes), so the next load
		// clears the medal list.
		try (FileOutputStream writer = new FileOutputStream(UserInterface.getMedailleFile())) {
			String jsonString = new Gson().toJson(StatsInterface.getA_medaille()); // Convertion de la liste des médailles en format JSON
			byte[] strToBytes = jsonString.getBytes("UTF-8"); // Convertion de la chaine JSON en chaine de bytes
			writer.write(strToBytes); // Ecriture des octects dans le fichier
			writer.flush();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Erreur lecture fichier 1 (SaveMedailleData)");
		}
	}
}
