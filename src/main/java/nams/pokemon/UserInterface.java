/*
 * Starts the application and builds its main window. main sets a development flag and font size by
 * operating system, the shared colours, the first screen's bounds, a Nimbus look and feel with
 * custom defaults, the data directory and the four data file paths. If no trainer file exists it
 * opens the trainer-creation window; otherwise it schedules CreateGUI and then
 * StatsInterface.calcul on the Swing event thread. CreateGUI wraps seven tab builders in scroll
 * panes and adds an export menu that routes the selected tab index to a JPG or a paged PDF
 * capture. The static fields are shared state that other classes read through the getters, so main
 * must fill them before CreateGUI runs.
 */
package nams.pokemon;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import nams.pokemon.IV.IVInterface;
import nams.pokemon.attaque.AttaqueInterface;
import nams.pokemon.caughtRate.CaughtRateInterface;
import nams.pokemon.component.JLabelStats;
import nams.pokemon.component.JScrollPaneBase;
import nams.pokemon.component.JTextFieldStats;
import nams.pokemon.component.RendererComboBoxInteger;
import nams.pokemon.data.AttaqueData;
import nams.pokemon.data.MedailleData;
import nams.pokemon.data.PokemonData;
import nams.pokemon.infos.InformationsInterface;
import nams.pokemon.pokedex.Pokedex;
import nams.pokemon.stats.StatsInterface;
import nams.pokemon.truedps.TrueDPSInterface;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * Page d'accueil de l'application
 */
public class UserInterface {
	
	/**
	 * Bounds of the first screen device, set in main; CreateGUI halves them to get the frame's
	 * minimum size.
	 */
	private static Rectangle 				bounds;
	/**
	 * Shared palette set in main: color is translucent with alpha 230, and the valid and wrong
	 * colours use alpha 210.
	 */
	private static Color 					color, colorValid, colorWrong;
	/**
	 * True only on Windows when the first program argument is exactly "true"; it adds the
	 * base-file menu item and skips the about window at startup.
	 */
	private static boolean 					DEVMODE;
	/**
	 * Main window, null until CreateGUI runs, so dialogs shown earlier get a null parent through
	 * getFrame.
	 */
	private static JFrame					frame;
	/**
	 * Bold Arial, size 18 on Windows and 16 elsewhere; main also installs it as the Nimbus default
	 * font.
	 */
	private static Font 					grand;
	/**
	 * One scroll pane per tab, each wrapping the panel returned by that tab's create method.
	 */
	private static JScrollPaneBase 			paneStats, panePokemon, paneInfos, paneIV, paneAttaque, paneTrueDPS, paneCaughtRate;

	//Fichiers
	private static File						pokedexFile;
	/**
	 * Package-visible, unlike the other file fields, so classes in this package can read it
	 * without the getter.
	 */
	static File								dresseurFile;
	private static File						medailleFile, attackFile;

	/**
	 * Tab order here fixes the indices that both export menus switch on: 0 Pokedex, 1
	 * Statistiques, 2 Informations, 3 IV, 4 attaques, 5 captures, 6 dégâts.
	 */
	private static JTabbedPane 				tabpanel;

	//Version
	private static final String VER_APP = "0.8.7", 
								VER_POKE = "2.6", 
								VER_MED = "1.6", 
								VER_ATT = "2.1";

	/**
	 * Création de la fenêtre de d'aide.
	 */
	private static void about() {
		// Locks the main window while this one is open; the OK button and the Enter key are the
		// two paths that unlock it again.
		frame.setEnabled(false);
		JFrame frameAbout = new JFrame("A propos");
		frameAbout.setTitle("A propos");
		// The content pane must be able to take focus, or the Enter key listener below never
		// receives events.
		frameAbout.getContentPane().setFocusable(true);
		// With no title bar there is no close button, so OK or Enter are the only ways to dismiss
		// the window.
		frameAbout.setUndecorated(true);
		frameAbout.setBackground(color);
		frameAbout.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		Dimension dimension = new Dimension(750, 30);
		JLabel l_info = new JLabel("<html>Merci d'utiliser cette application. Je vais essayer de suivre un peu son<br>"
									+ "évolution (sur mon temps libre) et de faire des mises à jour en cas de problème.</html>");
			l_info.setPreferredSize(new Dimension(750, 60));
		JLabel l_version = new JLabel("Version : "+VER_APP+" - 22/12/2017"); l_version.setPreferredSize(dimension);
		JLabel l_dev = new JLabel("Devolopp". concat("é ") + "par AuteurExemple"); l_dev.setPreferredSize(dimension);
		JLabel l_creditPoke = new JLabel("Crédit image Pokémon : https://code.example/assets/PogoAssets"); l_creditPoke.setPreferredSize(dimension);
		JLabel l_creditCandy = new JLabel("Crédit image bonbons : http://pokemongo.wikia.com/wiki/Candy/"); l_creditCandy.setPreferredSize(dimension);
		JLabel l_thanks = new JLabel("Remerciments : Contributeur1, Contributeur2, Contributeur3, Contributeur4"); l_thanks.setPreferredSize(dimension);
		JButton b_ok = new JButton("OK");
			b_ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					frame.setEnabled(true);
					frameAbout.dispose();
				}
			});

		frameAbout.getContentPane().addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) { }

			// Acts on release rather than press, and only for Enter; every other key is ignored.
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					frame.setEnabled(true);
					frameAbout.dispose();
				}
			}

			public void keyPressed(KeyEvent e) { }
		});
		// Single column: rows 0 to 6 stack the text labels and then the OK button.
		frameAbout.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		frameAbout.add(l_info, gc);
		gc.gridy = 1;
		frameAbout.add(l_version, gc);
		gc.gridy = 2;
		frameAbout.add(l_dev, gc);
		gc.gridy = 3;
		frameAbout.add(l_creditPoke, gc);
		gc.gridy = 4;
		frameAbout.add(l_creditCandy, gc);
		gc.gridy = 5;
		frameAbout.add(l_thanks, gc);
		gc.gridy = 6;
		frameAbout.add(b_ok, gc);

		frameAbout.setIconImage(new ImageIcon(UserInterface.class.getResource("/img/icone.png")).getImage());

		frameAbout.pack();
		
		// Centres on the main window, so frame must already exist; the only calls come from
		// CreateGUI after it is built.
		frameAbout.setLocationRelativeTo(frame);
		frameAbout.setVisible(true);
	}

	/**
	 * Création de l'interface graphique.
	 */
	public static void CreateGUI() {
		// Assigns the shared static frame that getFrame, about and the export dialogs use.
		frame = new JFrame();
		frame.setName("Pokemon Go");
		frame.setTitle("Pokemon Go");
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// Custom cursor image from the classpath, with its hotspot at the image's top-left pixel.
		frame.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(UserInterface.class.getResource("/img/cursor.png")).getImage(), new Point(0, 0), "aubergine"));

		//Création du systeme d'onglets
		tabpanel = new JTabbedPane();
		tabpanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());

		// Each create method builds its tab's content once; the scroll panes are kept in fields so
		// other classes can reach them through the getters.
		paneStats = 	new JScrollPaneBase(StatsInterface.createStatsInterface());
		panePokemon = 	new JScrollPaneBase(Pokedex.createPokedex());
		paneInfos =		new JScrollPaneBase(InformationsInterface.createInformations());
		paneIV = 		new JScrollPaneBase(IVInterface.createIVInterface());
		paneAttaque = 	new JScrollPaneBase(AttaqueInterface.createAttaqueInterface());
		paneTrueDPS = 	new JScrollPaneBase(TrueDPSInterface.createTrueDPSInterface());
		paneCaughtRate = new JScrollPaneBase(CaughtRateInterface.createCaughtRateInterface());

		// Insertion order sets the tab indices; reordering these lines shifts which capture each
		// export case takes.
		tabpanel.add("Pokedex", panePokemon);
		tabpanel.add("Statistiques", paneStats);
		tabpanel.add("Informations", paneInfos);
		tabpanel.add("Calculateur d'IV", paneIV);
		tabpanel.add("Liste des attaques", paneAttaque);
		tabpanel.add("Taux de captures", paneCaughtRate);
		tabpanel.add("Dégâts effectifs", paneTrueDPS);

		JMenuItem jm_about = new JMenuItem("A propos");
			jm_about.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {about();}
			});

		JMenuItem jm_picture = new JMenuItem("Capture de l'onglet (jpg)");
			jm_picture.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Tabs 0 to 4 each capture their own panel into output/<name>.jpg; tabs 5 and
					// 6 fall to the default message.
					switch (tabpanel.getSelectedIndex()) {
					case 0 : takePicture(Pokedex.getP_pokedex(), "output/pokedex");break;
					case 1 : takePicture(StatsInterface.getP_statsTot(), "output/statistiques");break;
					case 2 : takePicture(InformationsInterface.getP_infos(), "output/information");break;
					case 3 : takePicture(IVInterface.getP_iv(), "output/ivcalc"); break;
					case 4 : takePicture(AttaqueInterface.getP_attaque(), "output/attlist"); break;
					default : JOptionPane.showMessageDialog(frame, "En développement, choisisser un autre onglet");
					}
				}
			});
		JMenuItem jm_pdf = new JMenuItem("Capture de l'onglet (PDF)");
			jm_pdf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					switch (tabpanel.getSelectedIndex()) {
					// Arguments are crop x, crop y, crop width, slice height, overlap in rows,
					// file name and scale; only tabs 0 to 2 have a PDF layout.
					case 0 : toPDF(Pokedex.getP_pokeList(), 90, 0, 1655, 987, 3, "output/Pokedex", .5f);break;
					case 1 : toPDF(StatsInterface.getP_statsTot(), 315, 50, 1225, 955, 0, "output/Statistiques", .64f);break;
					case 2 : toPDF(InformationsInterface.getP_infos(), 215, 5, 1425, 2380, 970, "output/Informations", .58f);break;
					default : JOptionPane.showMessageDialog(frame, "En développement, choisisser un autre onglet");
					}
				}
			});
		
		JMenu m_export = new JMenu("Exporter");
			m_export.add(jm_picture);
			m_export.add(jm_pdf);
		
		JMenu m_tools = new JMenu("Outils");
		m_tools.add(jm_about);
		
		// Development-only tool that writes reset copies of the live data into the "Fichiers base"
		// folder.
		if (DEVMODE) {
			JMenuItem jm_createBaseFiles = new JMenuItem("Créer les fichiers de base");
				m_tools.add(jm_createBaseFiles);
				jm_createBaseFiles.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						//Creer le fichier pokedex
						ArrayList<PokemonData> a_poke = new Gson().fromJson(new Gson().toJson(Pokedex.getA_pokemons()), new TypeToken<ArrayList<PokemonData>>(){}.getType());
						// Clears the got flag and the seen and caught counts so the base file
						// holds no trainer progress.
						for (int i=0; i<a_poke.size(); i++) {
							a_poke.get(i).setGot(false);
							a_poke.get(i).setSee(0);
							a_poke.get(i).setCaught(0);
						}
						// Relative to the working directory; the folder is not created here, so if
						// it is absent FileOutputStream throws and the error dialog appears.
						try (FileOutputStream writer = new FileOutputStream("Fichiers base/pokedex.don")) {
							//Recuperation des données simplfié
							String jsonString = new Gson().toJson(a_poke);
							byte[] utf8JsonString = jsonString.getBytes("UTF-8");
							writer.write(utf8JsonString);
							writer.flush();
						} catch (IOException e1) {JOptionPane.showMessageDialog(getFrame(), "Erreur lecture fichier 1 (Create Pokedex base)");}

						//Creer le fichier medaille
						ArrayList<MedailleData> a_medailes = new Gson().fromJson(new Gson().toJson(StatsInterface.getA_medaille()), new TypeToken<ArrayList<MedailleData>>(){}.getType());
						for (int i=0; i<a_medailes.size(); i++) {
							a_medailes.get(i).setActual(0);
						}
						try (FileOutputStream writer = new FileOutputStream("Fichiers base/medailles.don")) {
							//Recuperation des données simplfié
							String jsonString = new Gson().toJson(a_medailes);
							byte[] utf8JsonString = jsonString.getBytes("UTF-8");
							writer.write(utf8JsonString);
							writer.flush();
						} catch (IOException e1) {JOptionPane.showMessageDialog(getFrame(), "Erreur lecture fichier 2 (Create medailles base)");}

						//Creer le fichier attaques
						ArrayList<AttaqueData> a_attaque = new ArrayList<AttaqueData>(AttaqueInterface.getA_attaque());
						try (FileOutputStream writer = new FileOutputStream("Fichiers base/attaques.don")) {
							//Recuperation des données simplfié
							String jsonString = new Gson().toJson(a_attaque);	
							byte[] utf8JsonString = jsonString.getBytes("UTF-8");
							writer.write(utf8JsonString);
							writer.flush();
						} catch (IOException e1) {JOptionPane.showMessageDialog(getFrame(), "Erreur lecture fichier 3 (Create attaques base)");}
						
						// Writes a JSON object with the keys app, poke, medal and att, each parsed
						// from the matching version constant.
						try (FileOutputStream writer = new FileOutputStream("Fichiers base/version.don")) {
							//Recuperation des données simplfié
							JsonObject version = new JsonObject();
							JsonParser parser = new JsonParser();
							version.add("app", parser.parse(VER_APP));
							version.add("poke", parser.parse(VER_POKE));
							version.add("medal", parser.parse(VER_MED));
							version.add("att", parser.parse(VER_ATT));
							
							String jsonString = new Gson().toJson(version);
							byte[] utf8JsonString = jsonString.getBytes("UTF-8");
							writer.write(utf8JsonString);
							writer.flush();
						} catch (IOException e1) {JOptionPane.showMessageDialog(frame, "Erreur lecture fichier 4 (Create attaques base)");}
			    	}	
			    });
		}

		JMenuBar menuBar = new JMenuBar(); 
			menuBar.setBounds(0, 0, frame.getWidth(), 30);
			menuBar.add(m_export);
			menuBar.add(m_tools);

		// Centred first, then maximised; the centring only shows once the user restores the
		// window.
		frame.setLocationRelativeTo(null);
		frame.setIconImage(new ImageIcon(UserInterface.class.getResource("/img/icone.png")).getImage());
		// Minimum size is half the first screen, for example 1920x1080 gives 960x540.
		frame.setMinimumSize(new Dimension((int) (bounds.getWidth()/2), (int) (bounds.getHeight()/2)));
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

		frame.setLayout(new BorderLayout());
		frame.add(menuBar, BorderLayout.NORTH);
		frame.add(tabpanel, BorderLayout.CENTER);
		frame.setVisible(true);
		
		// Outside development mode the about window opens on every start, on top of the freshly
		// shown main window.
		if (!DEVMODE) about();
	}

	//Getters
	public static File getAttackFile() {return attackFile;}
	public static Rectangle getBounds() {return bounds;}
	public static Color getColor() {return color;}
	public static Color getColorValid() {return colorValid;}
	public static Color getColorWrong() {return colorWrong;}
	public static boolean getDEVMODE() {return DEVMODE;}
	public static File getDresseurFile() {return dresseurFile;}
	/**
	 * Returns null until CreateGUI has run, including while the trainer-creation window is open.
	 */
	public static JFrame getFrame() {return frame;}
	public static Font getGrand() {return grand;}
	public static File getMedailleFile() {return medailleFile;}
	public static JScrollPaneBase getPaneAttaque() {return paneAttaque;}
	public static JScrollPaneBase getPaneCaughtRate() {return paneCaughtRate;}
	public static JScrollPaneBase getPaneInfos() {return paneInfos;}
	public static JScrollPaneBase getPaneIV() {return paneIV;}
	public static JScrollPaneBase getPanePokemon() {return panePokemon;}
	public static JScrollPaneBase getPaneStats() {return paneStats;}
	public static JScrollPaneBase getPaneTrueDPS() {return paneTrueDPS;}
	public static File getPokedexFile() {return pokedexFile;}
	public static JTabbedPane getTabpanel() { return tabpanel; }

	/** Initialise l'application puis lance l'interface
	 * graphique sur le thread Swing.
	 */
	public static void main(String[] args) {
		// Forces the file.encoding property to UTF-8 at startup.
		System.setProperty("file.encoding", StandardCharsets.UTF_8.name());
		// Windows is detected by the OS name containing "windows" in any letter case.
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			try {
				// With no arguments args[0] throws, and the catch falls back to normal mode.
				if (args[0].equals("true")) {DEVMODE = true;}
				else {DEVMODE = false;}
			} catch (Exception e) {DEVMODE = false;}
			
			//Font grande pour windows
			grand = new Font("Arial", Font.BOLD, 18);
		}
		else {
			// On other systems the arguments are ignored and development mode stays off.
			DEVMODE = false;
			
			//Font grande pour Linux
			grand = new Font("Arial", Font.BOLD, 16);
		}

		// Colours and the font must be set before the look and feel, because the overridden
		// getDefaults reads color and grand.
		color = new Color(20, 15, 70, 230);
		colorValid = new Color(30, 115, 40, 210); 
		colorWrong = new Color(170, 40, 0, 210);
		// Only the first screen device is used, so on several monitors the bounds are those of the
		// primary entry in the array.
		GraphicsDevice[] env = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		GraphicsConfiguration gc = env[0].getDefaultConfiguration();
		bounds = gc.getBounds();

		//Choix du style Nimbus
		try {UIManager.setLookAndFeel(new NimbusLookAndFeel() {
			// Anonymous Nimbus subclass that adds the app's dark palette, white text and black
			// text-field text on top of the stock defaults.
			public UIDefaults getDefaults ()
			{
				UIDefaults ret = super.getDefaults ();
				ret.put ("defaultFont", grand);
				ret.put ("info", color);
				ret.put("nimbusBase", new Color(11, 29, 68));
				ret.put("nimbusBlueGrey", new Color(11, 29, 68));
				ret.put ("control", new Color(20, 15, 70));
				ret.put ("defaultFont", grand);
				ret.put ("text", Color.WHITE);
				ret.put ("Menu[Enabled].textForeground", Color.WHITE);
				ret.put ("MenuItem[Enabled].textForeground", Color.WHITE);
				ret.put("TextField.foreground", Color.BLACK);
				return ret;
			}
		});}
		catch (UnsupportedLookAndFeelException e) {
			// If Nimbus is refused, the cross-platform look and feel is tried; if that also fails,
			// the app shows a message and exits.
			try {UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());}
			catch (Exception ex) { JOptionPane.showMessageDialog(getFrame(), "Erreur inconnue nimbus");System.exit(0);}
		}

		// Relative to the working directory, so the data folder follows where the program is
		// launched from.
		File dir = new File("data");
		if (!dir.exists()) {
			try {Files.createDirectories(Paths.get("data"));
			} catch (IOException e) {JOptionPane.showMessageDialog(frame, "Erreur de creation du dossier data");System.exit(0);}
		}
		// Only the trainer file's existence is checked here; the other three paths are stored for
		// the tabs to use.
		pokedexFile = new File("data/pokedex.don");
		medailleFile = new File("data/medailles.don");
		attackFile = new File("data/attaques.don");
		dresseurFile = new File("data/dresseur.don");

		// First run: the trainer window opens with createGUI true instead of the main window being
		// built here.
		if (!dresseurFile.exists()) {
			//Mettre la création du dresseur en premier
			newDresseur(true);
		}
		else {
			// Builds the Swing components on the event dispatch thread; calcul runs after
			// CreateGUI so the statistics tab already exists.
			SwingUtilities.invokeLater(new Runnable() {
				public  void run() {
					CreateGUI();
					StatsInterface.calcul();
				}
			});
		}
	}

	/**
	 * Crée une nouvelle fenêtre pour créer un dresseur
	 * @param createGUI : true si l'ont doit d'abord créer l'interface graphique
	 */
	public static void newDresseur(boolean createGUI) {
		// This local frame shadows the static field, so getFrame keeps returning the main window
		// or null while this window is open.
		JFrame frame = new JFrame("Nouveau dresseur");
		frame.setUndecorated(true);
		frame.setBackground(UserInterface.getColor());
		// Undecorated and always on top, so only the Valider and Annuler buttons can close it.
		frame.setAlwaysOnTop(true);


		Dimension 	dimTitle = new Dimension(300, 30),
					dimL = new Dimension(200, 30),
					dimT = new Dimension(100, 30),
					dimC = new Dimension(100, 30);
		JLabelStats l_creation = new JLabelStats("Création d'un nouveau dresseur", dimTitle);
		l_creation.setHorizontalAlignment(SwingConstants.CENTER);

		JLabelStats l_xp = new JLabelStats("Expérience actuelle : ", dimL);
		// Experience starts at "0" and is editable; reading and checking it is left to
		// NewDresseurListener.
		JTextFieldStats t_xp = new JTextFieldStats("0", 2, dimT); t_xp.setEditable(true);

		JLabelStats l_date = new JLabelStats("Date de commencement", dimTitle);
		l_date.setHorizontalAlignment(SwingConstants.CENTER);
		JComboBox<Integer> 	c_jour = new JComboBox<Integer>();
		c_jour.setRenderer(new RendererComboBoxInteger());
		c_jour.setPreferredSize(dimC);
		JComboBox<Integer> 	c_mois = new JComboBox<Integer>();
		c_mois.setRenderer(new RendererComboBoxInteger());
		c_mois.setPreferredSize(dimC);
		JComboBox<Integer> c_annee = new JComboBox<Integer>();
		c_annee.setRenderer(new RendererComboBoxInteger());
		c_annee.setPreferredSize(dimC);

		// Days run 1 to 31 whatever the month, and months 1 to 12.
		for (int i=1; i<32; i++) {c_jour.addItem(i);}
		for (int i=1; i<13; i++) {c_mois.addItem(i);}
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Years run from 2016 through the year after the current one.
		for (int i=2016; i<year+2; i++) {c_annee.addItem(i);}

		JButton b_ok = new JButton("Valider");
			// The listener gets the three date boxes, the experience field, this window and the
			// createGUI flag.
			b_ok.addActionListener(new NewDresseurListener(c_jour, c_mois, c_annee, t_xp, frame, createGUI));

		JButton b_cancel = new JButton("Annuler");
			b_cancel.addActionListener(new ActionListener() {
				// Cancel closes this window and ends the whole program.
				public void actionPerformed(ActionEvent e) {frame.dispose();System.exit(0);}
			});


		//Affichage de la fenetre
		frame.setLayout(new GridBagLayout());
		// Five rows: title, experience label and field, date title, the day, month and year boxes,
		// then the two buttons in columns 0 and 2.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 3;
		gc.gridheight = 1;
		gc.insets = new Insets(5, 5, 5, 5);
		frame.add(l_creation, gc);
		gc.gridy++;
		gc.gridwidth = 2;
		frame.add(l_xp, gc);
		gc.gridx = 2;
		gc.gridwidth = 1;
		frame.add(t_xp, gc);
		gc.gridx = 0;
		gc.gridy++;
		gc.gridwidth = 3;
		frame.add(l_date, gc);
		gc.gridy++;
		gc.gridwidth = 1;
		frame.add(c_jour, gc);
		gc.gridx = 1;
		frame.add(c_mois, gc);
		gc.gridx = 2;
		frame.add(c_annee, gc);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 1;
		frame.add(b_ok, gc);
		gc.gridx = 2;
		frame.add(b_cancel, gc);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * Mettre à jour l'affichage de l'onglet sélectionné
	 */
	public static void revalidate() {
		// If no tab is selected, getSelectedComponent returns null and the call throws, so the
		// catch refreshes the whole tab pane instead.
		try {tabpanel.getSelectedComponent().revalidate(); tabpanel.getSelectedComponent().repaint();}
		catch (Exception e) {tabpanel.revalidate(); tabpanel.repaint();}
	}
	
	/**
	 * Faire une capture d'ecran (jpg) de la partie de jpanel voulu
	 * @param panel : composant à capturer
	 * @param name : nom du fichier que l'ont souhaite sauvegarder
	 */
	private static void takePicture(Component panel, String name) {
		// Output folder relative to the working directory; created is true only if the folder
		// already existed or was made.
		File filePath = new File("output");
		boolean created = false;
		if (!filePath.exists()) {
			try {Files.createDirectories(Paths.get(filePath.getPath())); created = true;
			} catch (IOException e) {JOptionPane.showMessageDialog(frame, "Erreur de creation du dossier data");}
		}
		else {created = true;}

		if (created) {
			// The image covers the whole component, so its width and height must be positive;
			// printAll paints the component and its children into it.
			BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
			panel.printAll(img.getGraphics());
			// The name already holds the folder, for example "output/pokedex" becomes
			// output/pokedex.jpg.
			File file = new File(name+".jpg");
			boolean done = false;
			// When the file already exists, a failed write shows a dialog and tries again, looping
			// until the write succeeds.
			if (file.exists()) {
				do {
					try {ImageIO.write(img, "jpg", file); done = true;} 
					catch (Exception e) {JOptionPane.showMessageDialog(frame, "Le fichier "+file+" est déja ouvert par un autre programme");}
				} while (!done);
			}
			else {
				// A new file is written once; a failure only prints the stack trace.
				try {ImageIO.write(img, "jpg", file);} 
				catch (Exception e) {e.printStackTrace();}
			}
		}
	}

	/**
	 * Sauvegarder une capture d'ecran (PDF) de la partie de jpanel voulu
	 * @param panel : composant à capturer
	 * @param xmin	: position x de départ pour la partie à capturer
	 * @param ymin	: position y de départ pour la partie à capturer
	 * @param width	: Largeur de la partie à capturer
	 * @param height : Hauteur de la partie à capturer
	 * @param offset : décalage du repère (sert si la taille de la page est trop petite
	 * @param name :  nom du fichier que l'ont souhaite sauvegarder
	 * @param scale : pourcentage d'agradissement aprés capture
	 */
	private static void toPDF(Component panel, int xmin, int ymin, int width, int height, int offset, String name, float scale) {
		File filePath = new File("output");
		boolean created = false;
		if (!filePath.exists()) {
			try {Files.createDirectories(Paths.get(filePath.getPath())); created = true;
			} catch (IOException e) {JOptionPane.showMessageDialog(frame, "Erreur de creation du dossier data");}
		}
		else {created = true;}

		if (created) {
			//Capture d'écran
			BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Paints the whole component once; every page below is cut from this one image.
			panel.printAll(img.getGraphics());

			try {
				// The loop cuts the image into vertical slices, one landscape page per slice,
				// until a slice reaches the bottom of the image.
				PDDocument doc = new PDDocument();
				PDPage page = null;
				boolean done = false;
				while (!done) {
					// Last slice: height is cut down to the rows that remain. Informations on a
					// 3000-row image: ymin 5 and height 2380 give 2385, which fits; next ymin is
					// 1415 and 1415+2380 goes past 3000, so height becomes 1585.
					if (ymin+height > img.getHeight()) {
						height = img.getHeight()-ymin;
						done = true;
					}

					//Création de l'image
					page = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
					// The crop must lie inside the image; a slice that does not fit throws, and
					// the outer catch only prints the stack trace.
					BufferedImage subimage = img.getSubimage(xmin, ymin, width, height);
					// Scaled copy, for example a 1225x955 Statistiques slice at 0.64 becomes
					// 784x611 pixels after the int casts.
					BufferedImage after = new BufferedImage((int) (subimage.getWidth()*scale), (int) (subimage.getHeight()*scale), BufferedImage.TYPE_INT_RGB);
					Graphics2D grph = (Graphics2D) after.getGraphics();
					grph.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
					// Scaling the graphics before drawing at 0,0 shrinks the slice to fill the
					// smaller image, with bilinear interpolation.
					grph.scale(scale, scale);
					grph.drawImage(subimage, 0, 0, null);
					grph.dispose();
					
					// LosslessFactory embeds the pixels without JPEG compression.
					PDImageXObject pdImage = LosslessFactory.createFromImage(doc, after);

					//Ecriture de la page et de l'image
					doc.addPage(page);
					try (PDPageContentStream contents = new PDPageContentStream(doc, page)) {
						// Centres the image, with each pixel drawn as one PDF point; on a
						// landscape page about 842 points wide, a 784-wide image starts near x 29.
						contents.drawImage(pdImage, page.getBBox().getWidth()/2-after.getWidth()/2, page.getBBox().getHeight()/2-after.getHeight()/2, after.getWidth(), after.getHeight());
					}
					// The next slice starts offset rows above the end of this one, so pages repeat
					// that many rows; Statistiques uses 0 for no repeat.
					ymin += height-offset;
				}
				
				//Sauvegarde
				File file = new File(name+".pdf");
				// As with JPG, an existing file is retried after each failed save until the save
				// succeeds, and the document is closed only after that.
				if (file.exists()) {
					done = false;
					do {
						try {doc.save(file); done = true;} 
						catch (Exception e) {JOptionPane.showMessageDialog(frame, "Le fichier "+file+" est déja ouvert par un autre programme");}
					} while (!done);
					doc.close();
				}
				else {
					// A new file is saved once; any exception falls to the outer catch and is only
					// printed.
					doc.save(file);
					doc.close();
				}
			}catch (Exception excep) {excep.printStackTrace();}
		}
	}
}
