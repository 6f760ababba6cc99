/*
 * Holds app-wide settings as public static fields without final, so any class in the process can
 * read them and any assignment changes them everywhere.
 */
package com.belvanix.study_tips;

public class AppConstants {

    public static String developerEmail = "developer@mail.example";

    public static String adMobAppId = "pub-XXXXXXXXXXXXXXXX";
    public static String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    public static String privacyPolicyUrl = "https://www.google.com/policies/privacy/";
    public static int adFrequency = 5;
}
