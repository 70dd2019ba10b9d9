/*
 * Runs an interactive exercise in the penalty method, in which the student minimises
 * f(x)=a*x1²+b*x1+c*x2²+d*x2 under three or four linear constraints g_i ≤ 0 and steps through a
 * fixed sequence of screens. The combo-box handler loads a variant's coefficients into the
 * applet's public fields. The lower panel's paint method then draws the plot and, depending on the
 * step counter sh, also computes the penalty Hessian and gradient (step 5), the Newton point (step
 * 6) and the stop test (step 7), storing them in shared fields. Button and radio handlers read
 * those stored results to grade answers, count mistakes and move sh and the iteration counter it
 * forward, each ending with a repaint. Because results are computed while painting, a step's paint
 * must run before its check handler reads the values.
 */
package garrenia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Holds all exercise state as fields shared by the two inner panels and the event handlers;
 * nothing is passed as parameters, so any handler can change what the next paint shows and
 * computes.
 */
public class AppUpr extends JApplet {
  /**
   * jButton1 advances a step, jButton2 resets the exercise, jButton3 checks the step-6
   * coordinates, and jButton4 and jButton5 zoom the plot in and out.
   */
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  /**
   * Checks the step-5 choice of violated constraints; it is positioned and shown only while sh is
   * 5.
   */
  JButton jB = new JButton();
  JLabel jLabel1 = new JLabel();
  Panel_mypaint jPanel1 = new Panel_mypaint(this);
  Panel_mypaint2 jPanel2 = new Panel_mypaint2(this);
  /**
   * Receives a, b, c and d on every paint of the lower panel before LevelLines.init is given it.
   */
  QuadraticFunction fc = new QuadraticFunction();
  /**
   * Offers twelve variants; the selected index picks the data block in
   * jComboBox1_itemStateChanged.
   */
  JComboBox jComboBox1 = new JComboBox();
  /**
   * Makes the sixteen visible answer buttons mutually exclusive. jRBhelp is never shown, so
   * selecting it deselects every visible button, which is how the panel clears the choice when
   * step 5 is left.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  /**
   * Step-7 answers ("continue" and "solution found"); they are not in buttonGroup1, so each of
   * their handlers deselects the other itself.
   */
  JRadioButton jRadioButton1 = new JRadioButton();
  JRadioButton jRadioButton2 = new JRadioButton();
  JRadioButton jRB0 = new JRadioButton();
  JRadioButton jRB1 = new JRadioButton();
  JRadioButton jRB2 = new JRadioButton();
  JRadioButton jRB3 = new JRadioButton();
  JRadioButton jRB4 = new JRadioButton();
  JRadioButton jRB12 = new JRadioButton();
  JRadioButton jRB13 = new JRadioButton();
  JRadioButton jRB14 = new JRadioButton();
  JRadioButton jRB23 = new JRadioButton();
  JRadioButton jRB24 = new JRadioButton();
  JRadioButton jRB34 = new JRadioButton();
  JRadioButton jRB123 = new JRadioButton();
  JRadioButton jRB124 = new JRadioButton();
  JRadioButton jRB134 = new JRadioButton();
  JRadioButton jRB234 = new JRadioButton();
  JRadioButton jRB1234 = new JRadioButton();
  JRadioButton jRBhelp = new JRadioButton();
  /**
   * Shared loop counter used by the paint code and by strela; for-loops that need their own
   * counter declare a local i instead.
   */
  public int i;
  public int j;
  /**
   * Current step of an iteration, 0 to 7: 0 level lines, 1 to 3 constraints, 4 feasible region and
   * x0, 5 penalty function, 6 Newton step, 7 stop test. It also indexes Mist_calk and Mist_under.
   */
  public int sh = 0;
  //индексация итераций
  public int it = 0;
  public int x;
  public int y;
  /**
   * Penalty coefficient; it starts at 1 and is multiplied by 10 each time an iteration restarts at
   * step 5, so r = 10^it. As an int it holds powers of ten only up to 10^9.
   */
  public int r = 1;
  /**
   * Set to 1 by the step-7 paint when the penalty value is within pogr; while it is 1 the
   * next-step button no longer changes sh, and only a reset or a variant change clears it.
   */
  public int fl = 0;
  public int l = 0;
  public int dx = 0;
  public int dy = 0;
  /**
   * Grading state for the step-7 radio answer: 3 unanswered, 1 correct, 0 wrong. prov2 does the
   * same for the step-6 coordinates and prov3 for the step-5 constraint choice.
   */
  public int prov = 3;
  /**
   * Number of constraint rows in grani that are in use, 3 or 4; every loop over constraints stops
   * at k - 1, so a fourth row left from an earlier variant is ignored when k is 3.
   */
  public int k = 3;
  /**
   * 1 only for the fifth variant, where k is 4 but the feasible region is filled as a triangle
   * from three vertices.
   */
  public int iskl = 0;
  public int znak = 1;
  public int prov2 = 3;
  public int prov3 = 3;
  public int[] u = new int[4];
  /**
   * z[i] is 1 when constraint i was violated at x[it] during the step-5 paint; every paint at
   * another step clears it, so each visit to step 5 starts from zeros.
   */
  public int[] z = new int[4];
  /**
   * Mistake counters indexed by sh: calculation errors from the step-6 check, and misunderstanding
   * errors from the step-5 and step-7 checks. The step-7 screen shows their sums once the stop
   * test has passed and an answer was given.
   */
  public int[] Mist_calk = new int[8];
  public int[] Mist_under = new int[8];

  /**
   * Coefficients of f(x)=a*x1²+b*x1+c*x2²+d*x2; these starting values are replaced as soon as a
   * variant is loaded.
   */
  public double a = 1;
  public double b = -18;
  public double c = 1;
  public double d = -16;
  /**
   * Tolerance ε for the step-7 stop test, which compares it with the penalty value at the new
   * point.
   */
  public double pogr = 0.05;
  /**
   * Vertices (m_i, n_i) of the feasible region in problem units, used only to fill the region
   * polygon; m4 and n4 matter only in the four-vertex case.
   */
  public double m1, m2, m3, m4, n1, n2, n3, n4;
  /**
   * Penalty value at x[it+1], recomputed on every step-7 paint.
   */
  public double s = 0;
//функции гранич

  public double[][] grani = new double[4][3];
  /**
   * Per-constraint hatch direction: ogr receives xof[i] and yof[i] and draws each hatch tick
   * offset by 3*xof horizontally and -3*yof vertically.
   */
  public int[] xof = new int[4];
  public int[] yof = new int[4];
  /**
   * Hessian of the penalised function at x[it], filled by the step-5 paint; Fnew holds its inverse
   * from the step-6 paint and prF the gradient from step 5.
   */
  public double F[][] = new double[2][2];
  public double Fnew[][] = new double[2][2];
  public double prF[] = new double[2];
  /**
   * Iterates: x1[i] and x2[i] are the coordinates of x_i. Index 0 is the variant's start point and
   * survives a reset; index it+1 is written at step 6, so it+1 must stay below 50.
   */
  public double x1[] = new double[50];
  public double x2[] = new double[50];
  /**
   * Pixels per problem unit; the zoom buttons keep it between 1 and 30. A point (x1, x2) is drawn
   * at pixel (step*x1 + 20, 230 - step*x2), so the origin sits at (20, 230).
   */
  double step=20;
  /**
   * Inputs for the two coordinates of x_{it+1} at step 6; they are shown only at that step.
   */
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();

  /**
   * Builds the interface; an exception thrown during setup is printed, and the applet keeps
   * whatever was configured before it.
   */
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out every component with absolute bounds on a null content pane and wires each control to
   * its adapter. Several widgets are added here hidden and are later shown, positioned and hidden
   * again by the lower panel's paint method according to sh.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(new Color(247, 247, 255));
    this.setSize(new Dimension(610, 600));
    // The registered container listener has empty methods, so adding components triggers no extra
    // work.
    this.addContainerListener(new AppUpr_this_containerAdapter());
    jButton1.setBackground(new Color(220, 230, 255));
    jButton1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jButton1.setForeground(new Color(0, 0, 60));
    jButton1.setText("Следующий шаг");
    jButton1.setBounds(new Rectangle(102, 565, 138, 23));
    jButton1.addActionListener(new AppUpr_jButton1_actionAdapter(this));
    jButton2.setBackground(new Color(220, 230, 255));
    jButton2.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jButton2.setForeground(new Color(0, 0, 60));
    jButton2.setText("Обновить");
    jButton2.setBounds(new Rectangle(354, 566, 120, 23));
    jButton2.addActionListener(new AppUpr_jButton2_actionAdapter(this));
    jButton3.setBackground(new Color(220, 230, 255));
    jButton3.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jButton3.setForeground(new Color(0, 0, 60));
    jButton3.setText("Проверить");
    // Starts hidden and disabled; the step-6 paint gives it its real bounds and shows it.
    jButton3.setBounds(new Rectangle(102, 100, 138, 8));
    jButton3.setVisible(false);
    jButton3.setEnabled(false);
    jButton3.addActionListener(new AppUpr_jButton3_actionAdapter(this));
    jButton4.setBackground(new Color(220, 230, 255));
    jButton4.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jButton4.setForeground(new Color(0, 0, 60));
    jButton4.setText("+");
    jButton4.addActionListener(new AppUpr_jButton4_actionAdapter(this));
    jButton5.setBackground(new Color(220, 230, 255));
    jButton5.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jButton5.setForeground(new Color(0, 0, 60));

    jButton5.setText("-");
    jButton5.addActionListener(new AppUpr_jButton5_actionAdapter(this));
    jB.setBackground(new Color(220, 230, 255));
    jB.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
    jB.setForeground(new Color(0, 0, 60));
    jB.setText("Проверить");
    jB.setBounds(new Rectangle(102, 100, 138, 8));

    jB.addActionListener(new AppUpr_jB_actionAdapter(this));
    jPanel1.setBounds(new Rectangle(15, 120, 600, 425));
    jPanel1.setBackground(new Color(247, 247, 255));
    jLabel1.setText("jLabel1");
    jPanel2.setBounds(new Rectangle(15, 30, 600, 114));
    jPanel2.setBackground(new Color(247, 247, 255));
    jLabel1.setBounds(new Rectangle(58, 19, 329, 11));
    jRadioButton1.setBackground(Color.white);
    jRadioButton1.setSelected(false);
    jRadioButton1.setVisible(false);
    jRadioButton1.setForeground(new Color(0, 0, 120));
    jRadioButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRadioButton1.setText("Перейти к следующей итерации");
    jRadioButton1.addActionListener(new AppUpr_jRadioButton1_actionAdapter(this));
    jRadioButton2.setBackground(Color.white);
    jRadioButton2.setSelected(false);
    jRadioButton2.setVisible(false);
    jRadioButton2.setForeground(new Color(0, 0, 120));
    jRadioButton2.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRadioButton2.setText("Процес окончен и найденная точка является решением");
    jRadioButton2.addActionListener(new AppUpr_jRadioButton2_actionAdapter(this));
    jComboBox1.setBackground(new Color(247, 247, 255));
    jComboBox1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jComboBox1.setBounds(new Rectangle(96, 64, 125, 20));
    // The listener is attached before the items are added, so the selection of the first item
    // added to the empty combo box reaches the handler and loads variant 1 during init.
    jComboBox1.addItemListener(new AppUpr_jComboBox1_itemAdapter(this));
    jComboBox1.addItem("    Вариант 1");
    jComboBox1.addItem("    Вариант 2");
    jComboBox1.addItem("    Вариант 3");
    jComboBox1.addItem("    Вариант 4");
    jComboBox1.addItem("    Вариант 5");
    jComboBox1.addItem("    Вариант 6");
    jComboBox1.addItem("    Вариант 7");
    jComboBox1.addItem("    Вариант 8");
    jComboBox1.addItem("    Вариант 9");
    jComboBox1.addItem("    Вариант 10");
    jComboBox1.addItem("    Вариант 11");
    jComboBox1.addItem("    Вариант 12");

    jTextField1.setBounds(new Rectangle(71, 493, 91, 21));
    jTextField1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jTextField2.setBounds(new Rectangle(180, 493, 94, 21));
    jTextField2.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB0.setBackground(Color.white);
    jRB0.setForeground(new Color(0, 0, 120));
    jRB0.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB0.setText("ни одно");
    jRB1.setBackground(Color.white);
    jRB1.setForeground(new Color(0, 0, 120));
    jRB1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB1.setText("1");
    jRB2.setBackground(Color.white);
    jRB2.setForeground(new Color(0, 0, 120));
    jRB2.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB2.setText("2");
    jRB3.setBackground(Color.white);
    jRB3.setForeground(new Color(0, 0, 120));
    jRB3.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB3.setText("3");
    jRB4.setBackground(Color.white);
    jRB4.setForeground(new Color(0, 0, 120));
    jRB4.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB4.setText("4");
    jRB12.setBackground(Color.white);
    jRB12.setForeground(new Color(0, 0, 120));
    jRB12.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB12.setText("1 и 2");
    jRB13.setBackground(Color.white);
    jRB13.setForeground(new Color(0, 0, 120));
    jRB13.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB13.setText("1 и 3");
    jRB14.setBackground(Color.white);
    jRB14.setForeground(new Color(0, 0, 120));
    jRB14.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB14.setText("1 и 4");
    jRB23.setBackground(Color.white);
    jRB23.setForeground(new Color(0, 0, 120));
    jRB23.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB23.setText("2 и 3");
    jRB24.setBackground(Color.white);
    jRB24.setForeground(new Color(0, 0, 120));
    jRB24.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB24.setText("2 и 4");
    jRB34.setBackground(Color.white);
    jRB34.setForeground(new Color(0, 0, 120));
    jRB34.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB34.setText("3 и 4");
    jRB123.setBackground(Color.white);
    jRB123.setForeground(new Color(0, 0, 120));
    jRB123.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB123.setText("1 , 2 и 3");
    jRB124.setBackground(Color.white);
    jRB124.setForeground(new Color(0, 0, 120));
    jRB124.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB124.setText("1 , 2 и 4");
    jRB134.setBackground(Color.white);
    jRB134.setForeground(new Color(0, 0, 120));
    jRB134.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB134.setText("1 , 3 и 4");
    jRB234.setBackground(Color.white);
    jRB234.setForeground(new Color(0, 0, 120));
    jRB234.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB234.setText("2 , 3 и 4");
    jRB1234.setBackground(Color.white);
    jRB1234.setForeground(new Color(0, 0, 120));
    jRB1234.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jRB1234.setText("1 , 2 , 3 и 4");
    // Invisible member of buttonGroup1, selected so that no visible answer starts out selected.
    jRBhelp.setVisible(false);
    jRBhelp.setSelected(true);

    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jButton2, null);
    this.getContentPane().add(jTextField1, null);
    this.getContentPane().add(jTextField2, null);
    this.getContentPane().add(jComboBox1, null);
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jPanel2, null);
    // The step widgets live in the lower panel, so the bounds that its paint method gives them are
    // relative to that panel.
    jPanel1.add(jRadioButton1, null);
    jPanel1.add(jRadioButton2, null);
    jPanel1.add(jButton3, null);
    jPanel1.add(jB, null);
    // Adding the field to jPanel1 takes it out of the content pane, because a component has only
    // one parent; from here on its position is relative to the lower panel.
    jPanel1.add(jTextField1, null);
    jPanel1.add(jTextField2, null);
    jPanel2.add(jButton4, null);
    jPanel2.add(jButton5, null);
    jPanel1.add(jRB0, null);
    jPanel1.add(jRB1, null);
    jPanel1.add(jRB2, null);
    jPanel1.add(jRB3, null);
    jPanel1.add(jRB4, null);
    jPanel1.add(jRB12, null);
    jPanel1.add(jRB13, null);
    jPanel1.add(jRB14, null);
    jPanel1.add(jRB23, null);
    jPanel1.add(jRB24, null);
    jPanel1.add(jRB34, null);
    jPanel1.add(jRB123, null);
    jPanel1.add(jRB124, null);
    jPanel1.add(jRB134, null);
    jPanel1.add(jRB234, null);
    jPanel1.add(jRB1234, null);
    buttonGroup1.add(jRB0);
    buttonGroup1.add(jRB1);
    buttonGroup1.add(jRB2);
    buttonGroup1.add(jRB3);
    buttonGroup1.add(jRB4);
    buttonGroup1.add(jRB12);
    buttonGroup1.add(jRB13);
    buttonGroup1.add(jRB14);
    buttonGroup1.add(jRB23);
    buttonGroup1.add(jRB24);
    buttonGroup1.add(jRB34);
    buttonGroup1.add(jRB123);
    buttonGroup1.add(jRB124);
    buttonGroup1.add(jRB134);
    buttonGroup1.add(jRB234);
    buttonGroup1.add(jRB1234);
    buttonGroup1.add(jRBhelp);
    jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
    jLabel1.setForeground(new Color(130, 0, 80));
    jLabel1.setText("Упражнение");
    jLabel1.setBounds(new Rectangle(255, 4, 103, 17));

  }

  /**
   * Draws the problem data and the method's formulas in the right-hand boxes, switching the colour
   * to red just before the item that the current step is about: g1 to g3 for steps 1 to 3, x0 for
   * 4, F for 5 and ε for 7. Colour is set through g, while text goes through Stringer, which the
   * caller must already have pointed at g.
   */
  private void paintFormula(Graphics g) {
    g.setColor(Color.blue);
    g.setColor(new Color(0, 0, 80));
    if (sh == 1) g.setColor(Color.red);
    Stringer.drawString("g_{1}=" + grani[0][0] + "*x_{1}+" + grani[0][1] + "*x_{2}+" +
                        grani[0][2] + "≤0", 380, 20);
    g.setColor(new Color(0, 0, 80));
    if (sh == 2) g.setColor(Color.red);
    Stringer.drawString("g_{2}=" + grani[1][0] + "*x_{1}+" + grani[1][1] + "*x_{2}+" +
                        grani[1][2] + "≤0", 380, 40);
    g.setColor(new Color(0, 0, 80));
    if (sh == 3) g.setColor(Color.red);
    Stringer.drawString("g_{3}=" + grani[2][0] + "*x_{1}+" + grani[2][1] + "*x_{2}+" +
                        grani[2][2] + "≤0", 380, 60);
    // g4 is drawn without resetting the colour, so at step 3 it is highlighted together with g3,
    // matching that step's caption.
    if (k == 4) Stringer.drawString("g_{4}=" + grani[3][0] + "*x_{1}+" + grani[3][1] +
               "*x_{2}+" + grani[3][2] + "≤0", 380, 80);
    g.setColor(new Color(0, 0, 80));
    g.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    g.drawString("- начальная точка", 460, 100);
    g.drawString("- возраст. послед-ть", 450, 120);
    g.drawString("- точность", 450, 140);

    if (sh == 7) g.setColor(Color.red);
    g.drawString("\u03b5=" + pogr + "", 380, 140);
    g.setColor(new Color(0, 0, 80));
    Stringer.drawString("r_{k}=10^{k}", 380, 120);
    if (sh == 4) g.setColor(Color.red);
    Stringer.drawString("x_{0}=(" + x1[0] + " ; " + x2[0] + ")", 380, 100);
    g.setColor(new Color(180, 0, 80));
    g.setFont(new java.awt.Font("SansSerif", Font.BOLD | Font.ITALIC, 13));
    g.drawString("Формулы:", 370, 175);
    g.drawString("Решение:", 0, 265);
    g.setColor(new Color(0, 0, 80));
    g.setFont(new java.awt.Font("SansSerif", Font.BOLD, 10));
    if (sh == 5) g.setColor(Color.red);
    Stringer.drawString("F(x,r_{k})=f(x)+\u03c6(x,r_{k})", 380, 205);
    // The upper limit "3" and "i=1" of the sum sign are drawn separately in a small font just
    // below.
    Stringer.drawString("\u03c6(x,r_{k})= r_{k}*(\u2211 (g*_{i}(x))^{2})", 380, 235);
    g.setFont(new java.awt.Font("SansSerif", Font.BOLD, 9));
    g.drawString("3", 446, 225);
    g.drawString("i=1", 443, 245);
    g.setColor(new Color(0, 0, 80));
    Stringer.drawString(" - вспомог. ф-ия", 382 + 100, 205);
    Stringer.drawString(" - ф. штрафа", 382 + 120, 235);
    if (sh == 7) g.setColor(Color.red);
    g.setColor(new Color(0, 0, 80));
    g.setFont(new java.awt.Font("SansSerif", Font.BOLD, 10));
  }

  /**
   * Lower panel holding the plot, the step text and the step-dependent answer widgets. The
   * constructor ignores its argument; the inner class reads the applet's fields directly.
   */
  class Panel_mypaint extends JPanel { //панель 1
    Panel_mypaint(AppUpr garrenia) {
    }

    /**
     * Draws the line a*x1 + b*x2 = c in plot pixels and hatches it with 31 ticks offset by (3*t2,
     * -3*t). Callers pass c = -grani[i][2], which turns g_i = 0 into this form. The branch is
     * chosen by which coefficients are zero.
     */
    public void ogr(double a, double b, double c, int t2, int t, Graphics g) {

      double mas[] = new double[4];
      mas[1] = 250;
      mas[3] = 0;
      if (b != 0) {
        if (a != 0) {
          // Samples integer x1 from -11 to 24 and keeps those whose pixel y, 250 - step*x2, lies
          // in [20, 270]. It joins the topmost and the bottommost kept samples after shifting up
          // by 20, which places them at 230 - step*x2. For x1 + x2 = 9 at step 20 the kept x1 run
          // from -2 to 10, giving pixels (-20, 10) and (220, 250).
          for (int x = -11; x <= 24; x++) {
            double y = 250 - step * (c - a * x) / b;
            if ( (y <= 270) & (y >= 20)) {
              if (y < mas[1]) {
                mas[1] = y;
                mas[0] = x;
              }
              if (y > mas[3]) {
                mas[3] = y;
                mas[2] = x;
              }
            }
          }
          g.drawLine( (int) (step * mas[0] + 20), (int) (mas[1] - 20),
                     (int) (step * mas[2] + 20), (int) (mas[3] - 20));
          shtrih( (int) (step * mas[0] + 20), (int) (mas[1] - 20),
                 (int) (step * mas[2] + 20),
                 (int) (mas[3] - 20), 30, 3 * t2,
                 t * ( -3), g);

        }

        // Horizontal line b*x2 = c across the full plot width, hatched with vertical ticks only.
        if (a == 0) {
          g.drawLine(0, (int) (230 - step * c / b), 350, (int) (230 - step * c / b));
          shtrih(0, (int) (230 - step * c / b), 350, (int) (230 - step * c / b), 30, 0,
                 t * ( -3), g);
        }
      }
      else {
        // b is 0, so the line is x1 = c/a, drawn vertically over the plot height.
        g.drawLine( (int) (step * c / a + 20), 0, (int) (step * c / a + 20), 250);
        shtrih( (int) (step * c / a + 20), 0, (int) (step * c / a + 20), 250, 30, 3 * t2,
               t * ( -3), g);
      }
    }

    /**
     * Draws a red arrow whose head is at (x, y), coming from 20 pixels up and to the left, to
     * point at the highlighted formula. It loops with the applet field i, so a caller must not be
     * iterating on i itself.
     */
    public void strela(int x, int y, Graphics g) {
      g.setColor(Color.red);
      g.drawLine(x, y, x - 20, y - 20);
      i = 1;
      while (i <= 6) {
        g.drawLine(x - i, y, x, y - i);
        i++;
      }
    }

    /**
     * Draws kolvo + 1 evenly spaced ticks along the segment (x1, y1)-(x2, y2), each running from a
     * point on the segment to that point plus (xoff, yoff).
     */
    public void shtrih(int x1, int y1, int x2, int y2, int kolvo, int xoff, int yoff,
                       Graphics g) {
      if ( (x2 - x1) != 0) {
        // For a non-vertical segment it fits y = a*x + b through both ends: b is the intercept,
        // and a is the slope taken from whichever end has a nonzero x.
        double b = (1.0 * (y1 * x2 - y2 * x1)) / (x2 - x1);
        double a = (1.0 * (y1 - b)) / (x1);
        if (x1 == 0) a = (y2 - b) / x2;
        double shag = (1.0 * (x2 - x1)) / kolvo;
        double x = x1;
        double y = y1;
        for (int i = 0; i <= kolvo; i++) {
          g.drawLine( (int) x, (int) y, (int) x + xoff, (int) y + yoff);
          x = x + shag;
          y = a * x + b;
        }
      }
      else {
        // Vertical segment: the step is an integer quotient, so for 250 pixels and 30 ticks it is
        // 8, and the 31 ticks cover 240 pixels.
        double shag = ( (y2 - y1) / kolvo);
        double x = x1;
        double y = y1;
        for (int i = 0; i <= kolvo; i++) {
          g.drawLine( (int) (x), (int) (y), (int) (x + xoff), (int) (y + yoff));
          y = y + shag;
        }

      }

    }

    /**
     * Repaints the whole exercise for the current sh and it and also does the step's arithmetic:
     * Hessian and gradient at step 5, Newton point at step 6, penalty value and stop flag at step
     * 7. A step's widgets are shown and positioned when sh matches; otherwise they are hidden and
     * their grading state is reset. Drawing order is level lines, constraint lines, region fill,
     * then points, so the fill covers the lines inside the region.
     */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // fc is refreshed from a..d on every paint, so a newly loaded variant's level lines match
      // its f.
      fc.a11 = a;
      fc.a2 = d;
      fc.a22 = c;
      fc.a1 = b;
      LevelLines.init(fc, 0, 0, 350, 250, step, 20, 230, new Color(0, 0, 90));
      // Stringer and LevelLines are called statically and draw on the Graphics handed to them
      // here, so these calls must come before any of their drawing in this paint.
      Stringer.setGraphics(g);
      LevelLines.setGraphics(g);
      // Measured with the font current at this point, before the step-6 font changes, and used to
      // place the matrix entries by text width.
      FontMetrics Fm = g.getFontMetrics();

      g.setColor(new Color(255, 255, 255));
      g.fillRect(370, 0, 210, 160);
      g.fillRect(370, 180, 210, 70);
      g.fillRect(0, 0, 350, 250);
      g.fillRect(0, 270, 580, 400);
      g.setColor(new Color(157, 187, 255));
      g.drawRect(370, 0, 210, 160);
      g.drawRect(370, 180, 210, 70);
      g.drawRect(0, 0, 350, 250);
      g.drawRect(0, 270, 580, 154);

      // drawLevelLine gets four points stepping by (2, 2) from the unconstrained minimum (-b/2a,
      // -d/2c); for the first variant that minimum is (0.1, 2), which the dot below marks.
      i = 1;
      while (i <= 4) {
        LevelLines.drawLevelLine( -b / (2 * a) + 2 * i, -d / (2 * c) + 2 * i);
        i++;
      }
      g.fillOval( (int) (step * ( -b / (2 * a)) + 20) - 2,
                 (int) (230 - step * ( -d / (2 * c)) - 2), 5, 5);
      g.setColor(new Color(180, 0, 60));
      Stringer.fonts[0] = new Font("Dialog", Font.BOLD, 12);
      paintFormula(g);
      g.setColor(Color.black);
      g.drawLine(5, 230, 345, 230);
      g.drawLine(340, 235, 345, 230);
      g.drawLine(340, 225, 345, 230);
      g.drawLine(20, 5, 20, 245);
      g.drawLine(20, 5, 15, 15);
      g.drawLine(20, 5, 25, 15);
      g.setFont(new java.awt.Font("SansSerif", Font.BOLD | Font.ITALIC, 10));
      // Ticks are 3 units apart. The count is the pixel span divided by the integer length of 3
      // units, so at step 20 the x axis gets labels 0 to 15 (320/60 = 5) and the y axis labels 0
      // to 9 (230/60 = 3).
      i = 0;
      while (i <= 320 / ( (int) (step) * 3)) {
        g.drawLine( (int) (20 + 3 * step * i), 228, (int) (20 + 3 * step * i), 232);
        g.drawString(3 * i + "", (int) (23 + 3 * step * i), 239);
        i++;
      }
      i = 0;
      while (i <= 230 / ( (int) (step) * 3)) {
        g.drawLine(18, (int) (230 - 3 * step * i), 22, (int) (230 - 3 * step * i));
        g.drawString(3 * i + "", 11, (int) (230 - 3 * step * i));
        i++;
      }
      g.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
      Stringer.drawString("x_{1}", 338, 225);
      g.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
      Stringer.drawString("x_{2}", 5, 12);

      g.setFont(new java.awt.Font("SansSerif", Font.BOLD | Font.ITALIC, 18));
      g.setColor(new Color(180, 0, 60));
      // Heading "it.sh." numbers the screen; "1.5." for example is building F in the second
      // iteration.
      g.drawString(it + "." + sh + ".", 8, 290);
      g.setColor(new Color(0, 0, 120));
      if (sh == 0) {
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        g.setColor(new Color(0, 0, 120));
        g.drawString("Построим линии уровня функции f(x)", 8 + 37, 290);
      }
      // From step 1 on, each constraint introduced so far is drawn in dark blue, and on the step
      // that introduces it, it is drawn again in blue with its caption and an arrow to its
      // formula.
      if (sh >= 1) {

        g.setColor(new Color(0, 0, 90));
        ogr(grani[0][0], grani[0][1], -grani[0][2], xof[0], yof[0], g);
        if (sh == 1) {
          g.setColor(Color.blue);
          ogr(grani[0][0], grani[0][1], -grani[0][2], xof[0], yof[0], g);

          g.setColor(new Color(0, 0, 120));
          Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
          Stringer.drawString("Построим ограничение g_{1}≤ 0", 8 + 37, 290);
          strela(373, 15, g);
          g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));

        }
      }
      if (sh >= 2) {
        ogr(grani[1][0], grani[1][1], -grani[1][2], xof[1], yof[1], g);
        g.setColor(new Color(0, 0, 90));
        if (sh == 2) {
          g.setColor(Color.blue);
          ogr(grani[1][0], grani[1][1], -grani[1][2], xof[1], yof[1], g);
          g.setColor(new Color(0, 0, 120));
          Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
          Stringer.drawString("Построим ограничение g_{2}≤0", 8 + 37, 290);
          strela(373, 35, g);
          g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));

        }
      }
      if (sh >= 3) {
        g.setColor(new Color(0, 0, 90));
        ogr(grani[2][0], grani[2][1], -grani[2][2], xof[2], yof[2], g);
        // The fourth constraint is drawn together with the third and only when k is 4.
        if (k == 4) {
          ogr(grani[3][0], grani[3][1], -grani[3][2], xof[3], yof[3], g);
        }
        if (sh == 3) {
          g.setColor(Color.blue);
          ogr(grani[2][0], grani[2][1], -grani[2][2], xof[2], yof[2], g);
          if (k == 4) {
            ogr(grani[3][0], grani[3][1], -grani[3][2], xof[3], yof[3], g);
          }
          g.setColor(new Color(0, 0, 120));
          Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
          if (k == 4) {
            Stringer.drawString("Построим ограничение g_{3}≤0 и g_{4}≤0", 8 + 37, 290);
          }
          else {
            Stringer.drawString("Построим ограничение g_{3}≤0", 8 + 37, 290);
          }
          strela(373, 55, g);
          g.setFont(new java.awt.Font("Dialog", Font.BOLD, 9));
        }
      }

      if (sh == 4) {
        g.setColor(new Color(0, 0, 120));

        Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
        Stringer.drawString(
            "Построим допустимую область, возьмем точку x_{0} вне нашей области.", 8 + 37,
            290);
        Stringer.drawString("Положим  k=0, r_{0}=1;", 20, 310);
        strela(373, 95, g);
      }
      if (sh == 4) {
        if (it == 0) g.setColor(Color.red);
        else g.setColor(new Color(180, 0, 60));
        g.fillOval( (int) (step * x1[0] + 20 - 2), (int) (230 - step * x2[0] - 2), 5, 5);
        Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
        Stringer.drawString("x_{0}", (int) (step * x1[0] + 30),
                            (int) (235 - step * x2[0] - 2));
      }
      // допустимая область: треугольник или четырёхугольник
      if (sh >= 4) {
        Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
        g.setColor(new Color(220, 230, 255));
        // Triangle for three-constraint variants and for the iskl case, otherwise a quadrilateral
        // from all four vertices; vertices use the same pixel mapping as points.
        if ( (k == 3) || (iskl == 1)) {
          int t[] = new int[3];
          t[0] = (int) (step * m1 + 20);
          t[1] = (int) (step * m2 + 20);
          t[2] = (int) (step * m3 + 20);
          int r[] = new int[3];
          r[0] = (int) (230 - step * n1);
          r[1] = (int) (230 - step * n2);
          r[2] = (int) (230 - step * n3);
          Polygon plg = new Polygon(t, r, 3);
          g.setColor(new Color(220, 230, 255));
          g.fillPolygon(plg);
        }
        else {
          if (k == 4) {
            int t2[] = new int[4];
            t2[0] = (int) (step * m1 + 20);
            t2[1] = (int) (step * m2 + 20);
            t2[2] = (int) (step * m3 + 20);
            t2[3] = (int) (step * m4 + 20);
            int r2[] = new int[4];
            r2[0] = (int) (230 - step * n1);
            r2[1] = (int) (230 - step * n2);
            r2[2] = (int) (230 - step * n3);
            r2[3] = (int) (230 - step * n4);
            Polygon plg2 = new Polygon(t2, r2, 4);
            g.setColor(new Color(220, 230, 255));
            g.fillPolygon(plg2);
          }
        }
      }

      if (sh == 5) {
        // The Hessian of f is diag(2a, 2c). F and prF are rebuilt from scratch on every paint
        // at step 5, so repeated repaints do not accumulate penalty terms. Step 6 then reuses the
        // values left here.
        F[0][0] = 2 * a;
        F[1][1] = 2 * c;
        F[1][0] = 0;
        F[0][1] = 0;
        // Gradient of f at x[it] is (2a*x1 + b, 2c*x2 + d); for the first variant at x0 = (0, 0)
        // it is (-1, -4).
        prF[0] = 2 * a * x1[it] + b;
        prF[1] = 2 * c * x2[it] + d;
        g.setColor(new Color(0, 0, 120));
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        // Prints each g_i(x_it) rounded to thousandths, 100 pixels apart.
        for (int i = 0; i <= k - 1; i++) {
          Stringer.drawString("g_{" + String.valueOf(i + 1) + "}(x_{" + it + "}) =  " +
                              Math.round(1000 * (grani[i][0] * x1[it] +
                                                 grani[i][1] * x2[it] + grani[i][2])) /
                              1000.0 + "", (100 * i + 180), 290);

          // ограничение нарушено: входит в штрафную функцию
          if (grani[i][0] * x1[it] + grani[i][1] * x2[it] + grani[i][2] > 0) {
            // Each violated constraint adds r*g_i² to F, contributing 2r*[p², pq; pq, q²] to the
            // Hessian and 2r*g_i*(p, q) to the gradient, expanded here. First variant, r = 1, x0 =
            // (0, 0): g1 = 12 > 0 with p = -3 and q = -1 gives F = [[28, 6], [6, 4]] and prF =
            // (-73, -28); g3 = 0 is not counted.
            F[0][1] = F[0][1] + 2 * r * grani[i][0] * grani[i][1];
            F[1][0] = F[1][0] + 2 * r * grani[i][0] * grani[i][1];
            F[0][0] = F[0][0] + 2 * r * grani[i][0] * grani[i][0];
            F[1][1] = F[1][1] + 2 * r * grani[i][1] * grani[i][1];
            prF[0] = prF[0] +
                2 * r * (grani[i][0] * grani[i][0] * x1[it] +
                         grani[i][0] * grani[i][1] * x2[it] +
                         grani[i][0] * grani[i][2]);
            prF[1] = prF[1] +
                2 * r * (grani[i][0] * grani[i][1] * x1[it] +
                         grani[i][1] * grani[i][1] * x2[it] +
                         grani[i][1] * grani[i][2]);
            z[i] = 1;
          }
          g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
          g.setColor(Color.red);
          g.setColor(new Color(0, 0, 120));
        }

      }
      // Shows the result of the step-5 check from prov3 and lays out the sixteen answer buttons in
      // three columns plus one.
      if (sh == 5) {
        if (prov3 == 1) {
          g.setColor(new Color(0, 0, 255));
          g.drawString("Правильно", 350, 370);
        }
        else {
          if (prov3 == 0) {
            g.setColor(Color.red);
            g.drawString("Неправильно", 350, 370);
          }
        }
        jB.setVisible(true);
        jB.setEnabled(true);
        jB.setBounds(350, 330, 100, 23);
        jRB1.setVisible(true);
        jRB1.setBounds(10, 310, 30, 20);
        jRB2.setVisible(true);
        jRB2.setBounds(10, 325, 30, 20);
        jRB3.setVisible(true);
        jRB3.setBounds(10, 340, 30, 20);
        jRB4.setVisible(true);
        jRB4.setBounds(10, 355, 30, 20);
        jRB12.setVisible(true); //1 и 2
        jRB12.setBounds(50, 310, 70, 20);
        jRB13.setVisible(true);
        jRB13.setBounds(50, 325, 70, 20);
        jRB23.setVisible(true);
        jRB23.setBounds(50, 340, 70, 20);
        jRB14.setVisible(true);
        jRB14.setBounds(50, 355, 70, 20);
        jRB24.setVisible(true);
        jRB24.setBounds(50, 370, 70, 20);
        jRB34.setVisible(true);
        jRB34.setBounds(50, 385, 70, 20);
        jRB123.setVisible(true);
        jRB123.setBounds(130, 310, 100, 20);
        jRB124.setVisible(true);
        jRB124.setBounds(130, 325, 100, 20);
        jRB134.setVisible(true);
        jRB134.setBounds(130, 340, 100, 20);
        jRB234.setVisible(true);
        jRB234.setBounds(130, 355, 80, 20);
        jRB0.setVisible(true);
        jRB0.setBounds(240, 310, 80, 20);
        jRB1234.setVisible(true);
        jRB1234.setBounds(240, 325, 130, 20);
        strela(373, 200, g);

        g.setColor(new Color(0, 0, 120));
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        Stringer.drawString("Построим F(x,r_{" + it + "}).", 8 + 37, 290);
        Stringer.drawString("Значит, F(x,r_{" + it + "}) включает в себя " +
                            "уравнения следующих ограничений", 8 + 37, 305);
      }
      else {
        // Leaving step 5 clears z, marks prov3 unanswered, hides the answer buttons and selects
        // the hidden jRBhelp, so no answer is still selected on the next visit.
        i = 0;
        while (i <= 3) {
          z[i] = 0;
          i++;
        }
        prov3 = 3;
        jB.setVisible(false);
        jB.setEnabled(false);
        jRB0.setVisible(false);
        jRB1.setVisible(false);
        jRB2.setVisible(false);
        jRB3.setVisible(false);
        jRB4.setVisible(false);
        jRB12.setVisible(false);
        jRB13.setVisible(false);
        jRB23.setVisible(false);
        jRB14.setVisible(false);
        jRB24.setVisible(false);
        jRB34.setVisible(false);
        jRB123.setVisible(false);
        jRB124.setVisible(false);
        jRB134.setVisible(false);
        jRB234.setVisible(false);
        jRB1234.setVisible(false);
        jRBhelp.setSelected(true);
      }

      if (sh == 6) {
        g.setColor(new Color(0, 0, 120));
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        Stringer.drawString("Найдем точку x_{" + String.valueOf(it + 1) +
                            "}= min F(x,r_{" + it +
                            "}) с помощью методом Ньютона", 8 + 37, 290);
        Stringer.drawString("F\"(x_{" + it + "})=", 150 + 110, 305 + 25);
        g.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 50));
        g.drawString("(", 190 + 110 + 3, 335);
        // The closing parenthesis of the Hessian is placed by the text width of its second row.
        if ( (Math.round(100 * F[0][0]) / 100.0 + Math.round(100 * F[0][1]) / 100.0) >=
            (Math.round(100 * F[1][0]) / 100.0 + Math.round(100 * F[1][1]) / 100.0)) {
          g.drawString(")",
                       (Fm.stringWidth( (Math.round(100 * F[1][0]) / 100.0) +
                                       "" + (Math.round(100 * F[1][1]) / 100.0) + "") +
                        (190 + 110 + 73)),
                       335);
        }
        else {
          g.drawString(")",
                       Fm.stringWidth( (Math.round(100 * F[1][0]) / 100.0) +
                                       "" + (Math.round(100 * F[1][1]) / 100.0) +
                                       "") + (190 + 110 + 73),
                       335);
        }
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        Stringer.drawString( (Math.round(100 * F[0][0]) / 100.0) + "", 320,
                            315);
        Stringer.drawString( (Math.round(100 * F[0][1]) / 100.0) + "",
                            350 +
                            Fm.stringWidth( (Math.round(100 * F[0][0]) / 100.0) + ""),
                            315);
        Stringer.drawString( (Math.round(100 * F[1][0]) / 100.0) + "", 320,
                            340);
        Stringer.drawString( (Math.round(100 * F[1][1]) / 100.0) + "",
                            350 +
                            Fm.stringWidth( (Math.round(100 * F[1][0]) / 100.0) + ""),
                            340);
        Stringer.drawString("(F\"(x_{" + it + "}))^{-1}=", 260, 380);
        g.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 50));
        g.drawString("(", 323, 385);
        g.drawString(")", 423, 385);
        Stringer.drawString("F'(x_{" + it + "})=(" + Math.round(100 * prF[0]) / 100.0 +
                            " ; " + Math.round(100 * prF[1]) / 100.0 + ")", 160 - 150, 310);
        // Inverts the 2x2 Hessian by swapping the diagonal, negating the off-diagonal and dividing
        // by the determinant, then takes one Newton step x[it+1] = x[it] - F⁻¹*prF. In the example
        // det = 28*4 - 6*6 = 76 and x_1 ≈ (1.632, 4.553). Since F(x, r) is quadratic for a fixed
        // set of violated constraints, the step lands on that quadratic's minimum, and repeated
        // repaints give the same point.
        double detF = F[0][0] * F[1][1] - F[1][0] * F[0][1];
        Fnew[0][0] = F[1][1] / detF;
        Fnew[1][1] = F[0][0] / detF;
        Fnew[0][1] = -F[0][1] / detF;
        Fnew[1][0] = -F[1][0] / detF;
        x1[it + 1] = x1[it] -
            (Fnew[0][0] * prF[0] + Fnew[0][1] * prF[1]);
        x2[it + 1] = x2[it] -
            (Fnew[1][0] * prF[0] + Fnew[1][1] * prF[1]);
        Stringer.drawString("x_{" + String.valueOf(it + 1) + "}=(", 160 - 150, 305 + 94);
        g.drawString(";", 125, 328 + 71);
        g.drawString(")", 226, 328 + 71);
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
        g.drawString("(Округленно до тысячных)", 50, 330 + 90);
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        // The rounded long is divided by the int 100, so the determinant prints as a whole number;
        // 76.0 shows as 76.
        Stringer.drawString("|F\"(x_{" + it + "})|=" + Math.round(100 * detF) / 100 + "",
                            160 - 150, 310 + 20);
        Stringer.drawString( (Math.round(100 * Fnew[0][0]) / 100.0) + "", 340,
                            309 + 56);
        Stringer.drawString( (Math.round(100 * Fnew[0][1]) / 100.0) + "", 380,
                            309 + 56);
        Stringer.drawString( (Math.round(100 * Fnew[1][0]) / 100.0) + "", 340,
                            309 + 56 + 30);
        Stringer.drawString( (Math.round(100 * Fnew[1][1]) / 100.0) + "", 380,
                            309 + 56 + 30);
        Stringer.drawString("x_{" + String.valueOf(it + 1) + "}=x_{" + it +
                            "}-(F\"(x_{" + it + "}))^{-1}*F'(x_{" + it + "})",
                            160 - 150, 305 + 60);
        Stringer.drawString("x_{" + it + "}=( " + x1[it] + " ; " + x2[it] + ")", 10,
                            305 + 45);

      }
      // Step 6 shows the coordinate inputs and their check button, plus the result of the last
      // check from prov2.
      if (sh == 6) {
        jButton3.setVisible(true);
        jButton3.setEnabled(true);
        jButton3.setBounds(240, 395, 100, 23);
        jTextField1.setVisible(true);
        jTextField1.setEnabled(true);
        jTextField2.setVisible(true);
        jTextField2.setEnabled(true);
        jTextField1.setBounds(41, 386, 80, 20);
        jTextField2.setBounds(141, 386, 80, 20);
        if (prov2 == 1) {
          g.setColor(new Color(0, 0, 255));
          g.drawString("Правильно", 50, 380);
        }
        else {
          if (prov2 == 0) {
            g.setColor(Color.red);
            g.drawString("Неправильно", 50, 380);
          }
        }
      }
      else {

        // Leaving step 6 hides and empties the inputs and marks prov2 unanswered, so the next
        // Newton step starts with a fresh check.
        jTextField1.setVisible(false);
        jTextField1.setEnabled(false);
        jTextField2.setVisible(false);
        jTextField2.setEnabled(false);
        jTextField1.setText("");
        jTextField2.setText("");
        jButton3.setVisible(false);
        jButton3.setEnabled(false);
        prov2 = 3;

      }
      // Step 7 shows the two radio answers; while prov is 3 (unanswered) both are forced off, so a
      // previous iteration's choice does not carry over.
      if (sh == 7) {
        jRadioButton1.setVisible(true);
        jRadioButton2.setVisible(true);
        if (prov == 3) {
          jRadioButton1.setSelected(false);
          jRadioButton2.setSelected(false);
        }
        jRadioButton1.setLocation(20, 330);
        jRadioButton2.setLocation(20, 330 + 25);
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        g.setColor(new Color(0, 0, 120));
        if (prov == 1) {
          g.setColor(new Color(0, 0, 255));
          g.drawString("Правильно", 460, 340);
        }
        else {
          if (prov == 0) {
            g.setColor(Color.red);
            g.drawString("Неправильно", 460, 340);
          }
        }
        // Mistake totals are summed and shown only after the stop test has passed and an answer
        // has been given.
        int M_C = 0;
        int M_U = 0;
        if ( (fl == 1) && (prov != 3)) {
          i = 0;
          while (i <= 7) {
            M_C = M_C + Mist_calk[i];
            M_U = M_U + Mist_under[i];
            i++;
          }
          g.drawString("Кол-во ошибок  на понимание " + M_U + " ;", 200, 400);
          g.drawString("на вычисление " + M_C + " ;", 320, 400 + 20);
        }
      }
      else {
        // Leaving step 7 marks prov unanswered, so the next visit starts without a grade.
        jRadioButton1.setVisible(false);
        jRadioButton2.setVisible(false);
        prov = 3;
      }
      if (sh == 7) {
        strela(373, 130, g);
        g.setColor(new Color(0, 0, 120));
        g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        Stringer.drawString("Проверим критерий останова", 8 + 37, 290);
        // The stop test sets fl, and fl is what the step-7 radio handlers treat as the correct
        // answer. fl is only cleared by a reset or a variant change. φ(x*,r) is the penalty at the
        // new point x* = x[it + 1]: r times the sum of the squared constraints violated there.
        s = 0;
        for (int i = 0; i <= k - 1; i++) {
          double gi = grani[i][0] * x1[it + 1] + grani[i][1] * x2[it + 1] + grani[i][2];
          if (gi > 0) s = s + r * gi * gi;
        }
        // First variant, first iteration: g1 at (1.632, 4.553) is about 2.553, so φ ≈ 6.516 > 0.05
        // and fl stays 0.
        if (s <= pogr) {
          Stringer.drawString("φ(x*,r_{" + it + "}) = " + (Math.round(1000 * s) / 1000.0) +
                              " ≤ ε =" + pogr + "", 8 + 37, 310);
          fl = 1;
        }
        else Stringer.drawString("φ(x*,r_{" + it + "}) = " + (Math.round(1000 * s) / 1000.0) +
                                 " > ε =" + pogr + "", 8 + 37, 310);
        g.setColor(new Color(0, 0, 120));
        Stringer.drawString("x* = x_{" + (it + 1) + "} = ( " +
                            Math.round(1000 * x1[it + 1]) / 1000.0 + " ; "
                            + Math.round(1000 * x2[it + 1]) / 1000.0 + ")", 180 + 65,
                            310);
        g.drawString("Значит", 8 + 17, 325);
      }
      // From step 5 on, every earlier iterate x_0..x_it is marked; at steps 6 and 7 the new point
      // x_{it+1} is also drawn in red with its label.
      if (sh >= 5) {
        i = 0;

        while (i <= it) {
          if ( (sh == 6) || (sh == 7)) {
            g.setColor(Color.red);
            g.fillOval( (int) (step * x1[it + 1] + 20 - 2),
                       (int) (230 - step * x2[it + 1] - 2), 5, 5);
            Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
            Stringer.drawString("x_{" + String.valueOf(it + 1) + "}",
                                (int) (step * x1[it + 1] + 30),
                                (int) (235 - step * x2[it + 1] - 2));
          }

          g.setColor(new Color(180, 0, 60));
          g.fillOval( (int) (step * x1[i] + 20 - 2), (int) (230 - step * x2[i] - 2), 5,
                     5);
          Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
          Stringer.drawString("x_{" + String.valueOf(i) + "}", (int) (step * x1[i] + 30),
                              (int) (235 - step * x2[i] - 2));
          i++;
        }
      }
    }
  }

  /**
   * Restarts the current variant at step 0 of iteration 0 with r = 1, clearing the stop flag,
   * grading states, iterates from index 1, the matrices, the gradient and the mistake counts. The
   * variant data and x0 stay, and only the lower panel is repainted because the header shows
   * nothing that changed.
   */
  void jButton2_actionPerformed(ActionEvent e) { //"Обновить"
    sh = 0;
    it = 0;
    fl = 0;
    i = 0;
    j = 0;
    x = 0;
    y = 0;
    r = 1;
    l = 0;
    dx = 0;
    dy = 0;
    znak = 1;
    prov = 3;
    prov2 = 3;
    prov3 = 3;
    int bl;

    for (bl = 1; bl <= 49; bl++) {
      x1[bl] = 0;
      x2[bl] = 0;
    }
    for (bl = 0; bl <= 1; bl++) {
      prF[bl] = 0;
    }
    for (bl = 0; bl <= 7; bl++) {
      Mist_under[bl] = 0;
      Mist_calk[bl] = 0;
    }
    F[1][0] = 0;
    F[0][1] = 0;
    F[1][1] = 0;
    F[0][0] = 0;
    Fnew[1][0] = 0;
    Fnew[0][1] = 0;
    Fnew[1][1] = 0;
    Fnew[0][0] = 0;

    jPanel1.repaint();

  }

  /**
   * Advances sh by one while no stop has been found, except that step 6 moves on only after its
   * coordinates were checked correct; step 5 advances whether or not its check was right.
   */
  void jButton1_actionPerformed(ActionEvent e) { //"Следующий шаг"
    if ( ( (sh < 7) && (sh != 6) && (fl == 0)) || ( (sh == 6) && (prov2 == 1))) {
      sh++;
    }
    else if ( (sh >= 7) && (fl == 0) && (prov == 1)) {
      sh = 5;
      it++;
      r = 10 * r;
    }

    jPanel1.repaint();
  }

  /**
   * Header panel: the task line, the variant's f(x), the section titles, and the positions of the
   * zoom buttons.
   */
  class Panel_mypaint2 extends JPanel { //панель 2
    Panel_mypaint2(AppUpr app) {
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Stringer is called statically, so this panel hands it its own Graphics before drawing.
      Stringer.setGraphics(g);
      g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
      g.setColor(new Color(130, 0, 80));
      g.setFont(new java.awt.Font("Dialog", Font.BOLD, 9));
      g.setColor(new Color(0, 0, 120));
      Stringer.fonts[1] = new java.awt.Font("Dialog", Font.BOLD, 9);
      Stringer.fonts[0] = new java.awt.Font("Dialog", Font.BOLD, 14);
      Stringer.drawString("Найти минимум функции f(x) методом штрафов", 60, 14);
      g.setColor(new Color(180, 0, 80));
      g.setFont(new java.awt.Font("SansSerif", Font.BOLD | Font.ITALIC, 13));
      g.drawString("Задача:", 0, 14);
      g.drawString("Вариант", 0, 50);
      g.drawString("Графическая иллюстрация", 0, 84);

      g.drawString("Зададим величины", 370, 84 - l);

      g.setColor(new Color(0, 0, 80));
      Stringer.drawString("f(x)=" + a + "*x&{1}{2}+" + b + "*x_{1}+" + c + "x&{2}{2}+" +
                          d + "*x_{2}", 370 - 20, 50);
      // The zoom buttons get their positions on every header paint rather than in jbInit.
      jButton4.setLocation(275, 60);
      jButton5.setLocation(315, 60);
    }

  }

  /**
   * Loads the selected variant's f coefficients, start point, constraint rows, hatch offsets,
   * constraint count k and region vertices, then resets the exercise as the reset button does and
   * repaints both panels. A JComboBox reports the deselected and the newly selected item, so this
   * runs twice per change; the event is ignored and both runs read the same index.
   */
  void jComboBox1_itemStateChanged(ItemEvent e) {
    sh = 0;
    it = 0;
    fl = 0;
    prov = 3;
    prov2 = 3;

    if (jComboBox1.getSelectedIndex() == 0) {
      a = 5;
      b = -1;
      c = 1;
      d = -4;
      x1[0] = 0;
      x2[0] = 0;
      // First variant: g1 = -3x1 - x2 + 12, g2 = x1 + x2 - 9, g3 = -x2, so the region is the
      // triangle with vertices (1.5, 7.5), (4, 0) and (9, 0) given by m and n below.
      grani[0][0] = -3;
      grani[0][1] = -1;
      grani[0][2] = 12;
      grani[1][0] = 1;
      grani[1][1] = 1;
      grani[1][2] = -9;
      grani[2][0] = 0;
      grani[2][1] = -1;
      grani[2][2] = 0;
      xof[0] = 1;
      xof[1] = -1;
      xof[2] = 0;
      yof[0] = 1;
      yof[1] = -1;
      yof[2] = 1;
      m1 = 3 / 2.0;
      m2 = 4;
      m3 = 9;
      n1 = 7.5;
      n2 = 0;
      n3 = 0;
      k = 3;
      dx = 10;
      dy = 10;
      u[0] = 1;
      u[1] = -1;
      u[2] = 1;
    }
    if (jComboBox1.getSelectedIndex() == 1) { //Р2
      a = 5;
      b = -5;
      c = 1;
      d = 10;
      x1[0] = 3;
      x2[0] = -1;
      grani[0][0] = 1;
      grani[0][1] = 1;
      grani[0][2] = -5;
      grani[1][0] = -1;
      grani[1][1] = 0;
      grani[1][2] = 0;
      grani[2][0] = 0;
      grani[2][1] = -1;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 1;
      xof[2] = 0;
      yof[0] = -1;
      yof[1] = 0;
      yof[2] = 1;
      m1 = 0;
      m2 = 5;
      m3 = 0;
      n1 = 0;
      n2 = 0;
      n3 = 5;
      k = 3;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
    }

    if (jComboBox1.getSelectedIndex() == 2) { //Р3
      a = 1;
      b = -8;
      c = 4;
      d = 2;
      x1[0] = 1;
      x2[0] = 1;
      grani[0][0] = 1;
      grani[0][1] = 2;
      grani[0][2] = -2;
      grani[1][0] = -2;
      grani[1][1] = 1;
      grani[1][2] = 0;
      grani[2][0] = 0;
      grani[2][1] = -1;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 1;
      xof[2] = 0;
      yof[0] = -1;
      yof[1] = -1;
      yof[2] = 1;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
      k = 3;
      m1 = 0;
      m2 = 0.4;
      m3 = 2;
      n1 = 0;
      n2 = 0.8;
      n3 = 0;
    }

    if (jComboBox1.getSelectedIndex() == 3) { //Р4
      a = 1;
      b = -3;
      c = 2;
      d = -4;
      x1[0] = 1;
      x2[0] = 2;
      grani[0][0] = -1;
      grani[0][1] = -1;
      grani[0][2] = 7;
      grani[1][0] = 1;
      grani[1][1] = 1;
      grani[1][2] = -9;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      grani[3][0] = 0;
      grani[3][1] = -1;
      grani[3][2] = 5;
      xof[0] = 1;
      xof[1] = -1;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = 1;
      yof[1] = -1;
      yof[2] = 0;
      yof[3] = 1;
      k = 4;
      u[0] = 1;
      u[1] = -1;
      u[2] = 1;
      u[3] = 1;
      m1 = 0;
      m2 = 0;
      m3 = 4;
      m4 = 2;
      n1 = 7;
      n2 = 9;
      n3 = 5;
      n4 = 5;
    }
    // k is 4 but only three vertices are given and iskl is set, so the region is filled as a
    // triangle; the else branch below clears iskl for every other index.
    if (jComboBox1.getSelectedIndex() == 4) { //Р5
      a = 1;
      b = 1;
      c = 4;
      d = 1;
      x1[0] = 0;
      x2[0] = 2;
      grani[0][0] = -3;
      grani[0][1] = -1;
      grani[0][2] = 6;
      grani[1][0] = 1;
      grani[1][1] = 1;
      grani[1][2] = -6;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      grani[3][0] = 0;
      grani[3][1] = -1;
      grani[3][2] = 0;
      xof[0] = 1;
      xof[1] = -1;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = 1;
      yof[1] = -1;
      yof[2] = 0;
      yof[3] = 1;
      u[0] = 1;
      u[1] = -1;
      u[2] = 1;
      u[3] = 1;
      k = 4;
      iskl = 1;
      m1 = 0;
      m2 = 6.0;
      m3 = 2;
      n1 = 6;
      n2 = 0.0;
      n3 = 0.0;
    }
    else iskl = 0;

    if (jComboBox1.getSelectedIndex() == 5) { //Р6
      a = 3;
      b = -1;
      c = 1;
      d = -3;
      x1[0] = 1;
      x2[0] = 5;
      grani[0][0] = 2;
      grani[0][1] = 1;
      grani[0][2] = -10;
      grani[1][0] = 0;
      grani[1][1] = -1;
      grani[1][2] = 6;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 0;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = 1;
      yof[2] = 0;
      yof[3] = 0;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
      k = 3;
      m1 = 0;
      m2 = 0;
      m3 = 2;
      n1 = 6;
      n2 = 10;
      n3 = 6;
    }
    if (jComboBox1.getSelectedIndex() == 6) { //Р7
      a = 1;
      b = -2;
      c = 2;
      d = -4;
      x1[0] = 2;
      x2[0] = 6;
      grani[0][0] = 3;
      grani[0][1] = 2;
      grani[0][2] = -12;
      grani[1][0] = 0;
      grani[1][1] = -1;
      grani[1][2] = 5;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 0;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = 1;
      yof[2] = 0;
      yof[3] = 1;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
      k = 3;
      m1 = 0;
      m2 = 0;
      m3 = 0.666;
      n1 = 5;
      n2 = 6;
      n3 = 5;
    }
    if (jComboBox1.getSelectedIndex() == 7) { //Р8
      a = 1;
      b = -3;
      c = 2;
      d = -4;
      x1[0] = 2;
      x2[0] = 3;
      grani[0][0] = 2;
      grani[0][1] = 1;
      grani[0][2] = -8;
      grani[1][0] = 0;
      grani[1][1] = -1;
      grani[1][2] = 5;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 0;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = 1;
      yof[2] = 0;
      yof[3] = 1;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
      k = 3;
      m1 = 0;
      m2 = 0;
      m3 = 1.5;
      n1 = 5;
      n2 = 8;
      n3 = 5;
    }
    if (jComboBox1.getSelectedIndex() == 8) { //Р9
      a = 1;
      b = -10;
      c = 2;
      d = -16;
      x1[0] = 1;
      x2[0] = 4;
      grani[0][0] = 1;
      grani[0][1] = 3;
      grani[0][2] = -9;
      grani[1][0] = 1;
      grani[1][1] = 1;
      grani[1][2] = -6;
      grani[2][0] = 0;
      grani[2][1] = -1;
      grani[2][2] = 0;
      grani[3][0] = -1;
      grani[3][1] = 0;
      grani[3][2] = 0;
      xof[0] = -1;
      xof[1] = -1;
      xof[2] = 0;
      xof[3] = 1;
      yof[0] = -1;
      yof[1] = -1;
      yof[2] = 1;
      yof[3] = 0;
      u[0] = -1;
      u[1] = -1;
      u[2] = 1;
      u[3] = 1;
      k = 4;
      m1 = 0;
      m2 = 0;
      m3 = 4.5;
      m4 = 6;
      n1 = 0;
      n2 = 3;
      n3 = 1.5;
      n4 = 0;
    }
    if (jComboBox1.getSelectedIndex() == 9) { //Р10
      a = 1;
      b = 8;
      c = 3;
      d = -0;
      x1[0] = 2;
      x2[0] = 3;
      grani[0][0] = 1;
      grani[0][1] = 1;
      grani[0][2] = -3;
      grani[1][0] = 1;
      grani[1][1] = 0;
      grani[1][2] = -2;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      grani[3][0] = 0;
      grani[3][1] = -1;
      grani[3][2] = 0;
      xof[0] = -1;
      xof[1] = -1;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = 0;
      yof[2] = 0;
      yof[3] = 1;
      u[0] = -1;
      u[1] = -1;
      u[2] = 1;
      u[3] = 1;
      k = 4;
      m1 = 0;
      m2 = 0;
      m3 = 2;
      m4 = 2;
      n1 = 0;
      n2 = 3;
      n3 = 1;
      n4 = 0;
    }
    if (jComboBox1.getSelectedIndex() == 10) { //Р11

      a = 5;
      b = -10;
      c = 1;
      d = 2;
      x1[0] = 8;
      x2[0] = 2;
      grani[0][0] = 1;
      grani[0][1] = 1;
      grani[0][2] = -7;
      grani[1][0] = -1;
      grani[1][1] = 0;
      grani[1][2] = 5;
      grani[2][0] = 0;
      grani[2][1] = -1;
      grani[2][2] = 0;
      xof[0] = -1;
      xof[1] = 1;
      xof[2] = 0;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = 0;
      yof[2] = 1;
      yof[3] = 1;
      u[0] = -1;
      u[1] = 1;
      u[2] = 1;
      k = 3;
      m1 = 5;
      m2 = 5;
      m3 = 7;
      n1 = 0;
      n2 = 2;
      n3 = 0;
    }

    if (jComboBox1.getSelectedIndex() == 11) { //Р12

      a = 7;
      b = -7;
      c = 1;
      d = 1;
      x1[0] = 2;
      x2[0] = 6;
      grani[0][0] = 1;
      grani[0][1] = 3;
      grani[0][2] = -9;
      grani[1][0] = 1;
      grani[1][1] = 1;
      grani[1][2] = -6;
      grani[2][0] = -1;
      grani[2][1] = 0;
      grani[2][2] = 0;
      grani[3][0] = 0;
      grani[3][1] = -1;
      grani[3][2] = 0;
      xof[0] = -1;
      xof[1] = -1;
      xof[2] = 1;
      xof[3] = 0;
      yof[0] = -1;
      yof[1] = -1;
      yof[2] = 0;
      yof[3] = 1;
      u[0] = -1;
      u[1] = -1;
      u[2] = 1;
      u[3] = 1;
      k = 4;
      m1 = 0;
      m2 = 0;
      m3 = 4.5;
      m4 = 6;
      n1 = 0;
      n2 = 3;
      n3 = 1.5;
      n4 = 0;
    }
    sh = 0;
    it = 0;
    fl = 0;
    i = 0;
    j = 0;
    x = 0;
    y = 0;
    r = 1;
    l = 0;
    dx = 0;
    dy = 0;
    znak = 1;
    prov = 3;
    prov2 = 3;
    prov3 = 3;
    int bl;
    // Iterates are cleared from index 1 only, because index 0 was just set to the variant's start
    // point.
    for (bl = 1; bl <= 49; bl++) {
      x1[bl] = 0;
      x2[bl] = 0;
    }
    for (bl = 0; bl <= 1; bl++) {
      prF[bl] = 0;
    }
    for (bl = 0; bl <= 7; bl++) {
      Mist_under[bl] = 0;
      Mist_calk[bl] = 0;
    }
    F[1][0] = 0;
    F[0][1] = 0;
    F[1][1] = 0;
    F[0][0] = 0;
    Fnew[1][0] = 0;
    Fnew[0][1] = 0;
    Fnew[1][1] = 0;
    Fnew[0][0] = 0;

    // Both panels are repainted since the header shows the new f(x).
    jPanel1.repaint();
    jPanel2.repaint();
  }

  /**
   * "Continue" answer at step 7: it is wrong when the stop test has already passed (fl is 1),
   * which counts a misunderstanding at index sh, and right otherwise. fl comes from the same
   * step-7 paint that made this button visible.
   */
  void jRadioButton1_actionPerformed(ActionEvent e) { //Продолжить расчеты
    if (fl == 1) {
      prov = 0; //ошибся
      Mist_under[sh]++;
    }
    else prov = 1;
    // The two step-7 answers share no ButtonGroup, so the other one is cleared by hand.
    jRadioButton2.setSelected(false);
    jPanel1.repaint();
  }

  /**
   * "Solution found" answer at step 7: right only when the stop test passed; a wrong answer counts
   * a misunderstanding at index sh.
   */
  void jRadioButton2_actionPerformed(ActionEvent e) { //Нашли точку
    if (fl == 1) {
      prov = 1; //правильное решение
    }
    else {
      prov = 0;
      Mist_under[sh]++;
    }
    jRadioButton1.setSelected(false);
    jPanel1.repaint();
  }

  /**
   * Checks the typed coordinates of x_{it+1} by exact string comparison with the value rounded to
   * thousandths in Double.toString form, for example "1.632" and "4.553". Text such as "1.6320" or
   * " 1.632" does not match, and a whole value must be typed as "2.0". The value was computed by
   * the step-6 paint that showed this button.
   */
  void jButton3_actionPerformed(ActionEvent e) { //Проверка шага 6
    prov2 = 0;
    String s;
    String s2;
    s = jTextField1.getText();
    s2 = String.valueOf(String.valueOf( (new StringBuffer("").append(Math.round(1000 *
        x1[it + 1]) / 1000.0).append(""))));
    boolean bul1 = s2.compareTo(s) == 0;
    s = jTextField2.getText();
    s2 = String.valueOf(String.valueOf( (new StringBuffer("").append(Math.round(1000 *
        x2[it + 1]) / 1000.0).append(""))));
    boolean bul2 = s2.compareTo(s) == 0;
    // Both coordinates must match; otherwise one calculation mistake is counted at index sh, which
    // is 6 here.
    if (bul1 && bul2) {
      prov2 = 1;
    }
    else Mist_calk[sh]++;
    jPanel1.repaint();

  }

  void jB_actionPerformed(ActionEvent e) {
    // prov3 becomes 1 only when the selected button names exactly the set flagged in z, else 0.
    // Entries with three constraints also require z[3] to be 0.
    prov3 = 0;
    if ( (z[0] == 1) && (z[1] == 0) && (z[2] == 0) && (z[3] == 0) && jRB1.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 1) && (z[2] == 0) && (z[3] == 0) && jRB2.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 0) && (z[2] == 1) && (z[3] == 0) && jRB3.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 0) && (z[2] == 0) && (z[3] == 1) && jRB4.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 1) && (z[2] == 0) && (z[3] == 0) && jRB12.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 0) && (z[2] == 1) && (z[3] == 0) && jRB13.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 0) && (z[2] == 0) && (z[3] == 1) && jRB14.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 1) && (z[2] == 1) && (z[3] == 0) && jRB23.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 1) && (z[2] == 0) && (z[3] == 1) && jRB24.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 0) && (z[2] == 1) && (z[3] == 1) && jRB34.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 1) && (z[2] == 1) && (z[3] == 0) && jRB123.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 1) && (z[2] == 0) && (z[3] == 1) && jRB124.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 0) && (z[2] == 1) && (z[3] == 1) && jRB134.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 0) && (z[1] == 1) && (z[2] == 1) && (z[3] == 1) && jRB234.isSelected()) {

      prov3 = 1;
    }
    if ( (z[0] == 1) && (z[1] == 1) && (z[2] == 1) && (z[3] == 1) && jRB1234.isSelected()) {

      prov3 = 1;
    }
    // The "none" answer matches when no constraint was violated at x[it].
    if ( (z[0] == 0) && (z[1] == 0) && (z[2] == 0) && (z[3] == 0) && jRB0.isSelected()) {

      prov3 = 1;
    }
    // A wrong answer, or no visible answer selected, counts one misunderstanding at index sh,
    // which is 5 here.
    if (prov3 == 0) Mist_under[sh]++;
    jPanel1.repaint();
  }

  /**
   * Zooms out by one pixel per unit, never below 1; only the plot panel depends on step, so only
   * it is repainted.
   */
  void jButton5_actionPerformed(ActionEvent e) {
    step = step - 1;
    if (step < 1) step = 1;
    jPanel1.repaint();
  }

  /**
   * Zooms in by one pixel per unit, capped at 30.
   */
  void jButton4_actionPerformed(ActionEvent e) {
    step = step + 1;
    if (step >= 30) step = 30;
    jPanel1.repaint();
  }
}

/**
 * Container listener with empty methods; jbInit registers it on the applet, and it reacts to
 * nothing.
 */
class AppUpr_this_containerAdapter
    implements ContainerListener {
  AppUpr_this_containerAdapter() {
  }

  public void componentAdded(ContainerEvent e) {
  }

  public void componentRemoved(ContainerEvent e) {
  }

}

/**
 * Holds the applet and forwards "next step" clicks to jButton1_actionPerformed; the adapters below
 * follow the same pattern, one handler each.
 */
class AppUpr_jButton1_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jButton1_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

/**
 * Forwards reset clicks to jButton2_actionPerformed.
 */
class AppUpr_jButton2_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jButton2_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}

/**
 * Forwards the step-6 coordinate check to jButton3_actionPerformed.
 */
class AppUpr_jButton3_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jButton3_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}

/**
 * Forwards the step-7 "continue" answer.
 */
class AppUpr_jRadioButton1_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jRadioButton1_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButton1_actionPerformed(e);
  }
}

/**
 * Forwards the step-7 "solution found" answer.
 */
class AppUpr_jRadioButton2_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jRadioButton2_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButton2_actionPerformed(e);
  }
}

/**
 * Passes every item event, selection and deselection alike, to the variant loader.
 */
class AppUpr_jComboBox1_itemAdapter
    implements java.awt.event.ItemListener {
  AppUpr adaptee;

  AppUpr_jComboBox1_itemAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBox1_itemStateChanged(e);
  }
}

/**
 * Forwards the step-5 constraint-choice check to jB_actionPerformed.
 */
class AppUpr_jB_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jB_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jB_actionPerformed(e);

  }
}

/**
 * Forwards zoom-in clicks.
 */
class AppUpr_jButton4_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jButton4_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}

/**
 * Forwards zoom-out clicks.
 */
class AppUpr_jButton5_actionAdapter
    implements java.awt.event.ActionListener {
  AppUpr adaptee;

  AppUpr_jButton5_actionAdapter(AppUpr adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton5_actionPerformed(e);
  }
}
