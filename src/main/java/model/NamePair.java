package model;

/**
 * A two-line row: a notification's date and text.
 */
public class NamePair {
    public String title;
    public String value;
}
