package garrenia;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws a line of text that holds formulas in a small markup, in the Graphics' current colour:
 * ^{sup} and _{sub} (a sub and a sup right after one another stack at one x), &{sub}{sup} (both
 * stacked after the previous character), sum{lo,hi} (a sigma with its limits) and /{num,den} (a
 * fraction). Groups are not nested; any other brace is a plain character. Base text is drawn in
 * the main font and indices in the index font, and the main font is left set on the Graphics.
 */
public class Stringer {
  /**
   * fonts[0] is the main font, fonts[1] the index font of drawString.
   */
  public static Font[] fonts = {new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 10)};
  private static Graphics graphics;

  public static void setGraphics(Graphics g) {
    graphics = g;
  }

  /**
   * Draws s with its baseline starting at (x, y) on the Graphics given to setGraphics.
   */
  public static void drawString(String s, int x, int y) {
    draw(graphics, s, x, y, fonts[0], fonts[1]);
  }

  public static void draw(Graphics g, String s, int x, int y, Font main, Font index) {
    FontMetrics fm = g.getFontMetrics(main);
    FontMetrics ifm = g.getFontMetrics(index);
    int up = y - main.getSize() * 2 / 5;
    int down = y + main.getSize() * 3 / 10;
    // The sub- or superscript drawn last, when nothing has come after it: a script of the other
    // kind then goes at the same x.
    char lastScript = 0;
    int scriptX = x;
    int scriptW = 0;
    StringBuilder plain = new StringBuilder();
    int i = 0;
    while (i < s.length()) {
      char kind = s.startsWith("sum{", i) ? 's' : s.charAt(i);
      int open = kind == 's' ? i + 3 : i + 1;
      if ((kind != 's' && "^_&/".indexOf(kind) < 0) || !s.startsWith("{", open)) {
        plain.append(s.charAt(i++));
        continue;
      }
      if (plain.length() > 0) {
        g.setFont(main);
        g.drawString(plain.toString(), x, y);
        x += fm.stringWidth(plain.toString());
        plain.setLength(0);
        lastScript = 0;
      }
      i = groupEnd(s, open);
      String arg = s.substring(open + 1, i);
      i++;
      g.setFont(index);
      if (kind == '^' || kind == '_') {
        int w = ifm.stringWidth(arg);
        boolean stack = lastScript != 0 && lastScript != kind;
        if (!stack) {
          scriptX = x;
          scriptW = w;
        }
        g.drawString(arg, scriptX, kind == '^' ? up : down);
        x = scriptX + Math.max(scriptW, w);
        lastScript = stack ? 0 : kind;
        continue;
      }
      lastScript = 0;
      if (kind == '&') {
        String sup = "";
        if (s.startsWith("{", i)) {
          int end = groupEnd(s, i);
          sup = s.substring(i + 1, end);
          i = end + 1;
        }
        g.drawString(arg, x, down);
        g.drawString(sup, x, up);
        x += Math.max(ifm.stringWidth(arg), ifm.stringWidth(sup));
        continue;
      }
      int comma = arg.indexOf(',');
      String first = comma < 0 ? arg : arg.substring(0, comma);
      String second = comma < 0 ? "" : arg.substring(comma + 1);
      if (kind == 's') {
        String sigma = "\u03a3";
        Font big = main.deriveFont(main.getSize2D() * 1.4f);
        FontMetrics bfm = g.getFontMetrics(big);
        int w = Math.max(bfm.stringWidth(sigma), Math.max(ifm.stringWidth(first), ifm.stringWidth(second)));
        g.drawString(first, x + (w - ifm.stringWidth(first)) / 2, y + ifm.getAscent());
        g.drawString(second, x + (w - ifm.stringWidth(second)) / 2, y - bfm.getAscent() * 3 / 4 - 1);
        g.setFont(big);
        g.drawString(sigma, x + (w - bfm.stringWidth(sigma)) / 2, y);
        x += w + 1;
      } else {
        g.setFont(main);
        int w = Math.max(fm.stringWidth(first), fm.stringWidth(second)) + 2;
        int bar = y - main.getSize() * 3 / 10;
        g.drawString(first, x + (w - fm.stringWidth(first)) / 2, bar - 2 - fm.getDescent());
        g.drawString(second, x + (w - fm.stringWidth(second)) / 2, bar + 2 + main.getSize() * 3 / 4);
        g.drawLine(x, bar, x + w, bar);
        x += w + 2;
      }
    }
    g.setFont(main);
    g.drawString(plain.toString(), x, y);
  }

  /**
   * Index of the brace that closes the group opened at open, or the end of s when none does.
   */
  private static int groupEnd(String s, int open) {
    int end = s.indexOf('}', open);
    return end < 0 ? s.length() : end;
  }
}
