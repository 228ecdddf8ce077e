/*
 * Runs ML Kit QR-code detection on two kinds of input and forwards each decoded raw value, or an
 * error message, to a ScanCodeResultCallback. A still Bitmap goes through processAlbumBitmap and
 * live CameraX frames go through processImageProxy. Both paths hand the image to the same scanner
 * and get results on a pool of ten threads, so the callback does not run on the thread that
 * submitted the image. stop shuts down that executor and closes the scanner; after it, incoming
 * camera frames are closed without being scanned.
 */
package com.belvalix.mobile.libcommon.scanner;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.belvalix.mobile.libcommon.scanner.callback.ScanCodeResultCallback;
import com.belvalix.mobile.libcommon.scanner.executor.ScopedExecutor;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * A processor to run the barcode scanner.
 */
public class BarcodeScannerProcessor {

  private static final String TAG = "BarcodeScannerProcessor";

  private final BarcodeScanner barcodeScanner;
  private ScanCodeResultCallback mScanResultCallback;
  private boolean mIsProcessorShutdown;

  // Executor the scanner result listeners run on.
  @Nullable private ScopedExecutor mScopedExecutor;


  /**
   * Both branches limit detection to QR codes; a non-null zoomCallback also turns on zoom
   * suggestions. A null scanResultCallback leaves the field null, and every result method checks
   * for that, so results are then only logged.
   */
  public BarcodeScannerProcessor(ZoomSuggestionOptions.ZoomCallback zoomCallback, ScanCodeResultCallback scanResultCallback) {

    if (zoomCallback != null) {
      barcodeScanner = BarcodeScanning.getClient(
              new BarcodeScannerOptions.Builder()
                      .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                      .setZoomSuggestionOptions(
                              new ZoomSuggestionOptions.Builder(zoomCallback).build())
                      .build());
      Log.v(TAG, "barcodeScanner" + barcodeScanner);
    } else {
      barcodeScanner =
              BarcodeScanning.getClient(
                      new BarcodeScannerOptions.Builder()
                              .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                              .build());
      Log.v(TAG, "barcodeScanner" + barcodeScanner);
    }

    if (scanResultCallback != null) {
      mScanResultCallback = scanResultCallback;
    }

    mScopedExecutor = new ScopedExecutor(Executors.newFixedThreadPool(10));
  }

  public void stop() {
    mScopedExecutor.shutdown();
    mIsProcessorShutdown = true;
    barcodeScanner.close();
  }

  // This method is used to scan code with bitmap.
  public void processAlbumBitmap( Bitmap bitmap) {
    // Rotation 0 treats the bitmap as already upright.
    InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
    Log.v(TAG, "inputImage" + inputImage);
    Task<List<Barcode>> barcodeDetectorResult = barcodeScanner.process(inputImage);
    barcodeDetectorResult
            .addOnSuccessListener(
                    mScopedExecutor,
                    results ->  onAlbumSuccess(results))
            .addOnFailureListener(
                    mScopedExecutor,
                    e -> {
                      String error = "Failed to process. Error: " + e.getLocalizedMessage();
                      Log.d(TAG, error);
                      onAlbumFailure(e);
                    });
  }

  protected void onAlbumSuccess(@NonNull List<Barcode> barcodes ) {
    Log.v(TAG, "barcodes" + barcodes);
    // An empty result still reaches the callback as a failure, so a picked image without a code
    // gets an answer. Otherwise onSuccess fires once per non-null barcode, so one image can
    // produce several calls.
    if (barcodes.isEmpty()) {
      Log.v(TAG, "onAlbumSuccess, No barcode has been detected");
      if (mScanResultCallback != null) {
        mScanResultCallback.onFailure("No barcode has been detected");
      }
      return;
    }

    for (int i = 0; i < barcodes.size(); ++i) {
      Barcode barcode  = barcodes.get(i);

      if (barcode != null && mScanResultCallback != null) {
        Log.v(TAG, "onAlbumSuccess, barcode.rawValue: " + barcode.getRawValue());
        mScanResultCallback.onSuccess(barcode.getRawValue());
      }
    }
  }

  protected void onAlbumFailure(@NonNull Exception e) {
    Log.e(TAG, "onAlbumFailure, Barcode detection failed " + e);
    if (mScanResultCallback != null) {
      mScanResultCallback.onFailure("onAlbumFailure, Barcode detection failed " + e);
    }
  }

  public void processImageProxy(ImageProxy image) {
    // Closing the proxy here matters because CameraX does not deliver the next analysis frame
    // until the current one is closed.
    if (mIsProcessorShutdown) {
        image.close();
        return;
      }

      // Rotation comes from the frame's metadata, so codes in a rotated camera image are still
      // found.
      InputImage inputImage =
              InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
      Task<List<Barcode>> barcodeResult = barcodeScanner.process(inputImage);
      barcodeResult.addOnSuccessListener(
                      mScopedExecutor,
                      results -> onSuccess(results))
              .addOnFailureListener(
                      mScopedExecutor,
                      e -> {
                        String error = "Failed to process. Error: " + e.getLocalizedMessage();
                        Log.d(TAG, error);
                        e.printStackTrace();
                        onFailure(e);
                      })
              .addOnCompleteListener(task -> image.close());
    }

    protected void onSuccess(@NonNull List<Barcode> barcodes ) {
      // Unlike the album path, an empty result is silent, so frames with no code cause no
      // callback.
      if (barcodes.isEmpty()) {
          return;
      }

      for (int i = 0; i < barcodes.size(); ++i) {
        Barcode barcode  = barcodes.get(i);

        if (mScanResultCallback != null) {
          Log.e(TAG, "Scan success: " + barcode.getRawValue());
          mScanResultCallback.onSuccess(barcode.getRawValue());
        }

      }
    }

    /**
     * Only reports to the callback; the frame itself is closed by the complete listener.
     */
    protected void onFailure(@NonNull Exception e) {
      Log.e(TAG, "Barcode detection failed " + e);
      if (mScanResultCallback != null) {
        mScanResultCallback.onFailure("Barcode detection failed " + e);
      }
    }
}
