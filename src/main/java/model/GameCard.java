package model;

/**
 * A game the user can pick on the select-game screen.
 */
public class GameCard {
    public int imageResId;
    public String title;
    public String gameName;

    public GameCard(int imageResId, String title, String gameName) {
        this.imageResId = imageResId;
        this.title = title;
        this.gameName = gameName;
    }
}
