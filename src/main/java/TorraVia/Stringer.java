package TorraVia;

/**
 * The formula text drawer under this package's name: fonts, setGraphics and drawString are those
 * of garrenia.Stringer.
 */
public class Stringer extends garrenia.Stringer {
}
