package garrenia;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import javax.swing.DebugGraphics;

/**
 * Paints a panel into an image, as its paintComponent would be called on screen, and returns the
 * strings it drew, each in quotes on a line of its own.
 */
public class Paint {
  public static String strings(Consumer<Graphics> paintComponent) {
    StringBuilder drawn = new StringBuilder();
    paintComponent.accept(new DebugGraphics(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics()) {
      public void drawString(String s, int x, int y) {
        drawn.append('"').append(s).append("\"\n");
        super.drawString(s, x, y);
      }
    });
    return drawn.toString();
  }
}
