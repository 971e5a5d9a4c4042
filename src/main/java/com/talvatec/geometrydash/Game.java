package com.talvatec.geometrydash;

/**
 * Store settings: martkettag picks the store that goToStore opens (1 Samsung, 2 Amazon, any other
 * value Google Play); moregame_url is the publisher's page that getMoreGame opens.
 */
public class Game {
    /**
     * Static and mutable; tests set it, then reset it to 0, which opens Google Play.
     */
    public static int martkettag = 0;
    public static String rating_url = "https://play.google.com/store/apps/details?id=com.talvatec.geometrydash";
    public static String rating_url_samsung = "samsungapps://ProductDetail/com.talvatec.geometrydash";
    public static String rating_url_ymx = "amzn://apps/android?p=com.talvatec.geometrydash";
    public static String moregame_url = "https://play.google.com/store/apps/developer?id=Talvatec";
}
