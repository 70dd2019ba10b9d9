/*
 * Steps IdeaMetShtr through its seven screens, checking before each Next that the painted text
 * holds the string "n." for screen n while sh counts from 0. It then checks that two Prev clicks
 * go back two screens and that New returns to 0, with the buttons enabled to match.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import garrenia.Paint;

class IdeaMetShtrTest {
  @Test
  void sevenScreensForwardBackAndRenewed() {
    IdeaMetShtr applet = new IdeaMetShtr();
    applet.init();
    assertFalse(applet.btnPrev.isEnabled());
    for (int screen = 1; screen <= 7; screen++) {
      assertTrue(Paint.strings(applet.jPanel1::paintComponent).contains("\"" + screen + ".\""));
      applet.btnNext.doClick(0);
    }
    // Seven clicks from screen 1 leave sh at 6, the last screen, where Next is disabled.
    assertEquals(6, applet.sh);
    assertFalse(applet.btnNext.isEnabled());
    applet.btnPrev.doClick(0);
    applet.btnPrev.doClick(0);
    assertEquals(4, applet.sh);
    assertTrue(applet.btnNext.isEnabled());
    applet.btnNew.doClick(0);
    assertEquals(0, applet.sh);
    assertFalse(applet.btnPrev.isEnabled());
  }
}
