/*
 * Runs a step-by-step Swing applet exercise on the penalty method for minimizing x1² − 18x1 + x2²
 * − 16x2 under linear constraints, with quiz questions whose answers are scored. The applet's
 * fields hold the whole session state: the stage counter sh, the iteration kk, the penalty r, the
 * answer flags and the right and wrong tallies. Button, radio, checkbox and combo handlers change
 * that state and call repaint. Panel_mypaint.paintComponent then draws the stage and also judges
 * answers, moves and enables widgets and updates counters, so each repaint is itself a state step,
 * and flags such as check and NO are used up by the paint that follows a click. XGra and YGra map
 * world coordinates to pixels for the graph, and the precomputed minima and penalty values in
 * Points and P drive iterations k = 0 to 3.
 */
package TorraVia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;

/**
 * Holds every control and all mutable exercise state as package or public fields, which the nested
 * Panel_mypaint reads and writes through its applet reference.
 */
public class AppTorraVia extends JApplet {
  /**
   * When true, getParameter(key, def) reads JVM system properties instead of applet parameters.
   */
  boolean isStandalone = false;
  //Компоненты на аплете
  JLabel jLabel1 = new JLabel();
  /**
   * The panel receives this applet so its paintComponent can reach the shared fields and widgets;
   * it is created by a field initializer, before the constructor body runs.
   */
  Panel_mypaint jPanel1 = new Panel_mypaint(this);
  JButton Next_step = new JButton();
  JButton Refresh = new JButton();
  /**
   * RB1 to RB3 offer the three candidate formulas at stage 3. RB4 shares their group but never
   * gets bounds, so it stays zero-sized, and selecting it clears whichever of RB1 to RB3 was
   * picked.
   */
  JRadioButton RB1 = new JRadioButton();
  JRadioButton RB2 = new JRadioButton();
  JRadioButton RB3 = new JRadioButton();
  JRadioButton RB4 = new JRadioButton();
  /**
   * RB1_2 and RB2_2 are the Да/Нет answers used at stages 3 and 7; RB3_2 clears their group the
   * same way RB4 clears the first one.
   */
  JRadioButton RB1_2 = new JRadioButton();
  JRadioButton RB2_2 = new JRadioButton();
  JRadioButton RB3_2 = new JRadioButton();
  ButtonGroup RBG = new ButtonGroup();
  ButtonGroup RBG_2 = new ButtonGroup();
  /**
   * One checkbox per coefficient of the stage-4 function, in the order x1², x1, x2², x2 and the
   * penalty factor; each is moved in front of its term at run time.
   */
  JCheckBox CB1 = new JCheckBox();
  JCheckBox CB2 = new JCheckBox();
  JCheckBox CB3 = new JCheckBox();
  JCheckBox CB4 = new JCheckBox();
  JCheckBox CB5 = new JCheckBox();
  /**
   * Sign for the stage-7 stopping test; its item index (0 blank, 1 '=', 2 '<', 3 '>') is compared
   * with znak.
   */
  JComboBox ComB = new JComboBox();
  /**
   * Shared check button: it checks the formula at stage 3, where it later reads 'Дальше', and the
   * ticked checkbox at stage 4.
   */
  JButton B1 = new JButton();
  //Переменные
  public int sh = 0;
  public int xx,yy;
  public int x,y;
  /**
   * qq holds the f value of the level line that YKriv and YKriv1 are currently tracing.
   */
  public int q,qq = 0;
  /**
   * Pixel offsets added after XGra and YGra. The mappers clamp in unshifted coordinates, so the
   * shifted result stays inside the grid box.
   */
  public int sdvigX = -100;
  public int sdvigY = 90;
  /**
   * Iteration number k of the penalty method; it indexes Points and P and selects which altered F
   * is shown at stage 4.
   */
  public int kk = 0;
  /**
   * When flag is 1, Next_step does not advance sh normally and the wrap from 8 to 4 is skipped;
   * only stage 7 still steps to 8.
   */
  public int flag = 0;
  public int flag2 = 0;
  /**
   * Horizontal shift for the correction mark drawn above the altered term after a right stage-4
   * answer.
   */
  public int nado = 0;
  /**
   * m, n and w are the step counters of the level-line tracer in paintComponent.
   */
  public double c,c1,m = 0,n=0,w=0,maxsimum;
  /**
   * Coefficients of f(x) = a·x1² + b·x1 + k·x2² + d·x2, so the defaults give x1² − 18x1 + x2² −
   * 16x2 with centre (9, 8). YKriv, YKriv1 and the stage-4 texts read them.
   */
  public double a=1,b=-18,k=1,d=-16;
  /**
   * Xcenter and Ycenter receive the centre −b/(2a), −d/(2k) of the level lines on each paint with
   * sh ≠ 0.
   */
  public double  Xcenter,Ycenter,maxvalue=0,xl,xh,xs,yl,yh,ys,il,ih,iss;
  /**
   * Constraint coefficients gi = aai·x1 + bbi·x2 + cci that stage 2 turns into text: g1 = 2x1 + x2
   * − 10, g2 = −x1 + x2, g3 = −x2. Stage 2 writes only the first three sets.
   */
  public double aa1=2,bb1=1,cc1=-10,aa2=-1,bb2=1,cc2=0,aa3=0,bb3=-1,cc3=0,aa4=0,bb4=-1,cc4=6;
  public double tx1=0.5,ty1=9.3,tx2=0.2,ty2=9,tx3=0.6,ty3=8.5, x4,x5,x6,x7,y4,y5,y6,y7,w1,q1,x1d,x2d,x3d,y1d,y2d,y3d,raschet;
  /**
   * Tallies of right and wrong answers; the final score is misYES / (misYES + misNO) as a
   * percentage.
   */
  public double misYES = 0, misNO = 0;
  /**
   * Penalty parameter r^k: it starts at 1 and is multiplied by 10 each time Next_step wraps stage
   * 8 to 4.
   */
  public double r = 1;

  /**
   * Text widths measured at stages 4 and 7 to place the checkboxes and the combo box.
   */
  public int j,j1;
  /**
   * Set to 1 by every B1 click; a following paint reads it and clears it again, so a verdict
   * appears once per click.
   */
  public int check = 0;
  /**
   * Progress of stage 3: 0 before the right formula is judged, 1 once it has been judged right and
   * counted, 2 after the 'Дальше' click moves on to the general form.
   */
  public int check_2 = 0;
  /**
   * Stage-4 verdict written by B1: 0 none pending, 1 wrong, 2 right; paintComponent acts on it and
   * resets it to 0.
   */
  public int NO = 0;
  /**
   * Gate for Next_step: sh advances only while it is 1. Stages 3, 4 and 7 drop it to 0 while their
   * question is open and raise it again on a right answer.
   */
  public int Otvet_YES = 1;

  /**
   * Expected ComB index at stage 7: 1 if P = 0.05, 2 if P < 0.05, 3 if P > 0.05. It also decides
   * which of Да and Нет counts as right.
   */
  public int znak = 0;
  public int znak_last = 0;
  /**
   * first becomes 1 once the stage-5 minimum has been plotted, so later paints keep drawing it;
   * first2 becomes 2 when the search ends, which turns the last point red.
   */
  public int first = 0;
  public int first2 = 0;
  /**
   * Set when the stage-3 formula is confirmed, so the formula box is then drawn with a red frame
   * at stage 3.
   */
  public int formula_draw = 0;

//Для вывода надписи под графиком
  public String s;
  /**
   * ogr1 to ogr3 receive the same constraint expressions as s, without the 'g_{i}(x) = ' prefix.
   */
  public String ogr1;
  public String ogr2;
  public String ogr3;
  public String ogr4;

//Функция в наглядном виде
  public String f;

  public double[][] T = new double[50][2];
  //Точки безусловного минимума и значения штрафной функции по итерациям
  public double[][] Points = new double[4][2];
  /**
   * Penalty values P(x*(r^k), r^k), one per iteration, compared with ε = 0.05 at stage 7.
   */
  public double[] P = new double[4];

  //Переменные для хранения x,y- точек
  int []xPoints=new int[4];
  int []yPoints=new int[4];
  //Construct the applet
  public AppTorraVia() {
    // Row kk of Points is the minimum that stage 5 reports and plots for iteration kk. There are
    // four rows, so kk runs from 0 to 3; at kk = 3, P = 0.001 falls below ε, and that is where the
    // stopping test accepts Да.
    Points[0][0] = 3.67; Points[0][1] = 5.33;
    Points[1][0] = 3.41; Points[1][1] = 3.52;
    Points[2][0] = 3.34; Points[2][1] = 3.35;
    Points[3][0] = 3.33; Points[3][1] = 3.34;

    P[0] = 169; P[1] = 9.889; P[2] = 0.125; P[3] = 0.001;
  }
  //Get a parameter value
  public String getParameter(String key, String def) {
    // getParameter(key) is called once to test for null and again to return the value; def is used
    // when no such parameter exists.
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }
  //Initialize the applet
  public void init(){
    // An exception while building the UI is printed and swallowed, so the applet keeps whatever
    // was configured before the failure.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception{
    // The content pane has no layout manager, so each component's position comes only from its
    // setBounds call.
    getContentPane().setBackground(new Color(247,247,255));
    setSize(new Dimension(600, 510));
    getContentPane().setLayout(null);
    jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
    jLabel1.setForeground(new Color(130,0,80));
    jLabel1.setText("Пример с ошибками");
    jLabel1.setBounds(new Rectangle(131, 5, 413, 17));
    Next_step.setBackground(new Color(220, 230, 255));
    Next_step.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    Next_step.setForeground(new Color(0, 0, 60));
    Next_step.setText("Следущий шаг");
    Next_step.setBounds(new Rectangle(201, 471, 128, 23));
    Next_step.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Next_step_actionPerformed(e);
      }
    });
    Refresh.setBackground(new Color(220, 230, 255));
    Refresh.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    Refresh.setForeground(new Color(0, 0, 60));
    Refresh.setText("Обновить");
    Refresh.setBounds(new Rectangle(398, 470, 94, 23));
    Refresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Refresh_actionPerformed(e);
      }
    });
    // paintComponent draws in this panel's coordinates, whose origin sits at (10, 25) in the
    // content pane.
    jPanel1.setBounds(new Rectangle(10, 25, 735, 446));
    jPanel1.setBackground(new Color(247, 247, 255));
    jPanel1.setLayout(null);
    RB1.setBackground(new Color(255, 255, 255));
    RB1.setForeground(new Color(0, 0, 60));
    RB1.setText("");
    // RB1 to RB3 start far below the 510-pixel applet height, so they are out of sight until the
    // stage-3 paint gives them real positions.
    RB1.setBounds(new Rectangle(0, 1020, 403, 25));
    RB1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        RB1_itemStateChanged(e);
      }
    });
    RB2.setBackground(new Color(255, 255, 255));
    RB2.setForeground(new Color(0, 0, 60));
    RB2.setText("");
    RB2.setBounds(new Rectangle(0, 1040, 403, 25));
    RB2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        RB2_itemStateChanged(e);
      }
    });
    RB3.setBackground(new Color(255, 255, 255));
    RB3.setForeground(new Color(0, 0, 60));
    RB3.setText("");
    RB3.setBounds(new Rectangle(0, 1060, 403, 25));
    RB3.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        RB3_itemStateChanged(e);
      }
    });
    RB1_2.setBackground(Color.white);
    RB1_2.setForeground(new Color(0, 0, 60));
    RB1_2.setBounds(new Rectangle(56, 1144, 103, 25));
    RB1_2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        RB1_2_itemStateChanged(e);
      }
    });
    RB2_2.setBounds(new Rectangle(56, 1177, 103, 25));
    RB2_2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        RB2_2_itemStateChanged(e);
      }
    });
    RB2_2.setForeground(new Color(0, 0, 60));
    RB2_2.setBackground(Color.white);
    CB1.setBackground(Color.white);
    // All five checkboxes share one off-screen placeholder rectangle; stage 4 moves each one in
    // front of its own term.
    CB1.setBounds(new Rectangle(56, 1163, 13, 18));
    CB2.setBackground(Color.white);
    CB2.setBounds(new Rectangle(56, 1163, 13, 18));
    CB3.setBackground(Color.white);
    CB3.setBounds(new Rectangle(56, 1163, 13, 18));
    CB4.setBackground(Color.white);
    CB4.setBounds(new Rectangle(56, 1163, 13, 18));
    CB5.setBackground(Color.white);
    CB5.setBounds(new Rectangle(56, 1163, 13, 18));
    ComB.setBackground(new Color(220, 230, 255));
    ComB.setForeground(new Color(0, 0, 60));
    ComB.setBounds(new Rectangle(196, 1163, 39, 21));
    ComB.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        ComB_itemStateChanged(e);
      }
    });
    // The item order fixes the indices compared with znak: 0 blank, meaning no answer yet, then 1
    // '=', 2 '<' and 3 '>'.
    ComB.addItem("");
    ComB.addItem("=");
    ComB.addItem("<");
    ComB.addItem(">");
    B1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        B1_actionPerformed(e);
      }
    });
    B1.setBounds(new Rectangle(55, 1249, 85, 23));
    B1.setText("Проверить");
    B1.setForeground(new Color(0, 0, 60));
    B1.setBackground(new Color(220, 230, 255));
    B1.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    // Grouping lets RB4 and RB3_2 act as invisible 'none' choices, because selecting one deselects
    // the visible buttons of its group.
    RBG.add(RB1);
    RBG.add(RB2);
    RBG.add(RB3);
    RBG.add(RB4);
    RBG_2.add(RB1_2);
    RBG_2.add(RB2_2);
    RBG_2.add(RB3_2);
    // Each widget is added to the content pane and then to jPanel1. Swing removes a component from
    // its old parent when it is added to a new one, so they all end up as children of jPanel1 and
    // their bounds are panel coordinates.
    getContentPane().add(jLabel1, null);
    getContentPane().add(jPanel1, null);
    getContentPane().add(RB1, null);
    getContentPane().add(RB2, null);
    getContentPane().add(RB3, null);
    getContentPane().add(RB1_2, null);
    getContentPane().add(RB2_2, null);
    getContentPane().add(RB3_2, null);
    getContentPane().add(RB4, null);
    getContentPane().add(CB1, null);
    getContentPane().add(CB2, null);
    getContentPane().add(CB3, null);
    getContentPane().add(CB4, null);
    getContentPane().add(CB5, null);
    getContentPane().add(ComB, null);
    getContentPane().add(B1, null);
    getContentPane().add(Next_step, null);
    getContentPane().add(Refresh, null);
    jPanel1.add(RB1, null);
    jPanel1.add(RB2, null);
    jPanel1.add(RB3, null);
    jPanel1.add(RB4, null);
    jPanel1.add(RB1_2, null);
    jPanel1.add(RB2_2, null);
    jPanel1.add(RB3_2, null);
    jPanel1.add(CB1, null);
    jPanel1.add(CB2, null);
    jPanel1.add(CB3, null);
    jPanel1.add(CB4, null);
    jPanel1.add(CB5, null);
    jPanel1.add(ComB, null);
    jPanel1.add(B1, null);
  }

  //границы сетки на графике
  static int gxmin = 2;   //самая левая точка для рисования грфика
  static int gxmax = 422; //самая правая точка для рисования грфика
  static int gymin = 67; //самая высокая точка для рисования грфика
  static int gymax = 297; //самая нижняя точка для рисования грфика //не менять
  //границы мировой системы координат
  static double xmin = -6.0,ymin = -6.0,xmax = 6.0,ymax = 6.0;
  //Компонент на котором отображается график
  static class Panel_mypaint extends JPanel{
    private final AppTorraVia applet;
    Panel_mypaint(AppTorraVia applet) {
      this.applet = applet;
    }
    public void paintComponent(Graphics g){
      super.paintComponent(g);
      //установка контекста
      Stringer.setGraphics(g);
      Stringer1.setGraphics(g);
      Stringer2.setGraphics(g);
      //Дописываем текст в объекты вручную
      applet.jLabel1.setText("Пример с ошибками");
      applet.Next_step.setText("Следущий шаг");
      applet.Refresh.setText("Обновить");
      //------------------------------------
      applet.jLabel1.setText("Тестовый пример с запланированными ошибками");
      g.setColor(new Color(180,0,80));
      // Stringer.fonts[0] is reassigned between blocks: bold italic 12 for the section headings,
      // then bold 14 for the problem text.
      Stringer.fonts[0] = new Font("SansSerif",Font.BOLD | Font.ITALIC,12);
      Stringer.drawString("Задача:  ",3,15);
      Stringer.drawString("Графическая иллюстрация:",10,62);
      Stringer.drawString("Зададим величины:",440,62);
      Stringer.drawString("Формулы",440,213);
      Stringer.drawString("Решение:  ",15,314);
      Stringer.fonts[0] = new Font("SansSerif",Font.BOLD,14);
      g.setColor(new Color(0,0,80));
      Stringer.drawString("Найти минимум функции f(x)=x&{1}{2}-18x_{1}+x&{2}{2}-16x_{2} с ограничениями: g_{1}(x)=2x_{1}+x_{2}-10 ≤ 0",61,15);
      Stringer.drawString("g_{2}(x)=-x_{1} ≤ 0",61,30);
      Stringer.drawString("g_{3}(x)=-x_{2}+6 ≤ 0",61,45);
      Stringer.drawString("методом штрафов",161,37);
      // White boxes for the graph, the given values, the task area at the bottom and the formulas;
      // their frames are drawn later, over whatever is inside.
      g.setColor(new Color(255,255,255));
      g.fillRect(2,67,420,230);
      g.fillRect(440,67,225,129);
      g.fillRect(2,317,665,122);
      g.fillRect(440,220,225,77);

      //Заполнение ячейки
      if(applet.sh >= 2) {
        g.setColor(new Color(220,230,255));
        // Triangle (5,0), (0,0), (3.33,3.33): 2x1 + x2 = 10 meets the x1 axis at 5 and meets x2 =
        // x1 at 10/3 ≈ 3.33. The fourth vertex repeats the first.
        applet.xPoints[0] = applet.XGra(5.0)+applet.sdvigX; applet.yPoints[0] = applet.YGra(0.0)+applet.sdvigY;
        applet.xPoints[1] = applet.XGra(0.0)+applet.sdvigX; applet.yPoints[1] = applet.YGra(0.0)+applet.sdvigY;
        applet.xPoints[2] = applet.XGra(3.33)+applet.sdvigX; applet.yPoints[2] = applet.YGra(3.33)+applet.sdvigY;
        applet.xPoints[3] = applet.XGra(5.0)+applet.sdvigX; applet.yPoints[3] = applet.YGra(0.0)+applet.sdvigY;
        g.fillPolygon(applet.xPoints,applet.yPoints,applet.xPoints.length);
        //Подписываем ограничения
        g.setColor(new Color(180,0,60));
         Stringer1.drawString("g_{1}(x) ≤ 0",applet.XGra(-2.0)+applet.sdvigX,applet.YGra(10.0)+applet.sdvigY);
         Stringer1.drawString("g_{2}(x) ≤ 0",applet.XGra(6.9)+applet.sdvigX,applet.YGra(6.0)+applet.sdvigY);
         Stringer1.drawString("g_{3}(x) ≤ 0",applet.XGra(6.7)+applet.sdvigX,applet.YGra(0.5)+applet.sdvigY);
        // Both lines are traced as short segments for t from −10 to 10 in steps of 0.05; points
        // outside the window are clamped onto the grid border by XGra and YGra.
        double TMin = -10,TMax = 10;
        double t = TMin, DeltaT = 0.05;
        do {
          g.setColor(new Color(0,0,60));
        //Прямые ограничений
          g.drawLine(applet.XGra(applet.XKriv(t))+applet.sdvigX, applet.YGra(applet.YKrivOgr1(t))+applet.sdvigY,
          applet.XGra(applet.XKriv(t+DeltaT))+applet.sdvigX, applet.YGra(applet.YKrivOgr1(t+DeltaT))+applet.sdvigY);
          g.drawLine(applet.XGra(applet.XKriv(t))+applet.sdvigX, applet.YGra(applet.XKriv(t))+applet.sdvigY,
          applet.XGra(applet.XKriv(t+DeltaT))+applet.sdvigX, applet.YGra(applet.XKriv(t+DeltaT))+applet.sdvigY);
          t += DeltaT;
        } while(t <= TMax);
      }
      g.setColor(Color.black);
      //Вывод осей
      g.drawLine(gxmin,applet.YGra(0.0)+applet.sdvigY ,gxmax,applet.YGra(0.0)+applet.sdvigY);
      g.drawLine(applet.XGra(0.0)+applet.sdvigX, gymin ,applet.XGra(0.0)+applet.sdvigX,gymax);
      //#################################################################################
      //Вывод засечек и чисел на Y
      for(int i = 1; i < 11; i++) {
        g.drawLine(applet.XGra(0.0)-3+applet.sdvigX,applet.YGra(-i)+applet.sdvigY,
        applet.XGra(0.0)+3+applet.sdvigX,applet.YGra(-i)+applet.sdvigY);
        g.drawLine(applet.XGra(0.0)-3+applet.sdvigX,applet.YGra(i)+applet.sdvigY,
        applet.XGra(0.0)+3+applet.sdvigX,applet.YGra(i)+applet.sdvigY);
        //Вывод чисел на Y
        if(i<10)
        {
          int yc = applet.YGra(i)+applet.sdvigY;
          if (yc != gymin)
          Stringer.drawString(""+String.valueOf(i),applet.XGra(0.0)-13+applet.sdvigX,applet.YGra(i)+2+applet.sdvigY);
          yc = applet.YGra(-i)+applet.sdvigY;
          if (yc != gymax)
          Stringer.drawString(""+String.valueOf(-i),applet.XGra(0.0)-18+applet.sdvigX,applet.YGra(-i)+2+applet.sdvigY);
        }else
        {
           int yc = applet.YGra(i)+applet.sdvigY;
           if (yc != gymin)
           Stringer.drawString(""+String.valueOf(i),applet.XGra(0.0)-20+applet.sdvigX,applet.YGra(i)+2+applet.sdvigY);
           yc = applet.YGra(-i)+applet.sdvigY;
           if (yc != gymax)
           Stringer.drawString(""+String.valueOf(-i),applet.XGra(0.0)-13+applet.sdvigX,applet.YGra(-i)+2+applet.sdvigY);
        }
      }
      //Вывод засечек и чисел на X
      for(int i = 1; i < 20; i++) {
        g.drawLine(applet.XGra(-i)+applet.sdvigX,applet.YGra(0.0)-3+applet.sdvigY,
        applet.XGra(-i)+applet.sdvigX,applet.YGra(0.0)+3+applet.sdvigY);
        g.drawLine(applet.XGra(i)+applet.sdvigX,applet.YGra(0.0)-3+applet.sdvigY,
        applet.XGra(i)+applet.sdvigX,applet.YGra(0.0)+3+applet.sdvigY);
        //Вывод чисел на X
        {
           int yc = applet.XGra(i)+applet.sdvigX;
           if (yc != gxmax)
           Stringer.drawString(""+String.valueOf(i),applet.XGra(i)-2+applet.sdvigX,applet.YGra(0.0)+12+applet.sdvigY);
           yc = applet.XGra(-i)+applet.sdvigX;
           if (yc != gxmin)
           Stringer.drawString(""+String.valueOf(-i),applet.XGra(-i)+applet.sdvigX,applet.YGra(0.0)+12+applet.sdvigY);
        }
      }
      //*****************************************************************************************/
    //Строим линии уровня функции
    if(applet.sh != 0) {
      applet.m = 0; applet.n = 0; applet.w = 0; applet.qq = 0;
      for (int i = 0; i < 4; i++) {
        // m counts steps, n counts drawn steps and w remembers the step number of the last drawn
        // one; all three restart for each level.
        applet.m = 0; applet.n = 0; applet.w = 0;
        applet.qq = applet.qq - (i * 30);
      //t - текущая координата x
      double TMin = -10, TMax = 10;
      double t = TMin; //минимальное значение t по оси x,также служит координатой x*
      double DeltaT = 0.01;
      // For each t, the two roots of k·y² + d·y − c = 0 give the lower and upper branch. A step is
      // drawn only when the branches fall on different pixels at both t and t + Δt. Where no real
      // root exists, Math.sqrt gives NaN, (int) NaN is 0, both branches map to the same pixel and
      // the step is skipped.
      do {
        applet.m ++;
        g.setColor(Color.blue);
        int yp1 = applet.YGra(applet.YKriv(t + DeltaT));
        int yp2 = applet.YGra(applet.YKriv1(t + DeltaT));
        if (yp1 != yp2) {
        if (applet.YGra(applet.YKriv1(t)) == applet.YGra(applet.YKriv(t)));
          else {
            applet.w = applet.m;
            applet.n = applet.n + 1;
            g.drawLine(applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv(t)) + applet.sdvigY,
            applet.XGra(applet.XKriv(t + DeltaT)) + applet.sdvigX, yp1+ applet.sdvigY);
            g.drawLine(applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv1(t)) + applet.sdvigY,
            applet.XGra(applet.XKriv(t + DeltaT)) + applet.sdvigX, yp2 + applet.sdvigY);
          }
        }
        t += DeltaT;
      } while (t <= TMax);
      // Vertical segments join the two branches. Step m starts at TMin + (m − 1)·Δt, so the right
      // joint at w·Δt is the end of the last drawn step and the left joint at (w − n)·Δt is the
      // start of the first. Example: if steps 301 to 700 were drawn, the joints are at t = −3.00
      // and t = −7.00.
      t = TMin + applet.w * DeltaT;
      g.drawLine(applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv(t)) + applet.sdvigY,
                 applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv1(t)) + applet.sdvigY);
      t = TMin + (applet.w * DeltaT) - (applet.n * DeltaT);
      g.drawLine(applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv(t)) + applet.sdvigY,
                 applet.XGra(applet.XKriv(t)) + applet.sdvigX, applet.YGra(applet.YKriv1(t)) + applet.sdvigY);
      }
      applet.qq = 0;
      // Centre of the level circles: −b/(2a) = 9 and −d/(2k) = 8 with the defaults.
      applet.Xcenter = -(applet.b)/(2 * applet.a); //Нашли координаты центра окружности
      applet.Ycenter = -(applet.d)/(2 * applet.k);
      g.fillOval(applet.XGra(applet.Xcenter) - 4 + applet.sdvigX, applet.YGra(applet.Ycenter) - 4 + applet.sdvigY,5,5); //Закрасить текущий центр
      g.setColor(Color.blue);
    //Вывод функции в наглядном виде
      applet.f = "";
      // f is set here, before the stage-1 caption and the stage-3 general form further down read
      // it.
      applet.f = "x&{1}{2} - 18x_{1} + x&{2}{2} - 16x_{2}";
      Stringer.drawString("f(x)=".concat(String.valueOf(applet.f)),158,88);
    }
    //*****************************************************************************************/

      //РИСОВАНИЕ РАМОК
      g.setColor(new Color(157,187,255));
      g.drawRect(2,67,420,230);
      g.drawRect(440,67,225,129);
      g.drawRect(2,317,665,122); //для заданий
      g.drawRect(440,220,225,77);
      Stringer.fonts[0] = new Font("SansSerif",Font.BOLD,12);
      g.setColor(new Color(0,0,80));
      Stringer.drawString("r^{0} = 1 - параметр штрафа ",450,87);
      Stringer.drawString("C = 10  -  число для ",450,107);
      Stringer.drawString("увеличения",497,122);
      Stringer.drawString("параметра штрафа",497,138);
      Stringer.drawString("ε = 0.05  -  малое число",450,154);
      Stringer.drawString("для критерия",503,169);
      Stringer.drawString("остановки поиска",503,184);
      // Outside stage 3 the penalty formulas are always shown; at stage 3 they appear, framed in
      // red, only after formula_draw is set by confirming the right formula.
      if (applet.sh != 3) //Прячем внизу если вышли из этапа 3
      {
        Stringer.drawString("F(x,r^{k}) = f(x) + P(x,r^{k})",470,240);
        Stringer.drawString("P(x,r^{k})=r^{k}/2*[∑&{j=1}{m}g_{j}(x)^{2} + ∑&{j=m+1}{p}g&{j}{+}(x)^{2}]",444,260);
      }
      if (applet.sh == 3 && applet.formula_draw == 1)
      {
        g.setColor(Color.red);
        g.drawRect(440,220,225,77);
        Stringer.drawString("F(x,r^{k}) = f(x) + P(x,r^{k})",450,240);
        Stringer.drawString("P(x,r^{k})=r^{k}/2*[∑&{j=1}{m}g_{j}(x)^{2} + ∑&{j=m+1}{p}g&{j}{+}(x)^{2}]",444,260);
      }
      Stringer.fonts[0] = new Font("SansSerif",Font.BOLD,14);
      //Вывод номера шага
      if (applet.sh != 0)
      {
        g.setColor(Color.red);
        if (applet.sh == 1 || applet.sh == 2 || applet.sh == 3)
          Stringer.drawString(" "+ String.valueOf(applet.sh)+".",10,345);
        else
          Stringer.drawString(""+ String.valueOf(applet.kk)+"."+ String.valueOf(applet.sh - 3),10,345);
      }
      //*******************************
      //Вывод мысли
      if (applet.sh == 0)
      {
        g.setColor(new Color(0,0,60));
        Stringer.drawString("При выполнении данного задания правильность ваших ответов будет учитываться",33,375);
      }
      if (applet.sh == 1)
      {
        g.setColor(new Color(0,0,60));
        Stringer.drawString("Строим линии уровня функции f(x) = "+String.valueOf(applet.f),35,345);
      }
      if (applet.sh == 2)
      {
        g.setColor(new Color(0,0,60));
        Stringer.drawString("Строим область ограничений: ",35,345);
        // Each constraint text is built from its coefficients. g1 always writes all three terms,
        // while g2 and g3 skip zero coefficients. The defaults give 'g_{1}(x) = 2*x_{1} + 1*x_{2}
        // - 10', 'g_{2}(x) = -1*x_{1} + 1*x_{2}' and 'g_{3}(x) =  - 1*x_{2}'.
        applet.s = "g_{1}(x) = "+ String.valueOf(Math.round(applet.aa1))+"*x_{1}";
        applet.ogr1 = ""+ String.valueOf(Math.round(applet.aa1))+"*x_{1}";
        if (applet.bb1 < 0) //+-
        {
          applet.s = ""+applet.s+" - "+String.valueOf(Math.round(Math.abs(applet.bb1)))+"*x_{2}";
          applet.ogr1 = ""+ applet.ogr1+" - "+String.valueOf(Math.round(Math.abs(applet.bb1)))+"*x_{2}";
        }
        else
        {
          applet.s = ""+applet.s+" + "+String.valueOf(Math.round(Math.abs(applet.bb1)))+"*x_{2}";
          applet.ogr1 = ""+ applet.ogr1+" + "+String.valueOf(Math.round(Math.abs(applet.bb1)))+"*x_{2}";
        }
        if(applet.cc1 < 0) //+-
        {
          applet.s = ""+applet.s+" - "+String.valueOf(Math.round(Math.abs(applet.cc1)));
          applet.ogr1 = ""+ applet.ogr1+" - "+String.valueOf(Math.round(Math.abs(applet.cc1)));
        }
        else
        {
          applet.s = ""+applet.s+" + "+String.valueOf(Math.round(Math.abs(applet.cc1)));
          applet.ogr1 = ""+ applet.ogr1+" + "+String.valueOf(Math.round(Math.abs(applet.cc1)));
        }
        Stringer.drawString(String.valueOf(applet.s)+" ≤ 0",35,365);

        applet.s = "g_{2}(x) = ";
        applet.ogr2 = "";
        if(applet.aa2 != 0) {
          applet.s = "" + applet.s + Math.round(applet.aa2) + "*x_{1}";
          applet.ogr2 = "" + applet.ogr2 + Math.round(applet.aa2) + "*x_{1}";
        }
        if(applet.bb2 != 0) {
          if(applet.bb2 < 0) {
            applet.s = ""+ applet.s+" - "+Math.round(Math.abs(applet.bb2))+"*x_{2}";
            applet.ogr2 = ""+ applet.ogr2+" - "+Math.round(Math.abs(applet.bb2))+"*x_{2}";
          } else {
            applet.s = ""+ applet.s+" + "+Math.round(Math.abs(applet.bb2))+"*x_{2}";
            applet.ogr2 = ""+ applet.ogr2+" + "+Math.round(Math.abs(applet.bb2))+"*x_{2}";
          }
        }
        if(applet.cc2 != 0) {
          if (applet.cc2 < 0) {
            applet.s = "" + applet.s + " - " + Math.round(Math.abs(applet.cc2));
            applet.ogr2 = "" + applet.ogr2 + " - " + Math.round(Math.abs(applet.cc2));
          } else {
            applet.s = ""+ applet.s+" + "+Math.round(Math.abs(applet.cc2));
            applet.ogr2 = ""+ applet.ogr2+" + "+Math.round(Math.abs(applet.cc2));
          }
        }
        Stringer.drawString(String.valueOf(applet.s)+" ≤ 0",35,385);
        applet.s = "g_{3}(x) = ";
        applet.ogr3 = "";
        if(applet.aa3 != 0) {
          applet.s = ""+ applet.s+Math.round(applet.aa3)+"*x_{1}";
          applet.ogr3 = ""+ applet.ogr3+Math.round(applet.aa3)+"*x_{1}";
        }
        if(applet.bb3 != 0) {
          if(applet.bb3 < 0) {
            applet.s = "" + applet.s + " - " + Math.round(Math.abs(applet.bb3)) + "*x_{2}";
            applet.ogr3 = "" + applet.ogr3 + " - " + Math.round(Math.abs(applet.bb3)) + "*x_{2}";
          } else {
            applet.s = "" + applet.s + " + " + Math.round(Math.abs(applet.bb3)) + "*x_{2}";
            applet.ogr3 = "" + applet.ogr3 + " + " + Math.round(Math.abs(applet.bb3)) + "*x_{2}";
          }
        }
        if(applet.cc3 != 0) {
          if(applet.cc3 < 0) {
            applet.s = ""+ applet.s+" - "+Math.round(Math.abs(applet.cc3));
            applet.ogr3 = ""+ applet.ogr3+" - "+Math.round(Math.abs(applet.cc3));
          } else {
            applet.s = ""+ applet.s+" + "+Math.round(Math.abs(applet.cc3));
            applet.ogr3 = ""+ applet.ogr3+" + "+Math.round(Math.abs(applet.cc3));
          }
        }
        Stringer.drawString(String.valueOf(applet.s)+" ≤ 0",35,405);
      }
      if (applet.sh == 4) //Основной модуль!
      {
        // A right answer disables B1 until stage 5, and Otvet_YES stays 1 so that Next_step goes on.
        if (applet.B1.isEnabled()) applet.Otvet_YES = 0;
        g.setColor(new Color(0,0,60));
        applet.B1.setBounds(new Rectangle(370, 410, 100, 23));
      //-----------------------------------------------------------
      if (applet.kk == 0)
      {
      applet.B1.setVisible(true);
      applet.B1.setText("Проверить");
      Stringer.drawString("Полагаем k = "+applet.kk+" , составим вспомогательную функцию F(x,r^{"+applet.kk+"}) :",35,345);
      Stringer.drawString("F(x,r^{"+applet.kk+"})="+applet.a+"x&{1}{2}-"+(-1*applet.b)+"x_{1}+"+applet.k+"x&{2}{2}-"+(-1*applet.d)+"x_{2}+"+applet.r/4+
      "*[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}]",15,370);
      // Each checkbox sits at x = 15 plus the width of the text before its term in bold 14, plus
      // the width of the index digits measured separately in bold 10.
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
      FontMetrics Fm = g.getFontMetrics();
      applet.j = Fm.stringWidth("F(x,r)=");
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 10));
      FontMetrics Fm1 = g.getFontMetrics();
      applet.j1 = Fm1.stringWidth(Integer.toString(applet.kk));
      // CB1 goes right after 'F(x,r^k)=', in front of the x1² coefficient.
      applet.CB1.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2");
      // CB2 goes in front of the x1 coefficient.
      applet.CB2.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"22");
      // CB3 goes in front of the x2² coefficient.
      applet.CB3.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"222");
      // CB4 goes in front of the x2 coefficient.
      applet.CB4.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+"+(-1*applet.d)+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2222");
      // CB5 goes in front of the penalty factor.
      applet.CB5.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));
      }
    // Same layout as k = 0; only the printed F differs, here with + in front of the x1 term.
    if (applet.kk == 1)
    {
      applet.B1.setVisible(true);
      applet.B1.setText("Проверить");
      Stringer.drawString("Полагаем k = "+applet.kk+" , составим вспомогательную функцию F(x,r^{"+applet.kk+"}) :",35,345);
      Stringer.drawString("F(x,r^{"+applet.kk+"})="+applet.a+"x&{1}{2}+"+(-1*applet.b)+"x_{1}+"+applet.k+"x&{2}{2}-"+(-1*applet.d)+"x_{2}+"+applet.r/2+
      "*[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}]",15,370);
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
      FontMetrics Fm = g.getFontMetrics();
      applet.j = Fm.stringWidth("F(x,r)=");
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 10));
      FontMetrics Fm1 = g.getFontMetrics();
      applet.j1 = Fm1.stringWidth(Integer.toString(applet.kk));
      applet.CB1.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2");
      applet.CB2.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"22");
      applet.CB3.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"222");
      applet.CB4.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+"+(-1*applet.d)+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2222");
      applet.CB5.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));
    }
    // Same layout again; here the x1² term gets a leading minus.
    if (applet.kk == 2)
    {
      applet.B1.setVisible(true);
      applet.B1.setText("Проверить");
      Stringer.drawString("Полагаем k = "+applet.kk+" , составим вспомогательную функцию F(x,r^{"+applet.kk+"}) :",35,345);
      Stringer.drawString("F(x,r^{"+applet.kk+"})= -"+applet.a+"x&{1}{2}-"+(-1*applet.b)+"x_{1}+"+applet.k+"x&{2}{2}-"+(-1*applet.d)+"x_{2}+"+applet.r/2+
      "*[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}]",15,370);
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
      FontMetrics Fm = g.getFontMetrics();
      applet.j = Fm.stringWidth("F(x,r)=");
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 10));
      FontMetrics Fm1 = g.getFontMetrics();
      applet.j1 = Fm1.stringWidth(Integer.toString(applet.kk));
      applet.CB1.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2");
      applet.CB2.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"22");
      applet.CB3.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"222");
      applet.CB4.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+"+(-1*applet.d)+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2222");
      applet.CB5.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));
    }
    // Same layout; here the x2 term carries +.
    if (applet.kk == 3)
    {
      applet.B1.setVisible(true);
      applet.B1.setText("Проверить");
      Stringer.drawString("Полагаем k = "+applet.kk+" , составим вспомогательную функцию F(x,r^{"+applet.kk+"}) :",35,345);
      Stringer.drawString("F(x,r^{"+applet.kk+"})="+applet.a+"x&{1}{2}-"+(-1*applet.b)+"x_{1}+"+applet.k+"x&{2}{2}+"+(-1*applet.d)+"x_{2}+"+applet.r/2+
      "*[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}]",15,370);
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
      FontMetrics Fm = g.getFontMetrics();
      applet.j = Fm.stringWidth("F(x,r)=");
      g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 10));
      FontMetrics Fm1 = g.getFontMetrics();
      applet.j1 = Fm1.stringWidth(Integer.toString(applet.kk));
      applet.CB1.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2");
      applet.CB2.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"22");
      applet.CB3.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"222");
      applet.CB4.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));

      applet.j = Fm.stringWidth("F(x,r)="+applet.a+"x-"+(-1*applet.b)+"x+"+applet.k+"x+"+(-1*applet.d)+"x-");
      applet.j1 = Fm1.stringWidth(""+Integer.toString(applet.kk)+"2222");
      applet.CB5.setBounds(new Rectangle(15+applet.j+applet.j1, 378, 13, 18));
    }
    //------------------------------------------------------------
      Stringer.drawString("Какое значение введено неверно?",35,425);
      // A wrong verdict leaves check at 1 after NO is used up, so the next paint whites out the
      // strip at (340, 380) and clears check.
      if (applet.NO == 0 && applet.check == 1)
      {
        g.setColor(new Color(255,255,255));
        g.fillRect(340, 380, 195, 30);
        applet.check = 0;
      }
      // A wrong answer, counted in B1_actionPerformed, clears every checkbox. NO is reset, so the
      // red mark lasts only until the next repaint.
      if (applet.NO == 1) //неверно
      {
        applet.CB1.setSelected(false);
        applet.CB2.setSelected(false);
        applet.CB3.setSelected(false);
        applet.CB4.setSelected(false);
        applet.CB5.setSelected(false);
        g.setColor(Color.red);
        Stringer.drawString("Неверно",510,423);
        applet.NO = 0;
      }
      if (applet.NO == 2) //верно
      {
        g.setColor(new Color(255,255,255));
        g.fillRect(340, 380, 195, 30);
        g.setColor(Color.blue);
        Stringer.drawString("Верно",510,423);
        // A right answer locks the checkboxes and B1, writes the correct value above the altered
        // term and counts once, since NO is reset in this same paint.
        applet.CB1.setEnabled(false);
        applet.CB2.setEnabled(false);
        applet.CB3.setEnabled(false);
        applet.CB4.setEnabled(false);
        applet.CB5.setEnabled(false);
        applet.B1.setEnabled(false);
        // Each correction is drawn at a fixed pixel position above its term; k = 2 and k = 3 shift
        // a shared template by nado.
        if (applet.kk == 0)
        {
          g.setColor(Color.red);
          g.drawLine(250,375,260,355);
          g.drawLine(251,375,261,355);
          Stringer.drawString("0.5",250,355);

        }
        if (applet.kk == 1)
        {
          g.setColor(Color.red);
          g.drawLine(115,375,125,355);
          g.drawLine(116,375,126,355);
          Stringer.drawString("-18x_{1}",105,355);

        }
        if (applet.kk == 2)
        {
          g.setColor(Color.red);
          applet.nado = 25;
          g.drawLine(105-applet.nado,375,115-applet.nado,355);
          g.drawLine(106-applet.nado,375,116-applet.nado,355);
          Stringer.drawString("+x&{1}{2}",105-applet.nado,355);

        }
        if (applet.kk == 3)
        {
          g.setColor(Color.red);
          applet.nado =  -100;
          g.drawLine(105-applet.nado,375,115-applet.nado,355);
          g.drawLine(106-applet.nado,375,116-applet.nado,355);
          Stringer.drawString("-16x_{2}",105-applet.nado,355);

        }
        applet.Otvet_YES = 1;
        applet.NO = 0;
        applet.check = 0;
        applet.misYES++;
        applet.Next_step.setEnabled(true);
      }
      }
      // Stage 5 only reports the stored minimum Points[kk]; no iteration runs here.
      if (applet.sh == 5)
      {
        g.setColor(Color.red);
        g.setColor(new Color(0,0,60));
        Stringer.drawString("Найдем безусловный минимум вспомогательной функции F(x,r^{"+applet.kk+"}) методом Ньютона",35,345);
        Stringer.drawString("В результате решения олучим безусловный минимум в точке x*(r^{"+applet.kk+"}) = ("+applet.Points[applet.kk][0]+","+applet.Points[applet.kk][1]+").",35,370);
      }
      // Otvet_YES is dropped on every stage-7 paint, so Next_step moves on only after a paint in
      // which the right Нет answer sets it back to 1.
      if (applet.sh == 7)
      {
        applet.Otvet_YES = 0;
        g.setColor(new Color(0,0,60));
        Stringer.drawString("Проверим выполнения критерия остановки :",35,345);
        g.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        FontMetrics Fm = g.getFontMetrics();
        // The width j of the printed |P| line places ComB 20 px after it and 'ε = 0.05' 62 px
        // after it, both counted from x = 118.
        applet.j = Fm.stringWidth("|P(x*(r"+applet.kk+"),r"+applet.kk+")| = "+ applet.P[applet.kk]+" ");
        applet.ComB.setBounds(new Rectangle(118+applet.j+20, 350, 40, 21));
        Stringer.drawString("ε = 0.05",118+applet.j+62,365);
        Stringer.drawString("|P(x*(r^{ "+applet.kk+"}),r^{ "+applet.kk+"})| = "+ applet.P[applet.kk],118,365);
        // Examples: kk = 0 with P = 169 > 0.05 gives znak 3 ('>'); kk = 3 with P = 0.001 gives
        // znak 2 ('<').
        if (applet.P[applet.kk] == 0.05) applet.znak = 1;
        if (applet.P[applet.kk] < 0.05) applet.znak = 2;
        if (applet.P[applet.kk] > 0.05) applet.znak = 3;
        applet.znak_last = applet.znak;

        // A right sign hides ComB, rewrites the line with the sign filled in and opens the Да/Нет
        // question on whether the search can end here; Next_step stays disabled until that is
        // answered right.
        if (applet.ComB.getSelectedIndex() == applet.znak) //ВЕРНО
        {
          g.setColor(new Color(255,255,255));
          g.fillRect(340, 380, 295, 30);
          applet.ComB.setVisible(false);
          g.setColor(new Color(255,255,255));
          g.fillRect(33, 320, 630, 92);
          g.setColor(new Color(0,0,60));
          Stringer.drawString("Проверим выполнения критерия остановки :",35,345);
          if (applet.P[applet.kk] == 0.05) 
          Stringer.drawString("|P(x*(r^{ "+applet.kk+"}),r^{ "+applet.kk+"})| = "+ applet.P[applet.kk]+" = ε = 0.05" ,118,365);
          if (applet.P[applet.kk] < 0.05) 
          Stringer.drawString("|P(x*(r^{ "+applet.kk+"}),r^{ "+applet.kk+"})| = "+ applet.P[applet.kk]+" < ε = 0.05" ,118,365);
          if (applet.P[applet.kk] > 0.05) 
          Stringer.drawString("|P(x*(r^{ "+applet.kk+"}),r^{ "+applet.kk+"})| = "+ applet.P[applet.kk]+" > ε = 0.05" ,118,365);
          applet.RB1_2.setBounds(new Rectangle(383, 375, 20, 25));
          applet.RB2_2.setBounds(new Rectangle(383, 395, 20, 25));
          applet.RB_2_SHOW_YES();
          g.setColor(Color.darkGray);
          Stringer.drawString("На данном этапе поиск можно завершить",23,405);
          g.setColor(new Color(0,0,60));
          Stringer.drawString("Да",403,390);
          Stringer.drawString("Нет",403,410);
          applet.Next_step.setEnabled(false);
          if (applet.RB1_2.isSelected())
          {
            g.setColor(Color.blue);
            Stringer.drawString("Да",403,390);
            g.setColor(Color.blue);
            // Да is right only when P < ε. The score misYES / (misYES + misNO) · 100 then goes
            // through okr and Math.round, so 6 right and 2 wrong give 75%.
            if (applet.znak == 2) //Верно поиск завершен
            {
              Stringer.drawString("Верно",520,390);
              applet.RB1_2.setEnabled(false);
              applet.RB2_2.setEnabled(false);
              g.setColor(new Color(255,255,255));
              g.fillRect(30, 318, 400, 50);
              g.setColor(Color.red);
              applet.first2 = 2;
              Stringer.drawString("Процесс поиска закончен",35,345);
              Stringer.drawString("___________________________________________", 35,350);
              Stringer.drawString("Результат выполнения упражнения: "+Math.round(applet.okr((applet.misYES/(applet.misYES+applet.misNO))*100))+"%",35,365);
            }
            else
            {
              g.setColor(Color.red);
              Stringer.drawString("Неверно",420,390);
            }
          }
          if (applet.RB2_2.isSelected())
          {
            g.setColor(Color.blue);
            Stringer.drawString("Нет",403,410);
            g.setColor(Color.blue);
            // Нет is right when P ≥ ε. The next k and r are only displayed here through new_kk and
            // new_r (r = 1 shows 10.0); the fields change in Next_step when sh wraps from 8 to 4.
            if (applet.znak != 2) //Верно переходим к следущему разу
            {
              Stringer.drawString("Верно",520,410);
              applet.RB1_2.setEnabled(false);
              applet.RB2_2.setEnabled(false);
              Stringer.drawString("Полагаем k = k + 1 = "+String.valueOf(applet.new_kk(applet.kk)),420,345);
              Stringer.drawString("r^{k+1} = r^{k}*C = "+applet.r+"*10 = "+applet.new_r(applet.r),420,365);
              applet.Otvet_YES = 1;
              applet.Next_step.setEnabled(true);
            }
            else
            {
              g.setColor(Color.red);
              Stringer.drawString("Неверно",520,410);
            }
          }
        }
        else //НЕВЕРНО
        {
          // The blank item means no answer yet, so no verdict is shown. A wrong sign is counted
          // once, when it is picked, in ComB_itemStateChanged.
          if (applet.ComB.getSelectedIndex() != 0)
          {
            g.setColor(Color.red);
            Stringer.drawString("Неверно",450,365);
          }
        }
      }
    //*****************************************************************************************/
    //Строим точки безусловного минимума
    g.setColor(new Color(180,0,80));
    // The minimum is first drawn on entering stage 5. first then stays 1, so later paints redraw
    // Points[kk] through the else branch, while stage 4 of a later round shows the previous
    // round's point kk − 1, because kk has already moved on.
    if (applet.sh == 5 && applet.first == 0)
    {
         applet.first = 1;
         g.fillOval(applet.XGra(applet.Points[applet.kk][0])-2+applet.sdvigX, applet.YGra(applet.Points[applet.kk][1])-2+applet.sdvigY,5,5);
         Stringer1.drawString("x*(r^{"+applet.kk+"})",applet.XGra(applet.Points[applet.kk][0])-10+applet.sdvigX,applet.YGra(applet.Points[applet.kk][1])+15+applet.sdvigY);
    }
    if (applet.sh == 4 && applet.kk != 0)
    {
         g.fillOval(applet.XGra(applet.Points[applet.kk-1][0])-2+applet.sdvigX, applet.YGra(applet.Points[applet.kk-1][1])-2+applet.sdvigY,5,5);
         Stringer1.drawString("x*(r^{"+(applet.kk-1)+"})",applet.XGra(applet.Points[applet.kk-1][0])-10+applet.sdvigX,applet.YGra(applet.Points[applet.kk-1][1])+15+applet.sdvigY);
    }
    else
    if (applet.first == 1)
    {
      // The last point turns red once the search has ended at k = 3.
      if (applet.sh == 7 && applet.kk == 3 && applet.first2 == 2) g.setColor(Color.red);
      else g.setColor(new Color(180,0,80));
      g.fillOval(applet.XGra(applet.Points[applet.kk][0])-2+applet.sdvigX, applet.YGra(applet.Points[applet.kk][1])-2+applet.sdvigY,5,5);
      Stringer1.drawString("x*(r^{"+applet.kk+"})",applet.XGra(applet.Points[applet.kk][0])-10+applet.sdvigX,applet.YGra(applet.Points[applet.kk][1])+15+applet.sdvigY);
    }
    //*****************************************************************************************/
    if (applet.sh == 6) //Вычисляем значение штрафной функции
    {
      g.setColor(new Color(0,0,60));
      Stringer.drawString("Вычислим значение штрафной функции P(x(*r^{ "+applet.kk+"}),r^{ "+applet.kk+"}) :",35,345);
      Stringer.drawString("P(x(*r^{"+applet.kk+"}),r^{"+applet.kk+"}) = "+applet.r/2+
      "*[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}] =",35,370);
      g.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
      Stringer.drawString("= "+applet.r/2+
      "*[max(0,(2*"+applet.Points[applet.kk][0]+"+1*"+applet.Points[applet.kk][1]+"-10))^{2} + max(0,(-1*"+applet.Points[applet.kk][0]+"+1*"+applet.Points[applet.kk][1]+"))^{2} + max(0,(-1*"+applet.Points[applet.kk][1]+"))^{2}]="+applet.P[applet.kk],35,395);

    }
    // Each stage-3 paint disables Next_step and drops Otvet_YES; the right Да answer further down
    // re-enables both within the same paint.
    if (applet.sh == 3) //Дополнительная функция F
    {
      applet.Next_step.setEnabled(false);
      applet.Otvet_YES = 0;
      g.setColor(new Color(0,0,60));
      // RB1 to RB3 are moved beside the three candidate formulas; only the second one, f +
      // r^k/2·[…], is accepted.
      applet.RB1.setBounds(new Rectangle(43, 350, 20, 25));
      applet.RB2.setBounds(new Rectangle(43, 370, 20, 25));
      applet.RB3.setBounds(new Rectangle(43, 390, 20, 25));
      //**************************************
      Stringer.drawString("По какой из формул составим вспомогательную функцию F(x,r^{k})",35,345);
      Stringer.drawString("F(x,r^{k}) = f(x) - r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,365);
      Stringer.drawString("F(x,r^{k}) = f(x) + r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,385);
      Stringer.drawString("F(x,r^{k}) = f(x) * r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,405);
      applet.B1.setBounds(new Rectangle(270, 413, 100, 23));
      if (applet.RB1.isSelected()) //Выделить если тут
      {
        g.setColor(Color.blue);
        Stringer.drawString("F(x,r^{k}) = f(x) - r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,365);
        // The wrong verdict and the mark under the sign appear only in the paint right after a B1
        // click.
        if (applet.check == 1)
        {
          g.setColor(Color.red);
          Stringer.drawString("Неверно",490,365);
          Stringer2.drawString("-",149,365);
        }
      }
      if (applet.RB2.isSelected())
      {
        g.setColor(Color.blue);
        Stringer.drawString("F(x,r^{k}) = f(x) + r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,385);
        if (applet.check == 1)
        {
          g.setColor(Color.blue);
          Stringer.drawString("Верно",490,385);
          applet.RB1.setEnabled(false);
          applet.RB2.setEnabled(false);
          applet.RB3.setEnabled(false);
          applet.B1.setText("Дальше");
          applet.Next_step.setEnabled(false);
          // The 'Дальше' click also sets check, but by then check_2 is 2, so misYES is not raised
          // a second time.
          if (applet.check_2 != 2)
          {
            applet.check_2 = 1;
            applet.misYES++;
          }
        }
      }
      if (applet.RB3.isSelected())
      {
        g.setColor(Color.blue);
        Stringer.drawString("F(x,r^{k}) = f(x) * r^{k}/2*[∑&{j=1}{m}(g_{j}(x))^{2} + ∑&{j=m+1}{p}(g&{j}{+}(x))^{2}]",63,405);
        if (applet.check == 1)
        {
          g.setColor(Color.red);
          Stringer.drawString("Неверно",490,405);
          Stringer2.drawString("*",149,407);
        }
      }
      // After 'Дальше', the choice is replaced by the general F and a Да/Нет question on whether k
      // is the iteration number. Да is right; it locks both answers and reopens Next_step.
      if (applet.check_2 == 2)
      {
        g.setColor(Color.blue);
        applet.B1.setVisible(false);
        applet.RB_SHOW_NO();
        g.setColor(new Color(255,255,255));
        g.fillRect(33, 320, 530, 115);
        g.setColor(Color.blue);
        g.setColor(new Color(0,0,60));
        Stringer.drawString("Bспомогательная функцая имеет следующий общий вид :",35,345);
        Stringer.drawString("F(x,r^{k})="+applet.f+"+r^{k}/2 *[max(0,(2x_{1}+x_{2}-10))^{2} + max(0,(-x_{1}+x_{2}))^{2} + max(0,(-x_{2}))^{2}]",20,365);

      applet.RB1_2.setBounds(new Rectangle(433, 380, 20, 25));
      applet.RB2_2.setBounds(new Rectangle(433, 400, 20, 25));
      applet.RB_2_SHOW_YES();
      g.setColor(Color.darkGray);
      Stringer.drawString("Здесь число k соответствует номеру итерации",23,400);
      g.setColor(new Color(0,0,60));
      Stringer.drawString("Да",453,395);
      Stringer.drawString("Нет",453,415);
      if (applet.RB1_2.isSelected())
      {
        g.setColor(Color.blue);
        Stringer.drawString("Да",453,395);
        g.setColor(Color.blue);
        Stringer.drawString("Верно",570,395);
        applet.RB1_2.setEnabled(false);
        applet.RB2_2.setEnabled(false);
        applet.Next_step.setEnabled(true);
        applet.Otvet_YES = 1;
      }
      if (applet.RB2_2.isSelected())
      {
        g.setColor(Color.blue);
        Stringer.drawString("Нет",453,415);
        g.setColor(Color.red);
        Stringer.drawString("Неверно",570,415);
      }
      }
      // check is set by B1 and cleared here, so the formula's verdict shows only in the repaint that
      // follows the click. Wrong formulas and the Да/Нет answers are counted in the handlers.
      applet.check = 0;
    }
     }
  }

  /**
   * Advances the stage once the current question is answered (Otvet_YES = 1), then sets up the
   * widgets of the stage entered. The wrap must happen before the stage checks below so that they
   * see sh = 4: for example, at sh = 7, kk = 0, r = 1 a click gives sh 8, then sh 4, kk 1 and r
   * 10, and then the checkboxes are shown.
   */
  void Next_step_actionPerformed(ActionEvent e) {
    if (Otvet_YES == 1 && flag != 1)
    {
    sh = sh + 1;
    }
    // Leaving stage 7 gives sh 8, which starts the next round at stage 4.
    if (sh == 8 && flag != 1)
    {
    sh = 4;
    kk = kk+1;
    r=r*10;
    }
    // With flag set, stage 7 still steps to 8, and that 8 is not wrapped.
    if (flag == 1 && sh == 7) sh = sh+1;
    if (sh == 3)
    {
      RB_SHOW_YES();
      B1.setVisible(true);
    }
    // Entering stage 4 hides the stage-3 radios, clears both radio groups through RB4 and RB3_2,
    // and shows the checkboxes. RB_2_SHOW_NO also re-enables RB1_2 and RB2_2 for stage 7.
    if (sh == 4)
    {
      RB_SHOW_NO();
      RB_2_SHOW_NO();
      RB4.setSelected(true);
      RB3_2.setSelected(true);//Чтобы сняло невыделение сверху
      B1.setVisible(true);
      CB_SHOW_YES();
      Next_step.setEnabled(false);
    }
    // Leaving stage 4 hides and resets the checkboxes and re-enables B1, which the right answer
    // disabled, for the next round.
    if (sh == 5)
    {
      CB_SHOW_NO();
      B1.setEnabled(true);
      B1.setVisible(false);
    }
    if (sh == 7)
    {
      ComB_SHOW_YES();
    }
    jPanel1.repaint();
  }

  /**
   * Returns the exercise to stage 0 with k = 0, r = 1, the default function and constraints, zero
   * tallies and every quiz widget hidden; Otvet_YES = 1 lets the first Next_step reach stage 1.
   */
  void Refresh_actionPerformed(ActionEvent e) {
    //Инициалиация переменных
    RB1.setEnabled(true);
    RB2.setEnabled(true);
    RB3.setEnabled(true);
    B1.setText("Проверить");
    check_2 = 0;
    formula_draw = 0;
    sh = 0;
    first = 0;
    first2 = 0;
    r = 1;
    kk = 0;
    flag = 0;
    flag2 = 0;
    check = 0;
    check_2 = 0;
    for(int i = 0; i < 49; i++) {
      T[i][0] = 0; T[i][1] = 0;
    }
    a = 1;b = -18;k= 1;d=-16;
    sdvigX = -100;
    sdvigY = 90;
    // The same constraints as the field initializers, which the region and the penalty use.
    aa1=2;bb1=1;cc1=-10;aa2=-1;bb2=1;cc2=0;aa3=0;bb3=-1;cc3=0;aa4=0;bb4=-1;cc4=6;
    xmin=-6.0;xmax = 6.0;ymin=-6.0;ymax=6.0;
    tx1=0.5;ty1=9.3;tx2=0.2;ty2=9; tx3=0.6;ty3=8.5;
    Otvet_YES = 1;
    misNO = 0;
    misYES = 0;
    RB_SHOW_NO();
    RB_2_SHOW_NO();
    RB4.setSelected(true);
    RB3_2.setSelected(true);
    CB_SHOW_NO();
    ComB_SHOW_NO();
    B1.setVisible(false);
    B1.setEnabled(true);
    Next_step.setEnabled(true);
    jPanel1.repaint();
  }
  /**
   * Returns kk + 1 for display only; the parameter shadows the field, which stays unchanged.
   */
  public int new_kk(int kk) {
    int rr = 0;
    rr = kk + 1;
    return rr;
  }
  /**
   * Returns r·10 for display only; the field r is changed in Next_step.
   */
  public double new_r(double r) {
    double rr = 0;
    rr = r*10;
    return rr;
  }
  //Округление
  public double okr(double x){
    // Rounds to two decimals by adding ±0.0051 and truncating toward zero. For example, 66.6667
    // becomes 66.6718, then 6667.18 truncates to 6667, giving 66.67; −1.234 gives −1.23.
    double k =1 ;
    if (x < 0 )
    k = -0.51;
    else
    k = 0.51;
    double znaks=100;
    x+=k/znaks;
    double r=(long)(x*znaks)/znaks;
    return(r);
  }
  //Переход от математической системы координат к графической
  int XGra(double x) {
    // Linear map x → 2 + (x + 6)·35, clamped to [gxmin − sdvigX, gxmax − sdvigX] = [102, 522] with
    // the defaults, so that after the caller adds sdvigX the pixel lies in [2, 422]. For example,
    // x = 10 gives 562, is clamped to 522 and is shown at 422.
    double xx;
    xx = gxmin+(x-xmin)*(gxmax-gxmin)/(xmax-xmin); //xx - координата в граф сист
    if(xx > gxmax-sdvigX) //Присваивание в случае если xx > границы поля построен
      return gxmax-sdvigX;
    else
      if(xx < gxmin-sdvigX)
        return gxmin-sdvigX;
      else
        return (int) xx;
  }
  /**
   * Inverted map y → 297 − (y + 6)·230/12, so larger y is higher on screen, clamped to [gymin −
   * sdvigY, gymax − sdvigY] = [−23, 207]. For example, y = 3.33 gives about 118.2, the cast
   * truncates toward zero to 118, and the point is shown at 208.
   */
  int YGra(double y) {
    double yy;
    yy = gymax-(y-ymin)*(gymax-gymin)/(ymax-ymin); //yy - координата в граф сист
    if(yy > gymax - sdvigY) //Присваивание в случае если yy > границы поля построен
      return gymax - sdvigY;
    else
      if(yy < gymin - sdvigY)
        return gymin - sdvigY;
      else
      return (int) yy;
  }
  //***********************************************************************************************************?
  //"привязка" графических координат к параметрическим координатам процесса вычислений
  double XKriv(double t) {
    // The curve parameter t is used directly as x1.
    double x;
    x = t;
    return x;
  }
  //Нижняя и верхняя ветви линии уровня
  double YKriv(double t) {
    // Lower root of k·y² + d·y − c = 0 with c = −b·t − a·t² + qq, which is the x2 where f(t, x2) =
    // qq; c is also left in the field c. With the defaults, t = 9 and qq = 0 give c = 81, sqrt(256
    // + 324) ≈ 24.08 and y ≈ (16 − 24.08)/2 ≈ −4.04.
    double y = 0;
    c=-(b)*t-(a)*t*t+ qq;
    y=(-(d)-Math.sqrt(d*d+4*k*c))/(2*k);
    return y;
  }
  double YKriv1(double t) {
    // Upper root from the same equation with +sqrt; at t = 9 and qq = 0 it gives ≈ 20.04. When the
    // discriminant is negative, both roots are NaN.
    double y = 0;
    c1=-(b)*t-(a)*t*t + qq;
    y=(-(d)+Math.sqrt(d*d+4*k*c1))/(2*k);
    return y;
  }
  double YKrivOgr1(double t) {
    double y;
    y = 10 - 2 * t;
    return y;
  }
  void jCheckBox1_stateChanged(ChangeEvent e) {
    jPanel1.repaint();
  }

  void jComboBox1_itemStateChanged(ItemEvent e) {
    // Loads a second coefficient set, f = 3x1² − x1 + x2² − 3x2 with g2 = −x1 and g3 = −x2 + 6,
    // and jumps to stage 1 with k = 0 and r = 1; the tallies and widget states are left as they
    // are.
    sh = 1;
    r = 1;
    kk = 0;
    flag = 0;
    flag2 = 0;
    for(int i = 0; i < 49; i++) {
      T[i][0] = 0; T[i][1] = 0;
    }
    a = 3;b = -1;k= 1;d=-3;
    sdvigX = -100;
    sdvigY = 90;
    aa1=2;bb1=1;cc1=-10;aa2=-1;bb2=0;cc2=0;aa3=0;bb3=-1;cc3=6;aa4=0;bb4=-1;cc4=6;
    xmin=-6.0;xmax = 6.0;ymin=-6.0;ymax=6.0;
    tx1=0.5;ty1=9.3;tx2=0.2;ty2=9; tx3=0.6;ty3=8.5;
    jPanel1.repaint();
  }

  void jComboBox2_itemStateChanged(ItemEvent e) {

    jPanel1.repaint();
  }

  void RB1_itemStateChanged(ItemEvent e) {
    // Every selection change repaints, so stage 3 highlights the chosen formula at once.
    jPanel1.repaint();
  }

  void RB2_itemStateChanged(ItemEvent e) {
    jPanel1.repaint();
  }

  void RB3_itemStateChanged(ItemEvent e) {
    jPanel1.repaint();
  }

  // Да/Нет is counted once, when it is picked: at stage 3 Да is right, at stage 7 Да only once P < ε.
  void RB1_2_itemStateChanged(ItemEvent e) {
    // Only SELECTED events count, so clearing the group through RB3_2 adds nothing to the tallies.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (sh == 3 || znak == 2) misYES++; else misNO++;
    }
    jPanel1.repaint();
  }

  void RB2_2_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Нет is right only at stage 7 while P ≥ ε; at stage 3 it counts as wrong.
      if (sh == 7 && znak != 2) misYES++; else misNO++;
    }
    jPanel1.repaint();
  }

  void RB_SHOW_NO()
  {
    RB1.setVisible(false);
    RB2.setVisible(false);
    RB3.setVisible(false);
  }
  void RB_SHOW_YES()
  {
    RB1.setVisible(true);
    RB2.setVisible(true);
    RB3.setVisible(true);
    RB1.setEnabled(true);
    RB2.setEnabled(true);
    RB3.setEnabled(true);
  }
  void RB_2_SHOW_NO()
  {
    // Hides the Да/Нет pair and re-enables it, since a right answer disabled both.
    RB1_2.setVisible(false);
    RB2_2.setVisible(false);
    RB1_2.setEnabled(true);
    RB2_2.setEnabled(true);
  }
  void RB_2_SHOW_YES()
  {
    RB1_2.setVisible(true);
    RB2_2.setVisible(true);
  }
  void CB_SHOW_NO()
  {
    // Hides, re-enables and unticks all five boxes, so each stage-4 round starts blank.
    CB1.setVisible(false);
    CB2.setVisible(false);
    CB3.setVisible(false);
    CB4.setVisible(false);
    CB5.setVisible(false);
    CB1.setEnabled(true);
    CB2.setEnabled(true);
    CB3.setEnabled(true);
    CB4.setEnabled(true);
    CB5.setEnabled(true);
    CB1.setSelected(false);
    CB2.setSelected(false);
    CB3.setSelected(false);
    CB4.setSelected(false);
    CB5.setSelected(false);
  }
  void CB_SHOW_YES()
  {
    CB1.setVisible(true);
    CB2.setVisible(true);
    CB3.setVisible(true);
    CB4.setVisible(true);
    CB5.setVisible(true);
  }
  void ComB_itemStateChanged(ItemEvent e) {
    // A wrong sign counts once, when it is picked. Index 0 is excluded, so the reset done by
    // ComB_SHOW_YES counts nothing; znak comes from the stage-7 paint.
    if (e.getStateChange() == ItemEvent.SELECTED && ComB.getSelectedIndex() != 0 && ComB.getSelectedIndex() != znak)
      misNO++;
    jPanel1.repaint();
  }
  void ComB_SHOW_YES()
  {
    ComB.setVisible(true);
    // Index 0 is the blank item, so each stage 7 opens with no answer chosen.
    ComB.setSelectedIndex(0);
  }
  void ComB_SHOW_NO()
  {
    ComB.setVisible(false);
  }
  void B1_actionPerformed(ActionEvent e) {
    // Marks the click for the next paint. Stage 4 is graded here: exactly the one box for the
    // altered term must be ticked, and any other combination sets NO = 1.
    check = 1;
    // Each click on a wrong formula at stage 3 counts one wrong answer.
    if (sh == 3 && (RB1.isSelected() || RB3.isSelected())) misNO++;
    // check_2 is 1 only after the right formula has been judged, so this click is the 'Дальше'
    // one, and it also turns on the red formula box.
    if (check_2 == 1) {check_2 = 2; formula_draw = 1;}

    //проверка
    if (sh == 4 )
    {
      if (kk == 0)
      {
        if (CB5.isSelected() && !CB1.isSelected() && !CB2.isSelected() && !CB3.isSelected()
        && !CB4.isSelected())
        NO = 2;
        else
        NO = 1;
      }
      if (kk == 1)
      {
        if (!CB5.isSelected() && !CB1.isSelected() && CB2.isSelected() && !CB3.isSelected()
        && !CB4.isSelected())
        NO = 2;
        else
        NO = 1;
      }
      if (kk == 2)
      {
        if (!CB5.isSelected() && CB1.isSelected() && !CB2.isSelected() && !CB3.isSelected()
        && !CB4.isSelected())
        NO = 2;
        else
        NO = 1;
      }
       if (kk == 3)
      {
        if (!CB5.isSelected() && !CB1.isSelected() && !CB2.isSelected() && !CB3.isSelected()
        && CB4.isSelected())
        NO = 2;
        else
        NO = 1;
      }
      // Each click on a wrong answer counts one, whether or not a repaint came between.
      if (NO == 1) misNO++;
    }
    //всетаки перерисовываем
    jPanel1.repaint();
  }
}
