package model;

/**
 * A row of the passbook or of a market's bids.
 */
public class BidRow {
    public String title;
    public String status;
    public String note;
    public String detail;
    public String value;
}
