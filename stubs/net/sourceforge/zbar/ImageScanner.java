// Stand-in for the ZBar library (ImageScanner), written for this project; not the library itself.
// It decodes with ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<Symbol> results = new ArrayList<>();

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /** ZXing reads every line, so the density settings change nothing. */
    public void setConfig(int symbol, int config, int value) {
    }

    /** Returns the number of codes found in the crop (0 or 1). */
    public int scanImage(Image image) {
        results = new ArrayList<>();
        if (image.cropWidth <= 0 || image.cropHeight <= 0) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
        try {
            results.add(new Symbol(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText()));
        } catch (ReaderException e) {
            // nothing found
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public Iterable<Symbol> getResults() {
        return results;
    }
}
