package TorraVia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import garrenia.Paint;

class AppTorraViaTest {
  private final AppTorraVia applet = new AppTorraVia();

  private String paint() {
    return Paint.strings(applet.jPanel1::paintComponent);
  }

  /**
   * The paints of stages 3, 4 and 7 judge and count the answer shown, so each is painted once.
   */
  private void next() {
    applet.Next_step.doClick(0);
    paint();
  }

  @Test
  void exampleWithPlannedErrorsScored() {
    applet.init();
    for (int i = 0; i < 3; i++)
      next();
    assertEquals(3, applet.sh);
    assertFalse(applet.Next_step.isEnabled());
    applet.RB1.doClick(0); // F = f − P
    applet.B1.doClick(0);
    applet.B1.doClick(0); // each click counts, whether or not a repaint came between
    assertTrue(paint().contains("\"Неверно\""));
    applet.RB2.doClick(0); // F = f + P
    applet.B1.doClick(0);
    assertTrue(paint().contains("\"Верно\""));
    applet.B1.doClick(0); // "Дальше"
    paint();
    applet.RB1_2.doClick(0); // "Да": k is the iteration number
    assertTrue(paint().contains("\"Верно\""));
    paint(); // a repaint counts no further answer
    assertTrue(applet.Next_step.isEnabled());

    // The coefficient entered wrongly at k = 0, 1, 2, 3.
    JCheckBox[] wrong = {applet.CB5, applet.CB2, applet.CB1, applet.CB4};
    String last = "";
    for (int k = 0; k < 4; k++) {
      next();
      assertEquals(4, applet.sh);
      assertEquals(k, applet.kk);
      double wrongs = applet.misNO;
      applet.CB3.doClick(0);
      applet.B1.doClick(0);
      applet.B1.doClick(0);
      assertTrue(paint().contains("\"Неверно\""));
      assertEquals(wrongs + 2, applet.misNO);
      assertFalse(applet.CB3.isSelected());
      wrong[k].doClick(0);
      applet.B1.doClick(0);
      assertTrue(paint().contains("\"Верно\""));
      paint(); // a repaint after the right answer leaves Next_step able to go on
      assertTrue(applet.Next_step.isEnabled());
      next();
      next();
      next();
      assertEquals(7, applet.sh);
      if (k == 0) {
        applet.ComB.setSelectedIndex(2); // "<", while P = 169
        assertTrue(paint().contains("\"Неверно\""));
        paint(); // reopening the sign list repaints the panel under it
      }
      applet.ComB.setSelectedIndex(k < 3 ? 3 : 2);
      paint();
      (k < 3 ? applet.RB2_2 : applet.RB1_2).doClick(0); // stop only once P < ε
      paint();
      last = paint();
      assertTrue(last.contains("\"Верно\""));
    }
    assertTrue(last.contains("\"Процесс поиска закончен\""));
    // Right: two at stage 3, four at stage 4, four at stage 7; wrong: the formula twice, four times
    // two at stage 4 and the sign.
    assertTrue(last.contains("\"Результат выполнения упражнения: 48%\""));
  }
}
