package garrenia;

/**
 * f(x) = a11·x1² + a1·x1 + a22·x2² + a2·x2.
 */
public class QuadraticFunction {
  public double a11;
  public double a1;
  public double a22;
  public double a2;
}
