/*
 * Checks LevelLines' shared plot on an image. A point at the minimum draws nothing, and any other
 * point draws the ellipse through it, clipped to the plot rectangle, with the colour left set and
 * the clip restored.
 */
package garrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LevelLinesTest {
  @Test
  void lineThroughThePointInsideThePlotOnly() {
    QuadraticFunction f = new QuadraticFunction(); // (x1 − 1)² + 2(x2 + 1)² − 3
    f.a11 = 1;
    f.a1 = -2;
    f.a22 = 2;
    f.a2 = 4;
    Rectangle plot = new Rectangle(10, 20, 100, 80);
    LevelLines.init(f, plot.x, plot.y, plot.width, plot.height, 10, 40, 50, Color.red);
    BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    LevelLines.setGraphics(g);
    // At the centre r = 0, so draw sets the colour and returns.
    LevelLines.drawLevelLine(1, -1); // the centre: no line
    // With h = 1 and k = −1, r = 9 + 2·4 = 17, so rx = 10·√17 ≈ 41 and ry = 10·√8.5 ≈ 29 around
    // the pixel (60, 80). The ellipse spans y 51 to 109, and the plot ends at 100, so the bottom
    // is clipped.
    LevelLines.drawLevelLine(4, 1); // (x1 − 1)² + 2(x2 + 1)² = 17, running below the plot
    assertEquals(Color.red, g.getColor());
    // A fresh image Graphics has no clip, so null shows that draw put it back.
    assertNull(g.getClip());

    boolean nearPoint = false; // (4; 1) is the pixel (10 + 40 + 10·4, 20 + 50 − 10·1) = (90, 60)
    for (int x = 88; x <= 92; x++)
      for (int y = 58; y <= 62; y++)
        nearPoint |= image.getRGB(x, y) == Color.red.getRGB();
    assertTrue(nearPoint);
    int inside = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == Color.red.getRGB()) {
          assertTrue(plot.contains(x, y), x + "," + y);
          inside++;
        }
    // More than 100 red pixels, all inside the plot, show that a real arc was drawn.
    assertTrue(inside > 100);
  }
}
