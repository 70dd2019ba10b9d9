/*
 * Steps PrimMetShtr through the worked example and, after each Next, checks the iteration counter
 * DrawPanelS.it and the step sh against a table. It then tests that Prev crosses an iteration
 * boundary, and that the zoom and pan buttons change DrawPanelS's static scale and centre. The
 * view is read before init and compared again after New.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import garrenia.Paint;

class PrimMetShtrTest {
  private final PrimMetShtr applet = new PrimMetShtr();

  private void paint() {
    Paint.strings(applet.jPanel1::paintComponent);
  }

  @Test
  void stepsIterationsAndView() {
    double scale = DrawPanelS.scale;
    int xCen = DrawPanelS.xCen;
    int yCen = DrawPanelS.yCen;
    applet.init();
    // Steps 0–7 of k = 0, then 5–7 of k = 1, 2, 3, then the answer.
    int[][] expected = {{0, 1}, {0, 2}, {0, 3}, {0, 4}, {0, 5}, {0, 6}, {0, 7}, {1, 5}, {1, 6}, {1, 7},
        {2, 5}, {2, 6}, {2, 7}, {3, 5}, {3, 6}, {3, 7}, {3, 8}};
    for (int[] state : expected) {
      paint();
      applet.btnNext.doClick(0);
      assertEquals(state[0], DrawPanelS.it);
      assertEquals(state[1], applet.sh);
    }
    paint();
    assertFalse(applet.btnNext.isEnabled());
    applet.btnNew.doClick(0);
    // From a fresh start, eight clicks reach {1, 5}, the first step of k = 1. Prev therefore goes
    // back across the boundary to step 7 of k = 0.
    for (int i = 0; i < 8; i++)
      applet.btnNext.doClick(0);
    assertEquals(1, DrawPanelS.it);
    applet.btnPrev.doClick(0);
    assertEquals(0, DrawPanelS.it);
    assertEquals(7, applet.sh);

    applet.btnPlus.doClick(0);
    // One zoom-in multiplies the scale by 1.2.
    assertEquals(scale * 1.2, DrawPanelS.scale, 1e-9);
    for (int i = 0; i < 4; i++)
      applet.btnMinus.doClick(0);
    assertFalse(applet.btnMinus.isEnabled());
    assertTrue(DrawPanelS.scale <= 24);
    applet.btnLeft.doClick(0);
    applet.btnUp.doClick(0);
    applet.btnUp.doClick(0);
    // Left moves xCen by −10, and each Up moves yCen by −10.
    assertEquals(xCen - 10, DrawPanelS.xCen);
    assertEquals(yCen - 20, DrawPanelS.yCen);
    paint();
    applet.btnNew.doClick(0);
    // "Обновить" gives the view the applet started with.
    assertEquals(scale, DrawPanelS.scale);
    assertEquals(xCen, DrawPanelS.xCen);
    assertEquals(yCen, DrawPanelS.yCen);
    assertTrue(applet.btnMinus.isEnabled());
  }
}
