package nams.pokemon.loadandsave;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import nams.pokemon.UserInterface;
import nams.pokemon.stats.StatsInterface;

public class SaveDresseurData {
	
	/**
	 * Sauvegarde de dresseurData vers le fichier Json
	 */
	public static void save() {
		// FileOutputStream truncates, so the whole file is replaced by the current trainer data.
		try (FileOutputStream writer = new FileOutputStream(UserInterface.getDresseurFile())) {
			String jsonString = new Gson().toJson(StatsInterface.getDresseurData()); // Convertion du dresseur en format JSON
			byte[] strToBytes = jsonString.getBytes("UTF-8"); // Convertion de la chaine JSON en chaine de bytes
			writer.write(strToBytes); // Ecriture des octects dans le fichier
			writer.flush();
		} catch (IOException e) {
			// The error is only shown to the user and is not rethrown.
			JOptionPane.showMessageDialog(UserInterface.getFrame(), "Erreur lecture fichier 1 (SaveDresseurData)");
		}
	}
}
