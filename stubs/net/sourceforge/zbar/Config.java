// Stand-in for the ZBar library (Config), written for this project; not the library itself.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
