package garrenia;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

/**
 * Draws level lines of a QuadraticFunction on a plot. The plot rectangle is (xOff, yOff, xLen,
 * yLen), and a point x maps to the pixel (xOff + xCen + scale·x1, yOff + yCen − scale·x2). The
 * static methods work on one shared plot; an instance keeps a plot of its own.
 */
public class LevelLines {
  private static final LevelLines shared = new LevelLines();
  private QuadraticFunction f;
  private int xOff, yOff, xLen, yLen, xCen, yCen;
  private double scale;
  private Color color;
  private Graphics g;

  public static void init(QuadraticFunction f, int xOff, int yOff, int xLen, int yLen, double scale,
                          int xCen, int yCen, Color color) {
    shared.set(f, xOff, yOff, xLen, yLen, scale, xCen, yCen, color);
  }

  public static void setGraphics(Graphics g) {
    shared.g = g;
  }

  public static void drawLevelLine(double x1, double x2) {
    shared.draw(x1, x2);
  }

  public void set(QuadraticFunction f, int xOff, int yOff, int xLen, int yLen, double scale, int xCen,
                  int yCen, Color color) {
    this.f = f;
    this.xOff = xOff;
    this.yOff = yOff;
    this.xLen = xLen;
    this.yLen = yLen;
    this.scale = scale;
    this.xCen = xCen;
    this.yCen = yCen;
    this.color = color;
  }

  public void use(Graphics g) {
    this.g = g;
  }

  /**
   * Draws, in the plot's colour and inside its rectangle only, the set f(x) = f(x1, x2): for a11,
   * a22 > 0 the ellipse a11·(x1 − h)² + a22·(x2 − k)² = R around the minimum (h, k). The colour
   * is left set on the Graphics.
   */
  public void draw(double x1, double x2) {
    double h = -f.a1 / (2 * f.a11);
    double k = -f.a2 / (2 * f.a22);
    double r = f.a11 * (x1 - h) * (x1 - h) + f.a22 * (x2 - k) * (x2 - k);
    g.setColor(color);
    if (r <= 0)
      return;
    double rx = scale * Math.sqrt(r / f.a11);
    double ry = scale * Math.sqrt(r / f.a22);
    Shape clip = g.getClip();
    g.clipRect(xOff, yOff, xLen, yLen);
    g.drawOval((int) Math.round(xOff + xCen + scale * h - rx), (int) Math.round(yOff + yCen - scale * k - ry),
        (int) Math.round(2 * rx), (int) Math.round(2 * ry));
    g.setClip(clip);
  }
}
