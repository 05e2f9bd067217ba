package nams.pokemon.caughtRate;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nams.pokemon.UserInterface;
import nams.pokemon.component.JLabelStats;
import nams.pokemon.data.PokemonData;
import nams.pokemon.loadandsave.SavePokedex;
import nams.pokemon.pokedex.Pokedex;

/**
 * Taux de captures : Pokémon vus et capturés par le dresseur
 */
public class CaughtRateInterface {

	private static final Dimension dimName = new Dimension(250, 30);
	private static final Dimension dimValue = new Dimension(120, 30);

	public static JPanel createCaughtRateInterface() {
		JPanel p_caughtRate = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Always draws 10 frame-sized tiles, whatever the height of the list.
				for (int i = 0; i < 10; i++) {
					g.drawImage(new ImageIcon(CaughtRateInterface.class.getResource("/img/font.jpg")).getImage(), 0,
							UserInterface.getFrame().getHeight() * i, UserInterface.getFrame().getWidth(),
							UserInterface.getFrame().getHeight(), null);
				}
			}
		};

		JPanel p_list = new JPanel();
		p_list.setBackground(UserInterface.getColor());
		p_list.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 5, 2, 5);
		gc.gridy = 0;
		gc.gridx = 0;
		p_list.add(new JLabelStats("Pokémon", dimName), gc);
		gc.gridx = 1;
		p_list.add(new JLabelStats("Vus", dimValue), gc);
		gc.gridx = 2;
		p_list.add(new JLabelStats("Capturés", dimValue), gc);
		gc.gridx = 3;
		p_list.add(new JLabelStats("Taux de capture", dimName), gc);

		// Only available Pokémon get a row, and gridy only grows for them, so there are no gaps.
		for (int i = 0; i < Pokedex.getA_pokemons().size(); i++) {
			PokemonData p = Pokedex.getA_pokemons().get(i);
			if (p.isAvailable()) {
				// The rate label is created first so that both fields can refresh it.
				JLabelStats l_rate = new JLabelStats("", dimName);
				setRate(p, l_rate);
				gc.gridy++;
				gc.gridx = 0;
				p_list.add(new JLabelStats(p.getIte() + " - " + p.getName(), dimName), gc);
				gc.gridx = 1;
				p_list.add(createField(p, true, l_rate), gc);
				gc.gridx = 2;
				p_list.add(createField(p, false, l_rate), gc);
				gc.gridx = 3;
				p_list.add(l_rate, gc);
			}
		}

		p_caughtRate.setLayout(new GridBagLayout());
		p_caughtRate.add(p_list, new GridBagConstraints());
		return p_caughtRate;
	}

	/**
	 * Champ du nombre de Pokémon vus ou capturés, Entrée pour l'enregistrer
	 * @param see : true pour les vus, false pour les capturés
	 * @param l_rate : taux à mettre à jour
	 */
	private static JTextField createField(PokemonData p, boolean see, JLabel l_rate) {
		// The field starts with the stored seen or caught count.
		JTextField t_field = new JTextField(String.valueOf(see ? p.getSee() : p.getCaught()));
		t_field.setPreferredSize(dimValue);
		t_field.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					int value = Integer.parseInt(t_field.getText());
					if (see) {p.setSee(value);}
					else {p.setCaught(value);}
					// Every valid entry saves the whole Pokédex before the rate is refreshed.
					SavePokedex.save();
					setRate(p, l_rate);
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(UserInterface.getFrame(), "Nombre non valide");
					// Invalid input puts back the stored value, and nothing is saved.
					t_field.setText(String.valueOf(see ? p.getSee() : p.getCaught()));
				}
			}
		});
		return t_field;
	}

	private static void setRate(PokemonData p, JLabel l_rate) {
		// With nothing seen, "-" is shown instead of a computed rate.
		if (p.getSee() == 0) {l_rate.setText("-");}
		else {l_rate.setText(p.calcCaughtRate() + " %");}
	}
}
