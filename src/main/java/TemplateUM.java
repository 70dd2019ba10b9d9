/*
 * Holds the colours and fonts that the default-package applets share, plus helpers that draw
 * marked-up formula text and style a button. The four-argument drawFormula derives an index font
 * from whatever font is current on the Graphics and passes both fonts to garrenia.Stringer.draw,
 * so the markup rules and the font left set on g afterwards are Stringer's.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;

import garrenia.Stringer;

/**
 * The look shared by the applets of the default package: colours, fonts, the button style and the
 * formula drawing (markup as in garrenia.Stringer: ^{…}, _{…}, sum{lo,hi}, /{num,den}).
 */
public class TemplateUM {
  public static final Color ColorFon = new Color(247, 247, 255);
  public static final Color ColorPanelFon = new Color(247, 247, 255);
  public static final Color ColorTitle = new Color(130, 0, 80);
  public static final Color ColorSubTitle = new Color(180, 0, 80);
  public static final Color ColorStep = new Color(180, 0, 60);
  public static final Color ColorSolution = new Color(0, 0, 120);
  public static final Color ColorFormula = new Color(0, 0, 80);
  public static final Color ColorXY = Color.black;
  public static final Color ColorDRed = new Color(180, 0, 60);
  public static final Color ColorRed = Color.red;
  public static final Color Color200_0_ = new Color(200, 0, 0);
  public static final Color Color_10_50_140 = new Color(10, 50, 140);
  public static final Color ColorCheckBoxForeground = new Color(0, 0, 120);

  public static final Font FontTitle = new Font("Dialog", Font.BOLD, 16);
  public static final Font FontSubTitle = new Font("SansSerif", Font.BOLD | Font.ITALIC, 13);
  public static final Font FontStep = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
  public static final Font FontSolution = new Font("Dialog", Font.BOLD, 14);
  public static final Font FontIndSolution = new Font("Dialog", Font.BOLD, 10);
  public static final Font FontFormula = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontXY = new Font("SansSerif", Font.BOLD | Font.ITALIC, 10);
  public static final Font FontCheckBox = new Font("Dialog", Font.BOLD | Font.ITALIC, 12);
  public static final Font FontBtnStr = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontDialog_0_11 = new Font("Dialog", Font.PLAIN, 11);

  /**
   * Draws s in g's current font, with indices in a font of three quarters its size.
   */
  public static void drawFormula(Graphics g, String s, int x, int y) {
    // The current font has to be read before drawing, because Stringer.draw switches fonts and
    // leaves the main font set when it returns.
    Font main = g.getFont();
    // The index font is three quarters of the current size. A 12-point font gives 9 points, and
    // getSize2D keeps fractions, so a 14-point font gives 10.5 instead of a truncated 10.
    drawFormula(g, s, x, y, main, main.deriveFont(main.getSize2D() * 3 / 4));
  }

  public static void drawFormula(Graphics g, String s, int x, int y, Font main, Font index) {
    Stringer.draw(g, s, x, y, main, index);
  }

  /**
   * Sets the background, foreground and font each time it is called, building a new Color and Font
   * on every call.
   */
  public static void setColor(JButton b) {
    b.setBackground(new Color(220, 230, 255));
    b.setForeground(new Color(0, 0, 60));
    b.setFont(new Font("Dialog", Font.BOLD, 12));
  }
}
