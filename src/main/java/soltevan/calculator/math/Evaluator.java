/*
 * Computes a MathNode tree recursively in double: children first, then the node's operator,
 * function or leaf value, then its factorial, percentage and negate flags in that order.
 */
package soltevan.calculator.math;

import java.util.HashMap;
import java.util.Map;

/** Evaluates MathNodes in double, variables from varTable. */
public class Evaluator<T extends Number> {
    public final Map<String, Double> varTable = new HashMap<>();

    public double evaluate(MathNode<T> node) {
        double a = node.left == null ? 0 : evaluate(node.left), b = node.right == null ? 0 : evaluate(node.right);
        double value = switch (node.name) {
            // An equation a=b gives a-b, which is zero where the equation holds.
            case "=", "-" -> a - b;
            case "+" -> a + b;
            case "*" -> a * b;
            case "/" -> a / b;
            case "^" -> Math.pow(a, b);
            case "sin" -> Math.sin(a);
            case "cos" -> Math.cos(a);
            case "sqrt" -> Math.sqrt(a);
            case "ln" -> Math.log(a);
            // A name found in varTable takes precedence; anything else must parse as a number or
            // Double.parseDouble throws NumberFormatException.
            default -> varTable.containsKey(node.name) ? varTable.get(node.name) : Double.parseDouble(node.name);
        };
        double product = 1;
        // Multiplies 2 up to floor(value), so 3.5! gives 6 and any value below 2 gives 1.
        for (int i = 2; node.factorial && i <= value; i++) product *= i;
        value = (node.factorial ? product : value) / (node.percentage ? 100 : 1);
        return node.negate ? -value : value;
    }
}
