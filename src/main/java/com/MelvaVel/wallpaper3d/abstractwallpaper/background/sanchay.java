/*
 * Holds a mannan config in inmate together with a long in voyage; both fields are public and are
 * set directly.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

public class sanchay {
    public mannan inmate;
    public long voyage;
}
