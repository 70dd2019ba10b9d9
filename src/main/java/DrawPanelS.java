/*
 * Draws a step-by-step picture of minimising f(x)=x1²−18x1+x2²−16x2 under constraints with a
 * penalty method, where each inner minimum is found by a Newton step. All state is static. The
 * geometry fields (origin pixel, scale, area size) are changed through moveCenter and setScale,
 * and the iteration index it picks one row from the precomputed tables M1, M2, M3, P and XX.
 * drawAxes(g, step) is the one public drawing method. Steps 1–3 add the constraint lines one at a
 * time, step 4 shades the region, and steps 5–8 add points and text rows placed by getRow, with
 * drawMatrix drawing the 2×2 matrices. Nothing is computed from f at run time: every number shown
 * comes from the tables.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

//Панель для отрисовки графика и решения
public class DrawPanelS extends JPanel {
    // Матрица F"(x^k)
    static int M1[][] = {{10, 4, 4, 4},
            {102, 20, 20, 42},
            {1002, 200, 200, 402},
            {10002, 2000, 2000, 4002},
    };
    // Массив F'(x^k) (два элемента), |F"(x^k)|, x^{k+1}_1, x^{k+1}_2
    static double M2[][] = {{50, 24, 24, 3.67, 5.33},
            {62.67, 81.33, 3884, 3.41, 3.52},
            {100.66, 80.64, 362804, 3.34, 3.35},
            {101.87, 83.65, 3.6028004E7, 3.33, 3.34},
    };
    // Обратная гессиана (F"(x^k))^{-1}
    static double M3[][] = {{.17, -.17, -.17, .42},
            {.01, -.01, -.01, .03},
            {.001, -.001, -.001, .003},
            {.0001, -.0001, -.0001, .0003},
    };
    /**
     * Penalty value P(x*, r^k) for each iteration, printed in step 7 next to ε = 0.05. Only the
     * last one, 0.001, is below it.
     */
    static double P[] = {169, 9.889, .125, .001};
    /**
     * Anchor points, in graph units, for the labels x^{k+1}. They sit a little apart from the
     * points themselves (M2 columns 3 and 4) so the text does not cover the dot: x^1 is at (3.67,
     * 5.33), but its label is at (3.2, 5.43).
     */
    static double XX[][] = {{3.2, 5.43},
            {3.2, 3.8},
            {2.5, 3.3},
            {3.7, 3.25},};
    /**
     * Pixel offset of the drawing area, added to the origin only when the axes and ticks are
     * drawn.
     */
    public static int xOff = 0;
    public static int yOff = 0;
    /**
     * Size of the drawing area in pixels; most of the visibility tests in drawAxes compare against
     * these two values.
     */
    public static int xLen = 350;
    public static int yLen = 280;
    /**
     * Pixel position of the point (0,0) and pixels per unit. A point (x1,x2) is drawn at (xCen +
     * scale·x1, yCen − scale·x2), so with the defaults the start point (8,7) lands at (280, 20).
     */
    public static int xCen = 40;
    public static int yCen = 230;
    public static double scale = 30;
    /**
     * Index into every four-row table, so it must stay within 0..3.
     */
    static int it = 0; // Текущая итерация

    //Перенос центра координат
    public static void moveCenter(int sx, int sy) {
        // The shift is added to the origin, then LevelLinesS is initialised again with the full
        // current geometry and the same dark blue used for the minimum point.
        xCen += sx;
        yCen += sy;
        LevelLinesS.init(xOff, yOff, xLen, yLen, scale, xCen, yCen, new Color(0, 0, 150));
    }

    //Изменение масштаба
    public static void setScale(double sc) {
        // scale must be at least 1. The tick loops in drawAxes step with (int)(x + scale), which
        // does not advance when scale is below 1.
        scale = sc;
        LevelLinesS.init(xOff, yOff, xLen, yLen, scale, xCen, yCen, new Color(0, 0, 150));
    }

    // Рисование штрихов вдоль отрезка
    private static void strokes(int x1, int y1, int x2, int y2, int len, Graphics g) {
        // Direction of the segment in screen coordinates. atan only returns values in −π/2..π/2,
        // so π is added when the segment runs leftwards; a vertical segment gets ±π/2 directly.
        double a = ((x2 != x1) ? Math.atan((y2 - y1) / (double) (x2 - x1)) : (y2 > y1 ? 1 : -1) * Math.PI / 2)
                + ((x1 > x2) ? Math.PI : 0);
        // The same sign factor is applied again inside the loop, so for a nonzero difference the
        // two factors cancel and the tick base moves 10·cos a, 10·sin a pixels per step. A zero
        // difference makes that component zero.
        double dx = sig(x2 - x1) * 10 * Math.cos(a);
        double dy = sig(y1 - y2) * 10 * Math.sin(a);
        // Tick vector perpendicular to the segment, len pixels long; a negative len puts the ticks
        // on the other side. For a horizontal segment with len −5, sx is 0 and sy is −5, so the
        // ticks point up.
        int sx = (int) (len * Math.cos(a + Math.PI / 2));
        int sy = (int) (len * Math.sin(a + Math.PI / 2));
        // The loop counts along whichever coordinate actually changes. Example: (0,229)→(350,229)
        // draws 35 ticks, at x = 0, 10, …, 340.
        for (int ik = 0; (Math.abs(x1 - x2) == 0) ? Math.abs(dy * ik) < Math.abs(y1 - y2) :
                Math.abs(dx * ik) < Math.abs(x1 - x2); ik++) {
            g.drawLine((int) (x1 + sig(x2 - x1) * dx * ik), (int) (y1 + sig(y1 - y2) * dy * ik),
                    (int) (x1 + sig(x2 - x1) * dx * ik + sx), (int) (y1 + sig(y1 - y2) * dy * ik + sy));
        }
    }

    //Знак числа
    private static double sig(double n) {
        // Returns −1, 0 or 1. A zero input is divided by 1 instead of by itself, which avoids 0/0
        // = NaN.
        return n / Math.abs((n == 0) ? 1 : n);
    }

    //Расчет координаты строки решения (Nm-номер строки с 0) при рисовании
    private static int getRow(int Nm) {
        // Text rows are 24 px apart and start at y = 320, below the default 280 px graph; row 3 is
        // at y = 392.
        return 320 + Nm * 24;
    }

    //Вычисление длины строки для шрифта формул
    private static int getW(String str, Graphics g) {
        // Measures the raw string, so formula markup such as ^{ and } counts towards the width.
        return g.getFontMetrics().stringWidth(str);
    }

    // Отрисовка матриц для целочисленных массивов
    private static void drawMatrix(int x, int r, String Func, int[][] M, Graphics g, String residue) {
        // Draws Func at x, centred vertically between rows r and r+1, then the matrix M[it] in
        // brackets: entries [0] and [1] on row r, entries [2] and [3] on row r+1. Each column is
        // as wide as its wider entry, and a ';' ends the block.
        int lngh = x;
        g.setColor(TemplateUM.ColorSolution);
        TemplateUM.drawFormula(g, Func, lngh, (getRow(r) + getRow(r + 1)) / 2,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        // residue has as many ^, _, { and } characters as Func uses for markup (three for
        // F"(x^{k})=, six for the inverse). Subtracting its width takes those characters out of
        // the raw width that getW measured.
        lngh += (getW(Func, g) - getW(residue, g));
        // The rounded rectangle spans both rows: its top is at getRow(r+1)−40, which is
        // getRow(r)−16, and its 48 px height ends at getRow(r+1)+8. Its width is both column
        // widths plus padding.
        g.drawRoundRect(lngh + 2, getRow(r + 1) - 15 - 25, 27 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                48, 25, 25); //Рисуем гранички
        //Стираем линии - получаем скобки матрицы
        g.setColor(Color.white);
        // These white lines cover the straight top and bottom edges, from 9 px in, so only the
        // rounded sides remain and act as brackets. This only works on a white background.
        g.drawLine(lngh + 9, getRow(r + 1) - 15 - 25, lngh + 40 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                getRow(r + 1) - 15 - 25);
        g.drawLine(lngh + 9, getRow(r + 1) + 8, lngh + 40 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                getRow(r + 1) + 8);
        //Элементы матрицы
        g.setColor(TemplateUM.ColorSolution);
        // The entries start 9 px after the left bracket.
        lngh += 9;
        TemplateUM.drawFormula(g, M[it][0] + "", lngh, getRow(r), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, M[it][2] + "", lngh, getRow(r + 1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        // The second column starts 12 px after the wider entry of the first column.
        lngh += 12 + Math.max(getW(M[it][0] + "", g), getW(M[it][2] + "", g));
        TemplateUM.drawFormula(g, M[it][1] + "", lngh, getRow(r), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, M[it][3] + "", lngh, getRow(r + 1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        lngh += Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g));
        // The semicolon is placed at the midpoint of the two rows, the same height as the Func
        // label.
        TemplateUM.drawFormula(g, ";", lngh + 12, (getRow(r) + getRow(r + 1)) / 2, TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
    }

    //Отрисовка матрицы для double массивов
    private static void drawMatrix(int x, int r, String Func, double[][] M, Graphics g, String residue) {
        // Same layout as the int version, with slightly tighter padding (23/35/10/11 instead of
        // 27/40/12/12). The bracket widths are measured with whatever font g holds at this point,
        // before the font change below.
        int lngh = x;
        g.setColor(TemplateUM.ColorSolution);
        TemplateUM.drawFormula(g, Func, lngh, (getRow(r) + getRow(r + 1)) / 2,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        lngh += (getW(Func, g) - getW(residue, g));
        g.drawRoundRect(lngh + 2, getRow(r + 1) - 15 - 25, 23 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                48, 25, 25); //Рисуем гранички
        //Стираем линии - получаем скобки матрицы
        g.setColor(Color.white);
        g.drawLine(lngh + 9, getRow(r + 1) - 15 - 25, lngh + 35 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                getRow(r + 1) - 15 - 25);
        g.drawLine(lngh + 9, getRow(r + 1) + 8, lngh + 35 + Math.max(getW(M[it][0] + "", g),
                        getW(M[it][2] + "", g)) + Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g)),
                getRow(r + 1) + 8);
        //Элементы матрицы
        g.setColor(TemplateUM.ColorSolution);
        lngh += 9;
        // The font set here stays on g after the method returns. It also governs the getW calls
        // that follow, which space the columns.
        g.setFont(new Font("Dialog", Font.BOLD, 14));
        TemplateUM.drawFormula(g, M[it][0] + "", lngh, getRow(r), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, M[it][2] + "", lngh, getRow(r + 1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        lngh += 10 + Math.max(getW(M[it][0] + "", g), getW(M[it][2] + "", g));
        TemplateUM.drawFormula(g, M[it][1] + "", lngh, getRow(r), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, M[it][3] + "", lngh, getRow(r + 1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        lngh += Math.max(getW(M[it][1] + "", g), getW(M[it][3] + "", g));
        TemplateUM.drawFormula(g, ";", lngh + 11, (getRow(r) + getRow(r + 1)) / 2, TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
    }

    // Рисование графика
    public static void drawAxes(Graphics g, int step) {
        // Step 0 draws only the axes, the minimum point of f and the title. Each higher step adds
        // to what the lower steps draw, and from step 4 on the constraint lines turn light gray so
        // the shaded region stands out.
        if (step >= 1) {
            //g
            if (step > 3) {
                g.setColor(Color.lightGray);
            } else {
                g.setColor(new Color(50, 80, 230));
            }
            // The line 2x1 + x2 = 10 in pixels is X = xCen + (Y − yCen + 10·scale)/2. With the
            // defaults it runs from (75, 0) to (215, 280). If its bottom end would pass the right
            // edge, it is cut at X = xLen instead.
            if ((xCen + (10 * scale) / 2 - (-yLen + yCen) / 2) < xLen - 1) {
                g.drawLine((int) (xCen + (10 * scale) / 2 - yCen / 2), 0,
                        (int) (xCen + (10 * scale) / 2 - (-yLen + yCen) / 2), yLen);
                strokes((int) (xCen + (10 * scale) / 2 - yCen / 2), 0,
                        (int) (xCen + (10 * scale) / 2 - (-yLen + yCen) / 2), yLen, 5, g);
            } else { //Обрезка по правому краю
                // Right-edge case: the height where g1 meets X = xLen is yCen − 10·scale + 2(xLen
                // − xCen). The line is drawn only when that point is more than 2 px below the top.
                if ((int) (yCen - 10 * scale + 2 * (xLen - xCen)) > 2) {
                    g.drawLine((int) (xCen + (10 * scale) / 2 - yCen / 2), 0, xLen,
                            (int) (yCen - 10 * scale + 2 * (xLen - xCen)));
                    strokes((int) (xCen + (10 * scale) / 2 - yCen / 2), 0, xLen,
                            (int) (yCen - 10 * scale + 2 * (xLen - xCen)), 5, g);
                }
            }
            //Пишем g1=0
            if ((xCen + (int) (scale / 3)) + getW("g1=0", g) + 5 < xLen && (int) (yCen - 5 * scale) < yLen) {
                TemplateUM.drawFormula(g, "g_{1}=0", (xCen + (int) (scale / 3)) + 25, (int) (yCen - 5 * scale));
            }
            // These variables are reused: first for the g2 line end, then for the corners of the
            // polygon.
            int a = 0, b = 0, c = 0, d = 0, e = 0;
            if (step >= 2) {
                //h
                if (step > 3) {
                    g.setColor(Color.lightGray);
                } else {
                    g.setColor(Color.magenta);
                }
                // g2 is the line x1 = x2 through the origin, which is 45° in pixels. It starts at
                // the bottom edge if it meets it there, otherwise at the left edge. Defaults: 50
                // is not less than 40, so it starts at (0,270) and runs min(350,270) = 270 px
                // up-right, ending at (270,0).
                if (xLen - xCen + (yLen - yCen) >= 0) {
                    if (yLen - yCen < xCen) {
                        a = xCen - (yLen - yCen);
                        b = yLen;
                    } else {
                        a = 0;
                        b = yCen + xCen;
                    }
                    g.drawLine(a, b, a + Math.min(xLen - a, b), (b - Math.min(xLen - a, b)));
                    // The hatching starts 5 px inward along the line.
                    strokes(a + 5, b - 5, a + Math.min(xLen - a, b), (b - Math.min(xLen - a, b)), 5, g);
                }
                // The g2 label sits at a fixed pixel offset (126, −159) from the origin, which
                // does not follow scale.
                if ((int) (xCen + 126d) + 20 < xLen && (int) (yCen - 159d) < yLen) {
                    TemplateUM.drawFormula(g, "g_{2}=0", (int) (xCen + 126d), (int) (yCen - 159d));
                }
            }
            if (step >= 3) {
                //i
                if (step > 3) {
                    g.setColor(Color.lightGray);
                } else {
                    g.setColor(new Color(16, 220, 16));
                }
                // g3 is x2 = 0, drawn 1 px above the x axis. With len −5 its ticks point upward.
                if (yCen < yLen) {
                    g.drawLine(0, yCen - 1, xLen, yCen - 1);
                    strokes(0, yCen - 1, xLen, yCen - 1, -5, g);
                    if (yCen + 20 < yLen) {
                        TemplateUM.drawFormula(g, "g_{3}=0", 130, yCen + 15);
                    }
                }
            }
            // If the origin is below the area, the corner moves along x1 = x2 up to the bottom
            // edge: b = xCen + (yCen − yLen).
            a = -1;
            if (yCen < yLen) {
                a = yCen;
                b = xCen;
            } else {
                a = yLen;
                b = (xCen - (yLen - yCen));
            }
            // Polygon corners in pixels. (c,e) is x1 = x2 = 10/3, where both lines meet. (b,a) is
            // the origin, or where x1 = x2 leaves the bottom edge. (d,a) lies on 2x1 + x2 = 10 at
            // the same height. The defaults give (140,130), (40,230) and (190,230).
            d = (int) (xCen + ((10 * scale - (yCen - a)) / 2));
            // g1 and g2 meet where 2x + x = 10, so x1 = x2 = 10/3. If that point is past the right
            // edge, the corner slides back along x1 = x2 to X = xLen.
            c = (int) (xCen + (10d * scale / 3d));
            e = (int) (yCen - (10d * scale / 3d));
            if (c >= xLen) {
                c = xLen;
                e = (yCen - (xLen - xCen));
            }
            // d is clipped to the right edge. That is the case where the fourth vertex below is
            // needed.
            if (d > xLen) {
                d = xLen;
            }
            // The fourth vertex lies on g1 at X = xLen, by the same formula as the right-edge cut
            // above. It is used only when d was clipped and the g1–g2 corner is still visible,
            // which turns the triangle into a quadrilateral.
            int[] xPoints = {c, b, d, d};
            int[] yPoints = {e, a, a, (int) (yCen - 10 * scale + 2 * (xLen - xCen))};
            if (step >= 4) {
                g.setColor(new Color(255, 200, 255));
                // The region is shaded only if its top corner is above the bottom edge and its
                // origin corner is left of the right edge.
                if (e < yLen && b < xLen) {
                    if (d == xLen && (int) (xCen + (10d * scale / 3d)) <= xLen) {
                        g.fillPolygon(xPoints, yPoints, 4);
                    } else {
                        g.fillPolygon(xPoints, yPoints, 3);
                    }
                    g.setColor(new Color(180, 0, 180));
                    if (d == xLen && (int) (xCen + (10d * scale / 3d)) <= xLen) {
                        g.drawPolygon(xPoints, yPoints, 4);
                    } else {
                        g.drawPolygon(xPoints, yPoints, 3);
                    }
                }
            }
        }
        // These are absolute pixel coordinates. Each axis is drawn only if the origin lies at
        // least 4 px inside the area, and each gets a 10 px arrowhead spread ±3 px.
        int xc = xCen + xOff;
        int yc = yCen + yOff;
        int xe = xOff + xLen - 1;
        int ye = yOff + yLen - 1;

        //X,Y
        g.setColor(TemplateUM.ColorXY);
        if (xc < xLen - 4) {
            g.drawLine(xc, yOff, xc, ye);
            g.drawLine(xc, yOff, xc + 3, yOff + 10);
            g.drawLine(xc, yOff, xc - 3, yOff + 10);
        }
        if (yc < yLen - 4) {
            g.drawLine(xOff, yc, xe, yc);
            g.drawLine(xe, yc, xe - 10, yc - 3);
            g.drawLine(xe, yc, xe - 10, yc + 3);
        }
        if (yc < yLen)
            TemplateUM.drawFormula(g, "x_{1}", xe - 12, yc - 7, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
        if (xc < xLen)
            TemplateUM.drawFormula(g, "x_{2}", xc - 15, yOff + 12, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
        // x и y насечки, числа
        int j, x, y, x1, y1;
        g.setFont(new Font("Dialog", Font.BOLD, 10));
        // With the defaults this gives labels 1..9 to the right, −1 to the left, −1 below and 1..6
        // above the origin.
        if (yc < yLen - 4) {
            j = 1;
            x = xc + (int) scale;
            while (x < xe - 20) {
                g.drawString(j + "", x - 5, yc - 5);
                g.drawLine(x, yc - 3, x, yc + 3);
                x = (int) (x + scale);
                j++;
            }
            j = -1;
            x1 = xc - (int) scale;
            while (x1 > xOff)                //left tags
            {
                // On the left side, labels within 15 px of the right edge are skipped; this
                // matters only when the origin lies past the right edge.
                if (x1 < xLen - 15) {
                    g.drawString(j + "", x1 - 5, yc - 5);
                    g.drawLine(x1, yc - 3, x1, yc + 3);
                }
                x1 = (int) (x1 - scale);
                j--;
            }
        }
        if (xc < xLen - 4) {
            j = -1;                        //down tags
            y = yc + (int) scale;
            while (y < ye) {
                g.drawString(j + "", xc - 12, y - 5);
                g.drawLine(xc - 3, y, xc + 3, y);
                y = (int) (y + scale);
                j--;
            }
            j = 1;                        //up tags
            y1 = yc - (int) scale;
            // The upward ticks stop 20 px below the top, which leaves room for the x_{2} label.
            while (y1 > yOff + 20) {
                if (y1 < yLen - 4) {
                    g.drawString(j + "", xc - 12, y1 - 5);
                    g.drawLine(xc - 3, y1, xc + 3, y1);
                }
                y1 = (int) (y1 - scale);
                j++;
            }
        }

        //Точка безусловного минимума f(x)
        g.setColor(new Color(0, 0, 150));
        // The unconstrained minimum of f is (9,8), because its gradient (2x1 − 18, 2x2 − 16) is
        // zero there.
        if ((int) (scale * 9 + xCen) < xLen && (int) (yCen - scale * 8) < yLen) {
            g.fillOval((int) (scale * 9 + xCen) - 2, (int) (yCen - scale * 8) - 2, 5, 5);
        }
        TemplateUM.drawFormula(g, "f(x)=x_{1}^{2}-18x_{1}+x_{2}^{2}-16x_{2}", 67, 20);

        // At step 8 on the last iteration the point list is skipped; step 8 then draws x* on its
        // own.
        if (step >= 4 && (it != 3 || step != 8)) {
            //Точки
            for (int q = -1; q < it; q++) {
                // Before step 6 the newest point is red. From step 6 on, the freshly computed
                // x^{it+1} below takes the red colour.
                if (q == it - 1 && step < 6) {
                    g.setColor(Color.red);
                } else {
                    g.setColor(new Color(180, 0, 60));
                }
                if (q != -1) {
                    if ((int) (scale * M2[q][3] + xCen) + 8 < xLen && (int) (yCen - scale * M2[q][4]) + 3 < yLen) {
                        g.fillOval((int) (scale * M2[q][3] + xCen - 3), (int) (yCen - scale * M2[q][4] - 3),
                                6, 6);
                    }
                } else {
                    if ((int) (scale * 8 + xCen) + 8 < xLen && (int) (yCen - scale * 7) + 3 < yLen) {
                        g.fillOval((int) (scale * 8 + xCen - 3), (int) (yCen - scale * 7 - 3), 6, 6);
                    }
                }
                if (q != -1) {

                    if ((int) (scale * XX[q][0] + xCen) + 8 < xLen && (int) (yCen - scale * XX[q][1]) + 8 < yLen) {
                        TemplateUM.drawFormula(g, "x^{" + (q + 1) + "}",
                                (int) (scale * XX[q][0] + xCen), (int) (yCen - scale * XX[q][1]));
                    }
                } else {
                    if ((int) (scale * 8 + xCen + 2) + 4 + 8 < xLen && (int) (yCen - scale * 7 + 2) + 5 + 8 < yLen) {
                        TemplateUM.drawFormula(g, "x^{0}", (int) (scale * 8 + xCen + 2) + 4, (int) (yCen - scale * 7 + 2) + 5);
                    }
                }
            }
            // The it ≤ 3 guard keeps M2[it] and XX[it] inside their four rows.
            if (step >= 6 && it <= 3) {
                g.setColor(Color.red);
                if ((int) (scale * M2[it][3] + xCen) + 8 < xLen && (int) (yCen - scale * M2[it][4]) < yLen) {
                    g.fillOval((int) (scale * M2[it][3] + xCen - 3), (int) (yCen - scale * M2[it][4] - 3),
                            6, 6);
                }
                if ((int) (scale * XX[it][0] + xCen) + 15 < xLen && (int) (yCen - scale * XX[it][1] + 8) < yLen) {
                    TemplateUM.drawFormula(g, "x^{" + (it + 1) + "}",
                            (int) (scale * XX[it][0] + xCen), (int) (yCen - scale * XX[it][1]));
                }
            }
        }
        //Шаг 5
        if (step == 5) {
            g.setColor(TemplateUM.ColorSolution);
            // r^k is shown as (int)10^it: 1, 10, 100, 1000. At it = 0 the penalty has only the g1
            // term; later iterations also include (−x1+x2)².
            TemplateUM.drawFormula(g, "Построим функцию F(x,r^{" + it + "}):",
                    40, getRow(0), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            if (it != 0) {
                TemplateUM.drawFormula(g, "F(x,r^{" + it + "}) = x_{1}^{2} - 18x_{1} + x_{2}^{2} - 16x_{2}+" +
                                (int) Math.pow(10, it) + "·[(2x_{1}+x_{2}-10)^{2}+(-x_{1}+x_{2})^{2}]",
                        40, getRow(1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            } else {
                TemplateUM.drawFormula(g, "F(x,r^{" + it + "}) = x_{1}^{2} - 18x_{1} + x_{2}^{2} - 16x_{2}+" +
                                (int) Math.pow(10, it) + "·(2x_{1}+x_{2}-10)^{2}",
                        40, getRow(1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            }
            TemplateUM.drawFormula(g, "x^{" + (it + 1) + "} = x^{" + it + "} - ( F\"(x^{" + it + "})^{-1} ⋅ " +
                            "F'(x^{" + it + "}) )", 40, getRow(2), TemplateUM.FontSolution,
                    TemplateUM.FontIndSolution);
        }
        //Шаг 6
        if (step == 6) {
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g, "Найдем точку x^{" + (it + 1) + "} = min F(x,r^{" + it +
                            "}) с помощью метода Ньютона:", 40, getRow(0),
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            // c is the left edge of the Hessian block and of the x^{k+1} row. It moves left (180,
            // then 160, then 156) as the entries widen from 10 to 10002. The inverse blocks start
            // at 330, 310 and 316 for the same reason.
            int c = 0;
            if (it == 2) {
                c = 160;
            }
            if (it == 3) {
                c = 156;
            }
            if (it < 2) {
                c = 180;
            }
            // M1[it] is the Hessian of F at r = 10^it. For r = 10, ∂²F/∂x1² = 2 + 10·10 = 102, and
            // its determinant 102·42 − 20·20 = 3884 is M2[1][2].
            drawMatrix(c, 1, "F\"(x^{" + it + "})=", M1, g, "_{}");
            if (it == 2) {
                drawMatrix(310, 1, "(F\"(x^{" + it + "}))^{-1}=", M3, g, "_{}^{}");
            }
            if (it == 3) {
                drawMatrix(316, 1, "(F\"(x^{" + it + "}))^{-1}=", M3, g, "_{}^{}");
            }
            if (it < 2) {
                drawMatrix(330, 1, "(F\"(x^{" + it + "}))^{-1}=", M3, g, "_{}^{}");
            }
            TemplateUM.drawFormula(g, "F'(x^{" + it + "})=" + "(" + M2[it][0] + ";" + M2[it][1] + ");", 10,
                    (getRow(1) + getRow(2)) / 2, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

            TemplateUM.drawFormula(g, "x^{" + (it + 1) + "} = ( " + M2[it][3] + "; " + M2[it][4] + ").", c, getRow(3),
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            // The determinant is cast to int, so 3.6028004E7 prints as 36028004.
            TemplateUM.drawFormula(g, "| F\"(x^{" + it + "}) | = " + (int) M2[it][2] + ";", 10, getRow(3),
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        }
        // Шаг 7 - критерий остановы
        if (step == 7) {
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g, "Проверим критерий останова:",
                    45, getRow(0), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            // The comparison sign and the branch depend on it, not on the value itself: rows 0–2
            // (169, 9.889, 0.125) show '>' and send the reader back to step 5 with r multiplied by
            // 10, and row 3 (0.001) shows '≤'.
            TemplateUM.drawFormula(g, "P(x*,r^{" + it + "}) = " + P[it] + " " + ((it < 3) ? ">" : "≤") +
                            " ε =" + 0.05, 45, getRow(1),
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            if (it < 3) {
                TemplateUM.drawFormula(g, "Условие не выполняется, значит k = k + 1 = " + it + " + 1 = " +
                                (it + 1) + " , " + "r^{" + (it + 1) + "} = 10⋅r^{" + it + "} и", 45, getRow(2),
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "переходим к шагу 5.", 20, getRow(2) + 20,
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            } else {
                TemplateUM.drawFormula(g, "Условие выполняется.", 45, getRow(2),
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            }
        }
        //Шаг 8 - конец решения
        if (step == 8) {
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g, "Следовательно, найдено приближённое решение:",
                    45, getRow(0), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            // The coordinates always come from the last row, M2[3], while the superscript uses
            // it+1, so at it = 3 the point is labelled x^4.
            TemplateUM.drawFormula(g, "x* = x^{" + (it + 1) + "} = ( " + M2[3][3] + " ; " + M2[3][4] + " ).",
                    55, getRow(1), TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            g.setColor(Color.red);
            if ((int) (scale * M2[3][3] + xCen + 3) < xLen && (int) (yCen - scale * M2[3][4] + 3) < yLen) {
                g.fillOval((int) (scale * M2[3][3] + xCen - 3), (int) (yCen - scale * M2[3][4] - 3),
                        6, 6);
            }
            // The x* label is offset 0.3 units right and 0.2 units down from the point, and only
            // drawn if it fits.
            if ((int) (scale * M2[3][3] + xCen + scale * 0.3 + 20) < xLen && (int) (yCen - scale * M2[3][4] + scale * 0.2 + 8) < yLen) {
                TemplateUM.drawFormula(g, "x*",
                        (int) (scale * M2[3][3] + xCen + scale * 0.3), (int) (yCen - scale * M2[3][4] + scale * 0.2),
                        TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            }
        }
    }
}
