package soltevan.grapher.math;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltevan.calculator.math.MathExpression;
import soltevan.calculator.math.MathNode;

/**
 * Inherits MathExpression to parse expressions that may contain graph variables
 * (x, y, z, r, theta, phi, u, v).
 * @see MathExpression MathExpression
 */
public class MathExpressionGC3<T extends Number> extends MathExpression<T> {
    /** Graph variables found in the expression that the graph type allows (lower case) */
    public final List<String> usedValidVariables = new ArrayList<>(3);

    /**
     * Order matters: parseGraphVariables maps index ranges to the graph type named in its error
     * message (0-2, 3-4, 5, 6-7).
     */
    private static final String[] VARIABLES = {"x", "y", "z", "r", "\u03b8", "\u03c6", "u", "v"};
    private final DrawAttributes drawAttributes;
    private final GraphEvaluator<T> evaluator;
    /**
     * Creates a MathExpression which can parse an equation to be used for graphing.
     * @param evaluator the evaluator for this expression
     * @param equation the equation to parse
     * @param drawAttributes the graph type
     */
    MathExpressionGC3(GraphEvaluator<T> evaluator, String equation, DrawAttributes drawAttributes) {
        super(evaluator, equation, false);

        this.evaluator = evaluator;
        this.drawAttributes = drawAttributes;
    }

    @Override
    public MathExpressionGC3<T> parse() {
        // Overridden only to narrow the return type, so callers can chain parse() and keep
        // MathExpressionGC3.
        super.parse();
        return this;
    }

    /**
     * Case-insensitive match, like the lookup in parseGraphVariables.
     */
    protected boolean isGraphVariable(String equationStr) {
        for(String graphVariable : VARIABLES) {
            if (equationStr.equalsIgnoreCase(graphVariable)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses a graph variable if the graph type allows it.
     * @param equationStr the token to parse
     * @param negate whether the node is negated
     * @param percentage whether the node is a percentage
     * @param factorial whether the node has a factorial
     * @return MathNode containing the variable or null
     * @throws RuntimeException if the token is a graph variable the graph type does not allow
     */
    protected MathNode<T> parseGraphVariables(String equationStr, boolean negate, boolean percentage, boolean factorial) {
        // functions, and variables missing from the evaluator's variable table, are not handled here
        if (isFunction || (isVariable && !this.evaluator.varTable.containsKey(this.name)) ) {
            return null;
        }

        for(int i = 0; i < VARIABLES.length; i++) {
            if (VARIABLES[i].equalsIgnoreCase(equationStr)) {
                String[] graphVariables = drawAttributes.getParamVariables();
                // With no parameter variables, every graph variable is rejected.
                if (graphVariables != null && Arrays.asList(graphVariables).contains(equationStr.toLowerCase())) {
                    // this variable is allowed to be used
                    // so we should create a MathNode containing it
                    this.usedValidVariables.add(equationStr.toLowerCase());
                    this.isVariable = false;
                    return new MathNode<>(equationStr.toLowerCase(), negate, percentage, factorial);
                } else {
                    // this variable is not allowed to be used
                    // let the user know which graph type they should be using
                    String switchToGraphType;
                    // Index ranges follow VARIABLES: x, y, z; then r, θ; then φ; then u, v.
                    if (i < 3) {
                        switchToGraphType = "'Cartesian'";
                    } else if (i < 5) {
                        switchToGraphType = "'Polar' or 'Cylindrical' or 'Spherical'";
                    } else if (i < 6) {
                        switchToGraphType = "'Spherical'";
                    } else {
                        switchToGraphType = "'Parametric'";
                    }

                    throw new RuntimeException("Variable '" + equationStr + "' cannot be used in this graph type." +
                            "\nPlease switch to " + switchToGraphType + " graph type if you need to use this variable.");
                }
            }
        }

        // The token is not a graph variable. Null leaves it to the rest of the parser.
        return null;
    }

    /**
     * Passes this expression so the evaluator plots it over the given bounds.
     */
    ArrayList<Number[]> plotImplicit2D(DrawAttributes drawAtt, float xMin, float xMax, float yMin, float yMax) {
        return this.evaluator.plotImplicit2D(this, drawAtt, xMin, xMax, yMin, yMax);
    }

    ArrayList<Number[]> plotImplicit3D(DrawAttributes drawAtt, float xMin, float xMax, float yMin, float yMax, float zMin, float zMax) {
        return this.evaluator.plotImplicit3D(this, drawAtt, xMin, xMax, yMin, yMax, zMin, zMax);
    }
}
