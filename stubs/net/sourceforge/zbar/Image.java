// Stand-in for the ZBar library (Image), written for this project; not the library itself.
package net.sourceforge.zbar;

/** A greyscale frame (Y800: one byte per pixel; any bytes after the Y plane are ignored) and its crop. */
public class Image {
    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    /**
     * The format is not read; ZBar records it.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        cropWidth = width;
        cropHeight = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** The rectangle is clipped to the image. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.min(w, width - cropX);
        cropHeight = Math.min(h, height - cropY);
    }
}
