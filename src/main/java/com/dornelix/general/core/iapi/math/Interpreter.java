/*
 * Evaluates the standard normal integral and an approximate inverse, gamma and log gamma values,
 * and the regularized incomplete beta and gamma integrals, all as stateless static methods over
 * constant coefficient tables. gauss picks one of four series by the whole part of |x| and returns
 * the signed area from 0, which the normal distribution methods shift by 0.5. getLogGamma supplies
 * the normalising beta function to the beta continued fraction, while the gamma CDF carries its
 * own Stirling-based log gamma. No method raises an error when a loop fails to converge; loops
 * stop at fixed term counts.
 */
package com.dornelix.general.core.iapi.math;

/*
 * Series approximation of the Gaussian function and rational
 * approximation of its inverse, together with gamma and beta helpers.
 *
 */
public class Interpreter
{
    // Series coefficients for the corresponding ranges
    static double t0[] = {0.3989422804014327, -0.06649038006690546, 0.00997355701003582,
                 -0.00118732821548045, 1.1543468761616e-04, -9.4446562595e-06,
                 0.00000066596935163, -4.122667415e-08, 2.27352982e-09, 1.1301172e-10,
                 5.11243e-12, -2.1218e-13};

    /**
     * Power series in (|x| - 2) used for 1 <= |x| < 3; taylor reads indices 0 to 23, the whole
     * array.
     */
    static double t2[] = {0.4772498680518208, 0.05399096651318805, -0.05399096651318805,
                 0.02699548325659403, -0.00449924720943234, -0.00224962360471617,
                 0.0013497741628297, -0.0001178374269137, -0.00011515930357476, 3.704737285544e-05,
                 2.82690796889e-06, -3.54513195524e-06, 3.7669563126e-07, 1.9202407921e-07,
                 -5.22690859e-08, -4.91799345e-09, 3.66377919e-09, -1.5981997e-10, -1.7381238e-10,
                 2.624031e-11, 5.60919e-12, -1.72127e-12, -8.634e-14, 7.894e-14};

    /**
     * Power series in (|x| - 4) used for 3 <= |x| < 5; taylor reads indices 0 to 20, the whole
     * array.
     */
    static double t4[] = {0.4999683287581669, 0.00013383022576489, -0.00026766045152977,
                 0.00033457556441221, -0.00028996548915725, 0.00018178605666397,
                 -0.00008252863922168, 2.551802519049e-05, -3.91665839292e-06, -7.4018205222e-07,
                 6.4422023359e-07, -1.737015534e-07, 9.09595465e-09, 9.44943118e-09,
                 -3.29957075e-09, 2.9492075e-10, 1.1874477e-10, -4.420396e-11, 3.61422e-12,
                 1.43638e-12, -4.5848e-13};


    /**
     * Series in 1/x² for |x| >= 5; with the leading -1 the result is 0.5 - phi(x)/x·(1 - 1/x² +
     * 3/x⁴ - 15/x⁶ + 105/x⁸).
     */
    static double asympt[] = {-1.0, 1.0, -3, 15.0, -105.0};

    /**
     * Returns the signed area under the standard normal density from 0 to x, so it tends to ±0.5
     * and gauss(-x) = -gauss(x); adding 0.5 gives the CDF.
     */
    public static double gauss(double x) {
        double xAbs, nVal = 0.0;
        int xShort;
        xAbs = Math.abs(x);
        // The whole part of |x| picks the series; NaN casts to 0 and yields NaN, while infinity
        // casts to Integer.MAX_VALUE and the asymptotic branch gives exactly 0.5.
        xShort = (int) Math.floor(xAbs);
        if (xShort == 0) {  // 0 <= x < 1
            // Only odd powers appear, so the series is evaluated in x² and multiplied once by |x|;
            // x = 0 gives exactly 0.
            nVal = taylor(t0, 11, xAbs * xAbs) * xAbs;
        } else if (xShort >= 1 && xShort <= 2) { // 1 <= x < 3
            nVal = taylor(t2, 23, xAbs - 2.0);
        } else if (xShort >= 3 && xShort <= 4) { // 3 <= x < 5
            nVal = taylor(t4, 20, xAbs - 4.0);
        } else { // x >= 5
            nVal = 0.5 + phi(xAbs) * taylor(asympt, 4, 1.0 / (xAbs * xAbs)) / xAbs;
        }
        if (x < 0.0) return -nVal; else return nVal;
    }

    // Rational approximation used to estimate the inverse normal function
    public static double gaussinv(double x) {
        // Expects 0 < x < 1 and returns the z whose lower tail probability is about x, working on
        // the smaller tail q.
        double c0 = 2.515517 , c1 = 0.802853 , c2 = 0.010328;
        double d1 = 1.432788 , d2 = 0.189269 , d3 = 0.001308;

        double q, t, z;
        if (x < 0.5) {
            q = x;
        } else {
            q = 1 - x;
        }
        // t = sqrt(-2 ln q); for x = 0 or 1, q is 0, t is infinite and the quotient below becomes
        // NaN.
        t = Math.sqrt(-Math.log(q*q));
        // Example x = 0.5: t ≈ 1.1774 and the fraction ≈ 3.4751 / 2.9515 ≈ 1.1774, so z is about
        // 0.
        z = t - (c0 + t * (c1 + t * c2)) / (1 + t * (d1 + t * (d2 + t * d3)));
        // Probabilities below one half map to negative z.
        if (x < 0.5) z *= -1.0;
        return z;
    }

    static double phi(double x) {
        // Standard normal density; the constant is 1/sqrt(2π).
        return 0.3989422804014327 * Math.exp(-(x * x) / 2.0);
    }

    /**
     * Horner's rule for the sum of pPolynom[i]·x^i over i = 0..nMax; nMax is the highest index
     * read, so it must be below the array length.
     */
    static double taylor(double[] pPolynom, int nMax, double x) {
        double nVal = pPolynom[nMax];
        for (int i = nMax -1; i >= 0; i--) nVal = pPolynom[i] + nVal * x;
        return nVal;
    }

    public static double getNormalDist(double x, double mean, double stdDev, boolean cumulative) {
        // The density is divided by stdDev so it integrates to 1 in the original units.
        if (cumulative) return 0.5 + Interpreter.gauss( (x - mean) / stdDev);
        else return Interpreter.phi( (x - mean) / stdDev) / stdDev;
    }

    public static double getStandardNormalDist(double z) {
        return 0.5 + Interpreter.gauss(z);
    }

    //-------------------------------------------------------------------------//
    //
    // Gamma function implementation
    //
    //-------------------------------------------------------------------------//

    static double c[] = {76.18009173, -86.50532033, 24.01409822, -1.231739516,
                .00120858003, -.00000536382
               };

    /**
     * Return the value of the Gamma function at x
     * @param x the select value
     * @return the value of the Gamma function
     */
    public static double getGamma(double x) {
        // Computes Gamma(x) as Gamma(y + 1) with y = x - 1, from a six-term series times (y +
        // 5.5)^(y + 0.5)·e^-(y + 5.5)·sqrt(2π).
        boolean reflect = false;
        if (x >= 1.0) {
            x = x - 1.0;
        } else { // reflection formula
            // For x < 1 it evaluates Gamma(w + 1) with w = 1 - x and then uses Gamma(x) = π·w /
            // (sin(π·w)·Gamma(w + 1)).
            x = 1.0 - x;
            reflect = true;
        }
        double s = 1.0, anum = x, G;
        int i;
        for (i = 0 ;i < 6; i++) {
            anum = anum + 1.0;
            s = s + c[i] / anum;
        }
        s = s * Math.sqrt(6.283185307179586);
        G = s;
        G = Math.pow(x + 5.5, x + 0.5) * G / Math.exp(x + 5.5);
        if (reflect) {
            // Example x = 0.5: w = 0.5, G = Gamma(1.5) ≈ 0.8862, so the result is π·0.5/0.8862 ≈
            // 1.7725, which is sqrt(π).
            G = 3.141592653589793 * x / (G * Math.sin(3.141592653589793 * x));
        }
        return G;
    }

    /**
     * Return the log of the Gamma function at x
     * @param x
     * @return the log of the Gamma function
     */
    public static double getLogGamma(double x) {
        // Same series as getGamma taken in logs, so the power term cannot overflow for large x.
        boolean reflect = false;
        if (x >= 1.0) {
            x = x - 1.0;
        } else { // reflection formula
            x = 1.0 - x;
            reflect = true;
        }
        double s = 1.0, anum = x, G;
        int i;
        for (i = 0; i < 6; i++) {
            anum = anum + 1.0;
            s = s + c[i] / anum;
        }
        s = s * Math.sqrt(6.283185307179586);
        G = (x + 0.5) * Math.log(x + 5.5) + Math.log(s) - (x + 5.5);
        if (reflect) {
            // Log form of the reflection; where sin(π·w) is negative, as for x = -0.5, Math.log
            // returns NaN.
            G = Math.log(3.141592653589793 * x) - G - Math.log(Math.sin(3.141592653589793 * x));
        }
        return G;
    }

    /**
     * Returns the regularized incomplete beta I_x(alpha, beta) as a continued fraction times
     * x^a(1-x)^b / (a·B(a,b)).
     */
    public static double getBetaDist(double x, double alpha, double beta) {
        /*
         * The incomplete beta function is symmetrical under a<=>b, x<=>1-x
         */

        if (beta == 1.0)  return Math.pow(x, alpha);
        if (alpha == 1.0) return 1.0 - Math.pow(1 - x, beta);

        boolean bReflect;
        double a, b;
        // Example alpha = 2, beta = 3: the split point is 3/6 = 0.5, so x = 0.7 is evaluated as
        // I_0.3(3, 2) and complemented at the end.
        if (x < (alpha + 1) / (alpha + beta + 1)) {
            bReflect = false;
            a = alpha;
            b = beta;
        } else {
            bReflect = true;
            a = beta;
            b = alpha;
            x = 1.0 - x;
        }

        final double ip_sgmin = 1.e-10, p_MAX = 1.e30, p_error = 1.e-10;
        final int nseries = 100;
        double cf;

        // Below 1e-10 the integral is taken as 0, so the method returns 0, or 1 after reflection.
        if (x < ip_sgmin) {
            cf = 0.0;
        } else {
            double a1, b1, a2, b2, fnorm, cfnew;
            a1 = 1.0;
            b1 = 1.0;
            // First denominator is 1 - (a + b)x/(a + 1); when it is exactly 0, dividing by it is
            // avoided and cf starts at 1.
            b2 = 1.0-(a+b)*x/(a+1);
            if (b2 == 0.0) {
                a2 = b2;
                fnorm = 1.0;
                cf = 1.0;
            } else {
                a2 = 1.0;
                fnorm = 1.0 / b2;
                cf = a2 * fnorm;
            }

            // calculate the continued fraction
            for (int n = 1; n <= nseries; n++) {
                double rm = n;
                double apl2m = a + 2 * rm;
                double d2m = rm * (b - rm) * x / ((apl2m - 1.0) * apl2m);
                double d2m1 = -(a+rm) * (a+b+rm) * x / (apl2m * (apl2m+1.0));
                // Each pass applies one even coefficient d2m and one odd d2m1; multiplying by
                // fnorm = 1/b2 keeps the recurrence values from overflowing or underflowing.
                a1 = (a2+d2m * a1) * fnorm;
                b1 = (b2+d2m * b1) * fnorm;
                a2 = a1 + d2m1 * a2 * fnorm;
                b2 = b1 + d2m1 * b2 * fnorm;
                if (b2 != 0.0) {
                    fnorm = 1.0 / b2;
                    cfnew = a2 * fnorm;
                    // Stops when the relative change drops below 1e-10; after 100 passes the last
                    // estimate is used without any error.
                    if (Math.abs(cf-cfnew) / cf < p_error) {
                        break;
                    } else {
                        cf = cfnew;
                    }
                } // end if
            } // end for

            if (b < ip_sgmin) {
                // For a vanishing b the beta function is not computed and 1e30 is used in its
                // place as divisor.
                b1 = p_MAX;
                cf *= Math.pow(x, a) * Math.pow(1.0 - x, b) / (a * b1);
            } else {
                // log B(a, b) from three log gamma calls.
                double bpy = getLogGamma(a) + getLogGamma(b) - getLogGamma(a + b);
                if ( (bpy < -300) || (b > 300)) {
                /* in order to avoid overflow, the exponential of the
                   logarithm of the beta-integral is split into two halves
                   and the quotient is calculated step by step
                */
                    double half = bpy / 2.0;
                    // Example bpy = -800: exp(-800) underflows to 0, while each half exp(-400) is
                    // about 1e-174 and still representable.
                    double exp1 = Math.exp(half);
                    double exp2 = Math.exp(bpy - half);
                    double f = Math.pow(x, a) / exp1 * Math.pow(1.0 - x, b) / a / exp2;
                    cf *= f;
                } else {
                    cf *= Math.pow(x, a) * Math.pow(1.0 - x, b) / (a * Math.exp(bpy));
                }
            }
        }
        // Undoes the swap through I_x(a, b) = 1 - I_(1-x)(b, a).
        if (bReflect) return 1 - cf;
        return cf;
    }

      /*
         The gamma function is defined as follows:

         Gamma(a) = Integral from 0 to infinity of:

                    t^(a-1) exp(-t) dt

      */

    public static double getGammaDist(double x, double alpha, double beta, boolean cumulative) {
        // These checks are the only ones; the three-argument form called below does none of its
        // own.
        if ((x < 0.0) || (alpha <=0) || (beta <= 0)) throw new RuntimeException("Illegal argument to getGammaDist");
        if (!cumulative) {
            double xpa, bpa, G, ex;
            // Density x^(alpha-1)·e^(-x/beta) / (beta^alpha·Gamma(alpha)), with beta as scale.
            G = getGamma(alpha);
            bpa = Math.pow(beta, alpha);
            ex = Math.exp(x / beta);
            xpa = Math.pow(x, alpha - 1.0);
            if ((xpa > Double.MAX_VALUE) || (ex > Double.MAX_VALUE) ||
                    (bpa > Double.MAX_VALUE) || (G == 0) || Double.isNaN(G)) return  Double.NaN;
            // At zero the density is 1/beta for alpha = 1 and is otherwise returned as 0, even when
            // alpha < 1, where the formula would diverge.
            if (x == 0.0) return (alpha == 1.0) ? 1.0 / beta : 0.0;

            return xpa / ex / bpa / G;
        } else {
            return getGammaDist(x, alpha, beta);
        }
    }

    /**
     * Returns the regularized lower incomplete gamma P(alpha, x/beta) = x^alpha·e^-x /
     * Gamma(alpha) times the sum of x^i / (alpha(alpha+1)...(alpha+i)), with x already divided by
     * beta.
     */
    public static double getGammaDist(double x, double alpha, double beta)
    {
       // Regularized lower incomplete gamma integral evaluated by series expansion.
       // The log gamma term uses the Stirling series with the argument shifted to at least 10.

       // check for zero arguments
       if (x == 0.0) return 0.0;
       x = x / beta;
       double gamma  = alpha;

       final double[] d = {0.08333333333333333, -0.002777777777777778, 0.0007936507936507937,
               -0.0005952380952380953, 0.0008417508417508417, -0.0019175269175269176,
               0.00641025641025641, -0.029550653594771242, 0.17964437236883057,
               -1.3924322169059011};

       double dx, dgamma;
       dx = x;
       dgamma = gamma;

       // shift the argument and collect the product of the skipped factors
       double z, den;
       z = dgamma;
       den = 1;
       // Raises z to at least 10 for the Stirling series and collects the skipped factors, e.g.
       // alpha = 3.2 gives den = 3.2·4.2·...·9.2 and z = 10.2, so Gamma(z)/den = Gamma(alpha).
       for (; z < 10.0; z += 1.0) den = den * z;
       double z2 = z * z;
       double z3 = z * z2;
       double z4 = z2 * z2;
       double z5 = z2 * z3;
       // a + b is log Gamma(z): 0.9189385332046728 is ln sqrt(2π) and b adds correction terms in
       // odd powers of 1/z.
       double a = (z - 0.5) * Math.log(z) - z + 0.9189385332046728;
       double b = d[0] / z + d[1] / z3 + d[2] / z5 + d[3] / (z2 * z5) + d[4] / (z4 * z5)
               + d[5] / (z * z5 * z5) + d[6] / (z3 * z5 * z5) + d[7] / (z5 * z5 * z5)
               + d[8] / (z2 * z5 * z5 * z5);

       double sum, term, cut1, cut2, cutoff, di, t;
       sum = 1 / dgamma;
       term = 1 / dgamma;
       cut1 = dx - dgamma;
       cut2 = dx * 10000000000.0;
       for (int i = 1; i <= 10000; i++) {
         di = i;
         term = dx * term / (dgamma + di);
         sum = sum + term;
         // Stops once i exceeds x - alpha, past which terms shrink, by more than 1e10·x times the
         // last term's share of the sum.
         cutoff = cut1 + cut2 * term / sum;
         if (di > cutoff) {
            t = sum;
            // Multiplying by den turns 1/Gamma(z) into 1/Gamma(alpha).
            return Math.exp(dgamma * Math.log(dx) - dx - a - b) * t * den;
         }
       }

       // If 10000 terms never meet the stop rule, the result is 1.
       return 1.0;

    }

}
