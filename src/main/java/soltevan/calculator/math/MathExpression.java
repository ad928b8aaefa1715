package soltevan.calculator.math;

import java.util.regex.Pattern;

/** Parses an equation, spaces left out; "a=b" has the value a-b. */
public class MathExpression<T extends Number> {
    private static final String[] OPERATORS = {"=", "+-", "*/"};
    private static final Pattern TOKEN = Pattern.compile("\\d*\\.?\\d+|\\p{L}[\\p{L}\\d]*");
    private final Evaluator<T> evaluator;
    private final String equation;
    private int pos;
    private MathNode<T> root;
    protected String name;
    protected boolean isFunction, isVariable;

    public MathExpression(Evaluator<T> evaluator, String equation, boolean parse) {
        this.evaluator = evaluator;
        this.equation = equation.replace(" ", "");
        // With parse false, parse() must be called before evaluate(), or root stays null.
        if (parse) parse();
    }

    public MathExpression<T> parse() {
        root = binary(0);
        // Leftover input fails here: "2x" stops after the 2 and reports position 1.
        expect((char) 0);
        return this;
    }

    public double evaluate() {
        return evaluator.evaluate(root);
    }

    protected boolean isGraphVariable(String equationStr) {
        return false;
    }

    protected MathNode<T> parseGraphVariables(String equationStr, boolean negate, boolean percentage, boolean factorial) {
        return null;
    }

    private MathNode<T> binary(int level) {
        if (level == OPERATORS.length) return unary();
        // The loop makes each level left-associative, so 8-2-1 becomes (8-2)-1 = 5.
        MathNode<T> node = binary(level + 1);
        while (OPERATORS[level].indexOf(peek()) >= 0) node = new MathNode<>(String.valueOf(equation.charAt(pos++)), node, binary(level + 1));
        return node;
    }

    private MathNode<T> unary() {
        // Minus binds looser than '^', so -2^2 sets negate on the whole power node and gives -4.
        if (eat('-')) {
            MathNode<T> node = unary();
            node.negate = !node.negate;
            return node;
        }
        MathNode<T> node = operand();
        node.factorial |= eat('!');
        node.percentage |= eat('%');
        // The exponent is parsed by unary(), so 2^3^2 is 2^(3^2) = 512.
        return eat('^') ? new MathNode<>("^", node, unary()) : node;
    }

    private MathNode<T> operand() {
        var matcher = TOKEN.matcher(equation).region(pos, equation.length());
        if (!matcher.lookingAt()) {
            expect('(');
            MathNode<T> node = binary(0);
            expect(')');
            return node;
        }
        pos = matcher.end();
        name = matcher.group();
        isFunction = name.matches("sin|cos|sqrt|ln");
        isVariable = Character.isLetter(name.charAt(0)) && !isFunction && !isGraphVariable(name);
        MathNode<T> node = parseGraphVariables(name, false, false, false);
        if (node == null && isVariable && !evaluator.varTable.containsKey(name)) throw new RuntimeException("Unknown variable '" + name + "'");
        // A function takes a single operand as its argument, so sqrt(9) parses but sqrt-2 fails at
        // position 4 when '(' is expected.
        return node != null ? node : new MathNode<>(name, isFunction ? operand() : null, null);
    }

    private char peek() {
        return pos < equation.length() ? equation.charAt(pos) : 0;
    }

    private boolean eat(char c) {
        // Advances pos only on a match; once there, ++pos > 0 is always true.
        return peek() == c && ++pos > 0;
    }

    private void expect(char c) {
        if (!eat(c)) throw new RuntimeException("Syntax error at position " + pos + " of '" + equation + "'");
    }
}
