package soltevan.grapher.math;

/** The graph type: the graph variables it allows, or null for none. */
public record DrawAttributes(String... paramVariables) {
    public String[] getParamVariables() {
        return paramVariables;
    }
}
