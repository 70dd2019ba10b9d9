/*
 * Swing applet that steps through a worked example of the penalty method. The example minimises a
 * quadratic f(x) under three linear constraints and shows a graph, highlighted formulas and a text
 * explanation for each step. Two counters drive the display: sh is the step within an iteration
 * and DrawPanelS.it is the iteration. The buttons change these counters, or the scale and centre
 * held in DrawPanelS, and then repaint. Both panels only read this state when painting, except
 * that the lower panel resets the hover flag fl after it draws a tooltip.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Each component is placed with absolute bounds, because the content pane and the lower panel have
 * no layout manager.
 */
public class PrimMetShtr extends JApplet {
    JButton btnNext = new JButton();
    JButton btnNew = new JButton();
    JButton btnPrev = new JButton();
    JButton btnLeft = new JButton();
    JButton btnRight = new JButton();
    JButton btnPlus = new JButton();
    JButton btnUp = new JButton();
    JButton btnDown = new JButton();
    JButton btnMinus = new JButton();
    /**
     * Lower panel holding the graph, the formulas, the explanation and the zoom and pan buttons;
     * it reads this applet's fields through the reference passed here.
     */
    Panel_mypaint jPanel1 = new Panel_mypaint(this);
    Panel_mypaint2 jPanel2 = new Panel_mypaint2(this);

    //Объявление переменных
    public int i;
    /**
     * Step within the current iteration. It runs 0..7, and 8 is the final state reached after the
     * last iteration.
     */
    public int sh = 0;
    /**
     * Set to 2 or 3 by the mouse listener while the cursor is over the iteration or step digit;
     * paintComponent draws the matching tooltip and sets it back to 0.
     */
    public int fl = 0; //0 - не попадает курсор на значки
    /**
     * The level-line loop uses these values to get 9 and 8, the centre of f, from b and d.
     */
    public double a = 1.0, b = -18., c = 1., d = -16.; //параметры - коэфф-ты при x и y
    public double pogr = 0.05;
    /**
     * Set on every paint of the lower panel to the position of the step label (8, 320). The mouse
     * hit test uses the value from the last paint, so before the first paint it tests against (0,
     * 0).
     */
    int xST, yST; // координаты нижней левой точки надписи с номером шага
    int xSt1, ySt1;


    //----------Инициализация
    public void init() {
        // The same arguments are passed again by the reset button, so a reset restores the initial
        // view exactly.
        LevelLinesS.init(0, 0, 350, 280, 30., 40, 230, new Color(0, 0, 150)); //Инициализация графических примитивов
        getContentPane().setLayout(null);
        getContentPane().setBackground(TemplateUM.ColorFon);
        setSize(new Dimension(544, 541));
        getContentPane().add(btnNew, null);
        getContentPane().add(btnNext, null);
        getContentPane().add(btnPrev, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jPanel2, null);
        jPanel1.setBounds(new Rectangle(13, 90, 520, 406));
        jPanel1.setBackground(TemplateUM.ColorFon);
        jPanel2.setBounds(new Rectangle(13, 0, 520, 114));
        jPanel2.setBackground(TemplateUM.ColorFon);
        jPanel1.setLayout(null);
        jPanel1.add(btnPlus, null);
        // Подсказки при наведении курсора на номер итерации / номер шага
        jPanel1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {

                // The 10-pixel-wide box over the first character of the label, the iteration
                // number, gives flag 2. The box 13 pixels to the right, over the step number,
                // gives flag 3. Outside both boxes the flag stays as the last paint left it, which
                // is 0 after any tooltip has been drawn.
                if (e.getX() >= xST && e.getX() <= xST + 10 && e.getY() >= yST - 14 && e.getY() <= yST + 1) {
                    fl = 2;
                }
                if (e.getX() >= (xST + 13) && e.getX() <= xST + 10 + 13 && e.getY() >= yST - 14 && e.getY() <= yST + 1) {
                    fl = 3;
                }
                // Repainting on every move makes the tooltip show while the cursor is over a digit
                // and vanish on the next move away.
                jPanel1.repaint();
            }
        });

        TemplateUM.setColor(btnNext);
        btnNext.setFont(TemplateUM.FontBtnStr);
        btnNext.setText("==>");
        btnNext.setBounds(new Rectangle(342, 508, 100, 23));
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Steps 0..7 run once. After that, Next at step 7 goes back to step 5 and raises
                // the iteration, until iteration 3. For example, (it=0, sh=7) becomes (1, 5) and
                // then (1, 6), (1, 7), (2, 5) and so on; at (3, 7) the else branch gives sh=8.
                if ((sh == 7) && (DrawPanelS.it != 3)) {
                    if ((sh >= 7) && (DrawPanelS.it < 3)) {
                        sh = 5;
                        DrawPanelS.it++;
                    }
                } else sh++;
                btnPrev.setEnabled(true);
                // Step 8 is only reached at iteration 3, so this disables Next at the very end.
                if (sh == 8) btnNext.setEnabled(false);

                repaint();
            }
        });
        TemplateUM.setColor(btnNew);
        btnNew.setText("Обновить");
        btnNew.setBounds(new Rectangle(222, 508, 100, 23));
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Puts the counters, the buttons, the scale and the centre back to their start
                // values, then rebuilds the level lines with the same arguments that init uses.
                sh = 0;
                DrawPanelS.it = 0;
                btnNext.setEnabled(true);
                btnPrev.setEnabled(false);
                btnPlus.setEnabled(true);
                btnMinus.setEnabled(true);
                DrawPanelS.scale = 30;
                DrawPanelS.xCen = 40;
                DrawPanelS.yCen = 230;
                LevelLinesS.init(0, 0, 350, 280, 30., 40, 230, new Color(0, 0, 150));
                repaint();
            }
        });
        TemplateUM.setColor(btnPrev);
        btnPrev.setEnabled(false);
        btnPrev.setFont(TemplateUM.FontBtnStr);
        btnPrev.setText("<==");
        btnPrev.setBounds(new Rectangle(102, 508, 100, 23));
        btnPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // In iteration 0 the step just goes down until it reaches 0.
                if ((DrawPanelS.it == 0) && (sh > 0)) sh--;
                // In later iterations only steps 5..7 are used, so going back from step 5 returns
                // to step 7 of the previous iteration. For example, (1, 5) becomes (0, 7), and (3,
                // 8) becomes (3, 7).
                if (DrawPanelS.it != 0) {
                    if (sh > 5) sh--;
                    else {
                        sh = 7;
                        DrawPanelS.it--;
                    }
                }
                btnNext.setEnabled(true);
                // Step 0 can only be reached in iteration 0, so Prev is disabled only at the very
                // start.
                if (sh == 0) btnPrev.setEnabled(false);

                repaint(); // Перерисовка страницы
            }
        });
        TemplateUM.setColor(btnPlus);
        btnPlus.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnPlus.setBounds(new Rectangle(373, 255, 20, 20));
        btnPlus.setMargin(new Insets(0, 0, 0, 0));
        btnPlus.setText("+");
        btnPlus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnMinus.setEnabled(true);
                // Plus zooms in by a factor of 1.2 and enables Minus again, since Minus may have
                // disabled itself.
                DrawPanelS.setScale(DrawPanelS.scale * 1.2);
                repaint();
            }
        });
        TemplateUM.setColor(btnMinus);
        btnMinus.setText("-");
        btnMinus.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnMinus.setBounds(new Rectangle(397, 255, 20, 20));
        btnMinus.setMargin(new Insets(0, 0, 0, 0));
        btnMinus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Minus divides the scale only while it is above 24. Starting from 30, the clicks
                // give 25 and then about 20.8; the next click finds the scale at or below 24 and
                // only disables the button.
                if (DrawPanelS.scale > 24) {
                    DrawPanelS.setScale(DrawPanelS.scale / 1.2);
                    repaint();
                } else {
                    btnMinus.setEnabled(false);
                }
            }
        });
        TemplateUM.setColor(btnLeft);
        btnLeft.setText("←");
        btnLeft.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnLeft.setBounds(new Rectangle(421, 255, 20, 20));
        btnLeft.setMargin(new Insets(0, 0, 0, 0));
        btnLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each arrow button moves the drawing centre 10 pixels through DrawPanelS and then
                // repaints.
                DrawPanelS.moveCenter(-10, 0);
                repaint();
            }
        });
        TemplateUM.setColor(btnRight);
        btnRight.setText("→");
        btnRight.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnRight.setBounds(new Rectangle(445, 255, 20, 20));
        btnRight.setMargin(new Insets(0, 0, 0, 0));
        btnRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DrawPanelS.moveCenter(+10, 0);
                repaint();
            }
        });
        TemplateUM.setColor(btnUp);
        btnUp.setText("↑");
        btnUp.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnUp.setBounds(new Rectangle(469, 255, 20, 20));
        btnUp.setMargin(new Insets(0, 0, 0, 0));
        btnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DrawPanelS.moveCenter(0, -10);
                repaint();
            }
        });
        TemplateUM.setColor(btnDown);
        btnDown.setBounds(new Rectangle(493, 255, 20, 20));
        btnDown.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        btnDown.setText("↓");
        btnDown.setMargin(new Insets(0, 0, 0, 0));
        btnDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DrawPanelS.moveCenter(0, +10);
                // Only the lower panel is repainted here, which is where the graph is drawn.
                jPanel1.repaint();
            }
        });
        jPanel1.add(btnPlus, null);
        jPanel1.add(btnMinus, null);
        jPanel1.add(btnLeft, null);
        jPanel1.add(btnRight, null);
        jPanel1.add(btnUp, null);
        jPanel1.add(btnDown, null);
    }

    /**
     * Returns the pixel width of str in the font currently set on g, which is used to place text
     * right after another piece of text.
     */
    private int getW(String str, Graphics g) {
        return g.getFontMetrics().stringWidth(str);
    }

    /**
     * Draws the constraint and method formulas in the lower panel. The formula for the current
     * step is shown in red: sh 1..3 mark g1..g3, 4 marks the start point, 5 marks F and P, and 7
     * marks ε and the stop rule. The colour is reset to ColorFormula before each item that is not
     * highlighted.
     */
    private void paintFormula(Graphics g) {
        g.setColor(TemplateUM.ColorFormula);
        if (sh == 1) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "g_{1}=2x_{1}+x_{2}-10≤0", 378, 20);
        g.setColor(TemplateUM.ColorFormula);
        if (sh == 2) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "g_{2}=-x_{1}+x_{2}≤0", 378, 40);
        g.setColor(TemplateUM.ColorFormula);
        if (sh == 3) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "g_{3}=-x_{2}≤0", 378, 60);
        g.setColor(TemplateUM.ColorFormula);
        g.setFont(TemplateUM.FontFormula);
        // The legend text begins where the width of the start-point text ends, so it sits to the
        // right of the x^0 formula drawn at the same baseline.
        g.drawString("- начальная", 378 + getW("x0 = (8, 7) ", g), 80);
        g.drawString("точка", 378 + getW("x0 = (8, 7) - ", g), 80 + 14);
        g.drawString
                ("- точность", 378 +
                        getW("5=" + pogr + " ", g), 80 + 2 * 24);
        if (sh == 7) g.setColor(java.awt.Color.red);
        g.drawString("ε=" + pogr + "", 378, 80 + 2 * 24);
        g.setColor(TemplateUM.ColorFormula);
        TemplateUM.drawFormula(g, "r^{k+1} = 10r^{k}", 378, 80 + 30);
        if (sh == 4) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "x^{0} = (8, 7)", 378 , 80);
        g.setColor(TemplateUM.ColorSubTitle); // Надписи над полями
        g.setFont(TemplateUM.FontSubTitle);
        g.drawString("Формулы:", 375, 157);
        g.drawString("Масштаб:", 375, 247);
        g.drawString("Решение:", 5, 297);
        g.setColor(TemplateUM.ColorFormula);
        g.setFont(TemplateUM.FontFormula);
        // Neither F nor P resets the colour, so at step 5 both lines are red.
        if (sh == 5) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "F(x,r^{k})=f(x)+P(x,r^{k})", 378, 180);
        TemplateUM.drawFormula(g, "P(x,r^{k})=r^{k}·sum{i=1,3}(g*_{i}(x))^{2}", 378, 200);
        g.setColor(TemplateUM.ColorFormula);
        if (sh == 7) g.setColor(java.awt.Color.red);
        TemplateUM.drawFormula(g, "P(x*, r^{k}) < ε", 378, 220);
    }

    //Внутренний класс 1
    static class Panel_mypaint extends JPanel {
        /**
         * A static nested class has no outer instance, so the applet is passed in and kept here
         * for reading sh, fl and the other fields.
         */
        private final PrimMetShtr applet;

        Panel_mypaint(PrimMetShtr applet) {
            this.applet = applet;

        }

        //-----Рисует стрелку в определенном месте (x,y)
        private void strelka(int x, int y, Graphics g) {
            // Draws a red arrow pointing down and to the right, with its tip at (x, y). It has a
            // doubled diagonal shaft and a head made of short horizontal and vertical strokes.
            // Callers use x = 373 so the tip stops just before the formulas, which start at x =
            // 378.
            g.setColor(java.awt.Color.red);
            g.drawLine(x - 19, y - 20, x, y - 1);
            g.drawLine(x - 19, y - 19, x, y);
            g.drawLine(x - 9, y, x, y);
            g.drawLine(x - 7, y - 1, x, y - 1);
            g.drawLine(x - 5, y - 2, x, y - 2);
            g.drawLine(x, y - 10, x, y);
            g.drawLine(x - 1, y - 8, x - 1, y);
            g.drawLine(x - 2, y - 5, x - 2, y);
        }

        //-----Рисует график, формулы и пояснения к текущему шагу
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Hands the graphics context to LevelLinesS before the level lines are drawn with it
            // below.
            LevelLinesS.setGraphics(g);
            int[] e = new int[4];
            e[0] = -1;
            e[1] = -1;
            e[2] = 1;
            g.setColor(java.awt.Color.white);
            // The white boxes are filled first and the axes and outlines drawn afterwards, so the
            // fills do not cover them.
            g.fillRect(368, 0, 150, 140); //Окно
            g.fillRect(368, 160, 150, 70);
            g.fillRect(0, 0, 350, 280);
            g.fillRect(0, 300, 518, 105); //Пояснения
            g.fillRect(368, 250, 150, 30); //Масштабирование
            //----Координатные оси
            DrawPanelS.drawAxes(g, applet.sh);
            g.setColor(new java.awt.Color(157, 187, 255));
            g.drawRect(368, 0, 150, 140); //Обводка
            g.drawRect(368, 160, 150, 70);
            g.drawRect(0, 0, 350, 280);
            g.drawRect(0, 300, 518, 105);
            g.drawRect(368, 250, 150, 30);
            //----Линии уровня
            for (applet.i = 1; applet.i <= 4; applet.i++)
                LevelLinesS.drawLevelLine(-applet.b / 2 * applet.a + 2 * applet.i, -applet.d / 2 * applet.c + 2 * applet.i);
            g.setColor(new java.awt.Color(180, 0, 60));
            // The formulas are painted with this panel's graphics, so their coordinates are
            // relative to the lower panel.
            applet.paintFormula(g);
            g.setFont(TemplateUM.FontStep);
            g.setColor(TemplateUM.ColorStep);
            // At step 8 the label reads "4.7", because sh=8 is only reached with it=3. Otherwise
            // it is iteration+1, a dot and the step, for example "2.5".
            if (applet.sh == 8) g.drawString((String.valueOf(DrawPanelS.it + 1) + ".7"), 8, 320);
            else g.drawString((String.valueOf(DrawPanelS.it + 1) + "." + applet.sh), 8, 320);
            // Saved for the mouse listener, which tests cursor positions against this label.
            applet.xST = 8;
            applet.yST = 320;
            if (applet.sh >= 0) {

                // The tooltip box is drawn 35 pixels above the label's baseline, with its left
                // edge 5 pixels right of the box used for the hover test. The flag is cleared so
                // the tooltip is drawn for this one paint only.
                if (applet.fl == 2) {
                    g.setColor(TemplateUM.ColorFon);
                    g.fillRect(applet.xST + 5, applet.yST - 35, 93, 20);
                    applet.fl = 0;
                    g.setColor(TemplateUM.Color_10_50_140);
                    g.drawRect(applet.xST + 5, applet.yST - 35, 93, 20); //Обводка

//нумерация итерации........................................................................
                    applet.fl = 0;
                    TemplateUM.drawFormula(g, "Номер итерации", applet.xST + 10, applet.yST - 20,
                            TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
//нумерация итерации........................................................................

                }
                // Same tooltip as above but moved 13 pixels right over the step digit, with a
                // narrower box for the shorter text.
                if (applet.fl == 3) {
                    g.setColor(TemplateUM.ColorFon);
                    g.fillRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20);
                    applet.fl = 0;
                    g.setColor(TemplateUM.Color_10_50_140);
                    g.drawRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20); //Обводка

//нумерация шага........................................................................
                    applet.fl = 0;
                    TemplateUM.drawFormula(g, "Номер шага", applet.xST + 10 + 13, applet.yST - 20,
                            TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
//нумерация шага........................................................................

                }

            }
            g.setColor(TemplateUM.ColorSolution);
            g.setFont(TemplateUM.FontSolution);
            // Each step's explanation goes at (40, 320) next to the step label. Steps 6 and 8 have
            // no text here.
            if (applet.sh == 0)
                g.drawString("Построим линии уровня функции f(x).", 40, 320);


            if (applet.sh == 1) {
                TemplateUM.drawFormula(g, "Построим ограничение g_{1} = 2x_{1} + x_{2} - 10 ≤ 0.", 40, 320,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                // Each arrow tip sits about 5 pixels above the baseline of the highlighted
                // formula, for example y 15 against the g1 formula at 20.
                strelka(373, 15, g);
            }
            if (applet.sh == 2) {
                TemplateUM.drawFormula(g, "Построим ограничение g_{2} = - x_{1} + x_{2} ≤ 0.", 40, 320,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                strelka(373, 35, g);
            }
            if (applet.sh == 3) {
                TemplateUM.drawFormula(g, "Построим ограничение g_{3} = - x_{2} ≤ 0.", 40, 320,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                strelka(373, 55, g);
            }
            if (applet.sh == 4) {
                TemplateUM.drawFormula(g, "Построим допустимую область, возьмём точку x^{0} вне нашей", 40, 320,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "области.", 15, 320 + 20,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "Положим  k = 0, r^{0} = 1.", 40, 320 + 2 * 20,
                        TemplateUM.FontSolution,
                        TemplateUM.FontIndSolution);
                strelka(373, 75, g);
            }

            // At step 7 two arrows point at the ε line (baseline 128) and at the stop rule P < ε
            // (baseline 220).
            if (applet.sh == 7) {
                strelka(373, 123 + 91, g);
                strelka(373, 123, g);
            }
            if (applet.sh == 5) {
                strelka(373, 175, g);
            }
        } //paintComponent
    } //Panel_mypaint

    //Внутренний класс 2
    static class Panel_mypaint2 extends JPanel {
        /**
         * Upper panel showing the title and the problem statement; the applet is kept so that the
         * applet's getW can be used to measure text.
         */
        private final PrimMetShtr applet;

        Panel_mypaint2(PrimMetShtr applet) {
            this.applet = applet;
        }

        //---------Графика
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setFont(TemplateUM.FontTitle);
            g.setColor(TemplateUM.ColorTitle); //Надпись  "Пример"
            // The title is centred by taking half of its pixel width away from the middle of the
            // panel.
            g.drawString("Пример", getWidth() / 2 - applet.getW("Пример", g) / 2, 20);
            g.setColor(TemplateUM.ColorSolution);
            // Each line of the task is drawn by drawFormula, with one font for the main text and a
            // second font for the indexes.
            TemplateUM.drawFormula(g,
                    "Найти минимум функции  f(x)=x_{1}^{2}-18x_{1}+x_{2}^{2}-16x_{2} при",
                    60, 45, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g,
                    "ограничениях 2x_{1}+x_{2}≤10, x_{2}-x_{1}≤0, x_{2}≥0 методом штрафов",
                    60, 65, TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);

            g.setColor(TemplateUM.ColorSubTitle); //-----Рисует надписи над полями...
            g.setFont(TemplateUM.FontSubTitle);
            g.drawString("Задача:", 5, 45);
            g.drawString("Графическая иллюстрация:", 5, 87);
            g.drawString("Величины:", 373, 87);
        }
    }
}
