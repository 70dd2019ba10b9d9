/*
 * Tests UprMetShtr on variant 0 by driving it as a user would. Mouse events are dispatched to the
 * panel and to the check button, answers are typed into the fields, and each Next is preceded by a
 * paint of the panel. The first test walks every iteration to the result window with one
 * deliberate mistake and checks the counters. The second gives a wrong answer at each kind of
 * check and tests the zoom floor. The third checks the start point of variant 1.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import garrenia.Paint;

class UprMetShtrTest {
  private final UprMetShtr applet = new UprMetShtr();

  /**
   * Variant 0: f = 5x1² − x1 + x2² − 4x2, g1 = −3x1 − x2 + 12, g2 = x1 + x2 − 9, g3 = −x2, x⁰ = (0; 0).
   */
  @BeforeEach
  void startVariant0() {
    applet.init();
    // Variant 0 is set explicitly and loaded with setVariant, so the coefficients and pixels used
    // below are variant 0's.
    applet.vrt = 0;
    applet.setVariant();
  }

  private String paint() {
    return Paint.strings(applet.jPanel1::paintComponent);
  }

  private void mouse(Component c, int id, int x, int y) {
    // A press or click with click count 1 and no popup trigger. dispatchEvent hands it to the
    // component's mouse listeners without a real mouse.
    c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false));
  }

  private void next(int times) {
    for (int i = 0; i < times; i++) {
      paint();
      applet.btnNext.doClick(0);
    }
  }

  /**
   * Picks the pixel of x = (4; 2), inside the triangle, at step 2.
   */
  private void pickRegion() {
    mouse(applet.jPanel1, MouseEvent.MOUSE_PRESSED, 100, 190);
    assertTrue(paint().contains("\"Правильно\""));
  }

  /**
   * Types F's coefficients and those of g1, the one constraint violated at every x^k, and checks.
   */
  private void composeF(String b) {
    // The order follows answerFields(): F's coefficients 5, b, 1, −4, then g1's −3, −1, 12. With b
    // = "-1" every answer is right, and "1" makes only the x1 coefficient wrong.
    String[] answers = {"5", b, "1", "-4", "-3", "-1", "12"};
    for (int i = 0; i < answers.length; i++)
      applet.answerFields()[i].setText(answers[i]);
    // The check is triggered by a MOUSE_CLICKED on btnProv, not by doClick.
    mouse(applet.btnProv, MouseEvent.MOUSE_CLICKED, 5, 5);
  }

  private void answerR(String r) {
    applet.txtParam.setText(r);
    mouse(applet.btnProv, MouseEvent.MOUSE_CLICKED, 5, 5);
  }

  @Test
  void variantWalkedToTheResultWindowWithOneMistake() {
    int questions = 0;
    next(3);
    assertEquals(2, applet.sh);
    // The start point lies outside the region, so this is the run's one wrong answer, and
    // mist_under ends at 1.
    mouse(applet.jPanel1, MouseEvent.MOUSE_PRESSED, 20, 230); // x = (0; 0) violates g1
    assertTrue(paint().contains("\"Неправильно\""));
    // Next after a wrong answer does not move on: sh stays at 2.
    applet.btnNext.doClick(0);
    assertEquals(2, applet.sh);
    pickRegion();
    applet.btnNext.doClick(0);
    // The region counts as one question. Each iteration then adds two, F and r, and one more for
    // the stop test.
    questions++;
    next(1);
    while (applet.sh != 10) {
      assertEquals(4, applet.sh);
      composeF("-1");
      next(1);
      // The right r^k is 10^it, typed as text. The array allows for four iterations at most.
      answerR(new String[] {"1", "10", "100", "1000"}[applet.it]);
      next(4);
      questions += 2;
      assertEquals(9, applet.sh);
      if (applet.it == 0) {
        // At k = 0 the new point is (124/76; 346/76) ≈ (1.632; 4.553).
        assertEquals(124 / 76.0, applet.x1[1], 1e-9);
        assertEquals(346 / 76.0, applet.x2[1], 1e-9);
      }
      // Step 6 shows the gradient of F(x, r^k) that step 8 steps along.
      assertEquals(applet.prF[0], applet.jPanel1.findNext(applet.x1[applet.it], applet.x2[applet.it],
          Math.pow(10, applet.it), "d1"), 1e-9);
      String stopTest = paint();
      // The printed penalty is rebuilt from the constraints: g = grani[i][0]·x1 + grani[i][1]·x2 +
      // grani[i][2] at x^{k+1}, summing g² where g > 0 and multiplying by 10^it. The value is then
      // compared with the number printed before "< ε" or "> ε".
      if (applet.it > 0) { // P(x^{k+1}, r^k) = r^k·Σ of the squared constraints violated there
        double sum = 0;
        for (int i = 0; i < applet.k; i++) {
          double g = applet.grani[i][0] * applet.x1[applet.it + 1] + applet.grani[i][1] * applet.x2[applet.it + 1]
              + applet.grani[i][2];
          sum += g > 0 ? g * g : 0;
        }
        Matcher printed = Pattern.compile("\\) = ([0-9.]+) [<>] \u03b5").matcher(stopTest);
        assertTrue(printed.find());
        assertEquals(Math.pow(10, applet.it) * sum, Double.parseDouble(printed.group(1)), 1e-3);
      }
      // A printed "< ε = 0.05" means the search ends, which is answered with jRadioButton2;
      // otherwise jRadioButton1 continues.
      boolean over = stopTest.contains(" < \u03b5 = 0.05");
      (over ? applet.jRadioButton2 : applet.jRadioButton1).doClick(0);
      assertTrue(paint().contains("\"Правильно\""));
      applet.btnNext.doClick(0);
      questions++;
    }
    assertTrue(applet.it > 0);
    // Every question was answered, and only the region pick was wrong, so there are questions − 1
    // right answers.
    assertEquals(questions, applet.Vopros);
    assertEquals(0, applet.mist_know);
    assertEquals(1, applet.mist_under);
    String result = paint();
    assertTrue(result.contains("\"Количество вопросов: " + questions + "\""));
    assertTrue(result.contains("\"Количество правильных ответов: " + (questions - 1) + "\""));
    assertFalse(applet.btnPlus.isEnabled());
    // The zoom-in button stays disabled while the result window is open, and closing it clears Ch.
    mouse(applet.jPanel1, MouseEvent.MOUSE_PRESSED, 470, 32); // the close box
    assertFalse(applet.Ch);
    paint();
    assertTrue(applet.btnPlus.isEnabled());

    applet.btnNew.doClick(0);
    // New picks another variant and resets the step to −1, the counters and the stop-test flag.
    assertNotEquals(0, applet.vrt);
    assertEquals(-1, applet.sh);
    assertEquals(0, applet.Vopros);
    assertEquals(0, applet.mist_under);
    assertFalse(applet.end); // step 9 of the new variant judges its own stop test
    assertFalse(applet.jCheckBoxRezult.isVisible());
  }

  @Test
  void answerChecksAndZoomLimit() {
    next(3);
    pickRegion();
    next(2);
    // Only the wrong field stays editable and turns red, and Next stays disabled until all answers
    // are right.
    composeF("1");
    String checked = paint();
    assertTrue(checked.contains("\"Неправильно\""));
    assertFalse(applet.txta.isEnabled());
    assertTrue(applet.txtb.isEnabled());
    assertEquals(Color.red, applet.txtb.getForeground());
    assertFalse(applet.btnNext.isEnabled());
    composeF("-1");
    assertTrue(paint().contains("\"Правильно\""));
    applet.btnNext.doClick(0);
    // Two F checks, one of them wrong, leave exactly one mist_know.
    assertEquals(1, applet.mist_know);

    answerR("10");
    assertTrue(paint().contains("\"Неправильно\""));
    assertFalse(applet.btnNext.isEnabled());
    // Surrounding spaces are accepted, and a right r locks the field.
    answerR(" 1 ");
    assertFalse(applet.txtParam.isEnabled());
    assertTrue(paint().contains("\"Правильно\""));
    next(4);
    assertEquals(9, applet.sh);

    applet.jRadioButton2.doClick(0); // P(x¹) = 6.5 > ε: the process is not over
    assertTrue(paint().contains("\"Неправильно\""));
    assertFalse(applet.btnNext.isEnabled());
    applet.jRadioButton1.doClick(0);
    assertFalse(applet.jRadioButton2.isSelected());
    assertTrue(paint().contains("\"Правильно\""));
    applet.btnNext.doClick(0);
    // The next iteration starts at step 4 with r cleared, F's fields open again and the radio
    // buttons unset. The wrong r was the second mist_know, and the wrong stop answer the first
    // mist_under.
    assertEquals(1, applet.it);
    assertEquals(4, applet.sh);
    assertEquals(2, applet.mist_know);
    assertEquals(1, applet.mist_under);
    assertEquals("", applet.txtParam.getText());
    assertTrue(applet.txtb.isEnabled());
    assertFalse(applet.jRadioButton1.isSelected());

    for (int i = 0; i < 3; i++)
      applet.btnMinus.doClick(0);
    assertFalse(applet.btnMinus.isEnabled());
    // Two zoom-outs from 20 reach the floor. The third click hits a disabled button, so step stays
    // 20/1.2/1.2.
    assertEquals(20 / 1.2 / 1.2, applet.step, 1e-9);
    paint();
    applet.btnPlus.doClick(0);
    assertTrue(applet.btnMinus.isEnabled());
  }

  @Test
  void startPointOfTheVariantIsKept() {
    applet.vrt = 1;
    applet.setVariant();
    assertEquals(3, applet.x1[0]);
    assertEquals(-1, applet.x2[0]);
  }
}
