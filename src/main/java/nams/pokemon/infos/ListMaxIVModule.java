package nams.pokemon.infos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nams.pokemon.UserInterface;
import nams.pokemon.data.PokemonData;

public class ListMaxIVModule {
	
	/**
	 * Actualise l'affichage selon la recherche
	 * @param t_search • TextField de recherche
	 * @param pokemonData • Le pokemon sélétionné
	 * @param searchPC • Le PC a rechercher
	 * @param p_listIV • Le conteneur
	 */
	private static void affValue(JTextField t_search, PokemonData pokemonData, int searchPC, JPanel p_listIV) {
		// Every refresh rebuilds the whole panel, search row included, so the old components must
		// go first or rows would pile up on each search.
		p_listIV.removeAll();
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		
		JLabel l_recherche = new JLabel("Rechercher");
		l_recherche.setPreferredSize(new Dimension(200, 30));
		p_listIV.add(l_recherche, gc);
		gc.gridx++;
		// The same text field instance is added back each time, so it keeps its text and its
		// listeners across refreshes.
		p_listIV.add(t_search, gc);
		gc.gridx = 0;
		gc.gridy++;
		
		// Row 0 holds the search row, row 1 the column titles; level rows start at row 2.
		p_listIV.add(getTittle(), gc); // Titre
		gc.gridy++;
		
		if(pokemonData.isAvailableSavage()) {
			// Levels 1 to 40 in 0.5 steps give 79 rows. Halves are exact in float, so i reaches 40
			// exactly. Rows 2 to 28 hold 27 per column, giving columns of 27, 27 and 25.
			for(float i = 1; i <= 40; i = i + 0.5f) {
				p_listIV.add(getColoredSearch(pokemonData, i, searchPC), gc);
				// Not at level 40, so no extra title column is started after the last row.
				if(gc.gridy == 28 && i != 40) {
					gc.gridx++;
					gc.gridy = 1;
					p_listIV.add(getTittle(), gc); // Titre
					gc.gridy = 2;
				}
				else
					gc.gridy++;
			}
		} else {
			// Levels 20 to 40 give 41 rows. Rows 2 to 15 hold 14 per column, giving columns of 14,
			// 14 and 13.
			for(float i = 20; i <= 40; i = i + 0.5f) {
				p_listIV.add(getColoredSearch(pokemonData, i, searchPC), gc);
				if(gc.gridy == 15 && i != 40) {
					gc.gridx++;
					gc.gridy = 1;
					p_listIV.add(getTittle(), gc); // Titre
					gc.gridy = 2;
				}
				else
					gc.gridy++;
			}
		}
		
		// Components were swapped after layout, so the interface must lay out again to show them.
		UserInterface.revalidate();
	}

	/**
	 * Module de ligne
	 * @param pokemonData • Le pokemon selectionné
	 * @param lvl • Le niveau du pokemon
	 * @param searchPC • Le PC recherché
	 * @return
	 */
	private static JPanel getColoredSearch(PokemonData pokemonData, float lvl, int searchPC) {
		JPanel p_list = new JPanel();
		p_list.setOpaque(false);
		p_list.setLayout(new GridBagLayout());
		
		int maxPC = pokemonData.calcMaxCp(lvl);
		
		JLabel l_lvl = new JLabel(String.valueOf(lvl));
		l_lvl.setPreferredSize(new Dimension(100, 30));
		JLabel l_iv = new JLabel(String.valueOf(maxPC));
		l_iv.setPreferredSize(new Dimension(100, 30));
		// Only the level whose max CP equals the searched value turns green. The first build
		// passes 0.
		if(searchPC == maxPC)
			l_iv.setForeground(Color.GREEN);
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		
		p_list.add(l_lvl, gc);
		gc.gridx = 1;
		p_list.add(l_iv, gc);
		
		return p_list;
	}
	
	/**
	 * Retourne le module de la liste des PC max par niveau
	 * @param pokemonData • Le pokemon sélectionné
	 * @return
	 */
	public static JPanel getModule(PokemonData pokemonData) {
		JPanel p_listIV = new JPanel();
		p_listIV.setBackground(UserInterface.getColor());
		
		// Création du text field de recherche
		JTextField t_recherche = new JTextField();
		t_recherche.setPreferredSize(new Dimension(200, 30));
		// Leaving the field runs the search too. Text that is not an integer only clears the
		// field; the list keeps its last highlight.
		t_recherche.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {}

			public void focusLost(FocusEvent e) {
				try {
					int value = Integer.parseInt(t_recherche.getText());
					affValue(t_recherche, pokemonData, value, p_listIV); // On actualise la liste avec le PC choisi
				} catch(NumberFormatException ex) {
					t_recherche.setText("");
				}
			}	
		});
		t_recherche.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {}

			public void keyReleased(KeyEvent e) {
				// Enter followed by a focus change can rebuild the list twice with the same value.
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					try {
						int value = Integer.parseInt(t_recherche.getText());
						affValue(t_recherche, pokemonData, value, p_listIV); // On actualise la liste avec le PC choisi
					} catch(NumberFormatException ex) {
						t_recherche.setText("");
					}
				}
			}

			public void keyTyped(KeyEvent e) {}
		});
		
		// The layout must be set before affValue adds components with GridBagConstraints.
		p_listIV.setLayout(new GridBagLayout());
		
		// Création des données
		affValue(t_recherche, pokemonData, 0, p_listIV);
		
		return p_listIV;
	}

	/**
	 * Retourne le module des titres
	 * @return
	 */
	private static JPanel getTittle() {
		JPanel p_list = new JPanel();
		p_list.setOpaque(false);
		p_list.setLayout(new GridBagLayout());
		
		JLabel l_lvl = new JLabel("Niveau");
		l_lvl.setPreferredSize(new Dimension(100, 30));
		JLabel l_iv = new JLabel("IV max");
		l_iv.setPreferredSize(new Dimension(100, 30));
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		
		p_list.add(l_lvl, gc);
		gc.gridx = 1;
		p_list.add(l_iv, gc);
		
		return p_list;
	}
}
