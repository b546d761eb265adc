package state;

/**
 * What today's markets reply tells: the help line's contact number, its WhatsApp number and the
 * user's points.
 */
public final class AppData {
    public static String contactNumber = "";
    public static String whatsappNumber = "";
    public static int points;

    private AppData() {
    }
}
