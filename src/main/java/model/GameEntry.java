package model;

/**
 * A market, a starline or jackpot game, or one of its draws.
 */
public class GameEntry {
    public String id;
    public String name;
    /** "main", "starline" or "jackpot". */
    public String type;
    public String gameName;
    public boolean canPlayOpen;
    public boolean canPlayClose;
    public String openTime;
    public String closeTime;
    public String recNo;
}
