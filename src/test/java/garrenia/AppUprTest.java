/*
 * Drives AppUpr through a variant. jButton1 moves on a step, jB checks the choice at step 5,
 * jButton3 checks the Newton point typed at step 6, and the radio buttons answer the stop test at
 * step 7. Mistake totals are read from the painted strings. The tests cover a full solve, a stop
 * test whose penalty is zero at the new point, and the start point and zoom-out floor.
 */
package garrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AppUprTest {
  private final AppUpr applet = new AppUpr();

  @BeforeEach
  void start() {
    applet.init();
  }

  private String paint() {
    return Paint.strings(applet.jPanel1::paintComponent);
  }

  private void next() {
    applet.jButton1.doClick(0);
  }

  /**
   * The Newton answer as the exercise asks for it: rounded to thousandths.
   */
  private String thousandths(double x) {
    // For example, 124/76 ≈ 1.6316 becomes 1631.6, which rounds to 1632 and gives "1.632".
    return String.valueOf(Math.round(1000 * x) / 1000.0);
  }

  /**
   * From step 5: on to step 6, the right Newton answer, and on to step 7.
   */
  private void newtonStep() {
    next();
    paint();
    applet.jTextField1.setText(thousandths(applet.x1[applet.it + 1]));
    applet.jTextField2.setText(thousandths(applet.x2[applet.it + 1]));
    applet.jButton3.doClick(0);
    next();
    paint();
  }

  @Test
  void variantSolvedToTheErrorTotals() {
    applet.jComboBox1.setSelectedIndex(1);
    // Going through index 1 first makes index 0 a real change of selection.
    applet.jComboBox1.setSelectedIndex(0); // f = 5x1² − x1 + x2² − 4x2, x0 = (0; 0), only g1 violated there
    for (int i = 0; i < 5; i++)
      next();
    assertEquals(5, applet.sh);
    paint();
    applet.jRB2.doClick(0);
    applet.jB.doClick(0);
    assertTrue(paint().contains("\"Неправильно\""));
    paint(); // a repaint counts no further error
    applet.jRB1.doClick(0);
    applet.jB.doClick(0);
    assertTrue(paint().contains("\"Правильно\""));
    next();
    paint();
    // "1.63" is not rounded to thousandths, which counts as a calculation mistake. "4.553" is
    // right and stays in its field for the second try.
    applet.jTextField1.setText("1.63");
    applet.jTextField2.setText("4.553");
    applet.jButton3.doClick(0);
    assertTrue(paint().contains("\"Неправильно\""));
    // Next after the wrong point leaves sh at 6.
    next();
    paint();
    assertEquals(6, applet.sh);
    applet.jTextField1.setText("1.632");
    applet.jButton3.doClick(0);
    assertTrue(paint().contains("\"Правильно\""));
    next();
    while (true) {
      assertEquals(7, applet.sh);
      // The stop test is over once the page prints "≤ ε =0.05". Otherwise the search goes on with
      // r = 10^it.
      boolean over = paint().contains(" ≤ ε =0.05");
      (over ? applet.jRadioButton2 : applet.jRadioButton1).doClick(0);
      String answer = paint();
      assertTrue(answer.contains("\"Правильно\""));
      if (over) {
        assertTrue(answer.contains("\"Кол-во ошибок  на понимание 1 ;\""));
        assertTrue(answer.contains("\"на вычисление 1 ;\""));
        break;
      }
      next();
      assertEquals(5, applet.sh);
      assertEquals((int) Math.pow(10, applet.it), applet.r);
      paint();
      newtonStep();
    }
    assertTrue(applet.it > 0);
  }

  @Test
  void stopTestTakesThePenaltyAtTheNewPoint() {
    // At x1 all four constraints hold, so the penalty there is 0.0 and the search ends. Choosing
    // jRadioButton1, to go on, counts one understanding mistake.
    applet.jComboBox1.setSelectedIndex(11); // x0 = (2; 6) violates g1 and g2, x1 meets all four
    for (int i = 0; i < 5; i++)
      next();
    paint();
    applet.jRB12.doClick(0);
    applet.jB.doClick(0);
    newtonStep();
    assertTrue(paint().contains(") = 0.0 ≤ ε =0.05")); // φ(x1, r0) = 0: the search ends at x1
    applet.jRadioButton1.doClick(0);
    assertTrue(paint().contains("\"Неправильно\""));
    paint(); // a repaint counts no further error
    applet.jRadioButton2.doClick(0);
    assertTrue(paint().contains("\"Кол-во ошибок  на понимание 1 ;\""));
  }

  @Test
  void startPointKeptAndZoomOutStopsAtOne() {
    applet.jComboBox1.setSelectedIndex(1);
    assertEquals(3, applet.x1[0]);
    assertEquals(-1, applet.x2[0]);
    applet.jButton2.doClick(0);
    assertEquals(3, applet.x1[0]);
    assertEquals(-1, applet.x2[0]);

    // Twenty-five zoom-outs leave step at its floor of 1.
    for (int i = 0; i < 25; i++)
      applet.jButton5.doClick(0);
    assertEquals(1, applet.step);
    paint();
  }
}
