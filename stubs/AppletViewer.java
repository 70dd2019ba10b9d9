// Stand-in for the browser's applet host (a Java plug-in or an applet viewer), which does not run
// here: it creates the applet, hands it a stub, calls init() and start() and shows it in a frame.
//   java -cp target/classes stubs/AppletViewer.java <applet class> [name=value ...]
// As an applet tag's attributes would, the parameters width and height, where given, set the
// applet's size in place of the one it sets itself.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class AppletViewer {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    URL base = new File(".").toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() {
        return true;
      }

      public URL getDocumentBase() {
        return base;
      }

      public URL getCodeBase() {
        return base;
      }

      public String getParameter(String name) {
        return parameters.get(name);
      }

      public AppletContext getAppletContext() {
        return null;
      }

      public void appletResize(int width, int height) {
      }
    });
    SwingUtilities.invokeAndWait(() -> {
      applet.init();
      applet.start();
      JFrame frame = new JFrame(args[0]);
      Dimension size = applet.getSize();
      if (parameters.containsKey("width"))
        size.width = Integer.parseInt(parameters.get("width"));
      if (parameters.containsKey("height"))
        size.height = Integer.parseInt(parameters.get("height"));
      applet.setPreferredSize(size);
      frame.add(applet);
      frame.pack();
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
    });
  }
}
