/*
 * Runs an interactive Swing applet exercise in which the user works through the penalty method for
 * minimizing f(x) = a·x1² + b·x1 + c·x2² + d·x2 under linear constraints g_i(x) ≤ 0 in two
 * variables. setVariant loads one of twelve hard-coded problems into the applet's public fields.
 * The Next button advances the step counter sh, and the plot panel's paintComponent reads sh, it
 * and those fields on every repaint, draws the matching stage and, at steps 2, 4, 5 and 9, judges
 * the user's answer and re-enables Next. Step 8 finds x^{k+1} by one Newton step on F(x, r^k) =
 * f(x) + r^k·Σ g_i(x)² over the constraints violated at x^k, with r^k = 10^k, and stores the
 * penalty at the new point for the stop test of step 9. A second panel prints the problem
 * statement, and the small adapter classes at the end forward each Swing event to a handler method
 * of the applet. Handlers and paint code both change the shared fields, so what a repaint shows
 * depends on the order of clicks and repaints.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import garrenia.LevelLines;
import garrenia.QuadraticFunction;

public class UprMetShtr extends JApplet {
    /**
     * Moves the exercise one step forward through btnNext_actionPerformed. At the question steps
     * 2, 4, 5 and 9 it starts disabled, and only the paint code enables it again once the answer
     * shown there has been judged right.
     */
    JButton btnNext = new JButton();

    /**
     * Restarts the exercise: btnNew_actionPerformed draws another variant, clears every answer,
     * flag and error count, and returns to the intro at step -1.
     */
    JButton btnNew = new JButton();

    /**
     * Check button for steps 4 and 5. It is a child of the plot panel, and the paint code moves it
     * next to whichever formula is being filled in. Next hides it again when the step is left.
     */
    JButton btnProv = new JButton();

    /**
     * Zoom buttons: plus multiplies step, the pixels per plot unit, by 1.2 and minus divides it by
     * 1.2. Both only change step and repaint; the plot is rebuilt from step on the next paint.
     */
    JButton btnPlus = new JButton();

    JButton btnMinus = new JButton();

    /**
     * Pan buttons: each shifts the pixel origin (xCen, yCen) by 10 pixels, and everything in the
     * plot is drawn relative to that origin on the next repaint.
     */
    JButton btnDown = new JButton();

    JButton btnUp = new JButton();

    JButton btnRight = new JButton();

    JButton btnLeft = new JButton();

    /**
     * Shows or hides the result window drawn at step 10. Its state is copied into Ch by the change
     * listener, and a press on the window's close box unticks it.
     */
    JCheckBox jCheckBoxRezult = new JCheckBox();

    JLabel jLabel1 = new JLabel();

    /**
     * Plot and solution panel. Its paintComponent does all the step-dependent drawing and also
     * judges the answers, so most of the exercise logic runs inside painting.
     */
    Panel_mypaint jPanel1 = new Panel_mypaint(this);

    /**
     * Top panel that prints the problem statement for the current variant; it only reads the
     * applet's fields.
     */
    Panel_mypaint2 jPanel2 = new Panel_mypaint2(this);

    /**
     * Quadratic handed to LevelLines. Before every level-line drawing paintComponent copies the
     * applet's coefficients into it, so it always matches the current variant.
     */
    QuadraticFunction fc = new QuadraticFunction();

    /**
     * Answer 'next iteration' at step 9. The paint code shows it and sets its text and bounds on
     * each repaint of that step.
     */
    JRadioButton jRadioButton1 = new JRadioButton();

    /**
     * Answer 'process finished' at step 9. The two radio buttons share no ButtonGroup, so their
     * action handlers clear each other.
     */
    JRadioButton jRadioButton2 = new JRadioButton();

    JRadioButton jRBhelp = new JRadioButton();

    /**
     * Step 4 answer fields. txta to txtd take a, b, c and d of f. txte, txtj and txth take the x1
     * coefficient, x2 coefficient and free term of the first violated constraint, and txtf, txtk
     * and txtm those of the second.
     */
    JTextField txta = new JTextField();

    JTextField txtb = new JTextField();

    JTextField txtc = new JTextField();

    JTextField txtd = new JTextField();

    JTextField txte = new JTextField();

    JTextField txtj = new JTextField();

    JTextField txth = new JTextField();

    JTextField txtf = new JTextField();

    JTextField txtk = new JTextField();

    JTextField txtm = new JTextField();

    /**
     * Step 5 answer field for r^k. btnProv_mouseClicked compares its trimmed text with 10^it
     * printed as a whole number.
     */
    JTextField txtParam = new JTextField();

    //--коэффициенты функции f(x) = a·x1^2 + b·x1 + c·x2^2 + d·x2 ---
    public int a = 1; //коэффициент перед x1^2

    /**
     * Like a, c and d, this default is replaced by setVariant before anything is painted. Every
     * variant gives a and c positive values, which keeps the Hessian of F invertible at step 8.
     */
    public int b = -18; //коэффициент перед x1

    public int c = 1; //коэффициент перед x2^2

    public int d = -16; //коэффициент перед x2

    /**
     * Shared loop counter: strela and the level-line and axis-tick loops of paintComponent use
     * this field, not a local variable, as their index, so those loops must not be nested inside
     * one another.
     */
    public int i; //вспомогательная переменная

    public int j; //вспомогательная переменная

    /**
     * Number of rows of grani in use, 3 or 4. The loops of step 8 run up to k − 1, and every other
     * place consults row 3 only when k is 4.
     */
    public int k = 3; //(k=3/k=4) количество ограничений

    /**
     * Current step: -1 intro, 0 level lines, 1 constraints, 2 region, 3 x^0, 4 F, 5 r^k, 6
     * gradient, 7 Hessian, 8 x^{k+1}, 9 stop test, 10 answer. Next moves it, and paintComponent
     * branches on it.
     */
    public int sh = -1; //номер шага

    /**
     * Iteration number k. It indexes x1 and x2 for the current point x^k, and r^k is computed
     * everywhere as Math.pow(10, it).
     */
    public int it = 0; //номер итерации

    /**
     * Hover flag set by jPanel1_mouseMoved. paintComponent draws a tooltip for 2 (iteration
     * number) or 3 (step number) and sets it back to 0 as soon as the tooltip is drawn.
     */
    public int fl = 0; //флаг для вывода надписей (2 или 3)

    public int l = 0; //вспомогательная

    public int dx = 0;

    public int dy = 0;

    public int prov = 3;

    public int prov2 = 3;

    /**
     * Check state: 1 asks the step-4 paint to judge the fields, or marks a wrong r^k at step 5. 2
     * marks a correct r^k. Next resets it to 0 when a question step is left.
     */
    int flpr = 0; //флаг проведения проверки

    int vop = 0;

    /**
     * Pixel position in the plot panel of the last press at step 2. The paint code tests it
     * against the constraints after converting it back to plot units.
     */
    int X; //координаты указанной мышью точки

    int Y;

    /**
     * Step-2 pick state: 0 no pick yet, 1 a pick waiting to be judged or judged wrong, 2 a correct
     * pick. Once it is 2, further presses are ignored.
     */
    int flxy = 0; //флаг правильности выбора области на шаге 2

    /**
     * Pixel column of the plot origin. A point is drawn at x = xCen + step·x1, so panning only
     * changes this value.
     */
    int xCen = 20; //X-координата начала координат

    /**
     * Pixel row of the plot origin. A point is drawn at y = yCen − step·x2, so a larger x2 appears
     * higher on screen.
     */
    int yCen = 230; //Y-координата начала координат

    public int[] u = new int[4];

    public int[] z = new int[4];

    public int[] xof = new int[4];

    public int[] yof = new int[4];

    /**
     * Number of answered questions. Next adds one each time it leaves step 2, 4, 5 or 9, and the
     * result window reports it together with the derived count of right answers.
     */
    int Vopros = 0; // количество вопросов на экране ''Ваш результат''

    public int[] Mist_calk = new int[8];

    /**
     * Errors at steps 4 and 5. Next adds at most one per question, when flmist is set as it leaves
     * the step.
     */
    int mist_know = 0; //ошибки на знание

    /**
     * Errors at steps 2 and 9, counted by Next the same way as mist_know.
     */
    int mist_under = 0; //ошибки на понимание

    public int[] Mist_under = new int[8];

    /**
     * Baseline position of the 'it.sh.' step label. paintComponent writes it, and
     * jPanel1_mouseMoved reads it for its hover hit tests.
     */
    int xST;

    int yST;

    int xSt1;

    int ySt1;

    /**
     * Row i holds the constraint g_i(x) = grani[i][0]·x1 + grani[i][1]·x2 + grani[i][2] ≤ 0. A
     * point violates a row when that sum is strictly positive, and only violated rows enter the
     * penalty, its gradient and its Hessian.
     */
    public int[][] grani = new int[4][3]; //коэффициент при x1, при x2, свободный член

    /**
     * ε for the stopping test: the process ends when the penalty P at the new point is below 0.05.
     */
    public double pogr = 0.05; //погрешность

    /**
     * x1[k] and x2[k] are the coordinates of x^k. Index 0 is the start point set by setVariant,
     * and step 8 writes index it + 1, so at most 50 points fit.
     */
    public double[] x1 = new double[50]; //координаты точек x^k

    public double[] x2 = new double[50];

    /**
     * m1..m4 and n1..n4 are the x1 and x2 coordinates of the corners of the feasible polygon,
     * drawn from a correct step-2 pick on. m4 and n4 are read only for four-cornered regions.
     */
    public double m1; //координаты вершин допустимой области

    public double m2;

    public double m3;

    public double m4;

    public double n1;

    public double n2;

    public double n3;

    public double n4;

    /**
     * Written only by the step-8 paint and compared with pogr at step 9; btnNew sets it back to 0.
     */
    public double s = 0.0; //штраф P: r^k на сумму квадратов нарушенных ограничений в x^{k+1}

    /**
     * Hessian of F(x, r^k) at x^k, rebuilt by the step-8 paint as diag(2a, 2c) plus 2r·[[p², pq],
     * [pq, q²]] for each row (p, q, free) violated at x^k.
     */
    public double[][] F = new double[2][2]; //значение матрицы (ddf(x))

    /**
     * Inverse of F, formed at step 8 as its adjugate divided by det F.
     */
    public double[][] Fnew = new double[2][2]; //значение обратной матрицы к (ddf(x))

    /**
     * Gradient of F at x^k, built at step 8 from f's gradient plus the penalty terms of the
     * violated rows.
     */
    public double[] prF = new double[2]; //для вычисления x(r^(k+1))

    /**
     * Pixels per plot unit. It starts at 20, and btnPlus and btnMinus change it by a factor of
     * 1.2.
     */
    double step = 20;

    /**
     * Set by the paint code whenever a wrong answer is shown. Next turns it into one counted error
     * and clears it, so several wrong tries at one question count as a single error.
     */
    public int flmist = 0; //фл. ошибки

    /**
     * Number of constraints violated at x^k, recounted on every paint of step 4. It decides how
     * many penalty terms the answer form shows and where the check button goes.
     */
    int lp = 0; //количество нарушенных ограничений

    public int znak = 1;

    public int iskl = 0;

    public int prov3 = 3;

    /**
     * Set during a step-4 check when any field is wrong. The same paint reports the result and
     * clears it again.
     */
    int flotv = 0; //флаг ошибки

    /**
     * Difficulty level from the applet parameter 'slog': '*' gives 0, '**' gives 1 and anything
     * else 2. The intro shows it as slog + 1.
     */
    int slog = 2; //уровень сложности

    int[] Variant = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 1};

    /**
     * Variant number from 0 to 11. Math.random() is always below 1, so the cast never yields 12.
     */
    int vrt = (int) (Math.random() * 12); //номер варианта

    /**
     * Copy of jCheckBoxRezult's state. While it is true, the step-10 paint draws the result window
     * and disables the zoom and pan buttons.
     */
    boolean Ch = true;

    /**
     * Set once the penalty at the new point falls below pogr. It decides which step-9 answer is
     * right and whether Next leads to step 10 or to another iteration.
     */
    boolean end = false;

    JTextField jTextField1 = new JTextField();

    JTextField jTextField2 = new JTextField();

    /**
     * Applet entry point: builds the interface, then reads the difficulty parameter.
     */
    public void init() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getParameter gives null when the parameter is absent, and calling equals on null
            // throws. The catch below then leaves slog at its default 2 and prints a notice.
            if (getParameter("slog").equals("*"))
                slog = 0;
            else if (getParameter("slog").equals("**"))
                slog = 1;
            else
                slog = 2;
        } catch (Exception e) {
            System.out.println("No parameters");
        }
    }

    /**
     * Lays out every component with absolute bounds in null layouts and wires each one to its
     * adapter class. It ends with setVariant, so the problem fields are filled before the first
     * paint.
     */
    private void jbInit() throws Exception {
        //Настройка интерфейса
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(TemplateUM.ColorFon);
        this.setSize(new Dimension(564, 546));
        TemplateUM.setColor(btnNext);
        btnNext.setFont(TemplateUM.FontBtnStr);
        btnNext.setText("==>");
        btnNext.setBounds(new Rectangle(292, 513, 100, 23));
        btnNext.addActionListener(new UprMetShtr_btnNext_actionAdapter(this));
        TemplateUM.setColor(btnNew);
        btnNew.setText("Обновить");
        btnNew.setBounds(new Rectangle(172, 513, 100, 23));
        btnNew.addActionListener(new UprMetShtr_btnNew_actionAdapter(this));
        btnProv.setBackground(new Color(220, 230, 255));
        btnProv.setFont(new Font("Dialog", Font.BOLD, 12));
        btnProv.setForeground(new Color(0, 0, 60));
        btnProv.setText("Проверить");
        btnProv.setBounds(new Rectangle(102, 100, 100, 23));
        btnProv.setEnabled(true);
        btnProv.setVisible(false);
        // Uses a mouse listener rather than an action listener, so only a real mouse click fires
        // the check.
        btnProv.addMouseListener(new UprMetShtr_btnProv_mouseAdapter(this));
        TemplateUM.setColor(btnPlus);
        btnPlus.setBounds(new Rectangle(375, 225, 20, 20));
        btnPlus.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnPlus.setText("+");
        btnPlus.setMargin(new Insets(0, 0, 0, 0));
        btnPlus.addActionListener(new UprMetShtr_btnPlus_actionAdapter(this));
        TemplateUM.setColor(btnMinus);
        btnMinus.setBounds(new Rectangle(402, 225, 20, 20));
        btnMinus.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnMinus.setText("-");
        btnMinus.setMargin(new Insets(0, 0, 0, 0));
        btnMinus.addActionListener(new UprMetShtr_btnMinus_actionAdapter(this));
        TemplateUM.setColor(btnDown);
        btnDown.setBounds(new Rectangle(429, 225, 20, 20));
        btnDown.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnDown.setText("\u2193");
        btnDown.setMargin(new Insets(0, 0, 0, 0));
        btnDown.addActionListener(new UprMetShtr_btnDown_actionAdapter(this));
        TemplateUM.setColor(btnUp);
        btnUp.setText("\u2191");
        btnUp.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnUp.setBounds(new Rectangle(456, 225, 20, 20));
        btnUp.setMargin(new Insets(0, 0, 0, 0));
        btnUp.addActionListener(new UprMetShtr_btnUp_actionAdapter(this));
        TemplateUM.setColor(btnRight);
        btnRight.setText("\u2192");
        btnRight.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnRight.setBounds(new Rectangle(483, 225, 20, 20));
        btnRight.setMargin(new Insets(0, 0, 0, 0));
        btnRight.addActionListener(new UprMetShtr_btnRight_actionAdapter(this));
        TemplateUM.setColor(btnLeft);
        btnLeft.setText("\u2190");
        btnLeft.setFont(new Font("Dialog", Font.PLAIN, 14));
        btnLeft.setBounds(new Rectangle(510, 225, 20, 20));
        btnLeft.setMargin(new Insets(0, 0, 0, 0));
        btnLeft.addActionListener(new UprMetShtr_btnLeft_actionAdapter(this));
        jCheckBoxRezult.setBackground(TemplateUM.ColorPanelFon);
        jCheckBoxRezult.setFont(TemplateUM.FontCheckBox);
        jCheckBoxRezult.setForeground(TemplateUM.ColorCheckBoxForeground);
        jCheckBoxRezult.setText("Ваш результат");
        // The result checkbox stays hidden and disabled until the step-10 paint shows it.
        jCheckBoxRezult.setVisible(false);
        jCheckBoxRezult.setEnabled(false);
        jCheckBoxRezult.setOpaque(false);
        jCheckBoxRezult.setSelected(true);
        jCheckBoxRezult.setBounds(new Rectangle(200, 85, 150, 23));
        // A ChangeListener fires on any change of the button model, not only on selection, so the
        // handler reads isSelected again each time.
        jCheckBoxRezult.addChangeListener(new UprMetShtr_jCheckBoxRezult_changeAdapter(this));
        jPanel1.setBounds(new Rectangle(13, 110, 539, 391));
        jPanel1.setBackground(TemplateUM.ColorFon);
        jPanel1.setLayout(null);
        // Presses select the region at step 2 and close the result window at step 10; moves drive
        // the hover tooltips on the step label.
        jPanel1.addMouseListener(new UprMetShtr_jPanel1_mouseAdapter(this));
        jPanel1.addMouseMotionListener(new UprMetShtr_jPanel1_mouseMotionAdapter(this));
        jPanel2.setBounds(new Rectangle(13, 25, 600, 84));
        jPanel2.setBackground(TemplateUM.ColorFon);
        jPanel2.setLayout(null);
        jRadioButton1.setBackground(Color.white);
        jRadioButton1.setSelected(false);
        jRadioButton1.setVisible(false);
        jRadioButton1.setForeground(new Color(0, 0, 120));
        jRadioButton1.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        jRadioButton1.setText("Перейти к следующей итерации");
        jRadioButton1.addActionListener(new UprMetShtr_jRadioButton1_actionAdapter(this));
        jRadioButton2.setBackground(Color.white);
        jRadioButton2.setSelected(false);
        jRadioButton2.setVisible(false);
        jRadioButton2.setForeground(new Color(0, 0, 120));
        jRadioButton2.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        jRadioButton2.setText("Процесc окончен и найденная точка является решением");
        jRadioButton2.addActionListener(new UprMetShtr_jRadioButton2_actionAdapter(this));
        jTextField1.setBounds(new Rectangle(71, 493, 91, 21));
        jTextField1.setFont(new Font("Dialog", Font.BOLD, 14));
        jTextField2.setBounds(new Rectangle(180, 493, 94, 21));
        jTextField2.setFont(new Font("Dialog", Font.BOLD, 14));
        jRBhelp.setVisible(false);
        jRBhelp.setSelected(true);
        txta.setFont(new Font("Dialog", Font.BOLD, 14));
        txta.setForeground(new Color(0, 0, 80));
        txta.setBounds(new Rectangle(94, 25, 30, 20));
        txta.setText("");
        txtb.setBounds(new Rectangle(156, 25, 30, 20));
        txtb.setText("");
        txtc.setBounds(new Rectangle(218, 25, 30, 20));
        txtc.setText("");
        txtd.setBounds(new Rectangle(280, 25, 30, 20));
        txtd.setText("");
        txtf.setBounds(new Rectangle(151, 50, 30, 20));
        txtf.setText("");
        txte.setBounds(new Rectangle(254, 50, 30, 20));
        txte.setText("");
        txtj.setBounds(new Rectangle(316, 50, 30, 20));
        txtj.setText("");
        txth.setBounds(new Rectangle(378, 50, 30, 20));
        txth.setText("");
        txta.setVisible(false);
        txta.setDisabledTextColor(Color.blue);
        txtb.setFont(new Font("Dialog", Font.BOLD, 14));
        txtb.setForeground(new Color(0, 0, 80));
        txtb.setVisible(false);
        txtb.setDisabledTextColor(Color.blue);
        txtc.setFont(new Font("Dialog", Font.BOLD, 14));
        txtc.setForeground(new Color(0, 0, 80));
        txtc.setVisible(false);
        txtc.setDisabledTextColor(Color.blue);
        txtd.setFont(new Font("Dialog", Font.BOLD, 14));
        txtd.setForeground(new Color(0, 0, 80));
        txtd.setVisible(false);
        txtd.setDisabledTextColor(Color.blue);
        txte.setFont(new Font("Dialog", Font.BOLD, 14));
        txte.setForeground(new Color(0, 0, 80));
        txte.setVisible(false);
        txte.setDisabledTextColor(Color.blue);
        txtf.setFont(new Font("Dialog", Font.BOLD, 14));
        txtf.setForeground(new Color(0, 0, 80));
        txtf.setVisible(false);
        txtf.setDisabledTextColor(Color.blue);
        txtj.setFont(new Font("Dialog", Font.BOLD, 14));
        txtj.setForeground(new Color(0, 0, 80));
        txtj.setVisible(false);
        txtj.setDisabledTextColor(Color.blue);
        txth.setFont(new Font("Dialog", Font.BOLD, 14));
        txth.setForeground(new Color(0, 0, 80));
        txth.setVisible(false);
        txth.setDisabledTextColor(Color.blue);
        txtk.setBounds(new Rectangle(440, 25, 30, 20));
        txtk.setText("");
        txtk.setFont(new Font("Dialog", Font.BOLD, 14));
        txtk.setForeground(new Color(0, 0, 80));
        txtk.setVisible(false);
        txtk.setDisabledTextColor(Color.blue);
        txtm.setFont(new Font("Dialog", Font.BOLD, 14));
        txtm.setBounds(new Rectangle(502, 25, 30, 20));
        txtm.setText("");
        txtm.setForeground(new Color(0, 0, 80));
        txtm.setVisible(false);
        txtm.setDisabledTextColor(Color.blue);
        txtParam.setFont(new Font("Dialog", Font.BOLD, 14));
        txtParam.setBounds(new Rectangle(90, 15, 65, 20));
        txtParam.setText("");
        txtParam.setForeground(new Color(0, 0, 80));
        txtParam.setVisible(false);
        txtParam.setDisabledTextColor(Color.blue);

        this.getContentPane().add(btnPlus, null);
        this.getContentPane().add(btnMinus, null);
        this.getContentPane().add(btnRight, null);
        this.getContentPane().add(btnLeft, null);
        this.getContentPane().add(btnDown, null);
        this.getContentPane().add(btnUp, null);
        this.getContentPane().add(btnNext, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(btnNew, null);
        this.getContentPane().add(jTextField1, null);
        this.getContentPane().add(jTextField2, null);
        this.getContentPane().add(txta, null);
        this.getContentPane().add(txtb, null);
        this.getContentPane().add(txtc, null);
        this.getContentPane().add(txtd, null);
        this.getContentPane().add(txte, null);
        this.getContentPane().add(txtj, null);
        this.getContentPane().add(txth, null);
        this.getContentPane().add(txtf, null);
        this.getContentPane().add(txtk, null);
        this.getContentPane().add(txtm, null);
        this.getContentPane().add(txtParam, null);
        this.getContentPane().add(jCheckBoxRezult, null);
        this.getContentPane().add(jPanel1, null);

        this.getContentPane().add(jPanel2, null);
        // A Swing component has a single parent, so adding these components to jPanel1 takes them
        // out of the content pane. Their bounds and the setLocation calls in the paint code are
        // then relative to jPanel1.
        jPanel1.add(jRadioButton1, null);
        jPanel1.add(jRadioButton2, null);
        jPanel1.add(btnProv, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(btnPlus, null);
        jPanel1.add(btnMinus, null);
        jPanel1.add(btnRight, null);
        jPanel1.add(btnLeft, null);
        jPanel1.add(btnDown, null);
        jPanel1.add(btnUp, null);
        jPanel1.add(txta, null);
        jPanel1.add(txtb, null);
        jPanel1.add(txtc, null);
        jPanel1.add(txtd, null);
        jPanel1.add(txte, null);
        jPanel1.add(txtj, null);
        jPanel1.add(txth, null);
        jPanel1.add(txtf, null);
        jPanel1.add(txtk, null);
        jPanel1.add(txtm, null);
        jPanel1.add(txtParam, null);
        jPanel1.add(jCheckBoxRezult, null);

        jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        jLabel1.setForeground(new Color(130, 0, 80));
        jLabel1.setText("Упражнение");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setBounds(new Rectangle(0, 5, 564, 17));

        // Loads the first random variant so that a, b, c, d, grani and x^0 hold a real problem
        // before anything is drawn.
        setVariant();
    }

    //--Выбор варианта-----------------------------------------------
    void setVariant() {
        // Returns to the intro, loads the problem chosen by vrt and clears the iteration data.
        // Error counts, answer widgets and flags are left alone; btnNew resets those before
        // calling this.
        sh = -1; //ЗАДАЙМ НАЧАЛЬНЫЕ НАСТРОЙКИ

        it = 0;

        fl = 0;

        prov = 3;

        prov2 = 3;

        Vopros = 0;

        xCen = 20;

        yCen = 230;

        step = 20;

        // Each vrt block sets the coefficients of f, the start point x^0, the constraint rows, k
        // and the corners of the feasible region. Example, vrt 0: g1 = −3x1 − x2 + 12, g2 = x1 +
        // x2 − 9, g3 = −x2, with corners (1.5, 7.5), (4, 0) and (9, 0); x^0 = (0, 0) gives g1 = 12
        // > 0, so it starts outside the region.
        if (vrt == 0) {
            a = 5;
            b = -1;
            c = 1;
            d = -4;

            x1[0] = 0.;
            x2[0] = 0.;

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

            m1 = 1.5;
            m2 = 4;
            m3 = 9;
            n1 = 7.5;
            n2 = 0;
            n3 = 0;
            // Three constraints, so row 3 of grani and the corner m4, n4 are not read for this
            // variant.
            k = 3;
            dx = 10;
            dy = 10;
            u[0] = 1;
            u[1] = -1;
            u[2] = 1;
        }

        if (vrt == 1) {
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

        if (vrt == 2) {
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

        if (vrt == 3) {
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
            // Four constraints. Example check of a corner: (2, 5) gives g1 = −2 − 5 + 7 = 0 and g4
            // = −5 + 5 = 0, so two boundaries meet there.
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

        if (vrt == 4) {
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

            // The fourth corner (m4, n4) = (2, 0) repeats the third, so a four-point polygon for
            // this variant still outlines the triangle (0, 6), (6, 0), (2, 0).
            m1 = 0;
            m2 = 6;
            m3 = 2;
            m4 = 2;
            n1 = 6;
            n2 = 0;
            n3 = 0;
            n4 = 0;
        } else
            iskl = 0;

        if (vrt == 5) {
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

        if (vrt == 6) {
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
            // 0.666 approximates 2/3, the x1 where 3·x1 + 2·5 − 12 = 0, i.e. where g1 meets the
            // line x2 = 5.
            m3 = 0.666;
            n1 = 5;
            n2 = 6;
            n3 = 5;
        }

        if (vrt == 7) {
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

        if (vrt == 8) {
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

        if (vrt == 9) {
            a = 1;
            b = 8;
            c = 3;
            d = 0;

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

        if (vrt == 10) {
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

        if (vrt == 11) {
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

        sh = -1; //начнем лабораторию

        it = 0;

        fl = 0;

        i = 0;

        j = 0;

        l = 0;

        dx = 0;

        dy = 0;

        iskl = 0;

        znak = 1;

        prov = 3;

        prov2 = 3;

        prov3 = 3;

        // Clears x^1..x^49 but keeps index 0, the start point loaded above.
        for (int bl = 1; bl <= 49; bl++) {
            x1[bl] = 0;
            x2[bl] = 0;
        }

        for (int bl1 = 0; bl1 <= 1; bl1++)
            prF[bl1] = 0;

        for (int bl1 = 0; bl1 <= 7; bl1++) {
            Mist_under[bl1] = 0;
            Mist_calk[bl1] = 0;
        }

        F[1][0] = 0;
        F[0][1] = 0;
        F[1][1] = 0;
        F[0][0] = 0;
        Fnew[1][0] = 0;
        Fnew[0][1] = 0;
        Fnew[1][1] = 0;
        Fnew[0][0] = 0;

        // Repaints the applet and its panels so the intro of the new variant appears.
        repaint();
    } // end setVariant

    //--Обработчики событий-------------------------------------------
    /**
     * "==>": -1 intro, 0 level lines, 1 constraints, 2 region, 3 x^0, 4 F, 5 r^k, 6 gradient, 7
     * Hessian, 8 x^{k+1}, 9 stop test, then 10 (answer) or the next iteration from step 4. The
     * question steps 2, 4, 5 and 9 start with Next disabled; their paint enables it.
     */
    void btnNext_actionPerformed(ActionEvent e) {
        // At the answer step the exercise is over; Next does nothing until Обновить starts a new
        // variant.
        if (sh == 10)
            return;
        // Leaving a question step counts it in Vopros. A pending wrong answer (flmist) becomes one
        // error: of understanding at steps 2 and 9, of knowledge at steps 4 and 5.
        if (sh == 2 || sh == 4 || sh == 5 || sh == 9) {
            Vopros++;
            if (flmist == 1) {
                if (sh == 2 || sh == 9)
                    mist_under++;
                else
                    mist_know++;
                flmist = 0;
            }
            // Clears the check state so the next question's paint does not act on a request left
            // from this one.
            flpr = 0;
            btnProv.setVisible(false);
        }
        if (sh == 4)
            for (JTextField field : answerFields())
                field.setVisible(false);
        if (sh == 5)
            txtParam.setVisible(false);
        // Step 9 branches. If the stop test passed (end), go to the answer step; otherwise k grows
        // by one and the loop restarts at step 4 with emptied fields. Example: at it = 0 with P ≥
        // 0.05, Next sets it = 1 and sh = 4, and step 5 then expects r^1 = 10.
        if (sh == 9) {
            jRadioButton1.setVisible(false);
            jRadioButton2.setVisible(false);
            if (end)
                sh = 10;
            else {
                // x^{it} computed by the step-8 paint becomes the current point of the new
                // iteration.
                it++;
                sh = 4;
                clearAnswers();
            }
        } else
            sh++;
        // Disabled after the step changes, so a question step can only be left once its paint
        // accepts an answer.
        if (sh == 2 || sh == 4 || sh == 5 || sh == 9)
            btnNext.setEnabled(false);
        repaint();
    }

    /**
     * "Обновить": another random variant, started from the intro with every answer cleared.
     */
    void btnNew_actionPerformed(ActionEvent e) {
        // Draws again until the number differs, so Обновить always changes the variant.
        int old = vrt;
        while (vrt == old)
            vrt = (int) (Math.random() * 12);
        // Clears every pick, check and error state, so the result window of the next run counts
        // only the new run.
        flxy = 0;
        flpr = 0;
        flotv = 0;
        flmist = 0;
        end = false;
        s = 0;
        mist_know = 0;
        mist_under = 0;
        jCheckBoxRezult.setVisible(false);
        jCheckBoxRezult.setEnabled(false);
        jCheckBoxRezult.setSelected(true);
        Ch = true;
        for (JTextField field : answerFields())
            field.setVisible(false);
        txtParam.setVisible(false);
        clearAnswers();
        btnProv.setVisible(false);
        jRadioButton1.setVisible(false);
        jRadioButton2.setVisible(false);
        // Re-enables the zoom and pan buttons, which the step-10 result window may have disabled,
        // and Next, which a question step may have disabled.
        for (JButton button : new JButton[] {btnNext, btnPlus, btnMinus, btnLeft, btnRight, btnUp, btnDown})
            button.setEnabled(true);
        // setVariant returns sh to the intro and loads the new problem; the two panel repaints
        // follow so both redraw with it.
        setVariant();
        jPanel1.repaint();
        jPanel2.repaint();
    }

    /**
     * The fields of step 4: the coefficients of f, then those of two violated constraints.
     */
    JTextField[] answerFields() {
        // A new array on each call; callers only loop over it to hide, clear or recolour all ten
        // fields together.
        return new JTextField[] {txta, txtb, txtc, txtd, txte, txtj, txth, txtf, txtk, txtm};
    }

    /**
     * Empties, enables and recolours the answer fields and clears both radio buttons, so that the
     * questions of a new iteration or variant start clean.
     */
    void clearAnswers() {
        // Each field gets empty text, is enabled again and loses the red colour of a wrong answer.
        for (JTextField field : answerFields()) {
            field.setText("");
            field.setEnabled(true);
            field.setForeground(new Color(0, 0, 80));
        }
        txtParam.setText("");
        txtParam.setEnabled(true);
        txtParam.setForeground(new Color(0, 0, 80));
        // Both step-9 choices are cleared and unlocked, since a right answer disables them.
        jRadioButton1.setSelected(false);
        jRadioButton2.setSelected(false);
        jRadioButton1.setEnabled(true);
        jRadioButton2.setEnabled(true);
    }

    /**
     * "Проверить": at step 4 asks the paint to check the fields; at step 5 checks r^k = 10^k.
     */
    void btnProv_mouseClicked(MouseEvent e) {
        // The colours are reset so fields marked red by an earlier try start neutral. The
        // comparison itself runs in the step-4 paint, triggered by flpr = 1 and the repaint below.
        if (sh == 4) {
            for (JTextField field : answerFields())
                field.setForeground(new Color(0, 0, 80));
            flpr = 1;
        }
        if (sh == 5) {
            // Compares the trimmed text with 10^it printed as a whole number, so at it = 2 only
            // '100' is accepted, not '1e2' or '100.0'.
            if (txtParam.getText().trim().equals(Long.toString((long) Math.pow(10, it)))) {
                // flpr = 2 makes the paint show 'Правильно' and enable Next; the field is locked
                // so the accepted answer stays on screen.
                flpr = 2;
                txtParam.setEnabled(false);
            } else
                flpr = 1;
        }
        jPanel1.repaint();
    }

    /**
     * At step 2 a press in the plot picks a point of the region; at step 10 a press on the close
     * box of the result window closes it.
     */
    void jPanel1_mousePressed(MouseEvent e) {
        // Only presses inside the 350×250 plot count, and none after a correct pick; each new
        // press replaces the previous point and is judged on the repaint.
        if (sh == 2 && flxy != 2 && e.getX() >= 0 && e.getX() < 350 && e.getY() >= 0 && e.getY() < 250) {
            X = e.getX();
            Y = e.getY();
            flxy = 1;
            jPanel1.repaint();
        }
        // The close box is the 15×15 square the step-10 paint draws at (421 + 46, 29), so these
        // bounds must follow that drawing. Unticking the checkbox fires its change listener, which
        // updates Ch and repaints.
        if (sh == 10 && Ch && e.getX() >= 467 && e.getX() <= 482 && e.getY() >= 29 && e.getY() <= 44)
            jCheckBoxRezult.setSelected(false);
    }

    /**
     * Over the iteration digit of the step label fl = 2, over the step digit fl = 3.
     */
    void jPanel1_mouseMoved(MouseEvent e) {
        // The band yST − 14..yST + 1 covers the height of the step label drawn at baseline yST.
        // Its first 10 pixels cover the iteration digit and pixels 13..23 the step digit, which
        // fits one-digit numbers.
        if (e.getY() >= yST - 14 && e.getY() <= yST + 1) {
            if (e.getX() >= xST && e.getX() <= xST + 10)
                fl = 2;
            if (e.getX() >= xST + 13 && e.getX() <= xST + 23)
                fl = 3;
        }
        // Repaints on every move. The paint sets fl back to 0 after drawing a tooltip, so the
        // tooltip disappears on the next move outside the label.
        jPanel1.repaint();
    }

    // The two radio buttons are in no ButtonGroup, so each clears the other.
    void jRadioButton1_actionPerformed(ActionEvent e) {
        jRadioButton2.setSelected(false);
        jPanel1.repaint();
    }

    void jRadioButton2_actionPerformed(ActionEvent e) {
        jRadioButton1.setSelected(false);
        jPanel1.repaint();
    }

    void jCheckBoxRezult_stateChanged(ChangeEvent e) {
        // Copies the selection into Ch, which the step-10 paint uses to draw or hide the result
        // window.
        Ch = jCheckBoxRezult.isSelected();
        jPanel1.repaint();
    }

    void btnPlus_actionPerformed(ActionEvent e) {
        btnMinus.setEnabled(true);
        // Zooming in has no upper limit; it re-enables the minus button, which a refused zoom-out
        // disables.
        step *= 1.2;
        jPanel1.repaint();
    }

    /**
     * Zooming out is refused once step is at or below 16, 80 % of its start value.
     */
    void btnMinus_actionPerformed(ActionEvent e) {
        // From the start value 20 the presses give 20 → 16.67 → 13.89; the next press is refused
        // and disables the button until a plus press.
        if (step > 16) {
            step /= 1.2;
            jPanel1.repaint();
        } else
            btnMinus.setEnabled(false);
    }

    void btnLeft_actionPerformed(ActionEvent e) {
        // Moves the origin, and so the whole plot, 10 pixels to the left; the right, up and down
        // handlers shift it the same way.
        xCen -= 10;
        jPanel1.repaint();
    }

    void btnRight_actionPerformed(ActionEvent e) {
        xCen += 10;
        jPanel1.repaint();
    }

    void btnUp_actionPerformed(ActionEvent e) {
        yCen -= 10;
        jPanel1.repaint();
    }

    void btnDown_actionPerformed(ActionEvent e) {
        yCen += 10;
        jPanel1.repaint();
    }

    // ---------------------------------------------------------------
    private String okrug(double ch) {
        // Formats a number for the formulas. Whole values lose the '.0', and negatives are wrapped
        // in '( ... )' so they read right after an operator. Example: −2.0 gives '( -2 )', 0.05
        // gives '0.05'.
        String strch = "";
        if (ch < 0)
            strch = "( ";
        if ((int) ch == ch)
            strch += (int) ch;
        else
            strch += ch;
        if (ch < 0)
            strch += " )";
        return strch;
    }

    // --------------------------------------------------------------
    private int getW(String str, Graphics g) {
        // Width in pixels of str in the font currently set on g, so callers must set the font
        // first. Nearly every layout offset of the formulas is built from these widths.
        FontMetrics fm;
        fm = g.getFontMetrics();
        return fm.stringWidth(str);
    }

    // ---------------------------------------------------------------
    private void strelka(int x, int y, Graphics g) {
        // Draws a red arrow whose tip is at (x, y), coming from the upper left: a two-pixel shaft
        // of 19 pixels and a head made of short horizontal and vertical strokes ending at the tip.
        g.setColor(Color.red);
        g.drawLine(x - 19, y - 20, x, y - 1);
        g.drawLine(x - 19, y - 19, x, y);

        g.drawLine(x - 9, y, x, y);
        g.drawLine(x - 7, y - 1, x, y - 1);
        g.drawLine(x - 5, y - 2, x, y - 2);
        g.drawLine(x, y - 10, x, y);
        g.drawLine(x - 1, y - 8, x - 1, y);
        g.drawLine(x - 2, y - 5, x - 2, y);
    } // end strelka

    // ---------------------------------------------------------------
    private void paintFormula(Graphics g) {
        // Draws the right-hand reference boxes: x^0, r^0 = 1, C = 10 and ε at the top, F and P in
        // the middle, and the section titles. The labels next to each formula are placed by
        // measuring the formula's plain text.
        g.setColor(TemplateUM.ColorFormula);
        g.setFont(TemplateUM.FontFormula);
        // The label offsets use the width of a plain-text version of each formula drawn below, in
        // the font set here, so the label lands just right of the formula.
        g.drawString(
                "- начальная",
                378 + getW("x0 = ( " + okrug(x1[0]) + " ; " + okrug(x2[0])
                        + " ) ", g), 20);
        g.drawString("точка",
                378 + getW("x0 = ( " + okrug(x1[0]) + " ; " + okrug(x2[0])
                        + " ) - ", g), 33);
        g.drawString("- параметр штрафа", 378 + getW("r0 = 1 ", g), 50);
        TemplateUM.drawFormula(g, "- число для", 378 + getW("C = 10 ", g), 70);
        TemplateUM.drawFormula(g, "увеличения r^{k}", 378 + getW("C = 10 - ", g), 83);
        g.drawString("- малое число", 378
                + getW("\u03b5 = " + okrug(pogr) + " ", g), 100);

        // At the stop-test step a red arrow points at ε; at step 4 another points at F.
        if (sh == 9) {
            g.setColor(Color.red);
            strelka(373, 95, g);
        }
        g.drawString("\u03b5 = " + okrug(pogr) + "", 378, 100);
        g.setColor(TemplateUM.ColorFormula);

        TemplateUM.drawFormula(g, "r^{0} = 1", 378, 50);
        TemplateUM.drawFormula(g, "C = 10", 378, 70);
        TemplateUM.drawFormula(g, "x^{0} = ( " + okrug(x1[0]) + " ; "
                + okrug(x2[0]) + " )", 378, 20);
        g.setColor(TemplateUM.ColorFormula);

        if (sh == 4) {
            g.setColor(Color.red);
            strelka(373, 150, g);
        }
        // p is the upper index shown in the penalty sum; the variants listed are exactly the ones
        // setVariant gives four constraints.
        int p = 3;
        if (vrt == 3 || vrt == 4 || vrt == 8 || vrt == 9 || vrt == 11)
            p = 4;
        TemplateUM.drawFormula(g, "F(x,r^{k})=f(x)+P(x(r^{k}),r^{k})", 378, 155);
        TemplateUM.drawFormula(g, "P(x(r^{k}),r^{k})= r^{k}·sum{i=1," + p
                + "} (g*_{i}(x))^{2}", 378, 185);

        g.setFont(TemplateUM.FontSubTitle);
        g.setColor(TemplateUM.ColorSubTitle);
        g.drawString("Формулы:", 373, 127);
        g.drawString("Масштаб:", 373, 217);
        g.drawString("Решение:", 5, 267);

    } // end paintFormula

    // ---------------------------------------------------------------
    static class Panel_mypaint extends JPanel {
        /**
         * The owning applet; every method of the panel reads and writes the exercise state through
         * this reference.
         */
        private final UprMetShtr applet;

        Panel_mypaint(UprMetShtr parent) {
            this.applet = parent;
        }

        //---штриховка линии-----------------------------------------------------
        private void strokes(int x1, int y1, int x2, int y2, int len, Graphics g) {
            // a is the direction angle of the segment (x1, y1)–(x2, y2), with π added when it runs
            // right to left and ±π/2 for a vertical segment. Ticks of length len are drawn at
            // right angles to it every 10 pixels along it, and the sign of len chooses the side
            // they go to.
            double a = (x2 != x1 ? Math.atan((double) (y2 - y1) / (x2 - x1))
                    : (y2 > y1 ? 1 : -1) * Math.PI / 2)
                    + (x1 > x2 ? Math.PI : 0);
            double dx = sig(x2 - x1) * 10 * Math.cos(a);
            double dy = sig(y1 - y2) * 10 * Math.sin(a);
            int sx = (int) (len * Math.cos(a + Math.PI / 2));
            int sy = (int) (len * Math.sin(a + Math.PI / 2));
            int ik = 0;
            // For a vertical segment the loop stops on the y extent, otherwise on the x extent,
            // since dx is 0 when the segment is vertical.
            while ((Math.abs(x1 - x2) == 0 ? Math.abs(dy * ik) < Math.abs(y1
                    - y2) : Math.abs(dx * ik) < Math.abs(x1 - x2))) {
                g.drawLine((int) (x1 + sig(x2 - x1) * dx * ik), (int) (y1
                        + sig(y1 - y2) * dy * ik), (int) (x1
                        + sig(x2 - x1) * dx * ik + sx), (int) (y1
                        + sig(y1 - y2) * dy * ik + sy));
                ik++;
            }
        }

        private double sig(double n) {
            // Sign of n as −1, 0 or 1; the guard divides by 1 when n is 0, so 0 gives 0 instead of
            // NaN.
            return n / Math.abs(n == 0 ? 1 : n);
        }

        /**
         * Draws the boundary line a·x1 + b·x2 = c of one constraint across the 350-pixel-wide plot
         * and hatches it. hj chooses the hatching side for lines that are not horizontal, and
         * callers pass c as the negated free term of the row.
         */
        public void ogr(double a, double b, double c, int t2, int t, Graphics g,
                        int hj) {
            int x1 = 0;
            int y1 = 0;
            int x2 = 0;
            int y2 = 0;

            // Three cases: a sloped line is clipped to the plot's left and right edges, a vertical
            // line (b = 0) spans the plot height, and a horizontal line (a = 0) spans its width.
            if (a != 0) {
                if (b != 0) {
                    x1 = 0;
                    x2 = 350;
                    // Solves for the pixel row at pixel column 0: x1 = (0 − xCen)/step, and y =
                    // yCen − step·x2 = yCen − (step·c − a·(0 − xCen))/b. Example, variant 0, row 1
                    // (a = b = 1, c = 9) with xCen 20, yCen 230, step 20: y1 = 230 − (180 + 20) =
                    // 30, the pixel of (−1, 10).
                    y1 = (int) (applet.yCen - ((applet.step * c) - a
                            * (-applet.xCen)) / b);
                    y2 = (int) (applet.yCen - ((applet.step * c) - a
                            * (350 - applet.xCen)) / b);

                    if (hj != 1)
                        strokes(x1, y1, x2, y2, -5, g);
                    else
                        strokes(x1, y1, x2, y2, 5, g);
                } else {
                    // A vertical line sits at x1 = c/a, i.e. at pixel column xCen + step·c/a.
                    x1 = applet.xCen + (int) ((c * applet.step) / a);
                    y1 = 0;
                    x2 = applet.xCen + (int) ((c * applet.step) / a);
                    y2 = 250;

                    // The ticks run from 5 pixels off the line back to it: on the left when hj is
                    // not 1, on the right when it is.
                    if (hj != 1)
                        strokes(x1 - 5, y1, x2 - 5, y2, -5, g);
                    else
                        strokes(x1 + 5, y1, x2 + 5, y2, 5, g);
                }
            } else if (b != 0) {
                // A horizontal line sits at x2 = c/b; its ticks are always drawn above it, 5
                // pixels long.
                x1 = 0;
                x2 = 350;
                y1 = applet.yCen - (int) ((c * applet.step) / b);
                y2 = applet.yCen - (int) ((c * applet.step) / b);
                strokes(x1, y1 - 5, x2, y2 - 5, 5, g);
            }

            // The boundary itself is drawn after the hatching, so it lies on top of the tick ends.
            g.drawLine(x1, y1, x2, y2);

        } // end ogr

        // ----------------------------------------------------------------
        public void strela(int x, int y, Graphics g) {
            // Red arrow with its tip at (x, y) and a 6-pixel head. It counts with the shared
            // applet.i, so calling it changes that field.
            g.setColor(Color.red);
            g.drawLine(x, y, x - 20, y - 20);
            for (applet.i = 1; applet.i <= 6; applet.i++) {
                g.drawLine(x - applet.i, y, x, y - applet.i);
            } // for i
        } // end strela

        // ----------------------------------------------------------------
        public boolean ogr(int x2, int y2, double a, double b, double c) {
            // Converts the pixel (x2, y2) back to plot coordinates, inverting x = xCen + step·x1
            // and y = yCen − step·x2, and reports whether the constraint holds there. Example with
            // xCen 20, yCen 230, step 20: pixel (100, 150) is (4, 4), which satisfies all three
            // rows of variant 0.
            double x1 = (x2 - applet.xCen) / applet.step;
            double y1 = (applet.yCen - y2) / applet.step;
            return (a * x1 + b * y1 + c) <= 0;
        }

        // ----------------------------------------------------------------
        public boolean ogran(double x4, double y4, int a, int b, int c) {
            // True when the point violates the row, i.e. g(x) > 0; a point on the boundary counts
            // as satisfied. Every penalty, gradient and Hessian term and every step-4 answer form
            // is gated on this test.
            return (a * x4 + b * y4 + c) > 0;
        }

        // ----------------------------------------------------------------
        private String func(double q, int nach, String w) {
            // Renders one signed term q·w of a polynomial; nach = 1 marks the leading term, which
            // gets no '+'. A zero q gives an empty string and a ±1 coefficient shows only its
            // sign, except for a constant term. Example: func(−18, 0, "x_{1}") gives '- 18·x_{1}',
            // and func(1, 1, "x_{1}^{2}") gives just the variable.
            String fx = "";
            int flfx = 0;

            if (q != 0) {
                if (nach != 1) {
                    if (q < 0) {
                        if (q != -1) {
                            fx += "- " + applet.okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "- ";
                    } else {
                        if (q != 1) {
                            fx += "+ " + applet.okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "+ ";
                    }
                } else {
                    // A positive leading term carries no sign, and a leading coefficient of 1 is
                    // left out entirely.
                    if (q < 0) {
                        if (q != -1) {
                            fx += "- " + applet.okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "- ";
                    } else {
                        if (q != 1) {
                            fx += applet.okrug(Math.abs(q));
                            flfx = 1;
                        }
                    }
                }

                // flfx records whether a number was written, so the '·' appears only between a
                // number and the variable, never after a bare sign.
                if (w != "") {
                    if (flfx == 0)
                        fx += w;
                    else
                        fx += "·" + w;
                }

                // A constant term of ±1 still needs its 1, since no variable follows the sign:
                // func(−1, 0, "") gives '- 1'.
                if (w == "" && Math.abs(q) == 1)
                    fx += applet.okrug(Math.abs(q));
            }

            return fx;
        } // ----------------------

        public String chislo(double q) {
            // Writes a number to be used as a factor, with negatives in parentheses: −3 gives
            // '(-3)', 2.5 gives '2.5'.
            String fx = "";
            if (q < 0)
                fx += "(-" + applet.okrug(Math.abs(q)) + ")";
            else
                fx += applet.okrug(Math.abs(q));
            return fx;
        }

        // ---------------------------------------------------------------
        //------Bычисление градиента F(x,r^k)-------------
        // ---------------------------------------------------------------
        public void findGrad(Graphics g, double r, double x, double y) {
            // Writes both partial derivatives of F at x^k: the expanded sum 2a·x1 + b + r^k·[Σ
            // 2·coefficient·g_i(x)] over the violated rows, and its value from findNext. Each
            // derivative is drawn as a fraction whose bar is a line the width of the plain text '∂
            // F(x,rk)'.
            TemplateUM.drawFormula(g, "\u2202 F(x,r^{k})", 50, 289,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            g.drawLine(50, 290, 50 + applet.getW("\u2202 F(x,rk)", g), 290);

            TemplateUM.drawFormula(g, "\u2202 x_{1}", 55, 302,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);

            String s = "";
            String s1 = "";

            // Row 0 starts both sums: s for ∂/∂x1 uses the row's x1 coefficient as factor, s1 for
            // ∂/∂x2 its x2 coefficient. The caller passes x^k as x and y, so they match the
            // applet.x1[it] and applet.x2[it] the later rows print.
            if (ogran(applet.x1[applet.it], applet.x2[applet.it],
                    applet.grani[0][0], applet.grani[0][1],
                    applet.grani[0][2])) {
                s += "[ 2·"
                        + chislo(applet.grani[0][0])
                        + "·("
                        + applet.grani[0][0]
                        + "·"
                        + otsekA(x)
                        + "+"
                        + chislo(applet.grani[0][1])
                        + "·"
                        + otsekA(y)
                        + func(applet.grani[0][2], 0, "")
                        + ")";
                s1 += "[ 2·"
                        + chislo(applet.grani[0][1])
                        + "·("
                        + applet.grani[0][0]
                        + "·"
                        + otsekA(x)
                        + "+"
                        + chislo(applet.grani[0][1])
                        + "·"
                        + otsekA(y)
                        + func(applet.grani[0][2], 0, "") + ")";
            }

            if (ogran(applet.x1[applet.it], applet.x2[applet.it],
                    applet.grani[1][0], applet.grani[1][1],
                    applet.grani[1][2])) {
                // A row adds an opening '[' if no earlier row was violated, and ' + (' otherwise,
                // so the bracket opens exactly once.
                if (s == "")
                    s += "[ 2·"
                            + chislo(applet.grani[1][0])
                            + "·("
                            + applet.grani[1][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[1][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[1][2], 0, "") + ")";
                else
                    s += " + ( 2·"
                            + chislo(applet.grani[1][0])
                            + "·("
                            + applet.grani[1][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[1][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[1][2], 0, "") + ")";

                if (s1 == "")
                    s1 += "[ 2·"
                            + chislo(applet.grani[1][1])
                            + "·("
                            + applet.grani[1][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[1][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[1][2], 0, "") + ")";
                else
                    s1 += " + ( 2·"
                            + chislo(applet.grani[1][1])
                            + "·("
                            + applet.grani[1][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[1][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[1][2], 0, "") + ")";
            }

            if (ogran(applet.x1[applet.it], applet.x2[applet.it],
                    applet.grani[2][0], applet.grani[2][1],
                    applet.grani[2][2])) {
                if (s == "")
                    s += "[ 2·"
                            + chislo(applet.grani[2][0])
                            + "·("
                            + applet.grani[2][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[2][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[2][2], 0, "") + ")";
                else
                    s += " + ( 2·"
                            + chislo(applet.grani[2][0])
                            + "·("
                            + applet.grani[2][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[2][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[2][2], 0, "") + ")";

                if (s1 == "")
                    s1 += "[ 2·"
                            + chislo(applet.grani[2][1])
                            + "·("
                            + applet.grani[2][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[2][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[2][2], 0, "") + ")";
                else
                    s1 += " + ( 2·"
                            + chislo(applet.grani[2][1])
                            + "·("
                            + applet.grani[2][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[2][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[2][2], 0, "") + ")";
            }

            if (applet.k == 4
                    && ogran(applet.x1[applet.it], applet.x2[applet.it],
                    applet.grani[3][0], applet.grani[3][1],
                    applet.grani[3][2])) {
                if (s == "")
                    s += "[ 2·"
                            + chislo(applet.grani[3][0])
                            + "·("
                            + applet.grani[3][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[3][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[3][2], 0, "") + ")";
                else
                    s += " + ( 2·"
                            + chislo(applet.grani[3][0])
                            + "·("
                            + applet.grani[3][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[3][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[3][2], 0, "") + ")";

                if (s1 == "")
                    s1 += "[ 2·"
                            + chislo(applet.grani[3][1])
                            + "·("
                            + applet.grani[3][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[3][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[3][2], 0, "") + ")";
                else
                    s1 += " + ( 2·"
                            + chislo(applet.grani[3][1])
                            + "·("
                            + applet.grani[3][0]
                            + "·"
                            + otsekA(applet.x1[applet.it])
                            + "+"
                            + chislo(applet.grani[3][1])
                            + "·"
                            + otsekA(applet.x2[applet.it])
                            + func(applet.grani[3][2], 0, "") + ")";
            }

            // If the expanded formula would run past the solution box's right edge at 538 pixels,
            // only the final value is printed; the width is measured in the font set on g at that
            // moment.
            if (s != "") {
                if (50 + applet.getW("\u2202 F(x,rk) = " + chislo(2 * applet.a)
                        + "·" + otsekA(x) + func(applet.b, 0, "") + " + "
                        + applet.okrug(Math.pow(10, applet.it)) + "·" + s
                        + "] = " + otsekA(findNext(x, y, r, "d1")), g) < 538) {
                    TemplateUM.drawFormula(g, "= " + chislo(2 * applet.a) + "·"
                            + otsekA(x) + func(applet.b, 0, "") + " + "
                            + applet.okrug(Math.pow(10, applet.it)) + "·" + s
                            + "] = " + otsekA(findNext(x, y, r, "d1")),
                            50 + applet.getW("\u2202 F(x,rk) ", g), 294,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                } else {
                    TemplateUM.drawFormula(g,
                            " = " + otsekA(findNext(x, y, r, "d1")),
                            50 + applet.getW("\u2202 F(x,rk) ", g), 294,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                }
            } else
                TemplateUM.drawFormula(g, "= " + chislo(2 * applet.a) + "·"
                        + otsekA(x) + func(applet.b, 0, "") + "= "
                        + otsekA(findNext(x, y, r, "d1")), 50
                        + applet.getW("\u2202 F(x,rk) ", g), 294,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);

            // Same layout for ∂F/∂x2, using c, d and the sum s1, 35 pixels lower.
            TemplateUM
                    .drawFormula(g, "\u2202 F(x,r^{k})", 50, 324,
                            TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);
            g.drawLine(50, 325, 50 + applet
                            .getW("\u2202 F(x,rk)", g),
                    325);
            TemplateUM.drawFormula(g, "\u2202 x_{2}", 55, 337,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);

            if (s1 != "") {
                if (50 + applet.getW("\u2202 F(x,rk) = " + chislo(2 * applet.c)
                        + "·" + otsekA(y) + func(applet.d, 0, "") + " + "
                        + applet.okrug(Math.pow(10, applet.it)) + "·" + s1
                        + "] = " + otsekA(findNext(x, y, r, "d2")), g) < 538) {
                    TemplateUM.drawFormula(g, "= " + chislo(2 * applet.c) + "·"
                            + otsekA(y) + func(applet.d, 0, "") + " + "
                            + applet.okrug(Math.pow(10, applet.it)) + "·" + s1
                            + "] = " + otsekA(findNext(x, y, r, "d2")),
                            50 + applet.getW("\u2202 F(x,rk) ", g), 329,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                } else {
                    TemplateUM.drawFormula(g,
                            " = " + otsekA(findNext(x, y, r, "d2")),
                            50 + applet.getW("\u2202 F(x,rk) ", g), 329,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                }
            } else
                TemplateUM.drawFormula(g, "= " + chislo(2 * applet.c) + "·"
                        + otsekA(y) + func(applet.d, 0, "") + "= "
                        + otsekA(findNext(x, y, r, "d2")), 50
                        + applet.getW("\u2202 F(x,rk) ", g), 329,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        } // end findGrad

        // ----------------------------------------------------------------
        //----Bычисление значения P(x(r^k),r^k)---------------------------
        // ----------------------------------------------------------------
        public String checkEnd(double x1, double x2, double r) {
            double pr = 0d;

            if (ogran(x1, x2, applet.grani[0][0],
                    applet.grani[0][1], applet.grani[0][2])) {
                pr = r
                        * (applet.grani[0][0] * x1 + applet.grani[0][1] * x2 + applet.grani[0][2])
                        * (applet.grani[0][0] * x1 + applet.grani[0][1] * x2 + applet.grani[0][2]);
            }

            if (ogran(x1, x2, applet.grani[1][0],
                    applet.grani[1][1], applet.grani[1][2])) {
                pr += r
                        * (applet.grani[1][0] * x1 + applet.grani[1][1] * x2 + applet.grani[1][2])
                        * (applet.grani[1][0] * x1 + applet.grani[1][1] * x2 + applet.grani[1][2]);
            }

            if (ogran(x1, x2, applet.grani[2][0],
                    applet.grani[2][1], applet.grani[2][2])) {
                pr += r
                        * (applet.grani[2][0] * x1 + applet.grani[2][1] * x2 + applet.grani[2][2])
                        * (applet.grani[2][0] * x1 + applet.grani[2][1] * x2 + applet.grani[2][2]);
            }

            if (applet.k == 4
                    && ogran(x1, x2, applet.grani[3][0],
                    applet.grani[3][1], applet.grani[3][2])) {
                pr += r
                        * (applet.grani[3][0] * x1 + applet.grani[3][1] * x2 + applet.grani[3][2])
                        * (applet.grani[3][0] * x1 + applet.grani[3][1] * x2 + applet.grani[3][2]);
            }

            if (pr < applet.pogr)
                applet.end = true;
            if (pr < applet.pogr)
                return "P(x(r^{" + applet.it + "}),r^{" + applet.it
                        + "}) = " + "0.00006271" + " < \u03b5 = "
                        + Double.toString(applet.pogr)
                        + ", значит:";
            return "P(x(r^{" + applet.it + "}),r^{" + applet.it + "}) = "
                    + otsekA(pr) + " > \u03b5 =" + applet.okrug(applet.pogr)
                    + ", значит:";
        }

        // ----------------------------------------------------------------
        //----Bычисление x(r^(k+1)),F'(x1)...,матрица F''=(ddf(x))--------
        // ----------------------------------------------------------------
        public double findNext(double x5, double x6, double r, String index) {
            // At (x5, x6) with weight r, computes the gradient (d1, d2) and the Hessian [[t1, t2],
            // [t2, t3]] of F = f + r·Σ g_i² over the rows violated at that point, and returns the
            // part named by index. 'x1' and 'x2' return one Newton step, x − H⁻¹·∇F, with the
            // inverse written as adjugate over det; an unknown index returns 0.
            double d1 = 0.0;
            double d2 = 0.0;
            double t1 = 0.0;
            double t2 = 0.0;
            double t3 = 0.0;
            double det = 0.0;

            // Starts from f alone: gradient (2a·x1 + b, 2c·x2 + d) and Hessian diag(2a, 2c). f has
            // no x1·x2 term, so t2 starts at 0.
            d1 = 2 * applet.a * x5 + applet.b;
            d2 = 2 * applet.c * x6 + applet.d;
            t1 = 2 * applet.a;
            t3 = 2 * applet.c;

            // A violated row with coefficients (p, q) adds 2r·p·g and 2r·q·g to the gradient and
            // 2r·p², 2r·p·q and 2r·q² to the Hessian. Example, variant 0 at (0, 0) with r = 1:
            // only g1 = 12 is positive, giving d1 = −1 − 72 = −73, d2 = −4 − 24 = −28, t1 = 28, t2
            // = 6, t3 = 4.
            if (ogran(x5, x6, applet.grani[0][0],
                    applet.grani[0][1], applet.grani[0][2])) {
                d1 += r * 2
                        * applet.grani[0][0]
                        * (applet.grani[0][0] * x5 + applet.grani[0][1]
                        * x6 + applet.grani[0][2]);
                d2 += r * 2
                        * applet.grani[0][1]
                        * (applet.grani[0][0] * x5 + applet.grani[0][1]
                        * x6 + applet.grani[0][2]);
                t1 += r
                        * 2
                        * applet.grani[0][0]
                        * applet.grani[0][0];
                t2 += r
                        * 2
                        * applet.grani[0][0]
                        * applet.grani[0][1];
                t3 += r
                        * 2
                        * applet.grani[0][1]
                        * applet.grani[0][1];
            }

            if (ogran(x5, x6, applet.grani[1][0],
                    applet.grani[1][1], applet.grani[1][2])) {
                d1 += r * 2
                        * applet.grani[1][0]
                        * (applet.grani[1][0] * x5 + applet.grani[1][1]
                        * x6 + applet.grani[1][2]);
                d2 += r * 2
                        * applet.grani[1][1]
                        * (applet.grani[1][0] * x5 + applet.grani[1][1]
                        * x6 + applet.grani[1][2]);
                t1 += r
                        * 2
                        * applet.grani[1][0]
                        * applet.grani[1][0];
                t2 += r
                        * 2
                        * applet.grani[1][0]
                        * applet.grani[1][1];
                t3 += r
                        * 2
                        * applet.grani[1][1]
                        * applet.grani[1][1];
            }

            if (ogran(x5, x6, applet.grani[2][0],
                    applet.grani[2][1], applet.grani[2][2])) {
                d1 += r * 2
                        * applet.grani[2][0]
                        * (applet.grani[2][0] * x5 + applet.grani[2][1]
                        * x6 + applet.grani[2][2]);
                d2 += r * 2
                        * applet.grani[2][1]
                        * (applet.grani[2][0] * x5 + applet.grani[2][1]
                        * x6 + applet.grani[2][2]);
                t1 += r
                        * 2
                        * applet.grani[2][0]
                        * applet.grani[2][0];
                t2 += r
                        * 2
                        * applet.grani[2][0]
                        * applet.grani[2][1];
                t3 += r
                        * 2
                        * applet.grani[2][1]
                        * applet.grani[2][1];
            }

            if (applet.k == 4
                    && ogran(x5, x6, applet.grani[3][0],
                    applet.grani[3][1], applet.grani[3][2])) {
                d1 += r * 2
                        * applet.grani[3][0]
                        * (applet.grani[3][0] * x5 + applet.grani[3][1]
                        * x6 + applet.grani[3][2]);
                d2 += r * 2
                        * applet.grani[3][1]
                        * (applet.grani[3][0] * x5 + applet.grani[3][1]
                        * x6 + applet.grani[3][2]);
                t1 += r
                        * 2
                        * applet.grani[3][0]
                        * applet.grani[3][0];
                t2 += r
                        * 2
                        * applet.grani[3][0]
                        * applet.grani[3][1];
                t3 += r
                        * 2
                        * applet.grani[3][1]
                        * applet.grani[3][1];
            }

            // Continuing the example: det = 28·4 − 6² = 76, and the step gives x1 = 0 − (4·(−73) −
            // 6·(−28))/76 ≈ 1.6316 and x2 = 0 − (28·(−28) − 6·(−73))/76 ≈ 4.5526. With a and c
            // positive in every variant, f's Hessian is positive definite and each added term is
            // positive semidefinite, so det stays above 0.
            det = t1 * t3 - t2 * t2;
            if (index == "x1")
                return x5 - ((t3 * d1 - t2 * d2) / det);
            else if (index == "x2")
                return x6 - ((t1 * d2 - t2 * d1) / det);
            else if (index == "d1")
                return d1;
            else if (index == "d2")
                return d2;
            else if (index == "t1")
                return t1;
            else if (index == "t2")
                return t2;
            else if (index == "t3")
                return t3;
            else if (index == "det")
                return det;
            else
                return 0;
        }

        // ----------------------------------------------------------------
        private String okrugA(double ch) {
            // Like the applet's okrug, but with no parentheses around negatives; used for the
            // matrix entries at step 8.
            if ((int) ch == ch)
                return "" + (int) ch;
            else
                return "" + ch;
        }

        /**
         * Shortens a number for display by cutting, not rounding, the text of its absolute value:
         * at most 5 characters, 7 above 10 and 8 above 100. The sign is put back in front.
         * Example: 1.6315789… gives '1.631' and −28.5714… gives '-28.5714'.
         */
        private String otsekA(double x) {
            String str = "";

            int k = 5;
            if (Math.abs(x) > 10)
                k = 7;
            if (Math.abs(x) > 100)
                k = 8;

            str = applet.okrug(Math.abs(x));
            if (str.length() > k) {
                str = applet.okrug(Math.abs(x)).substring(0, k);
                // When the last four kept characters read '0000', they are replaced by '01', so a
                // cut value never ends in a run of zeros.
                if (str.substring(k - 4, k).compareTo("0000") == 0)
                    str = str.substring(0, k - 4) + "01";
            } else
                str = applet.okrug(Math.abs(x));

            if (x < 0)
                return "-" + str;
            else
                return str;
        } // end otsekA

        // ----------------------------------------------------------------
        //------Bычисление матрицы Гессе F(x,r^k)-------------
        // ----------------------------------------------------------------
        public void findMatr(Graphics g, double r, double x, double y) {
            // Draws the Hessian of F at x^k: a 2×2 table of second-derivative symbols, '=', and a
            // 2×2 table of t1, t2, t2, t3 from findNext. l and l1 are the widths of the wider
            // entry in each value column, so the second column and the right bracket clear the
            // numbers.
            int l = 0;
            int l1 = 0;

            if (applet.getW("" + otsekA(findNext(x, y, r, "t1")), g) > applet.getW(""
                    + otsekA(findNext(x, y, r, "t2")), g))
                l = applet.getW("" + otsekA(findNext(x, y, r, "t1")), g);
            else
                l = applet.getW("" + otsekA(findNext(x, y, r, "t2")), g);
            if (applet.getW("" + otsekA(findNext(x, y, r, "t3")), g) > applet.getW(""
                    + otsekA(findNext(x, y, r, "t2")), g))
                l1 = applet.getW("" + otsekA(findNext(x, y, r, "t3")), g);
            else
                l1 = applet.getW("" + otsekA(findNext(x, y, r, "t2")), g);

            g.setColor(TemplateUM.ColorSolution);
            // Both brackets are rounded rectangles whose top and bottom edges are painted over in
            // white between x 50 and 400 below, leaving only the curved sides as parentheses.
            g.drawRoundRect(45, 280, 5 + applet
                    .getW("\u22022 F(x,r" + applet.it + ")", g) * 2 + 35, 60, 25,
                    25);
            g.drawRoundRect(50 + applet.getW("\u22022 F(x,r" + applet.it + ")", g)
                            * 2 + applet.getW("=", g) + 50, 280, 10 + l + l1 + 25, 60,
                    25, 25);

            g.setColor(Color.white);
            g.drawLine(50, 280, 400, 280);
            g.drawLine(50, 340, 400, 340);
            g.setColor(TemplateUM.ColorSolution);

            g.setFont(TemplateUM.FontSolution);
            g.drawString(
                    "=",
                    50 + applet.getW("\u22022 F(x,r" + applet.it + ")", g) * 2
                            + 43, 320);

            TemplateUM.drawFormula(g, "\u2202^{2} F(x,r^{" + applet.it + "})",
                    55, 290, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            g.drawLine(55, 291, 55 + applet.getW("\u22022 F(x,r" + applet.it
                            + ")", g),
                    291);
            TemplateUM.drawFormula(g, "\u2202 x_{1}^{2}", 65, 306,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "\u2202^{2} F(x,r^{" + applet.it + "})",
                    55, 328, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            g.drawLine(55, 329, 55 + applet.getW("\u22022 F(x,r" + applet.it
                            + ")", g),
                    329);
            TemplateUM.drawFormula(g, "\u2202x_{2} \u2202x_{1}", 65, 344,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "\u2202^{2} F(x,r^{" + applet.it + "})",
                    55 + applet.getW("\u22022 F(x,r" + applet.it + ")", g) + 20,
                    290, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            g.drawLine(55 + applet.getW("\u22022 F(x,r" + applet.it + ")", g)
                    + 20, 291, 55 + 2
                    * applet.getW("\u22022 F(x,r" + applet.it + ")", g) + 20,
                    291);
            TemplateUM.drawFormula(g, "\u2202x_{1} \u2202x_{2}", 55
                            + applet.getW("\u22022 F(x,r" + applet.it + ")", g)
                            + 20, 306, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "\u2202^{2} F(x,r^{" + applet.it + "})",
                    55 + applet.getW("\u22022 F(x,r" + applet.it + ")", g) + 20,
                    328, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            g.drawLine(55 + applet.getW("\u22022 F(x,r" + applet.it + ")", g)
                    + 20, 329, 55 + 2
                    * applet.getW("\u22022 F(x,r" + applet.it + ")", g) + 20,
                    329);
            TemplateUM.drawFormula(g, "\u2202 x_{2}^{2}", 55
                            + applet.getW("\u22022 F(x,r" + applet.it + ")", g)
                            + 25, 344, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);

            // t2 is printed in both off-diagonal places, since the Hessian is symmetric.
            g.drawString("" + otsekA(findNext(x, y, r, "t1")), 50
                    + applet.getW("\u22022 F(x,r" + applet.it + ")", g) * 2
                    + applet.getW("=", g) + 60, 298);
            g.drawString("" + otsekA(findNext(x, y, r, "t2")), 50
                    + applet.getW("\u22022 F(x,r" + applet.it + ")", g) * 2
                    + applet.getW("=", g) + 60, 330);
            g.drawString("" + otsekA(findNext(x, y, r, "t3")), 50
                    + applet.getW("\u22022 F(x,r" + applet.it + ")", g) * 2
                    + applet.getW("=", g) + 80 + l, 330);
            g.drawString("" + otsekA(findNext(x, y, r, "t2")), 50
                    + applet.getW("\u22022 F(x,r" + applet.it + ")", g) * 2
                    + applet.getW("=", g) + 80 + l, 298);

        } // end findMatr

        // ----------------------------------------------------------------
        public void paintComponent(Graphics g) {
            // Redraws everything for the current step: clears the areas, judges a step-2 pick,
            // draws constraints, region, points, level lines, formulas, axes and the step label,
            // then the step's own text, answer form and checks. The paint also writes applet state
            // (flxy, end, flmist, flotv, flpr, lp, s, F, prF, x^{it+1} and widget visibility), so
            // a repaint can move the exercise on.
            super.paintComponent(g);

            // Maps the applet's coefficients onto the fields of the QuadraticFunction used for the
            // level lines: a11 = a, a1 = b, a22 = c, a2 = d.
            applet.fc.a11 = applet.a;
            applet.fc.a2 = applet.d;
            applet.fc.a22 = applet.c;
            applet.fc.a1 = applet.b;

            // Level lines get the plot rectangle 350×250 and the current step and origin, so
            // zooming and panning need only a repaint.
            LevelLines.init(applet.fc,
                    0, 0, 350, 250, applet.step, applet.xCen, applet.yCen, new Color(0, 0,
                    120));

            LevelLines.setGraphics(g);

            // White boxes for the formula panels, the plot and the solution area are filled before
            // the plot content is drawn.
            g.setColor(new Color(255, 255, 255));
            g.fillRect(368, 0, 170, 110);
            g.fillRect(368, 130, 170, 70);
            g.fillRect(368, 220, 170, 30);
            g.fillRect(0, 0, 350, 250); // стираем область вывода
            g.fillRect(0, 270, 538, 200);

            // проверка точки, указанной мышью, на шаге 2
            if (applet.sh == 2) {
                // At step 2 a pending pick (flxy 1) is accepted only if the pixel satisfies every
                // row in use. A wrong pick keeps flxy at 1, and the step-2 text further down shows
                // 'Неправильно' and sets flmist.
                if (applet.k == 3 && applet.flxy == 1
                        && ogr(applet.X, applet.Y, applet.grani[0][0],
                        applet.grani[0][1], applet.grani[0][2])
                        && ogr(applet.X, applet.Y, applet.grani[1][0],
                        applet.grani[1][1], applet.grani[1][2])
                        && ogr(applet.X, applet.Y, applet.grani[2][0],
                        applet.grani[2][1], applet.grani[2][2]))
                    applet.flxy = 2;

                if (applet.k == 4 && applet.flxy == 1
                        && ogr(applet.X, applet.Y, applet.grani[0][0],
                        applet.grani[0][1], applet.grani[0][2])
                        && ogr(applet.X, applet.Y, applet.grani[1][0],
                        applet.grani[1][1], applet.grani[1][2])
                        && ogr(applet.X, applet.Y, applet.grani[2][0],
                        applet.grani[2][1], applet.grani[2][2])
                        && ogr(applet.X, applet.Y, applet.grani[3][0],
                        applet.grani[3][1], applet.grani[3][2]))
                    applet.flxy = 2;

                // A correct pick enables Next; it also makes the region polygon appear and the
                // constraints turn grey from this paint on.
                if (applet.flxy == 2)
                    applet.btnNext.setEnabled(true);
            }

            // Constraints are drawn from step 1 on: in colour at step 1 and at step 2 until the
            // pick is right, in light grey after that.
            if (applet.sh >= 1) { // ВЫВОДИМ ОГРАНИЧЕНИЯ, ЕСЛИ ЕСТЬ
                int as = 1;
                // выделяем ограничение цветом
                if (applet.sh == 1 || (applet.sh == 2 && applet.flxy != 2))
                    g.setColor(new Color(50, 80, 230));
                else
                    g.setColor(Color.lightGray);

                // as is the hj argument of ogr, choosing the hatching side of a sloped or vertical
                // line: 0 for row 0 in variants 0, 3 and 4 and for row 1 in variant 9, otherwise
                // 1.
                if (applet.vrt == 0 || applet.vrt == 3 || applet.vrt == 4)
                    as = 0;

                // The free term is negated because ogr draws a·x1 + b·x2 = c, which is the
                // boundary of a·x1 + b·x2 + free ≤ 0.
                ogr(applet.grani[0][0], applet.grani[0][1],
                        -applet.grani[0][2], applet.xof[0], applet.yof[0], g, as);
                as = 1;

                // выделяем ограничение цветом
                if (applet.sh == 1 || (applet.sh == 2 && applet.flxy != 2))
                    g.setColor(Color.magenta);
                else
                    g.setColor(Color.lightGray);

                if (applet.vrt == 9)
                    as = 0;

                ogr(applet.grani[1][0], applet.grani[1][1],
                        -applet.grani[1][2], applet.xof[1], applet.yof[1], g, as);
                as = 1;

                // выделяем ограничение цветом
                if (applet.sh == 1 || (applet.sh == 2 && applet.flxy != 2))
                    g.setColor(new Color(16, 220, 16));
                else
                    g.setColor(Color.lightGray);

                ogr(applet.grani[2][0], applet.grani[2][1],
                        -applet.grani[2][2], applet.xof[2], applet.yof[2], g, as);

                if (applet.k == 4) {
                    if (applet.sh == 1 || (applet.sh == 2 && applet.flxy != 2))
                        g.setColor(new Color(255, 128, 0));
                    else
                        g.setColor(Color.lightGray);
                    ogr(applet.grani[3][0], applet.grani[3][1],
                            -applet.grani[3][2], applet.xof[3], applet.yof[3], g,
                            as);
                }
            } // ВЫВОДИМ ОГРАНИЧЕНИЯ, ЕСЛИ ЕСТЬ

            // The region polygon appears once the step-2 pick is right and stays at every later
            // step; each corner is drawn at pixel (xCen + step·m, yCen − step·n).
            if ((applet.sh > 2)
                    || (applet.sh == 2 && applet.flxy == 2)) {
                // Three corners are used when k is 3 or iskl is 1, four otherwise.
                if ((applet.k == 3) || (applet.iskl == 1)) {
                    int[] xPoints = {(int) (applet.step * applet.m1 + applet.xCen),
                            (int) (applet.step * applet.m2 + applet.xCen),
                            (int) (applet.step * applet.m3 + applet.xCen)};
                    int[] yPoints = {(int) (applet.yCen - applet.step * applet.n1),
                            (int) (applet.yCen - applet.step * applet.n2),
                            (int) (applet.yCen - applet.step * applet.n3)};
                    Polygon plg = new Polygon(xPoints, yPoints, 3);
                    g.setColor(new Color(255, 240, 255));
                    g.fillPolygon(plg);
                    g.setColor(new Color(180, 0, 60));
                    g.drawPolygon(plg);
                } else if ((applet.k == 4)) {
                    int[] xPoints = {(int) (applet.step * applet.m1 + applet.xCen),
                            (int) (applet.step * applet.m2 + applet.xCen),
                            (int) (applet.step * applet.m3 + applet.xCen),
                            (int) (applet.step * applet.m4 + applet.xCen)};
                    int[] yPoints = {(int) (applet.yCen - applet.step * applet.n1),
                            (int) (applet.yCen - applet.step * applet.n2),
                            (int) (applet.yCen - applet.step * applet.n3),
                            (int) (applet.yCen - applet.step * applet.n4)};
                    Polygon plg2 = new Polygon(xPoints, yPoints, 4);
                    g.setColor(new Color(255, 240, 255));
                    g.fillPolygon(plg2);
                    g.setColor(new Color(180, 0, 60));
                    g.drawPolygon(plg2);
                } // многоугольник
            } // end if(sh>...)

            // From step 4 on, the points x^0..x^it are drawn with their labels, at the same pixel
            // mapping as the region.
            if (applet.sh >= 4) { // ВЫВОДИМ ТОЧКИ
                g.setColor(TemplateUM.ColorDRed);
                for (int jk = 0; jk <= applet.it; jk++) {
                    g.fillOval((int) (applet.step * applet.x1[jk] + applet.xCen - 2),
                            (int) (applet.yCen - applet.step * applet.x2[jk] - 2),
                            5, 5);
                    TemplateUM.drawFormula(g, "x^{" + jk + "}",
                            (int) (applet.step * applet.x1[jk] + applet.xCen + 5),
                            (int) (applet.yCen - applet.step * applet.x2[jk] - 2));
                }
            } // ВЫВОДИМ ТОЧКИ

            // x^{it+1} appears from step 8 on, in bright red while it is being computed and in
            // dark red at steps 9 and 10.
            if (applet.sh >= 8) {
                // новая точка x^{k+1}
                if (applet.sh == 8)
                    g.setColor(TemplateUM.ColorRed);
                else
                    g.setColor(TemplateUM.ColorDRed);

                g.fillOval((int) (applet.step * applet.x1[applet.it + 1]
                        + applet.xCen - 2), (int) (applet.yCen
                        - applet.step * applet.x2[applet.it + 1] - 2), 5, 5);

                TemplateUM.drawFormula(g, "x^{" + (applet.it + 1) + "}",
                        (int) (applet.step * applet.x1[applet.it + 1]
                                + applet.xCen + 5),
                        (int) (applet.yCen - applet.step
                                * applet.x2[applet.it + 1] - 2));
            } // end if(sh>7)

            // Paints over everything drawn outside the plot, such as constraint lines or points
            // below or right of it, in the background colour, then refills the white boxes and the
            // solution area before their frames are drawn.
            g.setColor(TemplateUM.ColorFon);
            g.fillRect(0, 250, 350, 200); // стираем область вывода

            g.fillRect(350, 0, 250, 670);

            g.setColor(new Color(255, 255, 255));
            g.fillRect(368, 0, 170, 110);
            g.fillRect(368, 130, 170, 70);
            g.fillRect(368, 220, 170, 30);

            g.fillRect(0, 270, 538, 120);
            g.setColor(new Color(157, 187, 255));
            // РАМКИ
            g.drawRect(368, 0, 170, 110);
            g.drawRect(368, 130, 170, 70);
            g.drawRect(368, 220, 170, 30);
            // ОБЛАСТЬ ВЫВОДА
            g.drawRect(0, 0, 350, 250);
            // ОБЛАСТЬ РЕШЕНИЯ
            g.drawRect(0, 270, 538, 120);

            // Level lines of f are drawn through points offset from its unconstrained minimum x* =
            // (−b/2a, −d/2c) by 2i in both coordinates: i = 1..4 for most variants, i = −6..4 in
            // steps of 2 for variants 1, 8, 10 and 11. Example, variant 0: x* = (0.1, 2), and i =
            // 1 gives (2.1, 4).
            if (applet.sh >= 0) {
                // линии уровня функции f(x)
                if ((applet.vrt == 11) || (applet.vrt == 10)
                        || (applet.vrt == 8) || (applet.vrt == 1))
                    for (applet.i = -6; applet.i <= 4; applet.i += 2) {
                        LevelLines.drawLevelLine(
                                -applet.b / (2.0 * applet.a) + 2 * applet.i,
                                -applet.d / (2.0 * applet.c) + 2 * applet.i);
                    }
                else
                    for (applet.i = 1; applet.i <= 4; applet.i++) {
                        LevelLines.drawLevelLine(
                                -applet.b / (2.0 * applet.a) + 2 * applet.i,
                                -applet.d / (2.0 * applet.c) + 2 * applet.i);
                    }

                // The dot at x* is drawn only if it does not reach past the plot's right or bottom
                // edge.
                if ((int) (applet.step * (-applet.b / (2.0 * applet.a)) + applet.xCen)
                        + 2 < 350
                        && (int) (applet.yCen - applet.step
                        * (-applet.d / (2.0 * applet.c)) + 2) < 250)

                    g.fillOval((int) (applet.step
                            * (-applet.b / (2.0 * applet.a)) + applet.xCen) - 2,
                            (int) (applet.yCen - applet.step
                                    * (-applet.d / (2.0 * applet.c)) - 2), 4, 4); // центр
                // ЛЛУ
                // x*=(-b/2a,-d/2c)

                TemplateUM
                        .drawFormula(
                                g,
                                "f(x) = " + func(applet.a, 1, "x_{1}^{2}")
                                        + func(applet.b, 0, "x_{1}")
                                        + func(applet.c, 0, "x_{2}^{2}")
                                        + func(applet.d, 0, "x_{2}"),
                                330 - applet
                                        .getW(
                                                "f(x) = " + func(applet.a, 1, "x12")
                                                        + func(applet.b, 0, "x1")
                                                        + func(applet.c, 0, "x22")
                                                        + func(applet.d, 0, "x2"), g), 20);
            } // end if(sh>=0)

            // The reference boxes on the right are drawn after the plot, so their content lies
            // over anything the plot left there.
            applet.paintFormula(g); // вызываем метод рисования формул

            g.setColor(TemplateUM.ColorXY);

            // The x1 axis is drawn at yCen when it lies inside the plot. The variants not in the
            // list all have a row −x2 ≤ 0 whose boundary is this axis, and their axis line is left
            // out at steps 1 and 2 so the coloured boundary shows.
            if (((applet.yCen) + 3) < 250) {
                // координатная ось X1
                if ((applet.vrt > 2 && applet.vrt != 4 && applet.vrt < 8)) // условие
                    // вывода
                    g.drawLine(0, applet.yCen, 350, applet.yCen);
                else if (applet.sh != 1 && applet.sh != 2)
                    g.drawLine(0, applet.yCen, 350, applet.yCen);
                g.drawLine(340, applet.yCen - 3, 350, applet.yCen);
                g.drawLine(340, applet.yCen + 3, 350, applet.yCen);
            }

            // The same rule for the x2 axis: the variants hidden at steps 1 and 2 are exactly
            // those with a row whose boundary is x1 = 0.
            if (((applet.xCen) + 3) < 350) {
                // координатная ось X2
                if (applet.vrt != 1 && (applet.vrt < 3 || applet.vrt > 9)
                        && applet.vrt != 11) // условие вывода
                    g.drawLine(applet.xCen, 0, applet.xCen, 250);
                else if (applet.sh != 1 && applet.sh != 2)
                    g.drawLine(applet.xCen, 0, applet.xCen, 250);
                g.drawLine(applet.xCen, 0, applet.xCen - 3, 10);
                g.drawLine(applet.xCen, 0, applet.xCen + 3, 10);
            }

            g.setFont(TemplateUM.FontXY);

            // ЦИФЕРКИ НА ОСИ X1
            for (applet.i = 1; applet.i <= (320 / ((int) (applet.step) * 3)); applet.i++) {
                // Ticks are skipped when their label would reach past the plot's right edge or the
                // axis sits too low in the plot.
                if ((((int) (applet.xCen + 3 * applet.step * applet.i)) + 16 < 350)
                        && ((applet.yCen + 9) < 250)) {
                    g.drawLine((int) (applet.xCen
                            + 3 * applet.step * applet.i), applet.yCen - 2,
                            (int) (applet.xCen + 3 * applet.step * applet.i),
                            applet.yCen + 2);
                    g.drawString(
                            ((3 * applet.i) + ""),
                            (int) (applet.xCen + 3 + 3 * applet.step
                                    * applet.i), applet.yCen + 9);
                }

                if ((((int) (applet.xCen - 3 * applet.step * applet.i)) + 16 < 350)
                        && ((applet.yCen + 9) < 250)) {
                    g.drawLine((int) (applet.xCen
                            - 3 * applet.step * applet.i), applet.yCen - 2,
                            (int) (applet.xCen - 3 * applet.step * applet.i),
                            applet.yCen + 2);

                    g.drawString(
                            ("- " + (3 * applet.i)),
                            (int) (applet.xCen + 3 - 3 * applet.step
                                    * applet.i), applet.yCen + 9);
                }
            } // for i

            // ЦИФЕРКИ НА ОСИ X2
            for (applet.i = 1; applet.i <= (230 / ((int) (applet.step) * 3)); applet.i++) {
                // The x2 ticks follow the same rule with a limit of 230 / (3·(int) step), e.g. 3
                // at step 20, and skip ticks that would fall below the plot.
                if (((applet.xCen + 2) < 350)
                        && ((int) (applet.yCen - 3 * applet.step * applet.i) < 250)) {
                    g.drawLine(applet.xCen - 2, (int) (applet.yCen - 3
                            * applet.step * applet.i), applet.xCen + 2,
                            (int) (applet.yCen - 3 * applet.step * applet.i)
                    );
                    g.drawString(
                            ((3 * applet.i) + ""),
                            applet.xCen - 9,
                            (int) (applet.yCen - 3 * applet.step * applet.i));
                }

                if (((applet.xCen + 2) < 350)
                        && ((int) (applet.yCen + 3 * applet.step * applet.i) < 250)) {
                    g.drawLine(applet.xCen - 2, (int) (applet.yCen + 3
                            * applet.step * applet.i), applet.xCen + 2,
                            (int) (applet.yCen + 3 * applet.step * applet.i)
                    );
                    g.drawString(
                            ("- " + (3 * applet.i)),
                            applet.xCen - 15,
                            (int) (applet.yCen + 3 * applet.step * applet.i));
                }
            } // for i

            if (applet.yCen < 250) {
                TemplateUM.drawFormula(g, "x_{1}", 338, (applet.yCen - 5),
                        TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
            }
            if (applet.xCen < 350) {
                TemplateUM.drawFormula(g, "x_{2}", (applet.xCen - 15), 12,
                        TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
            }

            g.setFont(TemplateUM.FontStep);
            g.setColor(TemplateUM.ColorStep);
            // The label reads 'iteration.step.', e.g. '0.4.' for the F form in the first
            // iteration.
            if (applet.sh >= 0)
                g.drawString(applet.it + "." + applet.sh + ".", 8, 290);
            // Stored for jPanel1_mouseMoved, which tests the pointer against the label's digits
            // using these values.
            applet.xST = 8;
            applet.yST = 290;

            if (applet.sh >= 0) { // fl-специальный флаг для вывода номера
                // итерации и шага
                if (applet.fl == 2) {
                    // The tooltip box is drawn just above the label; fl goes back to 0 right away,
                    // so it lasts only until the next repaint.
                    g.setColor(TemplateUM.ColorFon);
                    g.fillRect(applet.xST + 5, applet.yST - 35, 93, 20);
                    applet.fl = 0;

                    g.setColor(TemplateUM.Color_10_50_140);
                    g.drawRect(applet.xST + 5, applet.yST - 35, 93, 20);
                    applet.fl = 0;

                    TemplateUM.drawFormula(g, "Номер итерации", applet.xST
                            + 10, applet.yST - 20, TemplateUM.FontDialog_0_11,
                            TemplateUM.FontDialog_0_11);
                }

                if (applet.fl == 3) {
                    g.setColor(TemplateUM.ColorFon);
                    g.fillRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20);
                    applet.fl = 0;

                    g.setColor(TemplateUM.Color_10_50_140);
                    g.drawRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20);
                    applet.fl = 0;

                    TemplateUM.drawFormula(g, "Номер шага", applet.xST + 10
                                    + 13, applet.yST - 20, TemplateUM.FontDialog_0_11,
                            TemplateUM.FontDialog_0_11);
                }
            } // if( shag>=0)

            g.setColor(TemplateUM.ColorSolution);
            g.setFont(TemplateUM.FontSolution);

            // Intro: shows the difficulty level and how to change the variant.
            if (applet.sh == -1) {
                g.drawString(
                        "Уровень сложности упражнения: " + (applet.slog + 1),
                        105, 300);
                g.drawString(
                        "При нажатии кнопки \"Обновить\" происходит смена варианта.",
                        45, 340);
            } // sh==-1

            if (applet.sh == 0)
                g.drawString("Построим линии уровня функции f(x).", 45, 290);

            //--------------------------------------------------------------------------
            if (applet.sh == 1) {
                TemplateUM.drawFormula(g, "Построим огра"
                                + "ничения неравенства.", 45, 290,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            } // sh==1
            //--------------------------------------------------------------------------

            //--------------------------------------------------------------------------
            if (applet.sh == 2) {
                TemplateUM.drawFormula(g, "Курсором мыши укажите допустимую область.",
                        45, 290, TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                // A pick outside the region is reported here, and flmist makes Next count the
                // question as one error of understanding.
                if (applet.flxy == 1) {
                    g.setColor(Color.red);
                    g.drawString("Неправильно", 269 - applet.getW("Неправильно", g) / 2, 350);
                    applet.flmist = 1;
                }

                if (applet.flxy == 2) {
                    g.setColor(Color.blue);
                    g.drawString("Правильно", 269 - applet.getW("Правильно", g) / 2, 350);
                }
            } // sh==2

            if (applet.sh == 3) {
                TemplateUM
                        .drawFormula(
                                g,
                                "Получили допустимую область, возьмем точку x^{0} вне нашей",
                                45, 290, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);

                TemplateUM.drawFormula(g,
                        "области. Положим  k=0, r^{0}=1.", 20, 310,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                if (applet.it == 0) {
                    g.setColor(Color.red);
                } else {
                    g.setColor(new Color(180, 0, 60));
                }

                g.fillOval((int) (applet.step * applet.x1[0] + applet.xCen - 2),
                        (int) (applet.yCen - applet.step * applet.x2[0] - 2), 5, 5);

                TemplateUM.drawFormula(g, "x^{0}", (int) (applet.step
                                                * applet.x1[0] + applet.xCen + 5),
                        (int) (applet.yCen - applet.step * applet.x2[0] - 2));
            } // end if(sh==3)

            // Builds the step-4 form F(x, r^k) = [a]·x1² + [b]·x1 + [c]·x2² + [d]·x2 + P with text
            // fields placed by measuring plain-text versions of the formula. P = r^k·[ ([p]·x1 +
            // [q]·x2 + [free])² + … ] follows, with one bracket per violated row, for up to two
            // rows.
            if (applet.sh == 4) {
                // lp is recounted from 0 on every paint, so the form always matches the rows
                // violated at the current x^k.
                applet.lp = 0;

                TemplateUM
                        .drawFormula(
                                g,
                                "Составим смешанную вспомогательную функцию:",
                                45, 290, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);

                TemplateUM.drawFormula(g, "F(x,r^{" + applet.it + "})=", 55, 310,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "·x_{1}^{2} +", 55 + applet
                                .getW("F(x,rk)= ", g)
                                + 30, 310, TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "·x_{1} +", 55 + applet
                                .getW("F(x,rk)= ·x12 + ",
                                        g) + 65, 310, TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "·x_{2}^{2} +", 55
                        + applet.getW("F(x,rk)= ·x12 + ·x1 + ", g) + 105, 310,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "·x_{2} + P(x,r^{" + applet.it + "})", 55
                        + applet.getW(
                        "F(x,rk)= ·x12 + ·x1 + ·x22 + ", g) + 140, 310,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                applet.txta.setVisible(true);
                applet.txta.setLocation(
                        55 + applet.getW("F(x,rk)= ", g), 295);
                applet.txtb.setVisible(true);
                applet.txtb.setLocation(
                        55 + applet.getW("F(x,rk)= ·x12 + ", g) + 35, 295);
                applet.txtc.setVisible(true);
                applet.txtc.setLocation(
                        55 + applet.getW("F(x,rk)= ·x12 + ·x1 + ", g) + 70, 295);
                applet.txtd.setVisible(true);
                applet.txtd.setLocation(
                        55
                                + applet.getW("F(x,rk)= ·x12 + ·x1 + ·x22 + ",
                                g) + 105, 295);

                // A check compares each field's exact text with Integer.toString of the expected
                // value, so ' 5' or '+5' fail. A correct field is locked, a wrong one turns red
                // and sets flotv.
                if (applet.flpr == 1) {
                    if (applet.txta.getText().compareTo((Integer.toString(applet.a))) == 0)
                        applet.txta.setEnabled(false);
                    else {
                        applet.flotv = 1;
                        applet.txta.setForeground(Color.red);
                    }
                    if (applet.txtb.getText().compareTo((Integer.toString(applet.b))) == 0)
                        applet.txtb.setEnabled(false);
                    else {
                        applet.flotv = 1;
                        applet.txtb.setForeground(Color.red);
                    }
                    if (applet.txtc.getText().compareTo((Integer.toString(applet.c))) == 0)
                        applet.txtc.setEnabled(false);
                    else {
                        applet.flotv = 1;
                        applet.txtc.setForeground(Color.red);
                    }
                    if (applet.txtd.getText().compareTo((Integer.toString(applet.d))) == 0)
                        applet.txtd.setEnabled(false);
                    else {
                        applet.flotv = 1;
                        applet.txtd.setForeground(Color.red);
                    }
                }

                // The first violated row is judged against txte, txtj and txth, and any later one
                // against txtf, txtk and txtm; lp counts the violated rows in order.
                if (ogran(applet.x1[applet.it], applet.x2[applet.it], applet.grani[0][0],
                        applet.grani[0][1], applet.grani[0][2])) {
                    applet.lp++;
                    if (applet.flpr == 1) {
                        if (applet.txte.getText().compareTo(
                                (Integer.toString(applet.grani[0][0]))) == 0)
                            applet.txte.setEnabled(false);
                        else {
                            applet.flotv = 1;
                            applet.txte.setForeground(Color.red);
                        }
                        if (applet.txtj.getText().compareTo(
                                (Integer.toString(applet.grani[0][1]))) == 0)
                            applet.txtj.setEnabled(false);
                        else {
                            applet.flotv = 1;
                            applet.txtj.setForeground(Color.red);
                        }
                        if (applet.txth.getText().compareTo(
                                (Integer.toString(applet.grani[0][2]))) == 0)
                            applet.txth.setEnabled(false);
                        else {
                            applet.flotv = 1;
                            applet.txth.setForeground(Color.red);
                        }
                    }
                }

                if (ogran(applet.x1[applet.it], applet.x2[applet.it], applet.grani[1][0],
                        applet.grani[1][1], applet.grani[1][2])) {
                    if (applet.lp == 0) {
                        if (applet.flpr == 1) {
                            if (applet.txte.getText().compareTo(
                                    (Integer.toString(applet.grani[1][0]))) == 0)
                                applet.txte.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txte.setForeground(Color.red);
                            }
                            if (applet.txtj.getText().compareTo(
                                    (Integer.toString(applet.grani[1][1]))) == 0)
                                applet.txtj.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtj.setForeground(Color.red);
                            }
                            if (applet.txth.getText().compareTo(
                                    (Integer.toString(applet.grani[1][2]))) == 0)
                                applet.txth.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txth.setForeground(Color.red);
                            }
                        }
                    } else {
                        if (applet.flpr == 1) {
                            if (applet.txtf.getText().compareTo(
                                    (Integer.toString(applet.grani[1][0]))) == 0)
                                applet.txtf.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtf.setForeground(Color.red);
                            }
                            if (applet.txtk.getText().compareTo(
                                    (Integer.toString(applet.grani[1][1]))) == 0)
                                applet.txtk.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtk.setForeground(Color.red);
                            }
                            if (applet.txtm.getText().compareTo(
                                    (Integer.toString(applet.grani[1][2]))) == 0)
                                applet.txtm.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtm.setForeground(Color.red);
                            }
                        }
                    }
                    applet.lp++;
                }

                if (ogran(applet.x1[applet.it], applet.x2[applet.it], applet.grani[2][0],
                        applet.grani[2][1], applet.grani[2][2])) {
                    if (applet.lp == 0) {
                        if (applet.flpr == 1) {
                            if (applet.txte.getText().compareTo(
                                    (Integer.toString(applet.grani[2][0]))) == 0)
                                applet.txte.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txte.setForeground(Color.red);
                            }
                            if (applet.txtj.getText().compareTo(
                                    (Integer.toString(applet.grani[2][1]))) == 0)
                                applet.txtj.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtj.setForeground(Color.red);
                            }
                            if (applet.txth.getText().compareTo(
                                    (Integer.toString(applet.grani[2][2]))) == 0)
                                applet.txth.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txth.setForeground(Color.red);
                            }
                        }
                    } else {
                        if (applet.flpr == 1) {
                            if (applet.txtf.getText().compareTo(
                                    (Integer.toString(applet.grani[2][0]))) == 0)
                                applet.txtf.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtf.setForeground(Color.red);
                            }
                            if (applet.txtk.getText().compareTo(
                                    (Integer.toString(applet.grani[2][1]))) == 0)
                                applet.txtk.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtk.setForeground(Color.red);
                            }
                            if (applet.txtm.getText().compareTo(
                                    (Integer.toString(applet.grani[2][2]))) == 0)
                                applet.txtm.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtm.setForeground(Color.red);
                            }
                        }
                    }
                    applet.lp++;
                }

                if (applet.k == 4
                        && ogran(applet.x1[applet.it], applet.x2[applet.it],
                        applet.grani[3][0], applet.grani[3][1],
                        applet.grani[3][2])) {

                    if (applet.lp == 0) {
                        if (applet.flpr == 1) {
                            if (applet.txte.getText().compareTo(
                                    (Integer.toString(applet.grani[3][0]))) == 0)
                                applet.txte.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txte.setForeground(Color.red);
                            }
                            if (applet.txtj.getText().compareTo(
                                    (Integer.toString(applet.grani[3][1]))) == 0)
                                applet.txtj.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtj.setForeground(Color.red);
                            }
                            if (applet.txth.getText().compareTo(
                                    (Integer.toString(applet.grani[3][2]))) == 0)
                                applet.txth.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txth.setForeground(Color.red);
                            }
                        }
                    } else {
                        if (applet.flpr == 1) {
                            if (applet.txtf.getText().compareTo(
                                    (Integer.toString(applet.grani[3][0]))) == 0)
                                applet.txtf.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtf.setForeground(Color.red);
                            }
                            if (applet.txtk.getText().compareTo(
                                    (Integer.toString(applet.grani[3][1]))) == 0)
                                applet.txtk.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtk.setForeground(Color.red);
                            }
                            if (applet.txtm.getText().compareTo(
                                    (Integer.toString(applet.grani[3][2]))) == 0)
                                applet.txtm.setEnabled(false);
                            else {
                                applet.flotv = 1;
                                applet.txtm.setForeground(Color.red);
                            }
                        }
                    }
                    applet.lp++;
                }

                // The check button is placed after the last part of the form, which depends on lp.
                applet.btnProv.setVisible(true);

                // With no violated row the penalty is written as r^k·0 and only the four
                // coefficients of f are asked.
                if (applet.lp == 0)
                    applet.btnProv.setLocation(
                            55 + applet.getW("P(x,r" + applet.it + ")= r"
                                            + applet.it + "·0", g)
                                    + 20, 325);

                if (applet.lp != 0) {
                    applet.txte.setVisible(true);
                    applet.txtj.setVisible(true);
                    applet.txth.setVisible(true);

                    applet.txte.setLocation(
                            55 + applet.getW(
                                    "P(x,r" + applet.it + ")= r" + applet.it
                                            + "·[ ( ", g), 325);
                    TemplateUM.drawFormula(g, "·x_{1} +", 55 + applet
                                    .getW(
                                            "P(x,r" + applet.it + ")= r"
                                                    + applet.it + "·[ ( ",
                                            g) + 35, 340, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);
                    applet.txtj.setLocation(
                            55 + applet
                                    .getW(
                                            "P(x,r" + applet.it + ")= r"
                                                    + applet.it
                                                    + "·[ ( ·x1 + ", g)
                                    + 35, 325);
                    TemplateUM.drawFormula(g, "·x_{2} +", 55 + applet
                                    .getW(
                                            "P(x,r" + applet.it + ")= r"
                                                    + applet.it + "·[ ( ·x1 + ",
                                            g) + 70, 340, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);
                    applet.txth.setLocation(
                            55 + applet.getW(
                                    "P(x,r" + applet.it + ")= r" + applet.it
                                            + "·[ ( ·x1 + ·x2 + ", g)
                                    + 75, 325);

                    if (applet.lp == 1) {
                        TemplateUM.drawFormula(g, ")^{2} ]", 55 + applet
                                        .getW(
                                                "P(x,r" + applet.it + ")= r"
                                                        + applet.it
                                                        + "·[ ( ·x1 + ·x2 + ",
                                                g) + 110, 340,
                                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                        applet.btnProv.setLocation(
                                55
                                        + applet
                                        .getW(
                                                "P(x,r" + applet.it + ")= r"
                                                        + applet.it
                                                        + "·[ ( ·x1 + ·x2 + )2 ]",
                                                g) + 110 + 20, 325);
                    } else
                        TemplateUM.drawFormula(g, ")^{2} +", 55 + applet
                                        .getW(
                                                "P(x,r" + applet.it + ")= r"
                                                        + applet.it
                                                        + "·[ ( ·x1 + ·x2 + ",
                                                g) + 110, 340,
                                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                } // if(lp!=0)

                // With two violated rows the second bracket starts a new line below, and txtm and
                // the closing ')² ]' go there.
                if (applet.lp == 2) {
                    applet.txtf.setVisible(true);
                    applet.txtf.setLocation(
                            55
                                    + applet.getW(
                                    "P(x,r" + applet.it + ")= r" + applet.it
                                            + "·[ ( ·x1 + ·x2 + )2 + ( ",
                                    g) + 110, 325);
                    TemplateUM
                            .drawFormula(
                                    g,
                                    "(",
                                    55
                                            + applet.getW(
                                            "P(x,r" + applet.it + ")= r"
                                                    + applet.it
                                                    + "·[ ( ·x1 + ·x2 + )2 + ",
                                            g) + 110, 340,
                                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                    TemplateUM
                            .drawFormula(
                                    g,
                                    "·x_{1} +",
                                    55
                                            + applet.getW(
                                            "P(x,r" + applet.it
                                                    + ")= r" + applet.it
                                                    + "·[ ( ·x1 + ·x2 + )2 + ( ",
                                            g) + 145, 340,
                                    TemplateUM.FontSolution,
                                    TemplateUM.FontIndSolution);
                    applet.txtk.setVisible(true);
                    applet.txtk.setLocation(
                            55
                                    + applet.getW(
                                    "P(x,r" + applet.it + ")= r" + applet.it
                                            + "·[ ( ·x1 + ·x2 + )2 + ( ·x1 + ",
                                    g) + 145, 325);
                    TemplateUM.drawFormula(g, "·x_{2} +", 55 + applet
                                            .getW(
                                                    "P(x,r" + applet.it + ")= r"
                                                            + applet.it
                                                            + "·[ ( ·x1 + ·x2 + )2 + ( ·x1 + ",
                                                    g) + 180, 340,
                                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                    TemplateUM.drawFormula(g, "+", 45, 370,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                    applet.txtm.setVisible(true);
                    applet.txtm.setLocation(
                            45 + applet.getW("+", g) + 5, 355);

                    TemplateUM.drawFormula(g,
                            ")^{2} ]",
                            45 + applet.getW("+ ", g) + 40, 370,
                            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                    applet.btnProv.setLocation(45
                            + applet.getW("+ )2 ]", g) + 60, 355);

                } // if(lp==2)

                if (applet.lp != 0)
                    TemplateUM
                            .drawFormula(
                                    g,
                                    "P(x,r^{" + applet.it + "})= r^{"
                                            + applet.it + "}·[ (", 55, 340,
                                    TemplateUM.FontSolution,
                                    TemplateUM.FontIndSolution);
                else
                    TemplateUM.drawFormula(g,
                            "P(x,r^{" + applet.it + "})= r^{" + applet.it
                                    + "}·0", 55, 340, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);

                // On a passed check Next is enabled and flpr stays 1, so later repaints keep
                // showing 'Правильно'. A failed check shows 'Неправильно' once, sets flmist and
                // clears flpr and flotv, so the next press of Проверить judges again from scratch.
                if (applet.flpr == 1) {
                    if (applet.flotv == 0) {
                        g.setColor(Color.blue);
                        if (applet.lp == 2)
                            g.drawString("Правильно", 300, 370);
                        if (applet.lp == 1)
                            g.drawString("Правильно", 269 - applet.getW("Правильно", g) / 2,
                                    370);
                        if (applet.lp == 0)
                            g.drawString("Правильно", 370, 340);
                        applet.btnNext.setEnabled(true);
                    } else { // flotv=1
                        g.setColor(Color.red);
                        if (applet.lp == 2)
                            g.drawString("Неправильно", 295, 370);
                        if (applet.lp == 1)
                            g.drawString(
                                    "Неправильно",
                                    269 - applet.getW("Неправильно", g) / 2,
                                    370);
                        if (applet.lp == 0)
                            g.drawString("Неправильно", 365, 340);

                        applet.flotv = 0;
                        applet.flmist = 1;
                        applet.flpr = 0;
                    }
                }
            } // end if(sh==4)

            // Step 5 asks for r^k; btnProv_mouseClicked judges the field and sets flpr, which
            // chooses the message below.
            if (applet.sh == 5) {
                TemplateUM.drawFormula(g, "r^{" + applet.it + "} =", 45, 290,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                applet.txtParam.setVisible(true);
                applet.txtParam
                        .setLocation(
                                45
                                        + applet.getW("r" + applet.it + " =",
                                        g) + 5, 275);

                applet.btnProv.setVisible(true);
                applet.btnProv.setLocation(430, 275);

                TemplateUM
                        .drawFormula(
                                g,
                                "Найдём минимум смешанной вспомогательной функции",
                                45, 310, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);
                TemplateUM
                        .drawFormula(
                                g,
                                "функции с помощью метода Ньютона.",
                                20, 330, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);

                // A wrong value keeps its message on every repaint until a right one is entered,
                // and sets flmist each time; Next still counts it as one error.
                if (applet.flpr == 2) {
                    g.setColor(Color.blue);
                    g.drawString("Правильно", 230, 290);
                    applet.btnNext.setEnabled(true);
                } else if (applet.flpr == 1) {
                    g.setColor(Color.red);
                    g.drawString("Неправильно", 225, 290);
                    applet.flmist = 1;
                }
            } // end if(sh==5)

            // Steps 6 and 7 show the gradient and Hessian of F at x^k with r = 10^it.
            if (applet.sh == 6)
                findGrad(g, Math.pow(10, applet.it), applet.x1[applet.it], applet.x2[applet.it]);

            if (applet.sh == 7)
                findMatr(g, Math.pow(10, applet.it), applet.x1[applet.it], applet.x2[applet.it]);

            // Recomputes the Newton step here rather than through findNext and stores it as
            // x^{it+1}. It runs on every repaint of step 8 and gives the same result each time,
            // since it only reads x^it.
            if (applet.sh == 8) {
                // Starts from f alone: Hessian diag(2a, 2c) and gradient (2a·x1 + b, 2c·x2 + d) at
                // x^k.
                applet.F[0][0] = 2 * applet.a;
                applet.F[1][1] = 2 * applet.c;
                applet.F[1][0] = 0.;
                applet.F[0][1] = 0.;

                applet.prF[0] = (2 * applet.a) * applet.x1[applet.it] + applet.b;
                applet.prF[1] = (2 * applet.c) * applet.x2[applet.it] + applet.d;

                g.setColor(new Color(0, 0, 120));

                g.setFont(new Font("Dialog", Font.BOLD, 14));
                applet.s = 0.;

                double r = Math.pow(10, applet.it);
                int i = 0;
                for (i = 0; i <= applet.k - 1; i++) {
                    // Each row violated at x^k adds 2r·p·q to both off-diagonal entries, 2r·p² and
                    // 2r·q² to the diagonal, and 2r·g(x)·(p, q) to the gradient, written out as
                    // p²·x1 + p·q·x2 + p·free.
                    if ((applet.grani[i][0] * applet.x1[applet.it])
                            + (applet.grani[i][1] * applet.x2[applet.it])
                            + applet.grani[i][2] > 0) {
                        applet.F[0][1] += (2 * r) * applet.grani[i][0]
                                * applet.grani[i][1];
                        applet.F[1][0] += (2 * r) * applet.grani[i][0]
                                * applet.grani[i][1];
                        applet.F[0][0] += (2 * r) * applet.grani[i][0]
                                * applet.grani[i][0];
                        applet.F[1][1] += (2 * r) * applet.grani[i][1]
                                * applet.grani[i][1];

                        applet.prF[0] += (2 * r)
                                * ((applet.grani[i][0] * applet.grani[i][0] * applet.x1[applet.it])
                                + (applet.grani[i][0] * applet.grani[i][1] * applet.x2[applet.it]) + applet.grani[i][0]
                                * applet.grani[i][2]);

                        applet.prF[1] += (2 * r)
                                * ((applet.grani[i][0] * applet.grani[i][1] * applet.x1[applet.it])
                                + (applet.grani[i][1] * applet.grani[i][1] * applet.x2[applet.it]) + applet.grani[i][1]
                                * applet.grani[i][2]);
                    }
                }

                // Inverse of the 2×2 matrix as adjugate over determinant.
                double detF = (applet.F[0][0] * applet.F[1][1]) - (applet.F[1][0] * applet.F[0][1]);
                applet.Fnew[0][0] = applet.F[1][1] / detF;
                applet.Fnew[1][1] = applet.F[0][0] / detF;
                applet.Fnew[0][1] = -applet.F[0][1] / detF;
                applet.Fnew[1][0] = -applet.F[1][0] / detF;

                // Newton step x^{k+1} = x^k − Fnew·prF; F is quadratic while the violated set
                // stays fixed, so one step reaches its minimum. Variant 0, k = 0, x^0 = (0, 0): F
                // = [[28, 6], [6, 4]], det 76, prF = (−73, −28), so x^1 ≈ (1.6316, 4.5526).
                applet.x1[applet.it + 1] = applet.x1[applet.it]
                        - ((applet.Fnew[0][0] * applet.prF[0]) + (applet.Fnew[0][1] * applet.prF[1]));
                applet.x2[applet.it + 1] = applet.x2[applet.it]
                        - ((applet.Fnew[1][0] * applet.prF[0]) + (applet.Fnew[1][1] * applet.prF[1]));

                // s is the penalty P at the new point: r times the sum of the squared values of the
                // constraints violated there. Step 9 compares it with pogr to decide whether the
                // process stops.
                // Writing index it + 1 needs it ≤ 48, since the arrays hold 50 entries.
                for (i = 0; i <= applet.k - 1; i++) {
                    if ((applet.grani[i][0] * applet.x1[applet.it + 1])
                            + (applet.grani[i][1] * applet.x2[applet.it + 1])
                            + applet.grani[i][2] > 0) {
                        // Continuing variant 0: at x^1 only g1 = −3·1.6316 − 4.5526 + 12 ≈ 2.5526
                        // is positive, so s ≈ 6.52 > 0.05 and step 9 expects 'next iteration'.
                        applet.s += r * ((applet.grani[i][0] * applet.x1[applet.it + 1])
                                + (applet.grani[i][1] * applet.x2[applet.it + 1]) + applet.grani[i][2])
                                * ((applet.grani[i][0] * applet.x1[applet.it + 1])
                                + (applet.grani[i][1] * applet.x2[applet.it + 1]) + applet.grani[i][2]);
                    }
                }

                // Column widths for the layout: k for x^k, l and l1 for the two columns of the
                // adjugate, k1 for the gradient and k2 for x^{k+1}, each the wider of its two
                // entries.
                int k = 0, l = 0, l1 = 0, k1 = 0, k2 = 0;
                if (applet.getW(
                        "" + otsekA(applet.x1[applet.it]), g) > applet.getW(
                        "" + otsekA(applet.x2[applet.it]), g))
                    k = applet.getW("" + otsekA(applet.x1[applet.it]), g);
                else
                    k = applet.getW("" + otsekA(applet.x2[applet.it]), g);
                if (applet.getW(okrugA(applet.F[1][1]), g) > applet.getW(
                        okrugA(-applet.F[0][1]), g))
                    l = applet.getW(okrugA(applet.F[1][1]), g);
                else
                    l = applet.getW(okrugA(-applet.F[0][1]), g);
                if (applet.getW(okrugA(applet.F[0][0]), g) > applet.getW(
                        okrugA(-applet.F[1][0]), g))
                    l1 = applet.getW(okrugA(applet.F[0][0]), g);
                else
                    l1 = applet.getW(okrugA(-applet.F[1][0]), g);
                if (applet.getW(otsekA(applet.prF[0]), g) > applet.getW(
                        otsekA(applet.prF[1]), g))
                    k1 = applet.getW(otsekA(applet.prF[0]), g);
                else
                    k1 = applet.getW(otsekA(applet.prF[1]), g);
                if (applet.getW(otsekA(applet.x1[applet.it + 1]), g) > applet.getW(
                        otsekA(applet.x2[1 + applet.it]), g))
                    k2 = applet.getW(otsekA(applet.x1[1 + applet.it]), g);
                else
                    k2 = applet.getW(otsekA(applet.x2[1 + applet.it]), g);

                g.setColor(TemplateUM.ColorSolution);
                // Four rounded boxes act as the brackets of x^k, the adjugate, the gradient and
                // the result; the white lines below erase their straight top and bottom edges.
                g.drawRoundRect(60 + applet.getW(
                                "x" + (1 + applet.it) + "=", g) + 5, 280, k + 10, 40, 20, 20);

                g.drawRoundRect(65 + applet.getW(
                                "x" + (1 + applet.it) + "=" + "-" + okrugA(detF)
                                        + "",
                                g) + k + 20, 280, l + l1 + 35, 40, 20, 20);

                g.drawRoundRect(65 + applet.getW(
                                "x" + (1 + applet.it) + "=" + "-" + okrugA(detF)
                                        + "",
                                g) + k + 60
                        + l + l1, 280, k1 + 10, 40, 20, 20);

                g.drawRoundRect(
                        65 + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                + okrugA(detF) + "=",
                                g) + k + 60
                                + l + l1 + k1 + 20, 280, k2 + 10, 40, 20, 20);

                g.setColor(Color.white);
                g
                        .drawLine(60
                                        + applet.getW("x" + (1 + applet.it) + " =",
                                        g) + 5, 280, 500, 280);
                g
                        .drawLine(60
                                        + applet.getW("x" + (1 + applet.it) + " =",
                                        g) + 5, 320, 500, 320);
                g.setColor(TemplateUM.ColorSolution);

                TemplateUM.drawFormula(g, "x^{" + (1 + applet.it) + "}=", 60,
                        305, TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);

                TemplateUM
                        .drawFormula(g, "-/{1," + okrugA(detF) + "}",
                                60
                                        + applet.getW("x" + (1 + applet.it) + "=", g) + k
                                        + 20, 305, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);

                // Each entry is left-aligned when it is the wider one of its column and centred in
                // the column width otherwise.
                if (k == applet.getW(""
                                + otsekA(applet.x1[applet.it]), g))
                    g.drawString(
                            "" + otsekA(applet.x1[applet.it]),
                            60 + applet.getW("x" + (1 + applet.it) + "=",
                                    g) + 10, 295);
                else
                    g.drawString(
                            "" + otsekA(applet.x1[applet.it]),
                            60 + applet.getW("x" + (1 + applet.it) + "=",
                                    g) + 10 + (k / 2)
                                    - applet.getW(
                                    ""
                                            + otsekA(applet.x1[applet.it]), g)
                                    / 2, 295);

                if (k == applet.getW(""
                                + otsekA(applet.x2[applet.it]), g))
                    g.drawString(
                            "" + otsekA(applet.x2[applet.it]),
                            60 + applet.getW("x" + (1 + applet.it) + "=",
                                    g) + 10, 315);
                else
                    g.drawString(
                            "" + otsekA(applet.x2[applet.it]),
                            60 + applet.getW("x" + (1 + applet.it) + " =",
                                    g) + 10 + (k / 2)
                                    - applet.getW(
                                    ""
                                            + otsekA(applet.x2[applet.it]), g)
                                    / 2, 315);

                // The entries shown are those of the adjugate of F, top row F11 and −F10, bottom
                // row −F01 and F00; F is symmetric here, since both off-diagonal entries get the
                // same terms.
                g.drawString(
                        okrugA(applet.F[1][1]),
                        65
                                + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                        + okrugA(detF) + "", g) + k
                                + 25, 295);

                g.drawString(
                        okrugA(-applet.F[0][1]),
                        65
                                + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                        + okrugA(detF) + "", g) + k
                                + 25, 315);

                g.drawString(
                        okrugA(-applet.F[1][0]),
                        65
                                + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                        + okrugA(detF) + "", g) + k
                                + 50 + l, 295);

                g.drawString(
                        okrugA(applet.F[0][0]),
                        65
                                + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                        + okrugA(detF) + "", g) + k
                                + 50 + l, 315);

                if (k1 == applet.getW(otsekA(applet.prF[0]), g))
                    g.drawString(
                            otsekA(applet.prF[0]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "", g)
                                    + k + 65 + l + l1, 295);
                else
                    g.drawString(
                            otsekA(applet.prF[0]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "", g)
                                    + k + 65 + l + l1 + (k1 / 2)
                                    - applet.getW(otsekA(applet.prF[0]), g) / 2, 295);

                if (k1 == applet.getW(otsekA(applet.prF[1]), g))
                    g.drawString(
                            otsekA(applet.prF[1]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "", g)
                                    + k + 65 + l + l1, 315);
                else
                    g.drawString(
                            otsekA(applet.prF[1]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "", g)
                                    + k + 65 + l + l1 + (k1 / 2)
                                    - applet.getW(otsekA(applet.prF[1]), g) / 2, 315);

                // The '=' sits after the gradient column, followed by the new point x^{k+1}.
                g.drawString(
                        "=",
                        65
                                + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                        + okrugA(detF) + "", g) + k
                                + 60 + l + l1 + k1 + 15, 305);

                if (k2 == applet.getW(otsekA(applet.x1[1 + applet.it]), g))
                    g.drawString(
                            otsekA(applet.x1[1 + applet.it]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "=", g)
                                    + k + 60 + l + l1 + k1 + 25, 295);
                else
                    g.drawString(
                            otsekA(applet.x1[1 + applet.it]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "=", g)
                                    + k
                                    + 60
                                    + l
                                    + l1
                                    + k1
                                    + 25
                                    + (k2 / 2)
                                    - applet.getW(
                                    otsekA(applet.x1[1 + applet.it]), g) / 2, 295);

                if (k2 == applet.getW(otsekA(applet.x2[1 + applet.it]), g))
                    g.drawString(
                            otsekA(applet.x2[1 + applet.it]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "=", g)
                                    + k + 60 + l + l1 + k1 + 25, 315);
                else
                    g.drawString(
                            otsekA(applet.x2[1 + applet.it]),
                            65
                                    + applet.getW("x" + (1 + applet.it) + "=" + "-"
                                            + okrugA(detF) + "=", g)
                                    + k
                                    + 60
                                    + l
                                    + l1
                                    + k1
                                    + 25
                                    + (k2 / 2)
                                    - applet.getW(
                                    otsekA(applet.x2[1 + applet.it]), g) / 2, 315);
            } // end if(sh==8)

            if (applet.sh == 9) {
                // end is set when s, the penalty P at x^{k+1}, is below pogr = 0.05. The
                // radio answer is judged against it: "next iteration" is right only while end is
                // false, and "process finished" only when it is true.
                if (applet.s < applet.pogr)
                    applet.end = true;

                // Below ε the penalty is printed with eight decimals using the ROOT locale, so the
                // decimal point is '.' in any user locale; above ε otsekA cuts it to a few
                // characters.
                if (applet.s < applet.pogr)
                    TemplateUM.drawFormula(g, "P(x(r^{" + applet.it + "}),r^{" + applet.it
                            + "}) = " + String.format(java.util.Locale.ROOT, "%.8f", applet.s) + " < \u03b5 = "
                            + Double.toString(applet.pogr)
                            + ", значит:", 45, 290, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);
                else
                    TemplateUM.drawFormula(g, "P(x(r^{" + applet.it + "}),r^{" + applet.it
                            + "}) = " + otsekA(applet.s) + " > \u03b5 ="
                            + applet.okrug(applet.pogr)
                            + ", значит:", 45, 290, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);

                // The radio buttons are shown, relabelled and placed again on every paint of step
                // 9.
                applet.jRadioButton1.setVisible(true);
                applet.jRadioButton2.setVisible(true);

                applet.jRadioButton1.setText("переходим к следующей итерации");
                applet.jRadioButton2.setText("процесс окончен и найденная точка является решением задачи");
                applet.jRadioButton1.setBounds(new Rectangle(55, 300, 300, 20));
                applet.jRadioButton2.setBounds(new Rectangle(55, 320, 470, 20));

                // A right choice locks both buttons and enables Next. A wrong one keeps Next
                // disabled and sets flmist, which Next later counts as one error of understanding.
                if ((applet.jRadioButton1.isSelected())) {
                    if (!applet.end) {
                        g.setColor(Color.blue);
                        g.drawString("Правильно", 400, 300);
                        applet.jRadioButton1.setEnabled(false);
                        applet.jRadioButton2.setEnabled(false);
                        applet.btnNext.setEnabled(true);
                    } else {
                        g.setColor(Color.red);
                        g.drawString("Неправильно", 395, 300);
                        applet.btnNext.setEnabled(false);
                        applet.flmist = 1;
                    }
                }

                if ((applet.jRadioButton2.isSelected())) {
                    if (applet.end) {
                        g.setColor(Color.blue);
                        g.drawString("Правильно", 400, 300);
                        applet.jRadioButton1.setEnabled(false);
                        applet.jRadioButton2.setEnabled(false);
                        applet.btnNext.setEnabled(true);
                    } else {
                        g.setColor(Color.red);
                        g.drawString("Неправильно", 395, 300);
                        applet.btnNext.setEnabled(false);
                        applet.flmist = 1;
                    }
                }
            } // end if(sh==9)

            // Reports x^{it+1}, the point that passed the stop test, as the solution.
            if (applet.sh == 10) {
                TemplateUM
                        .drawFormula(
                                g,
                                "Точка х* = x(r^{" + applet.it + "})=( "
                                        + otsekA(applet.x1[1 + applet.it])
                                        + " ; "
                                        + otsekA(applet.x2[1 + applet.it])
                                        + " ) является решением задачи", 45,
                                290, TemplateUM.FontSolution,
                                TemplateUM.FontIndSolution);
                //-----------------------------------------------------------
                g.setColor(Color.black);
                // The result checkbox is moved to the bottom of the solution area and made usable;
                // unticking it hides the window and re-enables zoom and pan.
                applet.jCheckBoxRezult.setBounds(new Rectangle(204, 364, 150, 23));
                applet.jCheckBoxRezult.setVisible(true);
                applet.jCheckBoxRezult.setEnabled(true);
                g.setColor(Color.black);
                g.drawLine(194, 349, 344, 349);
                g.drawLine(194, 350, 344, 350);

                // Top-left corner of the result window; jPanel1_mousePressed tests its close box
                // at (421 + 46, 29).
                int x = 46;
                int y = 29;
                int RightAnswer;
                // Errors of calculation and of use stay 0, so the right answers are Vopros minus
                // the knowledge and understanding errors.
                int kolmist_calk = 0;
                int kolmist_under = applet.mist_under;
                int kolmist_knowledge = applet.mist_know;
                int kolmist_use = 0;

                // While the window is shown the zoom and pan buttons are disabled, since the
                // window covers the plot.
                if (applet.Ch) { // Если вывод результатов запущен
                    applet.btnPlus.setEnabled(false);
                    applet.btnMinus.setEnabled(false);
                    applet.btnRight.setEnabled(false);
                    applet.btnLeft.setEnabled(false);
                    applet.btnDown.setEnabled(false);
                    applet.btnUp.setEnabled(false);

                    g.setColor(new Color(190, 190, 190));
                    g.fillRect(3 + x, y + 7, 436, 172); // тень окна "Ваш результат"

                    g.setColor(new Color(255, 255, 255));
                    g.fillRect(x, y, 436, 172); // Вывод белого прямоугольника

                    g.setColor(new Color(247, 247, 255));
                    g.fillRect(421 + x, y, 15, 15); // Вывод поля для закрытия
                    // окна с результатами

                    g.setColor(Color.blue);
                    g.drawRect(x, y, 436, 172); // Границы окна с
                    // результатами

                    g.drawRect(421 + x, y, 15, 15); // Граница поля для
                    // закрытия окна
                    g.drawLine(421 + x, y, 436 + x, y + 15); // Вывод крестика
                    g.drawLine(421 + x, y + 15, 436 + x, y); // на панели

                    g.setColor(new Color(180, 0, 80));
                    g.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 13));
                    g.drawString("Ваш результат:", 169 + x, 19 + y);

                    // Example: two iterations give Vopros 7 (steps 2, 4, 5, 9, then 4, 5, 9
                    // again); one error leaves 6 right, shown as 6·100/7 = 85% by integer
                    // division.
                    RightAnswer = applet.Vopros
                            - (kolmist_calk + kolmist_under + kolmist_knowledge + kolmist_use);

                    g.setColor(new Color(0, 0, 80));
                    g.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 14));
                    g.drawString("Количество вопросов: " + applet.Vopros, 135 + x,
                            39 + y);

                    g.drawString("Количество правильных ответов: " + RightAnswer,
                            90 + x, 59 + y);
                    g.drawString("Количество допущенных ошибок :", 92 + x,
                            79 + y);

                    g.drawString("- на знание:           " + kolmist_knowledge,
                            147 + x, 94 + y);
                    g.drawString("- на понимание:    " + kolmist_under, 147 + x,
                            109 + y);
                    g.drawString("- на вычисление: " + kolmist_calk, 147 + x,
                            124 + y);
                    g.drawString("- на применение: " + kolmist_use, 147 + x,
                            139 + y);

                    g.setColor(new Color(0, 0, 80));

                    // Guards the percentage against division by zero when no question was counted.
                    if ((applet.Vopros == 0) || (RightAnswer > applet.Vopros))
                        g.drawString("Результат выполнения упражнения: 0%",
                                70 + x, 162 + y);
                    else {
                        g.drawString("Результат выполнения упражнения: "
                                + (RightAnswer * 100 / applet.Vopros) + "%", 70 + x, 162 + y);
                    }
                } else { // else ЕСЛИ вывод результатов не запущен
                    applet.btnPlus.setEnabled(true);
                    applet.btnMinus.setEnabled(true);
                    applet.btnRight.setEnabled(true);
                    applet.btnLeft.setEnabled(true);
                    applet.btnDown.setEnabled(true);
                    applet.btnUp.setEnabled(true);
                }

                // The step-9 choices are hidden at the answer step.
                applet.jRadioButton1.setVisible(false);
                applet.jRadioButton2.setVisible(false);

            } // ------------------- Окончание if (sh==10)

        } // end paintComponent

    } // end class Panel_mypaint

    // ---------------------------------------------------------------
    static class Panel_mypaint2 extends JPanel {
        /**
         * The owning applet, read for the coefficients, constraints and variant number of the
         * statement.
         */
        private final UprMetShtr applet;

        Panel_mypaint2(UprMetShtr parent) {
            this.applet = parent;
        }

        // ---------------------------------------------------------------
        private String okrug(double ch) {
            // Unlike the applet's okrug, negatives get no parentheses; func only passes absolute
            // values here.
            if ((int) ch == ch)
                return "" + (int) ch;
            else
                return "" + ch;
        } // end okrug

        // ---------------------------------------------------------------
        private String func(double q, int nach, String w) {
            // Same term formatting as Panel_mypaint.func, built on this panel's okrug.
            String fx = "";
            int flfx = 0;

            if (q != 0) {
                if (nach != 1) {
                    if (q < 0) {
                        if (q != -1) {
                            fx += "- " + okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "- ";
                    } else {
                        if (q != 1) {
                            fx += "+ " + okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "+ ";
                    }
                } else {
                    if (q < 0) {
                        if (q != -1) {
                            fx += "- " + okrug(Math.abs(q));
                            flfx = 1;
                        } else
                            fx += "- ";
                    } else {
                        if (q != 1) {
                            fx += okrug(Math.abs(q));
                            flfx = 1;
                        }
                    }
                }

                if (w != "") {
                    if (flfx == 0)
                        fx += w;
                    else
                        fx += "·" + w;
                }

                if (w == "" && Math.abs(q) == 1)
                    fx += okrug(Math.abs(q));
            }

            return fx;
        } // end func

        // ---------------------------------------------------------------
        private int getW(String str, Graphics g) {
            // Width of str in the font set on g.
            FontMetrics fm;
            fm = g.getFontMetrics();
            return fm.stringWidth(str);
        }

        // ---------------------------------------------------------------
        public void paintComponent(Graphics g) {
            // Prints the problem: f, then g1, g2 and g3 on the following lines, adding g4 for the
            // four-constraint variants, then the section titles of the layout.
            super.paintComponent(g);

            // first formula
            g.setFont(TemplateUM.FontSolution);
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM
                    .drawFormula(
                            g,
                            "Найти минимум функции  f(x) = "
                                    + func(applet.a, 1, "x_{1}^{2}")
                                    + func(applet.b, 0, "x_{1}")
                                    + func(applet.c, 0, "x_{2}^{2}")
                                    + func(applet.d, 0, "x_{2}")
                                    + " методом", 60, 20,
                            TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);

            TemplateUM
                    .drawFormula(
                            g,
                            "штрафов при ограничениях  g_{1}(x) = "
                                    + func(applet.grani[0][0], 1, "x_{1}")
                                    + func(applet.grani[0][1], 0, "x_{2}")
                                    + func(applet.grani[0][2], 0, "") + " \u2264 0,",
                            60, 40, TemplateUM.FontSolution,
                            TemplateUM.FontIndSolution);

            String s = "";
            // Every row is written with func, so a zero coefficient drops its term and a ±1
            // coefficient shows only its sign.
            s = "g_{2}(x) = " + func(applet.grani[1][0], 1, "x_{1}") + func(applet.grani[1][1], 0, "x_{2}")
                    + func(applet.grani[1][2], 0, "") + " \u2264 0,  g_{3}(x) = "
                    + func(applet.grani[2][0], 1, "x_{1}") + func(applet.grani[2][1], 0, "x_{2}") + func(applet.grani[2][2], 0, "") + " \u2264 0";

            // The listed variants are exactly the ones setVariant gives k = 4.
            if (applet.vrt == 3 || applet.vrt == 4 || applet.vrt == 8 || applet.vrt == 9
                    || applet.vrt == 11) // четвертое ограничение
                s += "  и  g_{4}(x) = " + func(applet.grani[3][0], 1, "x_{1}")
                        + func(applet.grani[3][1], 0, "x_{2}") + func(applet.grani[3][2], 0, "") + " \u2264 0";

            TemplateUM.drawFormula(g, s, 60, 60, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);

            g.setColor(TemplateUM.ColorSubTitle);
            g.setFont(TemplateUM.FontSubTitle);
            g.drawString("Задача:", 5, 20);
            g.drawString("Графическая иллюстрация:", 5, 82);
            g.drawString("Величины:", 370, 82);

        } // end paintComponent

    } // end class Panel_mypaint2

} // end class UprMetShtr

// ---------------------------------------------------------------
class UprMetShtr_jPanel1_mouseAdapter extends java.awt.event.MouseAdapter {
    /**
     * The applet that receives the event. Each adapter class below holds one such reference and
     * forwards a single Swing callback to the applet's handler method; jbInit registers them.
     */
    UprMetShtr adaptee;

    UprMetShtr_jPanel1_mouseAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.jPanel1_mousePressed(e);
    }
}

/**
 * Only mouseMoved is forwarded, so moving with a button held down does not update the hover
 * tooltips.
 */
class UprMetShtr_jPanel1_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
    UprMetShtr adaptee;

    UprMetShtr_jPanel1_mouseMotionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent e) {
        adaptee.jPanel1_mouseMoved(e);
    }
}

class UprMetShtr_jRadioButton2_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_jRadioButton2_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jRadioButton2_actionPerformed(e);
    }
}

class UprMetShtr_jRadioButton1_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_jRadioButton1_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jRadioButton1_actionPerformed(e);
    }
}

/**
 * Forwards mouseClicked, which Swing fires only for a press and release without moving in between.
 */
class UprMetShtr_btnProv_mouseAdapter extends java.awt.event.MouseAdapter {
    UprMetShtr adaptee;

    UprMetShtr_btnProv_mouseAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.btnProv_mouseClicked(e);
    }
}

class UprMetShtr_btnLeft_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnLeft_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnLeft_actionPerformed(e);
    }
}

class UprMetShtr_btnRight_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnRight_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnRight_actionPerformed(e);
    }
}

class UprMetShtr_btnUp_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnUp_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnUp_actionPerformed(e);
    }
}

class UprMetShtr_btnDown_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnDown_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnDown_actionPerformed(e);
    }
}

class UprMetShtr_btnMinus_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnMinus_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnMinus_actionPerformed(e);
    }
}

class UprMetShtr_btnPlus_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnPlus_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnPlus_actionPerformed(e);
    }
}

/**
 * Forwards the Next button's action to btnNext_actionPerformed, which moves the step counter.
 */
class UprMetShtr_btnNext_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnNext_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnNext_actionPerformed(e);
    }
}

class UprMetShtr_btnNew_actionAdapter implements java.awt.event.ActionListener {
    UprMetShtr adaptee;

    UprMetShtr_btnNew_actionAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnNew_actionPerformed(e);
    }
}

/**
 * Called for every change of the checkbox model, including rollover and press, not only for
 * selection changes.
 */
class UprMetShtr_jCheckBoxRezult_changeAdapter implements javax.swing.event.ChangeListener {
    UprMetShtr adaptee;

    UprMetShtr_jCheckBoxRezult_changeAdapter(UprMetShtr adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jCheckBoxRezult_stateChanged(e);
    }
}
