package model;

/**
 * A row of a market's result chart: a header spanning the row, or a cell of three texts.
 */
public class ResultRow {
    public boolean isHeader;
    public String headerText;
    public String title;
    public String detail;
    public String value;
}
