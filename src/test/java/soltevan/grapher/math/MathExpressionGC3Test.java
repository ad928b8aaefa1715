/*
 * JUnit 4 tests that parse equations on a fresh GraphEvaluator with a given set of allowed graph
 * variables. They then check the variables used, the error messages, the plotted points and the
 * evaluated values.
 */
package soltevan.grapher.math;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MathExpressionGC3Test {
    private static MathExpressionGC3<Double> parse(String equation, String... variables) {
        return new MathExpressionGC3<Double>(new GraphEvaluator<>(), equation, new DrawAttributes(variables)).parse();
    }

    private static String error(String equation, String... variables) {
        // Fails the test if parsing does not throw, and otherwise returns the exception's message.
        return assertThrows(RuntimeException.class, () -> parse(equation, variables)).getMessage();
    }

    private static void assertOnUnitSphere(List<Number[]> points) {
        assertTrue(points.size() > 100);
        // A sum of squared coordinates within 0.01 of 1 fits both the unit circle and the unit
        // sphere.
        for (Number[] point : points) assertEquals(1, Arrays.stream(point).mapToDouble(c -> Math.pow(c.doubleValue(), 2)).sum(), 0.01);
    }

    @Test
    public void parsesAllowedVariables() {
        // The upper-case X is expected back as lower-case x.
        assertEquals(List.of("x", "y"), parse("X^2 + y^2 = 1", "x", "y").usedValidVariables);
    }

    @Test
    public void rejectsVariablesNamingTheGraphType() {
        assertTrue(error("z", "x").contains("to 'Cartesian'"));
        assertTrue(error("\u03b8", "x").contains("to 'Polar' or"));
        assertTrue(error("\u03c6", "r").contains("to 'Spherical'"));
        assertTrue(error("u", "x").contains("to 'Parametric'"));
        // Even with no allowed variables at all, the message for x still points to 'Cartesian'.
        assertTrue(error("x", (String[]) null).contains("to 'Cartesian'"));
    }

    @Test
    public void plotsImplicit2D() {
        assertOnUnitSphere(parse("x^2+y^2=1", "x", "y").plotImplicit2D(null, -2, 2, -2, 2));
    }

    @Test
    public void plotsImplicit3D() {
        assertOnUnitSphere(parse("x^2+y^2+z^2=1", "x", "y", "z").plotImplicit3D(null, -2, 2, -2, 2, -2, 2));
    }

    @Test
    public void evaluatesAndRejectsByTheRules() {
        // The left side is -(6+0.5)+3-512/64 = -11.5 and the right side is 1+6-8-4 = -5, so '='
        // yields -11.5-(-5) = -6.5.
        assertEquals(-6.5, parse("-(3!+50%)+sqrt(9)-2^3^2/64 = 1+2*3-8+-2^2").evaluate(), 0);
        assertEquals("Unknown variable 'a'", error("a*x", "x"));
        assertTrue(error("2x").contains("position 1"));
        assertTrue(error("sqrt-2").contains("position 4"));
    }
}
