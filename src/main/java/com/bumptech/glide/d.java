package com.bumptech.glide;

/**
 * The app's own holder of what today's markets reply tells: the help line's contact number (a),
 * its WhatsApp number (b) and the user's points (c).
 */
public final class d {
    public static String a = "";
    public static String b = "";
    public static int c;

    private d() {
    }
}
