/*
 * Evaluates the beta, gamma, normal, chi-squared, F and t distributions by delegating to
 * Interpreter, and inverts them numerically. Each inverse class implements
 * Estimator.FunctionProvider: fn gives the forward value, and minDomain/maxDomain bound how far
 * the estimator may widen its search interval. Each evaluate method picks a starting bracket and
 * calls Estimator.iterateInverse, which builds a BriansEstimator with the shared accuracy. The
 * beta, gamma and normal wrappers and the inverse gamma wrapper turn exceptions into NaN; the
 * other inverse wrappers let NonConvergenceException reach the caller.
 */
package com.dornelix.general.core.iapi.math;

/**
 *   The distribution functions.<BR>
 */
public class DistributionFunctions {
  /**
   * Passed as the BriansEstimator accuracy, so it bounds both the final |target - fn| test and the
   * convergence check. It is tighter than Estimator's own 1e-7 constant.
   */
  private static final double sConvergenceAccuracy = 1e-8; // Convergence accuracy used by the inverse estimators

  public static double evaluateBetaDistribution(double alpha, double beta, double x) {
    try {
      // Interpreter takes x first, then the two shape parameters, so the argument order is swapped
      // here.
      return Interpreter.getBetaDist(x, alpha, beta);
    } catch (Exception e) {
      return Double.NaN;
    }
  }
  /**
   * Nothing is caught here, so a NonConvergenceException from the estimator reaches the caller,
   * unlike the inverse gamma wrapper.
   */
  public static double evaluateInverseBetaDistribution(double alpha, double beta, double A, double B, double probability) {
    InverseBetaDistribution distribution = new InverseBetaDistribution(alpha, beta, A, B);
    return distribution.evaluate(probability);
  }
  /**
   * Inverts the beta function on the unit interval. The bounds A and B only rescale the result, so
   * fn never sees them.
   */
  public static class InverseBetaDistribution implements Estimator.FunctionProvider {
    double alpha, beta;
    double A,B;
    public InverseBetaDistribution(double alpha, double beta, double a, double b) {
      this.alpha = alpha;
      this.beta = beta;
      this.A = a;
      this.B = b;
    }
 
    /**
     * @param probability Probability in range [0,1] to get inverse for. NOT clipped
     * @return The value, scaled to the range [A,B], at which the beta distribution reaches the probability
     */
    public double evaluate(double probability) {
      double a = 0;
      double b = 1;
      // Starting from the full domain [0,1] means the bracket never needs widening past the domain
      // limits.
      double x = Estimator.iterateInverse(this, a, b, probability, sConvergenceAccuracy);
      // Maps the unit-interval root onto [A,B]: x = 0.5 with A = 10 and B = 20 gives 10*0.5 + 10 =
      // 15.
      return (B-A)*x + A;
    }
    
    public double fn(double x) {
      return evaluateBetaDistribution(alpha, beta, x);
    }
    
    public double minDomain() {
      return 0;
    }
    public double maxDomain() {
      return 1.0d;
    }
  }

  public static double getGamma(double x) {
    return Interpreter.getGamma(x);
  }
  public static double getLogGamma(double x) {
    return Interpreter.getLogGamma(x);
  }
  
  public static double evaluateGammaDistribution(double alpha, double beta, double x, boolean cumulative) {
    try {
      return Interpreter.getGammaDist(x, alpha, beta, cumulative);
    } catch (Exception e) {
      return Double.NaN;
    }
  }
  
  public static double evaluateInverseGammaDistribution(double alpha, double beta,  double probablity) {
    try {
      InverseGammaDistribution distribution = new InverseGammaDistribution(alpha, beta);
      // Any failure, including non-convergence, is turned into NaN by the catch below.
      return distribution.evaluate(probablity);
    } catch (Exception e) {
      return Double.NaN;
    }
  }
  public static class InverseGammaDistribution implements Estimator.FunctionProvider {
    double alpha, beta;
    
    public InverseGammaDistribution(double alpha, double beta) {
      this.alpha = alpha;
      this.beta = beta;
    }
 
    /**
     * @param probability Probability in range [0,1] to get inverse for. NOT clipped
     * @return The value at which the cumulative gamma distribution reaches the probability
     */
    public double evaluate(double probability) {
      // Example: alpha 3, beta 2 gives high = max(6, 2) = 6 and low = 3. The floor of 2 keeps the
      // bracket away from zero for small parameters.
      double high = Math.max(alpha * beta, 2.0);
      double low = high / 2.0;   

      // A probability of 0 maps to the lower domain limit directly, without iterating.
      if (probability == 0.0) {
        return 0;
      } else {
        return Estimator.iterateInverse(this, low, high, probability,sConvergenceAccuracy);      
      }
    }
      
    public double fn(double x) {
      return evaluateGammaDistribution(alpha, beta,  x, true);
    }
    
    public double minDomain() {
      return 0;
    }
    public double maxDomain() {
      return 5000000.0d;
    }
      
  }
  public static double evaluateNormalDistribution(double mean, double stdDev, double x, boolean cumulative) {
    try {
      return Interpreter.getNormalDist(x, mean, stdDev, cumulative);
    } catch (Exception e) {
      return Double.NaN;
    }
  }
  public static double evaluateStandardNormalDistribution(double d) {
    return Interpreter.getStandardNormalDist(d);
  }
  
  public static double evaluateInverseNormalDistribution(double mean, double stdDev, double probability) {
    InverseNormalDistribution distribution = new InverseNormalDistribution(mean, stdDev);
    return distribution.evaluate(probability);
  }

  public static class InverseNormalDistribution implements Estimator.FunctionProvider {
    private double mean, stdDev;
    public InverseNormalDistribution(double mean, double stdDev) {
      this.mean = mean;
      this.stdDev = stdDev;
    }
    
    public double evaluate(double probability) {
      // The median is returned exactly, which skips a search whose bracket would collapse to the
      // single point mean.
      if(probability == 0.5d) {
        return mean;
      } else {
        double high,low;
        // Brackets one side of the mean. For example, mean 10, stdDev 2 and p = 0.1 give [6, 10],
        // and the estimator widens this if the root lies outside.
        if (probability < .5d) {
          high = mean;
          low = mean - (2*stdDev);
        } else {
          low = mean;
          high = mean + (2*stdDev);
        }
        return Estimator.iterateInverse(this, low, high, probability,sConvergenceAccuracy);
      }
    }
    
    public double fn(double x) {
      return evaluateNormalDistribution(mean, stdDev,  x,true);
    }

    public double minDomain() {
      return -Double.MAX_VALUE;
    }
    public double maxDomain() {
      return Double.MAX_VALUE;
    }
  }
  
  /** Evaluated via the gamma distribution at x/2 with shape k/2 and scale 1 */
  public static double chiSquaredFunction(double x, double k) {
    // The shape is k/2 and the point is x/2. For example, x = 4 and k = 6 evaluate the gamma at 2
    // with shape 3.
    double beta = k/2.0;
    double evalPoint = x/2.0;
   
    double gammax = Interpreter.getGammaDist(evalPoint, beta, 1.0);
    // The result is one minus the gamma value, so fn falls as x grows. The estimator only needs a
    // sign change of target - fn, so a decreasing function still inverts.
    return 1.0d-gammax;
  }
  public static double evaluateInverseChi(double degreesOfFreedom, double probability) {
    InverseChiDistribution distribution = new InverseChiDistribution(degreesOfFreedom);
    return distribution.evaluate(probability);
  }

  public static class InverseChiDistribution implements Estimator.FunctionProvider {
    private double degrees;
    
    public InverseChiDistribution(double degreesOfFreedom) {
      degrees = degreesOfFreedom;
    }
    
    public double evaluate(double probability) {
      // Example: 10 degrees gives the starting bracket [5, 10], widened as needed within [0,
      // maxDomain].
      double a = degrees / 2.0;
      double b = degrees;
      return Estimator.iterateInverse(this, a,b, probability,sConvergenceAccuracy);
    }
    public double fn(double x) {
      return chiSquaredFunction(x, degrees);
    }
    public double minDomain() {
      return 0;
    }
    public double maxDomain() {
      return 500000000;
    }
  }
  
  public static double fDistribution(double F, double degrees1, double degrees2) {
 
    // Degrees are truncated toward zero, so 2.7 is treated as 2.
    long d1 = (long)degrees1;
    long d2 = (long)degrees2;
 
    // Example: d1 = 2, d2 = 4 and F = 1 give x = 4 / (4 + 2) ≈ 0.667, evaluated with shapes 2 and
    // 1.
    double x = (double)d2 / (d2 + ((double)d1 * F));  
    return Interpreter.getBetaDist(x, d2/2.0, d1/2.0);
 
  }
  
  public static double evaluateInverseFDistribution(double degrees1, double degrees2, double probability) {
    InverseFDistribution distribution = new InverseFDistribution(degrees1, degrees2);
    return distribution.evaluate(probability);
  }
  
  public static class InverseFDistribution implements Estimator.FunctionProvider {
    private double degrees1, degrees2;
    
    public InverseFDistribution(double degreesOfFreedom1, double degreesOfFreedom2) {
      degrees1 = degreesOfFreedom1;
      degrees2 = degreesOfFreedom2;
    }
    
    public double evaluate(double probability) {
      double a = degrees1 / 2.0;
      // The upper end uses the larger of the two degrees, so the bracket is never narrower than
      // degrees1/2 wide.
      double b = Math.max(degrees1, degrees2);
      return Estimator.iterateInverse(this, a, b, probability,sConvergenceAccuracy);
    }
    public double fn(double x) {
      return fDistribution(x, degrees1, degrees2);
    }
    public double minDomain() {
      return 0;
    }
    public double maxDomain() {
      return 500000000;
    }
  }
  
  public static double tDistributionFunction(double T, double degreesOfFreedom, int tails) {
    // T is squared, so T and -T give the same result. At T = 0, x is 1.
    double x = degreesOfFreedom / (degreesOfFreedom + T*T);
    double betadist = Interpreter.getBetaDist(x, (degreesOfFreedom) / 2.0, 1/2.0);
    // With tails = 2 the beta value is returned unchanged; with tails = 1 it is halved.
    return (tails / 2.0) * betadist; 
  }
  public static double tDistributionFunction(double T, int degreesOfFreedom, int tails) {
    return tDistributionFunction(T, (double)degreesOfFreedom, tails);
  }
  public static double evaluateInverseTDistribution(int degreesOfFreedom, double probability) {
    InverseTDistribution distribution = new InverseTDistribution(degreesOfFreedom);
    return distribution.evaluate(probability);
  }
  
  public static class InverseTDistribution implements Estimator.FunctionProvider {
    private int degrees;
    
    public InverseTDistribution(int degreesOfFreedom) {
      degrees = degreesOfFreedom;
    }
    public double evaluate(double probability) {
 
      // Example: 10 degrees starts the search on [5, 10]. minDomain of 0 keeps any downward
      // widening from going negative.
      double a = degrees / 2.0;
      double b = degrees;
 
      return Estimator.iterateInverse(this, a, b, probability,sConvergenceAccuracy);
    }
    public double fn(double x) {
      // note: The 2 is because we want the two tail distribution
      return tDistributionFunction(x, degrees, 2);
    }
    public double minDomain() {
      return 0;
    }
    public double maxDomain() {
      return 5000000;
    }
  }
}
