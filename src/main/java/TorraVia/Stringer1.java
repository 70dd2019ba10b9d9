package TorraVia;

import java.awt.Font;
import java.awt.Graphics;

/**
 * Draws the small labels on the plot (g_{1}(x) ≤ 0, x*(r^{k})) in the markup of
 * garrenia.Stringer, on its own Graphics and in its own fixed fonts.
 */
class Stringer1 {
  private static Graphics graphics;

  static void setGraphics(Graphics g) {
    graphics = g;
  }

  static void drawString(String s, int x, int y) {
    garrenia.Stringer.draw(graphics, s, x, y, new Font("SansSerif", Font.BOLD, 12), new Font("SansSerif", Font.BOLD, 9));
  }
}
