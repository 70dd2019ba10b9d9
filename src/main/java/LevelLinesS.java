import java.awt.Color;
import java.awt.Graphics;

import garrenia.LevelLines;
import garrenia.QuadraticFunction;

/**
 * Level lines of the worked example's f(x) = x1² − 18x1 + x2² − 16x2 (minimum (9, 8)) on the plot
 * of PrimMetShtr, with settings of their own.
 */
public class LevelLinesS {
  private static final QuadraticFunction f = new QuadraticFunction();
  private static final LevelLines lines = new LevelLines();

  static {
    f.a11 = 1;
    f.a1 = -18;
    f.a22 = 1;
    f.a2 = -16;
  }

  public static void init(int xOff, int yOff, int xLen, int yLen, double scale, int xCen, int yCen, Color color) {
    lines.set(f, xOff, yOff, xLen, yLen, scale, xCen, yCen, color);
  }

  public static void setGraphics(Graphics g) {
    lines.use(g);
  }

  public static void drawLevelLine(double x1, double x2) {
    lines.draw(x1, x2);
  }
}
