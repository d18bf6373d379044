/*
 * Turns raw sensor counts into temperatures. convertPt scales a count to a resistance, which
 * rConv2 maps to a temperature. convertK gets a cold-junction temperature from tCold, and tHot
 * adds the hot count to that temperature's EMF and converts the sum back. calibrate corrects a
 * filled double[] in place according to the Adjust type.
 */
package com.garvimex.logger_android.model;

public class Conversion {
    /**
     * A null adjust, or a type other than 3 or 4, leaves values untouched. Type 3 must be an
     * AdjustPt and type 4 an AdjustK, or the cast throws. Each step computes (value + offset) *
     * scale, so offset 0.5 and scale 2 turn 10 into 21.
     */
    public static void calibrate(Adjust adjust, double[] values) {
        if (adjust == null) {
            return;
        }
        int type = adjust.getType();
        if (type != 3) {
            if (type != 4) {
                return;
            }
            AdjustK adjustK = (AdjustK) adjust;
            float[] data = adjustK.data;
            // data[2] is skipped here; convertK adds it to the cold temperature instead.
            values[0] = (values[0] + data[0]) * data[1];
            values[0] = (values[0] + data[4]) * data[5];
        } else {
            // Needs values of length 2 or more; the AdjustK branch uses only values[0].
            AdjustPt adjustPt = (AdjustPt) adjust;
            float[] data = adjustPt.data;
            values[0] = (values[0] + data[0]) * data[1];
            values[1] = (values[1] + data[2]) * data[3];
            values[0] = (values[0] + adjustPt.udata[0]) * adjustPt.udata[1];
            values[1] = (values[1] + adjustPt.udata[2]) * adjustPt.udata[3];
        }
    }

    public static double convertPt(int raw) {
        // The clamp keeps resistance between 181.4 (2900·41000/65536 = 1814 after integer
        // division) and 1826.7 (from 29200).
        int clamped = raw < 2900 ? 2900 : raw;
        if (clamped > 29200) {
            clamped = 29200;
        }
        // The long division truncates before the float is formed: raw 10000 gives 410000000/65536
        // = 6256.1, kept as 6256, so the resistance is 625.6.
        float tenthsOfOhm = (((long) clamped) * 41000) / 65536;
        double resistance = (float) (tenthsOfOhm / 10.0d);
        return rConv2(resistance);
    }

    /**
     * Below 1000 this uses a polynomial in (R/1000 − 1), and from 1000 up the square-root form.
     * Both give 0 at 1000, since 15.27480889 is 3.9083 squared. Example: 181.4 gives about −200.9.
     */
    static double rConv2(double resistance) {
        double[] coefficients = {255.819d, 9.1455d, -2.92363d, 1.7909d};
        try {
            if (resistance < 1000.0d) {
                double temperature = 0.0d;
                for (int i = 0; i < 4; i++) {
                    temperature += coefficients[i] * Math.pow((resistance / 1000.0d) - 1.0d, i + 1);
                }
                return temperature;
            }
            // Inverse quadratic resistance/temperature relation for the upper range
            return (Math.sqrt(15.274808890000001d - (1000.0d - resistance) * -0.00231d) + -3.9083d) / -0.001155d;
        } catch (Exception unused) {
            return 0.0d;
        }
    }

    /**
     * raw[1] is the cold count and raw[0] the hot count, which is cut to a signed short. Both
     * arrays need at least two entries, and a non-null adjust must be an AdjustK.
     */
    public static void convertK(int[] raw, double[] values, Adjust adjust) {
        // Filled first because tHot needs the corrected values[1].
        values[1] = tCold(raw[1]);
        if (adjust != null) {
            values[1] = values[1] + ((AdjustK) adjust).data[2];
        }
        values[0] = tHot((short) raw[0], values[1]);
    }

    /**
     * Integer division scales the count by 1875/2048, and the lookup clamps its input, so results
     * run from −45.0 to 80.0875.
     */
    public static double tCold(int raw) {
        return LG2_Pt1000_R2T_Conv((raw * 1875) / 2048) / 100.0d;
    }

    /**
     * Interpolates between 20 points spaced 1024 apart, starting at 32916. Example: 33428 gives
     * segment 0 and position 512, so interpolated is 512·2586>>10 = 1293 and the result is (1293 −
     * 18000)/4 = −4176.75.
     */
    private static double LG2_Pt1000_R2T_Conv(int raw) {
        long interpolated = 0L;
        int[] table = {0, 2586, 5177, 7774, 10377, 12984, 15597, 18215, 20838, 23466, 26099, 28738, 31381, 34030, 36684, 39344, 42009, 44679, 47354, 50035};
        if (raw < 32916) {
            raw = 32916;
        } else if (raw > 52372) {
            raw = 52372;
        }
        int offset = raw - 32916;
        byte segment = (byte) (offset >> 10);
        // The position within the segment runs from 0 to 1023.
        int position = offset - (((char) segment) << 10);
        try {
            // At the upper clamp segment is 19 and table[20] is past the end. The caught exception
            // leaves interpolated at 0, which equals the interpolation because position is 0.
            interpolated = position * (table[segment + 1] - table[segment]) >> 10;
        } catch (Exception unused) {
        }
        return (interpolated + table[segment] + -18000L) / 4.0d;
    }

    /**
     * Because raw is a short, raw/512 stays between −64 and just under 64.
     */
    public static double tHot(short raw, double coldTemperature) {
        // raw/512 is added to the value for the cold-junction temperature, then converted back.
        return LG2_TCK_E2T_Conv((raw / 512.0d) + LG2_TCK_T2E_Conv(coldTemperature));
    }

    /**
     * From 0 up, this sums a 10-term polynomial plus an exponential centred on 126.9686; below 0,
     * an 11-term polynomial only. At 0 the exponential, about 0.017602, nearly cancels the
     * constant −0.017600.
     */
    public static double LG2_TCK_T2E_Conv(double temperature) {
        double emf;
        int termCount;
        double[] coefficients = {-0.017600413686d, 0.038921204975d, 1.8558770032E-5d, -9.9457592874E-8d, 3.1840945719E-10d, -5.6072844889E-13d, 5.6075059059E-16d, -3.2020720003E-19d, 9.7151147152E-23d, -1.2104721275E-26d};
        double[] belowZero = {0.0d, 0.039450128025d, 2.3622373598E-5d, -3.2858906784E-7d, -4.9904828777E-9d, -6.7509059173E-11d, -5.7410327428E-13d, -3.1088872894E-15d, -1.0451609365E-17d, -1.9889266878E-20d, -1.6322697486E-23d};
        if (temperature < 0.0d) {
            coefficients = belowZero;
            termCount = 11;
            emf = 0.0d;
        } else {
            double shifted = temperature - 126.9686d;
            emf = 0.1185976d * Math.exp((-0.0001183432d * shifted) * shifted);
            termCount = 10;
        }
        for (int power = 0; power < termCount; power++) {
            emf += coefficients[power] * Math.pow(temperature, power);
        }
        return emf;
    }

    /**
     * Picks a 10-coefficient set by emf (below 0, below 20.644, or otherwise; exactly 20.644 takes
     * highRange) and sums coefficient·emf^power. Trailing zeros pad the shorter sets.
     */
    static double LG2_TCK_E2T_Conv(double emf) {
        double[] belowZero = {0.0d, 25.173462d, -1.1662878d, -1.0833638d, -0.8977354d, -0.37342377d, -0.086632643d, -0.010450598d, -5.19205770e-4d, 0.0d};
        double[] lowRange = {0.0d, 25.08355d, 0.07860106d, -0.2503131d, 0.0831527d, -0.01228034d, 9.804036e-4d, -4.41303e-005d, 1.057734e-006d, -1.052755e-008d};
        double[] highRange = {-131.8058d, 48.30222d, -1.646031d, 0.05464731d, -9.650715e-4d, 8.802193e-006d, -3.11081e-008d, 0.0d, 0.0d, 0.0d};
        int range = emf < 0.0d ? 0 : emf < 20.644d ? 1 : 2;
        double[][] ranges = new double[3][];
        ranges[0] = belowZero;
        ranges[1] = lowRange;
        ranges[2] = highRange;
        double temperature = 0.0d;
        for (int power = 0; power < 10; power++) {
            // At emf == 0 the chosen set has a constant of 0, so skipping it does not change the
            // result.
            if (!(emf == 0.0d && power == 0)) {
                temperature += ranges[range][power] * Math.pow(emf, power);
            }
        }
        return temperature;
    }

}
