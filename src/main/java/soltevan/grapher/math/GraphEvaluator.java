/*
 * Finds zeros of an implicit equation by sampling a regular grid and passing coordinates as x, y
 * and z through varTable to the expression's evaluate(), so the expression must use this
 * evaluator. The grid is swept once per axis. A sign change between neighbours along that axis
 * adds a linearly interpolated point, and exact zeros are added in the first sweep only.
 */
package soltevan.grapher.math;

import java.util.ArrayList;

import soltevan.calculator.math.Evaluator;

/** Plots implicit equations where they hold or change sign on a grid. */
public class GraphEvaluator<T extends Number> extends Evaluator<T> {
    public ArrayList<Number[]> plotImplicit2D(MathExpressionGC3<T> expression, DrawAttributes drawAtt, float xMin, float xMax, float yMin, float yMax) {
        return plot(expression, 200, xMin, xMax, yMin, yMax);
    }

    public ArrayList<Number[]> plotImplicit3D(MathExpressionGC3<T> expression, DrawAttributes drawAtt, float xMin, float xMax, float yMin, float yMax, float zMin, float zMax) {
        return plot(expression, 40, xMin, xMax, yMin, yMax, zMin, zMax);
    }

    private ArrayList<Number[]> plot(MathExpressionGC3<T> expression, int n, float... bounds) {
        int dimensions = bounds.length / 2, cells = (int) Math.pow(n + 1, dimensions);
        ArrayList<Number[]> points = new ArrayList<>();
        double previous = 0;
        for (int index = 0; index < cells * dimensions; index++) {
            int axis = index / cells;
            Double[] point = new Double[dimensions];
            for (int digit = 0, cell = index % cells; digit < dimensions; digit++, cell /= n + 1) {
                // Digit 0 varies fastest and maps to the swept axis, so consecutive indices step
                // along it and index % (n+1) is 0 at each line's start.
                int d = (axis + digit) % dimensions;
                point[d] = bounds[2 * d] + cell % (n + 1) * (bounds[2 * d + 1] - bounds[2 * d]) / (double) n;
                varTable.put("xyz".substring(d, d + 1), point[d]);
            }
            double value = expression.evaluate();
            if (value == 0 && axis == 0 || index % (n + 1) > 0 && value * previous < 0) {
                // Secant step: previous -1 and value 3 with a step of 0.02 move the point back by
                // 3/4*0.02 = 0.015.
                point[axis] -= value == 0 ? 0 : value / (value - previous) * (bounds[2 * axis + 1] - bounds[2 * axis]) / n;
                points.add(point);
            }
            previous = value;
        }
        return points;
    }
}
