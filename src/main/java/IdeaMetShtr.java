/*
 * Shows a Swing applet that walks through the idea of the penalty method for constrained
 * minimization in seven steps. The Prev, Refresh and Next buttons move the shared counter sh
 * between 0 and 6 and ask for a repaint. The inner panel reads sh on every paint and draws the
 * matching layers: a plot with the constraint lines and the feasible region, a formula column with
 * the current formula in red, and the text for that step. LevelLinesIS is set up once when the
 * panel is built and is given the current Graphics on each paint, before any level line is drawn.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

public class IdeaMetShtr extends JApplet {

  JButton btnNext = new JButton();
  JButton btnNew = new JButton();
  JButton btnPrev = new JButton();

  Panel_mypaint jPanel1 = new Panel_mypaint(this);

  /**
   * Current step, kept in 0..6 by the button handlers; the panel reads it directly and shows sh +
   * 1 as the step number.
   */
  int sh = 0;
  /**
   * Left x of the formula column; formulas start at fx + 28 or fx + 33, and the step arrow is
   * drawn at fx + 27 = 337.
   */
  private int fx = 310;

  /**
   * Vertices of the triangular region X. ogr reads these arrays by index (0, 1, 2), while the fill
   * and outline use plg, so both must describe the same three points.
   */
  private int[] xPoints = {
      124, 230, 230};
  private int[] yPoints = {
      104, 69, 195};
  private Polygon plg = new Polygon(xPoints, yPoints, 3);

  /**
   * If jbInit throws, the trace is printed and the applet keeps whatever controls were already
   * built.
   */
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // The null layout lets each setBounds call below give an absolute position; a layout manager
    // would override those bounds.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(TemplateUM.ColorFon);
    this.setSize(new Dimension(576, 436));
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(358, 403, 100, 23));
    btnNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Next stops at 6 and disables itself there, and it always re-enables Prev. For example,
        // from sh = 5 a click sets sh to 6 and greys out Next.
        if (sh < 6) {
          sh++;
        }
        if (sh == 6) {
          btnNext.setEnabled(false);
        }

        btnPrev.setEnabled(true);

        repaint();
      }
    });
    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(238, 403, 100, 23));
    btnNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Refresh returns to step 0, so the button states are set to match a fresh start.
        sh = 0;
        btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });
    TemplateUM.setColor(btnPrev);
    // Prev starts disabled because sh starts at 0.
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(118, 403, 100, 23));
    btnPrev.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This mirrors Next: the counter stops at 0, Prev disables itself there, and Next is
        // always re-enabled.
        if (sh > 0) {
          sh--;
        }
        if (sh == 0) {
          btnPrev.setEnabled(false);
        }

        btnNext.setEnabled(true);
        repaint();
      }
    });
    jPanel1.setBounds(new Rectangle(13, 0, 610, 400));
    jPanel1.setBackground(TemplateUM.ColorFon);
    this.getContentPane().add(btnNew, null);
    this.getContentPane().add(btnNext, null);
    this.getContentPane().add(btnPrev, null);
    this.getContentPane().add(jPanel1, null);
  }

  /**
   * Measures with whatever font g currently holds, so callers set the font first.
   */
  private int getW(String S, Graphics g) {
    return g.getFontMetrics().stringWidth(S);
  }

  /**
   * Gives the baseline y of a text row 20 px apart: row 0 gives 15, row 8 gives 175 and row 13
   * gives 275.
   */
  private int getRow(int row) {
    return 15 + 20 * row;
  }

  /**
   * Returns the drawn width so the caller can move its x cursor past the text.
   */
  private int drawAndCalc(String S, int x, int y, Font f, Graphics g) {
    g.setFont(f);
    g.drawString(S, x, y);
    return getW(S, g);
  }

  /**
   * Draws a curly brace 30 px tall, centred vertically on y, with its spine at x + 2. With k = 1
   * and x = 100 the ends curl right to 104 and the cusp points left to 100; k = -1 mirrors this.
   * The return value is always 0.
   */
  public int drawcovleft(int x, int y, Graphics g, int k) { //k=1: opening brace, k=-1: closing brace
    g.drawLine(x + 2 + 2 * k, y - 15, x + 2, y - 14);
    g.drawLine(x + 2 + 2 * k, y + 15, x + 2, y + 14);
    g.drawLine(x + 2, y - 14, x + 2, y - 2);
    g.drawLine(x + 2, y - 2, x + 2 - 2 * k, y);
    g.drawLine(x + 2 - 2 * k, y, x + 2, y + 2);
    g.drawLine(x + 2, y + 14, x + 2, y + 2);
    return 0;
  }

  private void typeFormula(Graphics g) {
    g.setColor(TemplateUM.ColorFormula);
    g.setFont(TemplateUM.FontFormula);
    g.drawString("Множество решений:", 328, 65);
    g.drawString("Вспомогательная функция:", 328, 120);
    g.drawString("Функция штрафа:", 328, 163);
    g.drawString("Срезка функции:", 328, 212);
    g.drawString("Критерий останова:", 328, 267);

    // The F and P formulas both turn red on step 3, because the colour is reset only after the
    // second of them.
    if (sh == 3) {
      g.setColor(Color.red);
    }
    TemplateUM.drawFormula(g, "F(x,r^{k}) = f(x) + P(x,r^{k})", fx + 28 + 5, getRow(0) + 125);
    TemplateUM.drawFormula(g, "P(x,r^{k})=r^{k}[sum{i=1,m}(g_{i}*(x))^{2}+sum{i=m+1,p}(g_{i}(x))^{2}]", fx + 28,
                       getRow(0) + 167 + 5);
    g.setColor(TemplateUM.ColorFormula);
    g.setFont(TemplateUM.FontFormula);

    TemplateUM.drawFormula(g, "g*_{i}(x)=", fx + 28 + 5, getRow(8) + 56 + 6);
    // Moves the cursor past the measured "g*i(x)=" text so the brace can sit just to its right.
    int lngh = fx + 28 + getW("g*i(x)=", g) + 5;

    drawcovleft(lngh + 2, getRow(8) + 56 + 3, g, 1);
    g.setFont(TemplateUM.FontFormula);
    // The two cases sit 16 px apart, one above and one below the brace centre at getRow(8) + 59 =
    // 234.
    TemplateUM.drawFormula(g, "g_{i}(x) , g_{i}(x) > 0", lngh + 12, getRow(8) + 48 + 6);
    TemplateUM.drawFormula(g, "0 , g_{i}(x) \u2264 0", lngh + 12, getRow(8) + 64 + 6);

    if (sh == 5)
      g.setColor(Color.red);
    TemplateUM.drawFormula(g,
                       "P(x*(r^{k}), r^{k} ) \u2264 \u03b5",
                       fx + 28 + 5, getRow(13) + 4 + 6);
    // Resetting here keeps the red of step 5 from leaking into the X formula, which has its own
    // highlight on step 2.
    g.setFont(TemplateUM.FontFormula);
    g.setColor(TemplateUM.ColorFormula);
    if (sh == 2) {
      g.setColor(Color.red);
    }
    TemplateUM.drawFormula(g, "X=", fx + 28 + 5, getRow(0) + 75);
    lngh = fx + 28 + getW("X=", g) + 4 + 5;
    drawcovleft(lngh - 2, getRow(0) + 72, g, 1);

    lngh += 3;

    // drawAndCalc moves lngh over " x " and over a 30-pt bar that acts as the set separator. It
    // leaves the 30-pt font active, so FontFormula is set again before the two condition rows.
    lngh += drawAndCalc(" x ", lngh, getRow(0) + 75, TemplateUM.FontFormula, g);
    lngh += drawAndCalc("|", lngh, getRow(0) + 81, new Font("Dialog", Font.PLAIN, 30), g);
    g.setFont(TemplateUM.FontFormula);

    TemplateUM.drawFormula(g, "g_{i}(x) \u2264 0, i=1,..,m; m<n ", lngh, getRow(0) + 67);
    TemplateUM.drawFormula(g, "g_{i}(x)=0, i=m+1,..,p ", lngh, getRow(0) + 83);
    // Moves past the wider of the two condition rows so that the closing brace (k = -1) clears
    // both.
    lngh += getW(" gi(x) \u2264 0, i=1,..,m; m<n  ", g);

    drawcovleft(lngh - 2, getRow(0) + 72, g, -1);
    g.setColor(TemplateUM.ColorFormula);
  }

  /**
   * Keeps a reference to the applet so that it can read sh, the vertex arrays and plg, and call
   * typeFormula.
   */
  static class Panel_mypaint extends JPanel {
    Color oldColor;
    private final IdeaMetShtr applet;

    public Panel_mypaint(IdeaMetShtr applet) {
      this.applet = applet;
      // Light grey is used for the constraint line extensions and labels from step 2 on, after the
      // region X appears.
      oldColor = Color.lightGray;
   LevelLinesIS.init(0,45,300,250,10,115,120,new Color(0,0,120));
    }

  // draws the line with short hatch strokes of length len across it
  private void strokes(int x1, int y1, int x2, int y2, int len, Graphics g) {
    // Works out the direction alpha from (x1,y1) to (x2,y2): atan gives a value in (-pi/2, pi/2),
    // pi is added when x1 > x2, and vertical segments take ±pi/2. Hatches of length len are drawn
    // perpendicular to the line, 10 px apart. For (0,0)-(30,0), alpha = 0, w = 0 and h = 5, so
    // hatches fall at x = 10 and x = 20, each going 5 px down.
    double alpha;
    double tilt = 10;
    double a;
    int w, h;
    alpha =
        (x2 != x1 ? Math.atan((double) (y2 - y1) / (double) (x2 - x1)) : (y2 > y1 ? 1 : -1)* Math.PI / 2) +
        (x1 > x2 ? Math.PI : 0);
    a = tilt;
    double dx = sig(x2 - x1) * a * Math.cos(alpha);
    double dy = sig(y1 - y2) * a * Math.sin(alpha);
    w = (int) (len * Math.cos(alpha + Math.PI / 2));
    h = (int) (len * Math.sin(alpha + Math.PI / 2));

      g.drawLine(x1, y1, x2, y2);
      // Vertical segments have no x extent, so the stop test uses the y distance instead.
      for (int k = 1;
           Math.abs(x1 - x2) == 0 ? Math.abs(dy * k) < Math.abs(y1 - y2) :
           Math.abs(dx * k) < Math.abs(x1 - x2); k++) {
        g.drawLine( (int) (x1 + sig(x2 - x1) * dx * k),
                   (int) (y1 + sig(y1 - y2) * dy * k),
                   (int) (x1 + sig(x2 - x1) * dx * k + w),
                   (int) (y1 + sig(y1 - y2) * dy * k + h));
      }
  }

/**
 * Returns the sign of a as -1, 0 or 1. The divisor is replaced by 1 when a is 0, so sig(0) gives 0
 * rather than NaN.
 */
private double sig(double a) {
  return a / Math.abs(a == 0 ? 1 : a);
}

// draws a constraint boundary through the polygon vertices p1 and p2
private void ogr(int x1, int y1, int p1, int p2, int x2, int y2, Graphics g) {
  if (applet.sh > 1) {
    g.setColor(oldColor);
  }
  else {
    g.getColor();
  }
  strokes(x1, y1, applet.xPoints[p1], applet.yPoints[p1], 5, g);
  strokes(applet.xPoints[p2], applet.yPoints[p2], x2, y2, 5, g);
  if (applet.sh > 1) {
    g.setColor(new Color(180, 0, 180));
  }
  strokes(applet.xPoints[p1], applet.yPoints[p1], applet.xPoints[p2], applet.yPoints[p2], 5, g);
}

/**
 * Draws a red arrow pointing down-right, with its tip near (x, y + 48). Callers pass fx + 27 and a
 * height that lines up with the formula highlighted on that step.
 */
public void Strelka(Graphics g, int x, int y) {

  g.setColor(Color.red);

  y += 3;
  g.drawLine(x - 19, y + 25, x, y + 44);
  g.drawLine(x - 19, y + 26, x, y + 45);
  g.drawLine(x - 9, y + 45, x, y + 45);
  g.drawLine(x - 7, y + 44, x, y + 44);
  g.drawLine(x - 5, y + 43, x, y + 43);

  g.drawLine(x, y + 35, x, y + 45);
  g.drawLine(x - 1, y + 37, x - 1, y + 45);
  g.drawLine(x - 2, y + 40, x - 2, y + 45);
}

/**
 * Layers are painted in order, so later ones cover earlier ones. The region fill comes after the
 * constraint lines, and the level lines and points come after the fill so that they stay visible.
 */
public void paintComponent(Graphics g) {
  super.paintComponent(g);
  LevelLinesIS.setGraphics(g);
  //TITLE
  g.setFont(TemplateUM.FontTitle);
  g.setColor(TemplateUM.ColorTitle);
  g.drawString("Идея поиска минимума функции методом штрафов", 70, 20);
  //SUBTITLE
  g.setFont(TemplateUM.FontSubTitle);
  g.setColor(TemplateUM.ColorSubTitle);
  g.drawString("Графическая иллюстрация:", 5, 42);
  g.drawString("Формулы:", 323, 42);
  g.drawString("Решение:", 5, 42 + 270);
  //FILL
  g.setColor(Color.white);
  g.fillRect(318, 45, 232, 250);
  g.fillRect(0, 45, 300, 250);
  g.fillRect(0, 315, 550, 75);
  //BORDER
  g.setColor(new Color(157, 187, 255));
  g.drawRect(318, 45, 232, 250);
  g.drawRect(0, 45, 300, 250);
  g.drawRect(0, 315, 550, 75);
  //FORMULA
  g.setColor(new Color(180, 0, 60));

  applet.typeFormula(g);
  //GRAFICAL
  g.setColor(Color.darkGray);
  g.drawLine(0, 285, 300, 285);
  g.drawLine(290, 288, 300, 285);
  g.drawLine(290, 282, 300, 285);
  g.drawLine(10, 45, 10, 295);
  g.drawLine(10, 45, 7, 55);
  g.drawLine(10, 45, 13, 55);
  g.setFont(TemplateUM.FontXY);
  TemplateUM.drawFormula(g, "x_{1}", 285, 276, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
  TemplateUM.drawFormula(g, "x_{2}", 17, 57, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
  //NOMERSHAGA
  g.setFont(TemplateUM.FontStep);
  g.setColor(TemplateUM.ColorStep);
  g.drawString(applet.sh + 1 + ".", 8, 335);

  g.setColor(new Color(0, 0, 150));

  g.drawLine(42, 108, 46, 112);
  g.drawLine(57, 122, 61, 126);
  g.drawLine(79, 144, 83, 148);
  g.drawLine(97, 163, 101, 167);

  g.setFont(TemplateUM.FontSolution);
  g.setColor(TemplateUM.ColorSolution);
  if (applet.sh == 0) {
    g.drawString("Построим линии уровня функции f(x).", 30, 335);
  }

  // From step 1 the three ogr calls use the vertex pairs (2,0), (0,1) and (1,2), which are the
  // three triangle edges stretched out to the plot borders.
  if (applet.sh >= 1) {
    g.setColor(new Color(16, 220, 16));
    ogr(299, 255, 2, 0, 55, 45, g);
    g.setColor(Color.magenta);
    ogr(0, 145, 0, 1, 300, 45, g);

    g.setColor(new Color(50, 80, 230));
    ogr(230, 45, 1, 2, 230, 295, g);

    // Once X exists, the constraint labels switch to grey bold and the g1 label moves to 255,205.
    if (applet.sh >= 2) {
      g.setColor(oldColor);
      TemplateUM.drawFormula(g, "g_{1}(x)\u22640", 255, 205, new Font("Dialog", Font.BOLD, 11),
                         new Font("Dialog", Font.BOLD, 9));
      TemplateUM.drawFormula(g, "g_{2}(x)\u22640", 140, 80, new Font("Dialog", Font.BOLD, 11),
                         new Font("Dialog", Font.BOLD, 9));
      TemplateUM.drawFormula(g, "g_{3}(x)\u22640", 235, 125, new Font("Dialog", Font.BOLD, 11),
                         new Font("Dialog", Font.BOLD, 9));
    }
    else {
      g.setColor(new Color(16, 220, 16));
      TemplateUM.drawFormula(g, "g_{1}(x)\u22640", 243, 255);
      g.setColor(Color.magenta);
      TemplateUM.drawFormula(g, "g_{2}(x)\u22640", 140, 80);
      g.setColor(new Color(50, 80, 230));
      TemplateUM.drawFormula(g, "g_{3}(x)\u22640", 235, 125);
    }

    if (applet.sh == 1) {
      g.setColor(TemplateUM.ColorSolution);
      TemplateUM.drawFormula(g, "Построим функции ограничений  g_{i}(x) \u2264 0, i=1,...,m ;  g_{i}(x) = 0, i=m+1,...,p ,",
                         30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
      g.drawString("определяющие множество допустимых решений X.", 10, 355);
      g.setFont(TemplateUM.FontSolution);

    }

  }

  // The region X is filled and outlined from step 2 onward.
  if (applet.sh >= 2) {
    g.setColor(new Color(255, 200, 255));
    g.fillPolygon(applet.plg);
    g.setColor(new Color(180, 0, 180));
    g.drawPolygon(applet.plg);
    g.setColor(new Color(150, 0, 150));
    g.drawString("X", 215, 175);
  }

  g.setColor(new Color(0, 0, 150));
  TemplateUM.drawFormula(g, "f(x) = f( x_{1}, x_{2} )", 20, 80);

  g.fillOval(113, 178, 4, 4);
  LevelLinesIS.drawLevelLine(1,3.4);
  LevelLinesIS.drawLevelLine(0,1.5);
  LevelLinesIS.drawLevelLine(3,7);
  LevelLinesIS.drawLevelLine(5,3.2);

  if (applet.sh == 2) {
    g.setColor(Color.red);
    Strelka(g, applet.fx + 22 + 5, 35);
    g.setColor(TemplateUM.ColorSolution);
    g.setFont(TemplateUM.FontSolution);
    TemplateUM.drawFormula(g, "Получили допустимую область X, выберем любую точку x^{0} вне нашей ",
                       30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g, "области, зададим \u03b5,  r^{0} \u2265 0  и число  C >1 . Положим k=0.",
                       8, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
  }
  // The start point x^0 is red on its own step and stays dark red on later steps; x^1 below
  // follows the same pattern from step 4.
  if (applet.sh >= 2) {
    if (applet.sh == 2) {
      g.setColor(Color.red);
    }
    else {
      g.setColor(new Color(180, 0, 60));
    }
    g.fillArc(158, 178, 6, 6, 0, 360);
    TemplateUM.drawFormula(g, "x^{0}", 160, 195, new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 10));
  }

  if (applet.sh == 3) {
    g.setColor(Color.red);
    Strelka(g, applet.fx + 22 + 5, 87);
    g.setColor(TemplateUM.ColorSolution);
    g.setFont(TemplateUM.FontSolution);
    TemplateUM.drawFormula(g, "Построим функцию F(x,r^{k}), используя функцию штрафа P(x,r^{k}).",
                       30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
  }

  if (applet.sh >= 4) {
    if (applet.sh == 4) {
      g.setColor(Color.red);
    }
    else {
      g.setColor(new Color(180, 0, 60));
    }
    g.fillArc(139, 117, 6, 6, 0, 360);
    TemplateUM.drawFormula(g, "x^{1}", 117, 133, new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 10));
  }

  if (applet.sh == 4) {
    g.setColor(TemplateUM.ColorSolution);
    g.setFont(TemplateUM.FontSolution);
    TemplateUM.drawFormula(g, "Найдем точку  x*(r^{k})  безусловного минимума функции  F(x,r^{k})  по  x  с",
                       30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    g.drawString("помощью какого-либо метода нулевого, первого или второго порядка.", 8, 355);
  }

  // No colour is set before this call because Strelka sets red itself.
  if (applet.sh == 5) {
    Strelka(g, applet.fx + 22 + 5, 233);
    g.setColor(TemplateUM.ColorSolution);
    TemplateUM.drawFormula(g,
                       "Проверим критерий останова, если условие выполняется, то x*\u2248x*(r^{k}).",
                       30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g,
                       "Иначе точка  x*(r^{k})  принимается за следующую итерационную точку,",
                       8, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g, "r^{k+1} = Cr^{k},  k = k + 1, и переходим к шагу 4.", 8, 375,
                       TemplateUM.FontSolution, TemplateUM.FontIndSolution);
  }

  // The last step marks x* red, offset by (2,1) from x^1, with text saying that continuing gives
  // an approximation to the minimum.
  if (applet.sh == 6) {
    g.setColor(Color.red);
    g.fillArc(141, 118, 6, 6, 0, 360);
    g.setFont(TemplateUM.FontSolution);
    g.drawString("x*", 135, 140);
    g.setColor(TemplateUM.ColorSolution);
    g.setFont(TemplateUM.FontSolution);
    TemplateUM.drawFormula(g,
                       "Продолжая подобным образом, в результате мы найдем точку  x*(r^{k}), ",
                       30, 335, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    g.drawString("которая будет являться приближением к искомой  x* - точке минимума.", 8, 355);
  }
}
}
}
