package com.dornelix.general.core.iapi.math;

/**
 * This class does numeric estimations
 * A FunctionProvider supplies 'double fn(double d)' together with its domain limits
 */
public class Estimator {
  private static final double cMinPrecision = 1e-15;
  private static final int cMaxIterations = 100;
  private static final double cAccuracy = 1e-7;
  
  public interface FunctionProvider {
    double fn(double x);
    double minDomain();
    double maxDomain();   
  }

  /**
   * Checks accuracy for a trial value. Returns true when the relative or
   * absolute difference to the target is less than cAccuracy.
   */
  public static boolean accuracyCheck(double trial, double target, boolean isRatio ) {
    if (isRatio && target != 0.0) {      
      // A target of 0 would give a division by zero here, so the linear form is used in that case.
      if ( Math.abs( (trial - target) / target) < cAccuracy) {
        return true;
      }
      else {
        return false;
      }
    }
    else { //linear accuracy case
      if (Math.abs(trial - target) < cAccuracy) {
        return true;
      }
      else {
        return false;
      }
    }
  }

  /**
   * Estimate (via iteration) the x value of a monotonic fn that produces the target fn value.
   */
  public static double iterateInverse(
    FunctionProvider fp,
    double low,
    double high,
    double target) {
 
    // First we widen the interval until the target fn value occurs between the endpoints.
  
    double f0 = target - fp.fn(low);
    double f1 = target - fp.fn(high);
    int iteration = 0;  
    int maxIterations = 1000;
    while(iteration < maxIterations) {
      // A product of 0 or less means the endpoints bracket the target or one of them is a root.
      if (f0 * f1 <= 0.0) {
        break;
      }
      if (Math.abs(f0)  <= Math.abs(f1)) {
        double previous = low;
        // The bracket steps outward on the low side by twice its width, giving a new width of
        // three times the old one; low is clamped at 0.
        low = low + (2.0 * (low - high));
        if (low < 0){
          low = 0;
        }
        high = previous;
        f1 = f0;
        f0 = target - fp.fn(low);
      } else {
        double previous = high;
        high = high + (2.0 * (high - low));
        low = previous;
        f0 = f1;
        f1 = target - fp.fn(high);
      }
      iteration++;
    }
    if (f0 * f1 > 0.0) {
      throw new NonConvergenceException("Estimator failed to bracket the target within " +
                                        maxIterations +
                                        " iterations.");
    }
  
    // If either of the pts is exactly the root, return it
  
    if (f0 == 0.0) {
      return low;
    }
    if (f1 == 0.0) {
      return high;
    }
  
    // Bounds of the interval before bisection, used to validate the regula falsi estimate
    double low0 = low;
    double high1 = high;
  
    double xs = 0;
    double fs = f0;
    double regxs = 0;
    double regx = 0;
    double regfs = 0;
    boolean done = false;
 
    /*--------Start Normal Iteration ---------------------- */
    for (iteration = 0; iteration < cMaxIterations; iteration++) {
  
      xs = (low + high) / 2.0;
  
      // Stop if the fn values differ by at most cMinPrecision
      // or the interval is within cAccuracy
  
      if ((Math.abs(f1 - f0) <= cMinPrecision || Math.abs(low - high) <= cAccuracy) ) {
        done = true;
        break;
      }
  
      // Reduce the size of the interval.  Choose the half containing the root.
  
      fs = target - fp.fn(xs);
      double mse = f0 * fs; 
  
      if (mse <= 0.0) {
        high = xs;
        f1 = fs;
      } else {
        low = xs;
        f0 = fs;
      }
    }
    if (done) {
      if (!DoubleMath.approximatelyEqual(low, high)) {
        // Regula falsi is run once on the final bisection bracket, and its estimate replaces the
        // midpoint only when it lies closer to the target.
        regxs = (f1 - f0) / (high - low);
        // Make sure we don't divide by zero
        if (regxs != 0.0) {
          regx = high - (f1 / regxs);
          // Only use the estimate if it lies within the original interval
          if ((regx >= low0) && (regx <= high1)) {
            regfs = target - fp.fn(regx);
            // Keep whichever point is closer to the target
            if (Math.abs(regfs) < Math.abs(fs)) {
              xs = regx;
            }
          }
        }
      }
    } else {
      // Reached only when neither stopping test held after cMaxIterations halvings.
      throw new NonConvergenceException("Estimator failed to converge to " +
                                        cAccuracy +
                                        " within " +
                                        cMaxIterations +
                                        " iterations.");
    }
    return xs;
  }
  
  /**
   * Estimate (via iteration) the x value of a monotonic fn that produces the target fn value.
   */
  public static double iterateInverseB(
    FunctionProvider fp,
    double n0,
    double n1,
    double target) {
 
    // First we widen the interval until the target fn value occurs between the endpoints n0 and n1.
  
    double f0 = target - fp.fn(n0);
    double f1 = target - fp.fn(n1);
    int i;
    int maxit = 1000;
    for (i = 0; i < maxit; i++) { // this finds an interval containing a sign change
      if (f0 * f1 <= 0.0) {
        break;
      }
      if (Math.abs(f0)  <= Math.abs(f1)) {
        double previous = n0;
        // Unlike iterateInverse, this clamps at the provider's minDomain rather than at 0.
        n0 = n0 + (2.0 * (n0 - n1));
        if (n0 < fp.minDomain()){
          n0 = fp.minDomain();
        }
        n1 = previous;
        f1 = f0;
        f0 = target - fp.fn(n0);
      } else {
        double previous = n1;
        n1 = n1 + (2.0 * (n1 - n0));
        n0 = previous;
        f0 = f1;
        f1 = target - fp.fn(n1);
      }
    }
    if (f0 * f1 > 0.0) {
      throw new NonConvergenceException("Estimator failed to bracket the target within " +
                                        maxit +
                                        " iterations.");
    }
  
    double fs = f0;
 
    /*--------Start Normal Iteration ---------------------- */
    for (i = 0; i < cMaxIterations; i++) {
      double c = (n0 + n1) / 2.0;
  
      // Stop if the fn values differ by at most cAccuracy
      // or the interval is within cMinPrecision
      if (Math.abs(f1 - f0) <= cAccuracy || Math.abs(n0 - n1) <= cMinPrecision) {
        return c;
      }
  
      // Reduce the size of the interval.  Choose the half containing the root.
 
      fs = target - fp.fn(c);

      if (f0 * fs <= 0.0) {
        n1 = c;
        f1 = fs;
      } else {
        n0 = c;
        f0 = fs;
      }
    }
    throw new NonConvergenceException("Estimator failed to converge to " +
                                      cAccuracy +
                                      " within " +
                                      cMaxIterations +
                                      " iterations.");
  }
  /**
   * Estimator that widens the bracket within the provider's domain and then bisects, stopping at a
   * caller-supplied accuracy.
   */
  public static class BriansEstimator {
    private FunctionProvider fp;
    private double target, accuracy;
  
    public BriansEstimator(FunctionProvider fp, double target, double accuracy) {
      this.fp = fp;
      this.accuracy = accuracy;
      this.target = target;
    }
    /**
     * Estimate (via iteration) the x value of a monotonic fn that produces the
     * target fn value.
     */
    public double iterateInverse(double low, double high) {
      double f0 = target - fp.fn(low);
      double f1 = target - fp.fn(high);
      int i = 0;
      int maxIterations = 400;
      
      // The loop stops at the first sign change, after 400 steps, or if the bracket collapses.
      while(i<maxIterations && f0*f1 > 0  && low < high) { // no sign change, move interval away from the point furtherest from zero (implying being closer to min)
        if (Math.abs(f0) < Math.abs(f1)) {
          double xs = low;
          low = low + (2.0 * (low - high));
          if (low < fp.minDomain()){
            low = fp.minDomain();
          }
          // The step is abandoned once clamping at the domain limit stops low from moving.
          if (DoubleMath.approximatelyEqual(xs, low)) {
            break;
          } else {
            high = xs;
            f1 = f0;
            f0 = target - fp.fn(low);
          }
        } else if (Math.abs(f0) > Math.abs(f1)) {
          double xs =high;
          high = high + (2.0 * (high - low));
          
          if (high > fp.maxDomain()){
            high = fp.maxDomain();
          }
          if (DoubleMath.approximatelyEqual(xs, high)) {
            break; 
          } else {
            low = xs;
            f0 = f1;
            f1 = target - fp.fn(high);
          }
        } else {
          low = low + (2.0 * (low - high));

          if (low < fp.minDomain()){
            low = fp.minDomain();
          }

          high = high + (2.0 * (high - low));
          
          if (high > fp.maxDomain()){
            high = fp.maxDomain();
          }   
          f0 = target - fp.fn(low);
          f1 = target - fp.fn(high);             
        }   
        i++;
      }
      // The limit compared here is the loop bound of 400.
      if (i==maxIterations  && f0*f1 > 0) {
        return asymptoticIteration(low, high);
      } else {
        return iterateConverge(low, high);
      }
    }
  
  
    /**
     * Moves the endpoint closer to the target outward until the function is within
     * accuracy of the target or the domain limit is reached.
     */
    private double asymptoticIteration(double low, double high) {
      double f0 = target - fp.fn(low);
      double f1 = target - fp.fn(high);
  
      int ct = cMaxIterations;
      if (Math.abs(f0) < Math.abs(f1)) {
        while(ct > 0 && Math.abs(f0) > accuracy && low > fp.minDomain()) {
          ct = ct - 1;
          // Steps outward by one bracket width, clamped to the domain, until within accuracy; 100
          // steps without convergence throw.
          low = low - (high-low);
          if (low < fp.minDomain()){
            low = fp.minDomain();
          }
          f0 = target - fp.fn(low);
        }
        if (ct > 0) {
          return low;
        } else {
          throw new NonConvergenceException("Failed to converge after 100 iterations");
        }
      } else {
        while(ct > 0 && Math.abs(f1) > accuracy &&
         high < fp.maxDomain()) {
          ct = ct - 1;
          high = high + (high-low);
          if (high > fp.maxDomain()){
            high = fp.maxDomain();
          }
          f1 = target - fp.fn(high);
        }
        if (ct > 0) {
          return high;
        } else {
          throw new NonConvergenceException("Failed to converge after 100 iterations");
        }
      }
 
    }
    private double iterateConverge(double low, double high) {
      double xs = 0;
      double f0 = target - fp.fn(low);  // target minus current
      double f1 = target - fp.fn(high);
      if (f0 == 0.0) {
        return low;  // If either of the pts is exactly the root, return it
      }
      if (f1 == 0.0) {
        return high;
      }
  
      double fs = f0; 
      int i = 0;
      boolean done = false;
  
      /*--------Start Normal Iteration ---------------------- */
      for (i = 0; i < cMaxIterations && !done; i++) {
        xs = (low + high) / 2.0;
        // Reduce the size of the interval.  Choose the half containing the root.
  
        fs = target - fp.fn(xs);
  
        if (f0 * fs <= 0.0) {           
          high = xs;
          f1 = fs;
        } else {
          low = xs;
          f0 = fs;
        }
        // Stop if converged or the interval is within cMinPrecision
        done = convergenceCheck(f1-f0)|| high-low < cMinPrecision;  
      } 
      // On success the last midpoint is returned, not whichever endpoint is closer.
      if (Math.abs(fs) < accuracy || high-low < cMinPrecision) {
        return xs;
      } else {
        throw new NonConvergenceException("Estimator failed to converge to " +
                                        accuracy +
                                        " within " +
                                        cMaxIterations +
                                        " iterations.");
      }
    }
  
    private boolean convergenceCheck(double diffFa) {
      // Requires an absolute difference under accuracy/2 and, for a nonzero target, a relative
      // difference under accuracy.
      return (  Math.abs(diffFa) < accuracy/2.0) && (target==0 || Math.abs(diffFa/target) < accuracy);      
    }
  
  }

  public static double iterateInverse(FunctionProvider fp, double low, double high, double target, double accuracy) {
    // Builds a new estimator on every call, so no state carries over between calls.
    return new BriansEstimator(fp, target, accuracy).iterateInverse(low, high);
  }
}
