/*
 * Draws markup with Stringer.draw in black on white images at a fixed baseline, then compares ink
 * boxes or whole pixel arrays. The tests cover raised and lowered smaller indices, sub–sup
 * stacking in both markups, the sum and fraction layouts, plain braces, and the main font left set
 * by drawString.
 */
package garrenia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class StringerTest {
  private static final Font MAIN = new Font("Dialog", Font.BOLD, 20);
  private static final Font INDEX = new Font("Dialog", Font.BOLD, 13);
  private static final int X = 10;
  private static final int Y = 60;

  /**
   * Draws each string at (X, Y) on one white image, in black.
   */
  private BufferedImage draw(String... strings) {
    BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 300, 100);
    g.setColor(Color.black);
    for (String s : strings)
      Stringer.draw(g, s, X, Y, MAIN, INDEX);
    return image;
  }

  /**
   * The box around the ink right of column from.
   */
  private Rectangle ink(BufferedImage image, int from) {
    Rectangle box = null;
    for (int x = from; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) != Color.white.getRGB()) {
          if (box == null)
            box = new Rectangle(x, y, 1, 1);
          box.add(new Rectangle(x, y, 1, 1));
        }
    return box;
  }

  private int[] pixels(BufferedImage image) {
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  void indicesAreRaisedOrLoweredAndSmaller() {
    // This is the x just past "x", so ink to the right of it belongs only to the "2".
    int after = X + draw().getGraphics().getFontMetrics(MAIN).stringWidth("x");
    Rectangle plain = ink(draw("x2"), after);
    Rectangle sup = ink(draw("x^{2}"), after);
    Rectangle sub = ink(draw("x_{2}"), after);
    assertTrue(sup.height < plain.height);
    // y grows downward. With a 20-point main font, superscripts sit on y 60 − 8 = 52 and
    // subscripts on 60 + 6 = 66.
    assertTrue(sup.getMaxY() < plain.getMaxY() - 3);
    assertTrue(sub.getMaxY() > plain.getMaxY() + 3);
  }

  @Test
  void subAndSuperscriptStackInBothDialects() {
    int[] overlay = pixels(draw("x_{1}", "x^{2}"));
    // Both stacked forms must match, pixel for pixel, the sub and the sup drawn separately at the
    // same x.
    assertArrayEquals(overlay, pixels(draw("x_{1}^{2}")));
    assertArrayEquals(overlay, pixels(draw("x&{1}{2}")));
  }

  @Test
  void sumAndFractionAreBuiltAndOtherBracesArePlain() {
    Rectangle sum = ink(draw("sum{j=1,m}"), 0);
    Rectangle sigma = ink(draw("\u03a3"), 0);
    // The limits reach above the plain sigma and below the baseline. A width under half the
    // literal text shows the group was parsed, not printed.
    assertTrue(sum.y < sigma.y && sum.getMaxY() > Y + 3);
    assertTrue(sum.width < draw().getGraphics().getFontMetrics(MAIN).stringWidth("sum{j=1,m}") / 2);

    BufferedImage fraction = draw("/{1,76}");
    Rectangle number = ink(fraction, 0);
    int bar = -1;
    // The bar is the row inked at both X + 2 and X + 20. It lies at 60 − 6 = 54, with the
    // numerator above and the denominator below, so it sits well inside the box.
    for (int y = number.y; y < number.getMaxY(); y++)
      if (fraction.getRGB(X + 2, y) != Color.white.getRGB() && fraction.getRGB(X + 20, y) != Color.white.getRGB())
        bar = y;
    assertTrue(bar > number.y + 5 && bar < number.getMaxY() - 5);

    BufferedImage plain = draw();
    Graphics g = plain.getGraphics();
    g.setColor(Color.black);
    g.setFont(MAIN);
    g.drawString("{a}", X, Y);
    // A brace with no marker before it is drawn as plain text, exactly as drawString would draw
    // it.
    assertArrayEquals(pixels(plain), pixels(draw("{a}")));
  }

  @Test
  void drawStringLeavesTheMainFontSet() {
    Graphics g = draw().getGraphics();
    Stringer.fonts[0] = MAIN;
    Stringer.fonts[1] = INDEX;
    Stringer.setGraphics(g);
    // drawString uses fonts[0] and fonts[1] on the Graphics given to setGraphics.
    Stringer.drawString("x&{1}{2} + sum{i=1,3}", X, Y);
    // The same Font instance must be left set after mixed markup.
    assertSame(MAIN, g.getFont());
  }
}
