/*
 * Shows a step-by-step walkthrough of the penalty-method algorithm: a flowchart on the right and
 * numbered Russian text on the left, with more of both revealed as a step counter grows. The three
 * buttons move the shared field step between 0 and end+1 and repaint. The nested panel reads step
 * and the layout fields (r, R, l0..l10, tab, dcl) from its owner on every paint. It draws each
 * element whose threshold step has been reached, marking the element belonging to the current step
 * in red on the chart and in TemplateUM.Color200_0_ in the text.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AlgMetShtr extends JApplet {
  /**
   * When true, getParameter reads JVM system properties instead of applet parameters.
   */
  boolean isStandalone = false;
  JButton  btnPrev = new JButton();
  JButton btnNew = new JButton();
  JButton btnNext = new JButton();
  Panel_paint1 jPanel1 = new Panel_paint1(this);
  /**
   * Current walkthrough position: 0 shows only the frames and the start oval, and the Next button
   * stops it at end+1 = 18.
   */
  int step = 0;
  int end = 17;
  /**
   * Horizontal centre of the flowchart column; every chart element is centred on or offset from
   * this x.
   */
  int r = 465;
  /**
   * Horizontal offset of the two branches below the decision diamond: the right branch runs down x
   * = r+R = 540 and the left one x = r-R = 390.
   */
  int R = 75;
  /**
   * Baselines of the flowchart rows; l5 = 204+30+10 = 244 and l6 = 244+21+10 = 275 are derived
   * from the box heights above them.
   */
  int l0 = 59;
  int l1 = 89;
  int l2 = 124;
  int l3 = 169;
  int l4 = 204;
  int l5 = l4 + 30 + 10;
  int l6 = l5 + 21 + 10;
  int l7 = 324;
  int l8 = 364;
  int l9 = 394;
  int l10 = 424;
  /**
   * Left x of continuation text lines, while dcl is the x of the item numbers.
   */
  int  tab = 20;
  int dcl = 17;
  /**
   * Row thresholds for getRow: each one reached pulls the row up by 4 pixels.
   */
  int s1 = 1;
  int s2 = 7;
  int s3 =11;
  int s4 = 21;

  public String getParameter(String key, String def) {
    // Applet parameters are used when embedded, and def is returned when the parameter is absent
    // (null).
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }
  //Initialize the applet
  public void init() {
    try  {
      // If component setup throws, the trace is printed and the applet stays up with whatever was
      // already built.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // A null layout means every component is placed only by its setBounds rectangle.
    getContentPane().setLayout(null);

    getContentPane().setBackground(TemplateUM.ColorFon);
    this.setSize(new Dimension(614, 471));
    jPanel1.setLayout(null);
    jPanel1.setBackground(TemplateUM.ColorFon);
    // The panel is larger than the 614x471 applet so the painted frames reach the edges; the
    // buttons at y=435 lie inside it.
    jPanel1.setBounds(new Rectangle(0, 0, 700, 485));
    jPanel1.setBackground(TemplateUM.ColorFon);
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(372, 435, 100, 23));
    btnNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent param) {
        // Next only counts up to end+1, and reaching that value disables the button, so step never
        // exceeds 18.
        if (step <= end) step++;
        if (step == end+1) btnNext.setEnabled(false);
        btnPrev.setEnabled(true);
        repaint();
      }
    });

    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(257, 435, 100, 23));
        btnNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent param) {
        // Resets to the empty chart with the same button state as a fresh start.
        step=0;
        btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });

    TemplateUM.setColor(btnPrev);
    // Prev starts disabled because step starts at 0.
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(142, 435, 100, 23));
    btnPrev.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent param) {
        // Guarded so step never goes below 0; reaching 0 disables Prev again.
        if (step > 0) step--;
        if (step == 0) btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });

    // The buttons are added before the panel, so they have lower indices and sit above it in
    // Swing's z-order.
    getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(btnPrev, null);
    getContentPane().add(jPanel1, null);
  }

  public int getWidth(String s, Graphics g) {
    return g.getFontMetrics().stringWidth(s);
  }

  /**
   * Centres horizontally by moving left half of the string's pixel width in the current font, so
   * callers must set the font first.
   */
  public void drawInCenter(String s, int cntrx, int y, Graphics g) {
    g.drawString(s, cntrx - getWidth(s, g) / 2, y);
  }

  /**
   * Changes only the counter; unlike the button handlers it neither updates button enablement nor
   * repaints.
   */
  public void setStep(int stp) {
    step = stp;
  }

  public int strW(String st,Graphics g) {
    return g.getFontMetrics().stringWidth(st);
  }

  public int getRow(int num) {
    // Rows are 16 pixels apart starting at y=3, tightened by 4 after each threshold, e.g. num=11
    // gives 3+176-4-4 = 171 and num=6 gives 99.
    return 3+16*(num) + (num >= s2 ? -4 : 0) + (num >= s3 ? -4 : 0) + (num >= s4 ? -4 : 0);
  }

  /**
   * Paints the whole scene; all state comes from owner, so a repaint of the applet re-renders the
   * current step.
   */
  static class Panel_paint1 extends JPanel {
    private final AlgMetShtr owner;

    Panel_paint1(AlgMetShtr owner) {
      this.owner = owner;
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.setColor(new Color(255,255,255));
      // Two white frames: the text column spans x 13..313 and the flowchart column x 326..601,
      // both 390 high from y=32.
      g.fillRect(13,32,300,390);
      g.fillRect(326,32,275,390);
      g.setColor(new Color(157,187,255));
      g.drawRect(13,32,300,390);
      g.drawRect(326,32,275,390);
      g.setColor(TemplateUM.ColorTitle);
      g.setFont(TemplateUM.FontTitle);
      owner.drawInCenter("Алгоритм метода штрафов", 305, 21, g);
      // The flowchart and the text are drawn and measured in Dialog bold 10, the font that the
      // x∈R^n labels leave set from step 7 on.
      g.setFont(new Font("Dialog", Font.BOLD, 10));
      g.setColor(TemplateUM.ColorSolution);
      g.drawRoundRect(owner.r-50, 44, 100, 20, 20, 20);
      TemplateUM.drawFormula(g, "начало",   owner.r-20, 58);
      // Formulas with markup are positioned by measuring a plain-text version of the same
      // characters; here lngh is half the full input line, so each piece starts at r-lngh plus the
      // width of the text before it.
      int lngh = owner.strW("x0, r0>0, C>1, ε>0",g)/2;
      if (owner.step >= 1) {
        // Once set to red, the colour stays red for everything drawn after it in this paint until
        // it is reset at the later setColor calls; items of later steps are not drawn yet, so only
        // the current item shows red.
        if (owner.step == 1) g.setColor(Color.red);
        TemplateUM.drawFormula(g, "x^{0}, ",owner.r-lngh, owner.l1);
      }
      if (owner.step >= 2) {
        if (owner.step == 2) g.setColor(Color.red);
          TemplateUM.drawFormula(g, "r^{0}>0, ",owner.r-lngh+owner.strW("x0, ",g), owner.l1);
        }
      if (owner.step >= 3) {
        if (owner.step == 3) g.setColor(Color.red);
        TemplateUM.drawFormula(g, "C>1, ",    owner.r-lngh+owner.strW("x0, r0>0, ",g), owner.l1);
      }
      if (owner.step >= 4) {
        if (owner.step == 4) g.setColor(Color.red);
        TemplateUM.drawFormula(g, "ε>0",    owner.r-lngh+owner.strW("x0, r0>0, C>1, ",g), owner.l1);
      }
      if (owner.step > 0) {
        // The input parallelogram belongs to steps 1 to 4: it is drawn from step 1 on and
        // highlighted until step 5.
        if (owner.step > 0 && owner.step < 5) g.setColor(Color.red);
        // The top edge runs from x1 to x2 at y=74; the bottom edge at y=95 is shifted 15 pixels
        // left, which slants the sides.
        int x1 = owner.r - owner.strW("x0, r0>0, C>1, ε>0",g)/2;
        int x2 = owner.r + owner.strW("x0, r0>0, C>1, ε>0",g)/2 + 15;
        int y1 = owner.l0 + 15;
        int y2 = y1+21;
        g.drawLine(owner.r, owner.l0+5, owner.r, y1);
        g.drawLine(x1,  y1, x2, y1);
        g.drawLine(x1, y1, x1-15, y2);
        g.drawLine(x1-15, y2, x2-15, y2);
        g.drawLine(x2-15, y2, x2, y1);
      }

      if (owner.step >= 5) {
        if (owner.step == 5) g.setColor(Color.red);
        g.drawRect(owner.r-owner.strW("k=0",g)/2-5 , 105, owner.strW("k=0",g)+10, 21);
        // Connects the bottom of the parallelogram (y=95) to the top of the k=0 box (y=105).
        g.drawLine(owner.r, 95, owner.r, 105);
        TemplateUM.drawFormula(g, "k=0",owner.r-owner.strW("k=0",g)/2, owner.l2-3);
      }
      if (owner.step >= 6) {
        if (owner.step == 6) g.setColor(Color.red);
        lngh = owner.strW("F(x,rk)=f(x)+rk{sum [gj(x)]2+sum  [gj(x)]2 }",g)+8;
        // Each arrowless connector runs from the previous box's bottom edge to the next box's top
        // edge, e.g. 126 to 136 here.
        g.drawLine(owner.r, 126, owner.r, 136);
        g.drawRect(owner.r-lngh/2, 136, lngh, 32);
       lngh = owner.r-owner.strW("F(x,rk)=f(x)+rk{sum [gj(x)]2+sum  [gj(x)]2 }",g)/2;
        TemplateUM.drawFormula(g,
            "F(x,r^{k})=f(x)+r^{k}{sum{j=1,m} [g_{j}(x)]^{2}+sum{j=m+1,p} [g_{j}(x)]^{2}}",
            lngh, owner.l3-12);
        TemplateUM.drawFormula(g,
            "F(x,r^{k})=f(x)+r^{k}{sum{j=1,m} [g_{j}(x)]^{2}+sum{j=m+1,p} [g^{+}",lngh, owner.l3-12);
      }
      if (owner.step >= 7) {
        if (owner.step == 7) g.setColor(Color.red);
        lngh = owner.strW("x*(rk): F(x*(rk),rk) = min F(x,rk)",g)+8;
        g.drawLine(owner.r, 168, owner.r, 178);
        g.drawRect(owner.r-lngh/2, 178, lngh, 30);
        lngh = owner.r-owner.strW("x*(rk): F(x*(rk),rk) = min F(x,rk)",g)/2;
        TemplateUM.drawFormula(g, "x*(r^{k}): F(x*(r^{k}),r^{k}) = min F(x,r^{k})",  lngh, owner.l4-10);
        lngh = lngh + owner.strW("x*(rk): F(x*(rk),rk) =",  g);
        TemplateUM.drawFormula(g, "x∈R^{n}", lngh+1, owner.l4, new Font("Dialog",Font.BOLD,10), new Font("Dialog",Font.BOLD,8));
      }
      // Step 8 has no flowchart element, only text, so the chart shows no red highlight at step 8.
      if (owner.step >= 9) {
        if (owner.step == 9) g.setColor(Color.red);
        g.drawLine(owner.r, 208, owner.r, 218);
        lngh = owner.strW("x0 = xk", g)+10;
        TemplateUM.drawFormula(g, "x^{0} = x^{k}", owner.r-lngh/2+3, owner.l5-10);
        g.drawRect(owner.r-lngh/2, 218, lngh, 21);
      }
      if (owner.step >= 10) {
        if (owner.step == 10) g.setColor(Color.red);
        TemplateUM.drawFormula(g, "P(x*(r^{k}),r^{k})",  owner.r-owner.strW("P(x*(rk),rk)",  g)/2, owner.l6-10);
        // 96+143 = 239 is the bottom of the 21-high box that starts at y=218.
        g.drawLine(owner.r, 96+143, owner.r, 249);
        lngh = owner.strW("P(x*(rk),rk)", g)+6;
        g.drawRect(owner.r-lngh/2, 249, lngh, 21);
      }
      if (owner.step >= 11) {
        if (owner.step == 11) g.setColor(Color.red);
        TemplateUM.drawFormula(g, "P(x*(r^{k}),r^{k}) ≤ ε", owner.r-owner.strW("P(x*(rk),rk) ≤ ε",  g)/2, owner.l7-13);
        // Joins the P box bottom (y=270) to the diamond's top vertex at l7-42 = 282.
        g.drawLine(owner.r, owner.l6+6-10, owner.r, owner.l6+6);
        lngh  = owner.strW("P(x*(rk),r)", g);
        // Diamond with half-width lngh: top vertex at y=282, side vertices at y=306, bottom vertex
        // at y=330.
        g.drawLine(owner.r, owner.l7-30-10-2, owner.r-lngh, owner.l7-6-10-2);
        g.drawLine(owner.r, owner.l7-30-10-2, owner.r+lngh, owner.l7-6-10-2);
        g.drawLine(owner.r, owner.l7+18-10-2, owner.r-lngh, owner.l7-6-10-2);
        g.drawLine(owner.r, owner.l7+18-10-2, owner.r+lngh, owner.l7-6-10-2);
        // A small plus sign to the right and a minus sign to the left label the two outcomes of
        // the test.
        g.drawLine(owner.r+lngh+3, owner.l7-6-12-6, owner.r+lngh+9, owner.l7-6-12-6);
        g.drawLine(owner.r+lngh+6, owner.l7-6-12-9, owner.r+lngh+6, owner.l7-6-12-3);
        g.drawLine(owner.r-lngh-9, owner.l7-6-10-2-6, owner.r-lngh-3, owner.l7-6-10-2-6);

        // The right outgoing line belongs to step 12 and the left one to step 14; at step 11 both
        // inherit red from the diamond.
        if (owner.step==12) g.setColor(Color.red);
        g.drawLine(owner.r+lngh, owner.l7-6-12, owner.r+owner.R, owner.l7-6-12);
        // Resets the colour so the left line is not red merely because step 12 coloured the right
        // line.
        g.setColor(TemplateUM.ColorSolution);
        if (owner.step==14||owner.step==11) {
          g.setColor(Color.red);
        }
        g.drawLine(owner.r-lngh, owner.l7-6-12, owner.r-owner.R, owner.l7-6-12);

      }

      // Resets the colour after the diamond block so that later blocks turn red only for their own
      // step.
      g.setColor(TemplateUM.ColorSolution);
      if (owner.step >= 12) {
        if (owner.step == 12) g.setColor(Color.red);
        int lng = owner.strW("x* = x*(rk)", g);
        g.drawRect(owner.r-lng/2+owner.R-6, owner.l7-8+5, lng+10, 21);
        // Drops from the diamond's side level (306) to the top of the right branch's first box at
        // l7-3 = 321; the next boxes follow at 352 and 383, 31 pixels apart.
        g.drawLine(owner.r+owner.R, owner.l7-6-12, owner.r+owner.R, owner.l7-8+5);
        TemplateUM.drawFormula(g, "x* = x*(r^{k})",  owner.r-lng/2+owner.R,  owner.l8-33+5);
      }
      if (owner.step >= 13) {
        if (owner.step == 13) g.setColor(Color.red);
        int lng = owner.strW("f(x*) = f(x*(rk))", g);
        g.drawRect(owner.r-lng/2+owner.R-6, owner.l7+23+5, lng+10, 21);
        g.drawLine(owner.r+owner.R, owner.l7+13+5, owner.r+owner.R, owner.l7+23+5);
        TemplateUM.drawFormula(g, "f(x*) = f(x*(r^{k}))", owner.r-lng/2+owner.R,  owner.l9-32+5);
        g.drawLine(owner.r+owner.R, owner.l7+44+5, owner.r+owner.R, owner.l7+54+5);

        // The end oval at y=383 closes the right branch and is drawn in the same step as the f(x*)
        // box.
        g.drawRoundRect(owner.r-50+owner.R, 383, 100, 20, 20, 20);
        g.drawString("конец", owner.r-owner.strW("конец",g) /2+owner.R, owner.l10-32+5);
      }
      if (owner.step >= 14) {
        if (owner.step == 14) g.setColor(Color.red);
        int lng = owner.strW("rk+1 = C·rk", g);
        // Left branch boxes mirror the right ones at x r-R, sharing the same y values 321, 352 and
        // 383.
        g.drawRect(owner.r-lng/2-owner.R-6, owner.l7-8+5, lng+10, 21);
        g.drawLine(owner.r-owner.R, owner.l7-6-12, owner.r-owner.R, owner.l7-8+5);
        TemplateUM.drawFormula(g, "r^{k+1} = C·r^{k}",  owner.r-owner.R-lng/2,  owner.l8-33+5);
      }
      if (owner.step >= 15) {
        if (owner.step == 15) g.setColor(Color.red);
        int lng = owner.strW("xk+1 = x*(rk)", g);
        g.drawRect(owner.r-lng/2-owner.R-4, owner.l7+23+5, lng+8, 21);
        g.drawLine(owner.r-owner.R, owner.l7+13+5, owner.r-owner.R, owner.l7+23+5);
        TemplateUM.drawFormula(g, "x^{k+1} = x*(r^{k})", owner.r-owner.R-lng/2,  owner.l9-32+5);
      }
      if (owner.step >= 16) {
        if (owner.step == 16) g.setColor(Color.red);
        int lng = owner.strW("k = k + 1", g)+2;
        g.drawRect(owner.r-lng/2-owner.R-6, owner.l7+54+5, lng+6, 21);
        g.drawLine(owner.r-owner.R, owner.l7+44+5, owner.r-owner.R, owner.l7+54+5);
        TemplateUM.drawFormula(g, "k = k + 1", owner.r-lng/2-owner.R,  owner.l10-30+5);
      }

      if (owner.step >= 17) {
        if (owner.step == 17) g.setColor(Color.red);
        // Loop-back path for step 17: down from the k=k+1 box (bottom 404) to 414, left to 9
        // pixels past the left edge of the F box's text, up to y=131, then right to r.
        g.drawLine(owner.r-owner.R, owner.l7+75+5, owner.r-owner.R, owner.l7+85+5);
        lngh = owner.r - owner.strW("F(x,rk)=f(x)+rk{sum [gj(x)]2+sum  [gj(x)]2 }",g)/2 -9;
        g.drawLine(owner.r-owner.R, owner.l7+85+5,lngh, owner.l7+85+5);
        g.drawLine(lngh,owner.l7+85+5,lngh, owner.l3-38);
        g.drawLine(lngh, owner.l3-38, owner.r, owner.l3-38);
        // The two short lines converge on (r, 131) to form an arrowhead just above the F box,
        // which starts at y=136.
        g.drawLine(owner.r-10, owner.l3-36, owner.r, owner.l3-38);
        g.drawLine(owner.r-10, owner.l3-40, owner.r, owner.l3-38);
      }

      // Text rows are placed at 47 + lines*i + paragraphs*j plus fixed offsets, so i is the line
      // spacing and j the extra gap between items.
      int i = 18;
      int j = 18;
      g.setColor(TemplateUM.ColorSolution);
      if (owner.step >= 1) {
        // Item numbers are always drawn in the title colour; the body colour is reset afterwards
        // so the highlight applies only to the current step's text.
        g.setColor(TemplateUM.ColorTitle);
        TemplateUM.drawFormula(g, "1.",owner.dcl,47+0*i + 0*j );
        g.setColor(TemplateUM.ColorSolution);
        if (owner.step == 1) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "Задать начальную точку  x^{0},",30,47+0*i + 0*j);
      }
      if (owner.step >= 2) {
        if (owner.step == 2) g.setColor(TemplateUM.Color200_0_);
          // Continuations on the same line start after the measured width of the plain-text
          // version of the preceding fragment, including its trailing space.
          TemplateUM.drawFormula(g, "начальное", 30 + g.getFontMetrics().
                                  stringWidth("Задать начальную точку  x0, "), 47 + 0 * i + 0 * j);
        TemplateUM.drawFormula(g, "значение параметра штрафа r^{0}>0 ,",owner.tab, 47+1*i + 0*j);
      }
      if (owner.step >= 3) {
        if (owner.step == 3) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "число  C >1",  owner.tab + g.getFontMetrics().
                                  stringWidth("значение параметра штрафа r0>0 , ")   , 47 + 1 * i + 0 * j);
        TemplateUM.drawFormula(g, "для увеличения параметра ,", owner.tab, 47+2*i + 0*j);
      }
      if (owner.step >= 4) {
        if (owner.step == 4) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "малое число  ε >0", owner.tab + owner.strW( "для увеличения параметра , ",g) , 47+2*i + 0*j);
        TemplateUM.drawFormula(g, "для остановки алгоритма.", owner.tab, 47+3*i + 0*j);
      }
      if (owner.step >= 5) {
        if (owner.step == 5) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Положить k=0.", owner.tab+g.getFontMetrics().
                                 stringWidth("для остановки алгоритма. ") , 47+3*i + 0*j);
      }
      if (owner.step >= 6) {
        g.setColor(TemplateUM.ColorTitle);
        TemplateUM.drawFormula(g, "2.",owner.dcl,47+3*i + 1*j );
        g.setColor(TemplateUM.ColorSolution);
        if (owner.step == 6) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "Составить вспомогательную функцию",30,47+3*i + 1*j);
        lngh = owner.r-owner.strW("F(x, r^{k}) = f(x) + r2 [ E  g (x)  + E  g (x) ]", g)/2;
        // Baseline of the auxiliary-function formula, 23 pixels below the item 2 heading, indented
        // to x=40.
        int hgh = 47 + 3 * i + 1 * j + 25-2;
        TemplateUM.drawFormula(g,
                       "F(x, r^{k}) = f(x) + r^{k}{ sum{j=1,m} [g_{j}(x)]^{2} + sum{j=m+1,p} [g_{j}(x)]^{2} }",
                         40, hgh);
        TemplateUM.drawFormula(g,
                         "F(x, r^{k}) = f(x) + r^{k}{ sum{j=1,m} [g_{j}(x)]^{2} + sum{j=m+1,p} [g^{+}",
                         40, hgh);
      }
      if (owner.step >= 7) {
        g.setColor(TemplateUM.ColorTitle);
        TemplateUM.drawFormula(g, "3.", owner.dcl, 47+3 * i + 1 * j + 50);
        g.setColor(TemplateUM.ColorSolution);
        if (owner.step == 7) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "Найти точку x*(r^{k}) безусловного минимума",30 , 47 + 3 * i + 1 * j + 50);
        TemplateUM.drawFormula(g, "функции F(x,r^{k}) по x с помощью какого-либо",owner.tab, 47+4*i + 1*j + 50);
        TemplateUM.drawFormula(g, "метода (нулевого, первого или второго порядка):",owner.tab, 47+5*i + 1*j + 50);
        lngh = owner.r - owner.strW("F(x*(rk),rk) = min F(x,rk) .", g)/2;
        TemplateUM.drawFormula(g, "F(x*(r^{k}),r^{k}) = min F(x,r^{k})." ,40, 47+5*i + 2*j +51);
        lngh = lngh + owner.strW("F(x (r ),rk) =",  g);
        // The x∈R^n subscript is placed under min by offsetting from x=40 by the width of the text
        // before it, and is drawn with its own pair of fonts.
        TemplateUM.drawFormula(g, "x∈R^{n}", 40+owner.strW("F(x*(rk),rk) =",  g)+1, 47+5*i + 2*j +62, new Font("Dialog",Font.BOLD,10), new Font("Dialog",Font.BOLD,8));
      }

      if (owner.step >= 8) {
        if (owner.step == 8) g.setColor(TemplateUM.Color200_0_);
          // 65+12 is the extra vertical space taken by the two formula lines of items 2 and 3
          // above.
          TemplateUM.drawFormula(g, "При этом задать все требуемые методом", 30   , 47+5*i + 2*j + 65+12);
          TemplateUM.drawFormula(g, "параметры.", owner.tab, 47+6*i + 2*j + 65+12);
      }
      if (owner.step >= 9) {
        if (owner.step == 9) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "В качестве начальной точки взять x^{k}.",owner.tab+owner.strW("параметры. ",
                                g),47+6*i + 2*j + 65+12);
      }
      if (owner.step >= 10) {
        if (owner.step == 10) g.setColor(TemplateUM.Color200_0_);
        TemplateUM.drawFormula(g, "Вычислить P(x*(r^{k}),r^{k}).", 30,47+7*i + 2*j + 65+12);
      }
      if (owner.step >= 11) {
        g.setColor(TemplateUM.ColorTitle);
        TemplateUM.drawFormula(g, "4.",owner.dcl,47+7*i + 3*j + 65+12);
        g.setColor(TemplateUM.ColorSolution);
        if (owner.step == 11) g.setColor(TemplateUM.Color200_0_);

        TemplateUM.drawFormula(g,
                               "Проверить условие окончания:",
                               30, 47 + 7 * i + 3 * j + 65 + 12);
      }
      if (owner.step >= 12) {
        if (owner.step == 12) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, 
                                 "а) если  P(x*(r^{k}),r^{k}) ≤ ε , процесс поиска",  30,47+8*i + 3*j + 65+12);
                                                                                        TemplateUM.drawFormula(g, "закончить:", 30  , 47+9*i + 3*j + 65+12);
        lngh = owner.r - owner.strW("x* = x*(rk),  f(x*) = f(x*(rk));", g)/2;
        String str =  "x* = x*(r^{k}) ,";
        TemplateUM.drawFormula(g, str,  50 , 47+9*i + 4*j + 65+13);
      }
      if (owner.step >= 13) {
        if (owner.step == 13) g.setColor(TemplateUM.Color200_0_);
        lngh = owner.r - owner.strW("x* = x*(rk),  f(x*) = f(x*(rk));", g)/2;
        String str = "f(x*) = f(x*(r^{k})) ;";
        // Placed after "x* = x*(rk) ,  " on the same row as step 12's formula, so both outcome
        // results read as one line.
        TemplateUM.drawFormula(g, str, 50 + owner.strW("x* = x*(rk) ,  ",g) , 47+9*i + 4*j + 65+13);
      }
      if (owner.step >= 14) {
        if (owner.step == 14) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "б) если P(x*(r^{k}),r^{k}) > ε , положить:",30   , 47+9*i + 5*j + 65+14);
          TemplateUM.drawFormula(g, "r^{k+1} = C·r^{k} ,", 50  , 47+9*i + 6*j + 65+15);
      }
      if (owner.step >= 15) {
        if (owner.step == 15) g.setColor(TemplateUM.Color200_0_);
          String str = "x^{k+1} = x*(r^{k}) ,";
          TemplateUM.drawFormula(g, str,50 + g.getFontMetrics().stringWidth("rk+1 = C rk , ")+4, 47 + 9 * i + 6 * j + 65 + 15);
      }
      if (owner.step >= 16) {
        if (owner.step == 16) g.setColor(TemplateUM.Color200_0_);
          String str = "k = k + 1";
          // Offset by the combined width of the two preceding fragments plus their 4-pixel gaps,
          // so the three assignments share one row.
          TemplateUM.drawFormula(g, str,50+owner.strW("rk+1 = C rk , xk+1 = x*(rk) , ",g)+8 , 47+9*i + 6*j + 65+15);
      }
      if (owner.step >= 17) {
        if (owner.step == 17) g.setColor(TemplateUM.Color200_0_);
          // The closing instruction sits on its own row below the assignments and corresponds to
          // the loop-back arrow drawn for the same step.
          TemplateUM.drawFormula(g, "и перейти к шагу 2.", 30   , 47+10*i + 6*j + 65+15);
      }
    }
  }
}
