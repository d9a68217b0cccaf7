// Stands in for the context object of the sensor maker's native algorithm library.
package com.algorithm.v1_1_0;

import java.util.ArrayList;

public class AlgorithmContext {
    // nA per mmol/L, from the sensor code; 0 until a code is accepted
    public float sensitivity;
    // 1 low, 2 high, 0 none
    public int temperatureWarning;
    public int glucoseWarning;
    // 1 below, 2 above the valid current range
    public int currentWarning;
    // -2 falling fast .. 2 rising fast
    public int ig_trend;
    // recent readings (index ascending) the trend is taken from
    public ArrayList<Integer> indexes = new ArrayList<>();
    public ArrayList<Float> glucoses = new ArrayList<>();
}
