/*
 * Enumerates two chart types, Bar and Line, and carries no fields or methods.
 */
package carbon.beta;

public enum ChartView$ChartType {
    Bar,
    Line
}
