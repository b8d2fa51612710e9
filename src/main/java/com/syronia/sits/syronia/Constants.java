package com.syronia.sits.syronia;

/**
 * Static field, so its value lasts across activities until the process ends.
 */
public class Constants {

    /* set by participant two activity once the second participant's
    details are saved */
    public static boolean participant2;
}
