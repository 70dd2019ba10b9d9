/*
 * Walks AlgMetShtr through its steps with Next, painting the panel before each click as the screen
 * would. It checks that the step stops at 18 with Next disabled, that Prev goes back one step, and
 * that New returns to step 0.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import garrenia.Paint;

class AlgMetShtrTest {
  @Test
  void eighteenStepsForwardBackAndRenewed() {
    AlgMetShtr applet = new AlgMetShtr();
    applet.init();
    // Twenty clicks, two more than the last step, show that Next stops at 18 instead of running
    // past it.
    for (int i = 0; i < 20; i++) {
      Paint.strings(applet.jPanel1::paintComponent);
      applet.btnNext.doClick(0);
    }
    assertEquals(18, applet.step);
    assertFalse(applet.btnNext.isEnabled());
    assertTrue(Paint.strings(applet.jPanel1::paintComponent).contains("\"и перейти к шагу 2.\""));
    applet.btnPrev.doClick(0);
    assertEquals(17, applet.step);
    assertTrue(applet.btnNext.isEnabled());
    applet.btnNew.doClick(0);
    assertEquals(0, applet.step);
    assertFalse(applet.btnPrev.isEnabled());
  }
}
