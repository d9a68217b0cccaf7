// Stands in for the sensor maker's native algorithm library (glucose from sensor current, AGP statistics).
package com.algorithm.v1_1_0;

import com.google.gson.Gson;

public class NativeAlgorithmLibraryV1_1_0 {
    // Current with no glucose (nA), the app's default intercept
    private static final float BACKGROUND = 0.5f;
    // Sensitivity rises 3% per degree above 35 °C
    private static final float TEMP_REF = 35f, TEMP_COEF = 0.03f;
    private static final float CURRENT_MIN = 1f, CURRENT_MAX = 200f, TEMP_MIN = 25f, TEMP_MAX = 42f;
    // The trend is taken over the last 15 readings (one a minute); steps in mmol/L per minute
    private static final int HISTORY = 15;
    private static final float SLOW = 0.06f, FAST = 0.11f;

    /**
     * The code has 8 characters: the 4-character Bluetooth name (letters or digits), the
     * sensitivity in hundredths of nA per mmol/L (3 digits) and a check digit, the sum of the
     * base-36 values of the first 7 characters mod 10. "AB121689" gives 1.68.
     * Returns 0 and leaves the context as it was for a code it refuses.
     */
    public static float initAlgorithmContext(AlgorithmContext ctx, String code) {
        if (code == null || !code.matches("[0-9A-Za-z]{4}[0-9]{4}")) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += Character.digit(code.charAt(i), 36);
        }
        float sensitivity = Integer.parseInt(code.substring(4, 7)) / 100f;
        if (sum % 10 != code.charAt(7) - '0' || sensitivity == 0) {
            return 0;
        }
        copy(ctx, new AlgorithmContext());
        ctx.sensitivity = sensitivity;
        return sensitivity;
    }

    /**
     * Glucose (mmol/L) from the current (nA) and temperature (°C); sets the warnings and the
     * trend. A limit of 0 is not checked. Without an accepted code it returns 0.
     */
    public static float processAlgorithmContext(AlgorithmContext ctx, int index, float current, float temperature,
                                                int calibration, float low, float high) {
        ctx.currentWarning = current < CURRENT_MIN ? 1 : current > CURRENT_MAX ? 2 : 0;
        ctx.temperatureWarning = temperature < TEMP_MIN ? 1 : temperature > TEMP_MAX ? 2 : 0;
        if (ctx.sensitivity <= 0) {
            return 0;
        }
        float t = Math.max(TEMP_MIN, Math.min(TEMP_MAX, temperature));
        float glucose = Math.max(0, (current - BACKGROUND) / (ctx.sensitivity * (1 + TEMP_COEF * (t - TEMP_REF))));
        ctx.glucoseWarning = low > 0 && glucose < low ? 1 : high > 0 && glucose > high ? 2 : 0;

        // Keep the readings of the HISTORY minutes before this one; the list stays in index order
        for (int i = ctx.indexes.size() - 1; i >= 0; i--) {
            int age = index - ctx.indexes.get(i);
            if (age <= 0 || age > HISTORY) {
                ctx.indexes.remove(i);
                ctx.glucoses.remove(i);
            }
        }
        ctx.ig_trend = 0;
        if (!ctx.indexes.isEmpty()) {
            float rate = (glucose - ctx.glucoses.get(0)) / (index - ctx.indexes.get(0));
            float speed = Math.abs(rate);
            ctx.ig_trend = (int) Math.signum(rate) * (speed >= FAST ? 2 : speed >= SLOW ? 1 : 0);
        }
        ctx.indexes.add(index);
        ctx.glucoses.add(glucose);
        return glucose;
    }

    public static String getJsonAlgorithmContext(AlgorithmContext ctx) {
        return new Gson().toJson(ctx);
    }

    public static void setJsonAlgorithmContext(AlgorithmContext ctx, String json) {
        copy(ctx, new Gson().fromJson(json, AlgorithmContext.class));
    }

    public static void releaseAlgorithmContext(AlgorithmContext ctx) {
        copy(ctx, new AlgorithmContext());
    }

    private static void copy(AlgorithmContext to, AlgorithmContext from) {
        to.sensitivity = from.sensitivity;
        to.temperatureWarning = from.temperatureWarning;
        to.glucoseWarning = from.glucoseWarning;
        to.currentWarning = from.currentWarning;
        to.ig_trend = from.ig_trend;
        to.indexes = from.indexes;
        to.glucoses = from.glucoses;
    }

    /**
     * Smooths one percentile curve (one value per 5-minute slot of the day) over each slot and
     * its two neighbours on either side, around midnight too. Empty (0) slots are left out.
     */
    public static float[] getAGPFunction(float[] curve) {
        int n = curve.length;
        float[] smooth = new float[n];
        for (int i = 0; i < n; i++) {
            float sum = 0;
            int count = 0;
            for (int k = -2; k <= 2; k++) {
                float v = curve[(i + k + n) % n];
                if (v > 0) {
                    sum += v;
                    count++;
                }
            }
            smooth[i] = count > 0 ? sum / count : 0;
        }
        return smooth;
    }

    /** Glucose exposure: area under the median curve per hour, i.e. its mean over the filled slots. */
    public static float getGEFunction(float[] median) {
        float sum = 0;
        int count = 0;
        for (float v : median) {
            if (v > 0) {
                sum += v;
                count++;
            }
        }
        return count > 0 ? sum / count : 0;
    }

    /** Inter-decile range: mean of 90% minus 10% over the slots where both are filled. */
    public static float getIDRFunction(float[] p10, float[] p90) {
        return meanRange(p10, p90);
    }

    /** Inter-quartile range: mean of 75% minus 25%. */
    public static float getIQRFunction(float[] p25, float[] p75) {
        return meanRange(p25, p75);
    }

    private static float meanRange(float[] lower, float[] upper) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < Math.min(lower.length, upper.length); i++) {
            if (lower[i] > 0 && upper[i] > 0) {
                sum += upper[i] - lower[i];
                count++;
            }
        }
        return count > 0 ? sum / count : 0;
    }

    /** Stability: mean absolute change of the median curve between neighbouring filled slots, per hour. */
    public static float getCMFunction(float[] median) {
        float sum = 0;
        int count = 0;
        for (int i = 1; i < median.length; i++) {
            if (median[i] > 0 && median[i - 1] > 0) {
                sum += Math.abs(median[i] - median[i - 1]);
                count++;
            }
        }
        return count > 0 ? sum / count * median.length / 24f : 0;
    }

    /**
     * Low blood glucose risk: Kovatchev's LBGI over the filled slots, counting the risk only
     * below the limit, as a fraction of its top value 100.
     */
    public static float getLBGRFunction(float[] p10, float low) {
        return riskIndex(p10, low, true);
    }

    /** High blood glucose risk: Kovatchev's HBGI above the limit, as a fraction of 100. */
    public static float getHBGRFunction(float[] p90, float high) {
        return riskIndex(p90, high, false);
    }

    private static float riskIndex(float[] curve, float limit, boolean below) {
        double sum = 0;
        int count = 0;
        for (float v : curve) {
            if (v <= 0) {
                continue;
            }
            count++;
            if (below ? v < limit : v > limit) {
                // f(BG) with BG in mg/dL, risk r = 10 f^2
                double f = 1.509 * (Math.pow(Math.log(v * 18f), 1.084) - 5.381);
                sum += 10 * f * f;
            }
        }
        return count > 0 ? (float) (sum / count / 100) : 0;
    }
}
