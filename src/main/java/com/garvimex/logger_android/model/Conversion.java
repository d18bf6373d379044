package com.garvimex.logger_android.model;

public class Conversion {
    /**
     * A null adjust or a type other than 3 or 4 does nothing. A type that does not match the
     * subclass throws ClassCastException. Each stage adds an offset and then scales. With the
     * defaults, 20.0 stays 20.0.
     */
    public static void calibrate(Adjust adjust, double[] dArr) {
        if (adjust == null) {
            return;
        }
        int type = adjust.getType();
        if (type != 3) {
            if (type != 4) {
                return;
            }
            AdjustK adjustK = (AdjustK) adjust;
            double d = dArr[0];
            float[] fArr = adjustK.data;
            double d2 = (d + fArr[0]) * fArr[1];
            dArr[0] = d2;
            double d3 = (d2 + fArr[4]) * fArr[5];
            dArr[0] = d3;
        } else {
            // Needs dArr of length 2 or more; the AdjustK branch uses only dArr[0].
            AdjustPt adjustPt = (AdjustPt) adjust;
            float[] fArr2 = adjustPt.data;
            dArr[0] = (dArr[0] + fArr2[0]) * fArr2[1];
            dArr[1] = (dArr[1] + fArr2[2]) * fArr2[3];
            dArr[0] = (dArr[0] + adjustPt.udata[0]) * adjustPt.udata[1];
            dArr[1] = (dArr[1] + adjustPt.udata[2]) * adjustPt.udata[3];
        }
    }

    public static double convertPt(int i) {
        // The clamp keeps d between 181.4 (2900·41000/65536 = 1814 after integer division) and
        // 1826.7 (from 29200).
        int i2 = i < 2900 ? 2900 : i;
        if (i2 > 29200) {
            i2 = 29200;
        }
        float f = (float) ((((long) i2) * 41000) / 65536);
        double d = (double) ((float) (f / 10.0d));
        return rConv2(d);
    }

    static double rConv2(double d) {
        double[] dArr = {255.819d, 9.1455d, -2.92363d, 1.7909d};
        try {
            if (d < 1000.0d) {
                double d2 = 0.0d;
                for (int i = 0; i < 4; i++) {
                    // Powers start at 1, so there is no constant term.
                    d2 += dArr[i] * Math.pow((d / 1000.0d) - 1.0d, i + 1);
                }
                return d2;
            }
            // Inverse quadratic resistance/temperature relation for the upper range
            return (Math.sqrt(15.274808890000001d - (1000.0d - d) * -0.00231d) + -3.9083d) / -0.001155d;
        } catch (Exception unused) {
            return 0.0d;
        }
    }

    public static void convertK(int[] iArr, double[] dArr, Adjust adjust) {
        // Filled first because tHot needs the corrected dArr[1].
        dArr[1] = tCold(iArr[1]);
        if (adjust != null) {
            dArr[1] = dArr[1] + ((double) ((AdjustK) adjust).data[2]);
        }
        // The cast keeps the low 16 bits as a signed value.
        dArr[0] = tHot((short) iArr[0], dArr[1]);
    }

    public static double tCold(int i) {
        return LG2_Pt1000_R2T_Conv((i * 1875) / 2048) / 100.0d;
    }

    private static double LG2_Pt1000_R2T_Conv(int i) {
        long l = 0L;
        // Twenty points, 1024 input units apart.
        int[] iArr = {0, 2586, 5177, 7774, 10377, 12984, 15597, 18215, 20838, 23466, 26099, 28738, 31381, 34030, 36684, 39344, 42009, 44679, 47354, 50035};
        if (i < 32916) {
            i = 32916;
        } else if (i > 52372) {
            i = 52372;
        }
        int i2 = i - 32916;
        byte b = (byte) (i2 >> 10);
        // i3 is the position within the segment, from 0 to 1023.
        int i3 = i2 - (((char) b) << 10);
        try {
            // At the upper clamp b is 19 and iArr[20] is past the end. The caught exception leaves
            // l at 0, which equals the interpolation because i3 is 0.
            l = i3 * (iArr[b + 1] - iArr[b]) >> 10;
        } catch (Exception unused) {
        }
        // Example: the lower clamp gives -18000/4 = -4500, so tCold gives -45.0. The upper clamp
        // gives 8008.75.
        return (l + iArr[b] + -18000L) / 4.0d;
    }

    public static double tHot(short s, double d) {
        // s/512 is added to the value for the cold-junction temperature, then converted back.
        return LG2_TCK_E2T_Conv((((double) s) / 512.0d) + LG2_TCK_T2E_Conv(d));
    }

    public static double LG2_TCK_T2E_Conv(double d) {
        double d2;
        int i;
        double[] dArr = {-0.017600413686d, 0.038921204975d, 1.8558770032E-5d, -9.9457592874E-8d, 3.1840945719E-10d, -5.6072844889E-13d, 5.6075059059E-16d, -3.2020720003E-19d, 9.7151147152E-23d, -1.2104721275E-26d};
        double[] dArr2 = {0.0d, 0.039450128025d, 2.3622373598E-5d, -3.2858906784E-7d, -4.9904828777E-9d, -6.7509059173E-11d, -5.7410327428E-13d, -3.1088872894E-15d, -1.0451609365E-17d, -1.9889266878E-20d, -1.6322697486E-23d};
        // Below zero: 11 coefficients and no exponential term. Otherwise: 10 coefficients plus the
        // exponential term.
        if (d < 0.0d) {
            dArr = dArr2;
            i = 11;
            d2 = 0.0d;
        } else {
            double d4 = d - 126.9686d;
            d2 = 0.1185976d * Math.exp((-0.0001183432d * d4) * d4);
            i = 10;
        }
        for (int i2 = 0; i2 < i; i2++) {
            d2 += dArr[i2] * Math.pow(d, i2);
        }
        return d2;
    }

    static double LG2_TCK_E2T_Conv(double d) {
        double[] dArr = {0.0d, 25.173462d, -1.1662878d, -1.0833638d, -0.8977354d, -0.37342377d, -0.086632643d, -0.010450598d, -5.19205770e-4d, 0.0d};
        double[] dArr2 = {0.0d, 25.08355d, 0.07860106d, -0.2503131d, 0.0831527d, -0.01228034d, 9.804036e-4d, -4.41303e-005d, 1.057734e-006d, -1.052755e-008d};
        double[] dArr3 = {-131.8058d, 48.30222d, -1.646031d, 0.05464731d, -9.650715e-4d, 8.802193e-006d, -3.11081e-008d, 0.0d, 0.0d, 0.0d};
        // Three ranges pick the coefficient set. Trailing zeros pad the shorter sets to 10.
        int i = d < 0.0d ? 0 : d < 20.644d ? 1 : 2;
        double[][] dArr4 = new double[3][];
        dArr4[0] = dArr;
        dArr4[1] = dArr2;
        dArr4[2] = dArr3;
        double d2 = 0.0d;
        for (int i2 = 0; i2 < 10; i2++) {
            // At d == 0 the chosen set has a constant of 0, so skipping it does not change the
            // result.
            if (!(d == 0.0d && i2 == 0)) {
                d2 += dArr4[i][i2] * Math.pow(d, i2);
            }
        }
        return d2;
    }

}
