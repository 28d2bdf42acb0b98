// Stand-in for Play services' vision BarcodeDetector (com.google.android.gms:play-services-vision is not served):
// finds the QR code in a picture's brightness plane by handing it on to ZXing (com.google.zxing:core), and hands
// each frame's findings to its processor.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

public class BarcodeDetector extends Detector<Barcode> {

    private BarcodeDetector() {
    }

    public boolean isOperational() {
        return true;
    }

    /**
     * The codes found in the frame, keyed from 0; empty when it holds none.
     */
    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frame.getWidth(), frame.getHeight(),
                0, 0, frame.getWidth(), frame.getHeight(), false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            found.put(0, new Barcode(result.getText()));
        } catch (NotFoundException notFound) {
            return found;
        } catch (ReaderException unreadable) {
            return found;
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Only QR codes are read, whatever the formats asked for. */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
