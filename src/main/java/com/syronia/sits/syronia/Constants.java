package com.syronia.sits.syronia;

/**
 * Static field, so its value lasts across activities until the process ends.
 */
public class Constants {

    /* this constant is for participant two activity to indicate
    if activity is created for first time or not */
    public static boolean participant2;
}
