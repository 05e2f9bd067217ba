/*
 * Loads a classpath image and draws it onto a new ARGB image of exactly dWidth by dHeight,
 * bicubically interpolated and stretched if the proportions differ.
 */
package nams.pokemon;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageScaling {

	public static BufferedImage scale(String input, int dWidth, int dHeight) {
		Image img;
		BufferedImage scaledImage = null;
		try {
			// A missing resource yields null here, and the NullPointerException caught below makes
			// the method return null.
			img = new ImageIcon(ImageScaling.class.getResource(input)).getImage();
			if (img != null) {
				scaledImage = new BufferedImage(dWidth, dHeight, BufferedImage.TYPE_INT_ARGB);
				Graphics2D graphics2D = scaledImage.createGraphics();
				graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				graphics2D.drawImage(img, 0, 0, dWidth, dHeight, null);
				graphics2D.dispose();
			}
		} catch (NullPointerException e) {
		}
		return scaledImage;
	}
}
