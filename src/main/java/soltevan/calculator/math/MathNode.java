/*
 * Parse-tree node: name is an operator, function, number text or variable, a function's argument
 * sits in left, and the parser sets the flags after construction.
 */
package soltevan.calculator.math;

/** A number, variable, operator or function. */
public class MathNode<T extends Number> {
    final String name;
    final MathNode<T> left, right;
    boolean negate, percentage, factorial;

    /**
     * Public leaf constructor, the only one reachable from outside this package.
     */
    public MathNode(String name, boolean negate, boolean percentage, boolean factorial) {
        this(name, null, null);
        this.negate = negate;
        this.percentage = percentage;
        this.factorial = factorial;
    }

    MathNode(String name, MathNode<T> left, MathNode<T> right) {
        this.name = name;
        this.left = left;
        this.right = right;
    }
}
