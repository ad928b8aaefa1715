/*
 * Command-line demo: args[0] lists the allowed graph variables separated by commas and args[1] is
 * the equation. It prints the variables used, then each point of a 2D plot, or a 3D one when z is
 * used, over -2..2 per axis.
 */
package soltevan.grapher.math;

import java.util.Arrays;

/** Example x,y "x^2+y^2=1": prints the variables used and the plot. */
public class Example {
    public static void main(String[] args) {
        DrawAttributes drawAtt = new DrawAttributes(args[0].split(","));
        var expression = new MathExpressionGC3<Double>(new GraphEvaluator<>(), args[1], drawAtt).parse();
        System.out.println(expression.usedValidVariables);
        for (Number[] point : expression.usedValidVariables.contains("z") ? expression.plotImplicit3D(drawAtt, -2, 2, -2, 2, -2, 2)
                : expression.plotImplicit2D(drawAtt, -2, 2, -2, 2)) {
            System.out.println(Arrays.toString(point));
        }
    }
}
