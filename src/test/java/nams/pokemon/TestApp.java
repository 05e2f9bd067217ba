package nams.pokemon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Démarre le programme comme un utilisateur dans le dossier de travail des tests (target/test-run)
 * avec les fichiers data/ livrés, et donne accès à ses fenêtres.
 */
public class TestApp {

	/** Copie les fichiers de base livrés, écrit un dresseur si demandé, puis lance UserInterface.main */
	public static void boot(boolean dresseur, boolean devMode) throws Exception {
		// The working directory is target/test-run, so ../../data is the delivered project data.
		Files.createDirectories(Paths.get("data"));
		Files.createDirectories(Paths.get("Fichiers base"));
		for (String f : new String[] { "pokedex.don", "attaques.don", "medailles.don" }) {
			Files.copy(Paths.get("../../data", f), Paths.get("data", f), StandardCopyOption.REPLACE_EXISTING);
		}
		// Without dresseur.don the program starts with no trainer data.
		Files.deleteIfExists(Paths.get("data/dresseur.don"));
		if (dresseur) {
			// 100 days are 100 × 86,400,000 = 8,640,000,000 ms, more than an int holds, hence the
			// long arithmetic.
			Files.write(Paths.get("data/dresseur.don"), ("{\"xp\":1500000,\"date\":" + (System.currentTimeMillis() - 100L * 86400000L) + "}").getBytes("UTF-8"));
		}
		start(devMode);
	}

	/** Relance le programme sur les fichiers data/ actuels, comme au redémarrage */
	public static void start(boolean devMode) throws Exception {
		// Windows left by an earlier run are closed so find and frame never reach them.
		for (Window w : Window.getWindows()) {
			edt(w::dispose);
		}
		new javax.swing.plaf.nimbus.NimbusLookAndFeel(); // polices chargées avant de simuler Windows
		String os = System.getProperty("os.name");
		if (devMode) {
			// The Windows name is only set during main and restored right after.
			System.setProperty("os.name", "Windows 10");
		}
		UserInterface.main(devMode ? new String[] { "true" } : new String[0]);
		System.setProperty("os.name", os);
		// Empty tasks wait until everything main queued on the Swing thread has run, before and
		// after the resize.
		edt(() -> { });
		edt(() -> { if (UserInterface.getFrame() != null) UserInterface.getFrame().setSize(1920, 1080); }); // fenêtre agrandie
		edt(() -> { });
	}

	/** Exécute sur le thread Swing et attend la fin */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Lance sur le thread Swing une action qui ouvre une boîte de dialogue, la ferme par OK et renvoie son message */
	public static String dialog(Runnable r) throws Exception {
		// invokeLater, because a modal dialog would block invokeAndWait until it closed, and
		// nothing would be left to close it.
		SwingUtilities.invokeLater(r);
		// Polls for up to 100 × 50 ms = 5 s, then returns null if no dialog showed.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = find((JDialog) w, JOptionPane.class).get(0);
					String message = String.valueOf(pane.getMessage());
					// Setting the value closes the option pane's dialog as if OK had been pressed.
					edt(() -> pane.setValue(JOptionPane.OK_OPTION));
					edt(() -> { });
					return message;
				}
			}
		}
		return null;
	}

	/** Fenêtre visible de ce titre */
	public static JFrame frame(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && w.isShowing() && title.equals(((JFrame) w).getTitle())) {
				return (JFrame) w;
			}
		}
		return null;
	}

	/** Composants de cette classe, dans l'ordre de l'arbre */
	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			if (child instanceof Container) {
				list.addAll(find((Container) child, type));
			}
		}
		return list;
	}

	/** Textes des labels, boutons et champs visibles de ce conteneur */
	public static List<String> texts(Container c) {
		List<String> list = new ArrayList<String>();
		// Each component's own visible flag is checked, not that of its parents.
		for (Component child : find(c, Component.class)) {
			if (child.isVisible() && child instanceof JLabel) {
				list.add(((JLabel) child).getText());
			} else if (child.isVisible() && child instanceof AbstractButton) {
				list.add(((AbstractButton) child).getText());
			} else if (child.isVisible() && child instanceof JTextComponent) {
				list.add(((JTextComponent) child).getText());
			}
		}
		return list;
	}

	/** Bouton de ce texte */
	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("Bouton absent : " + text);
	}

	/** Champ privé statique du programme */
	@SuppressWarnings("unchecked")
	public static <T> T field(Class<?> c, String name) {
		try {
			// Only fields declared by this class are found; get(null) requires the field to be
			// static, and a wrong T fails when the caller uses the value.
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String read(String path) throws Exception {
		// Data files are read as UTF-8.
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}
}
