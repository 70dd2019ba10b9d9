package TorraVia;

import java.awt.Font;
import java.awt.Graphics;

/**
 * Redraws a wrong operator of a formula larger and bolder (the caller sets the colour), in the
 * markup of garrenia.Stringer, on its own Graphics.
 */
class Stringer2 {
  private static Graphics graphics;

  static void setGraphics(Graphics g) {
    graphics = g;
  }

  static void drawString(String s, int x, int y) {
    garrenia.Stringer.draw(graphics, s, x, y, new Font("Dialog", Font.BOLD, 18), new Font("Dialog", Font.BOLD, 13));
  }
}
