/*
 * Bitmap helpers for a pipeline that crops around the most detailed region, reads EXIF rotation,
 * rotates, scales down within a bounding box, cuts a square image into nine tiles and lays such
 * tiles back out, checks a file's head and tail bytes, and saves to the shared pictures
 * collection. Every method is static and no state is shared between them. rotateBitmap recycles
 * its argument when it returns a new bitmap. The other methods leave their inputs in place.
 * splitNineGrid and makeNineGrid use the same gap and cell arithmetic, so tiles from one fit the
 * other.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import storage.AppDirs;

/**
 * Image related tool methods
 */
public abstract class ImageUtils {

    /**
     * Cut the picture and focus on the key point
     */
    public static Bitmap cropToFocus(Bitmap bitmap, float targetWidth, float targetHeight) {
        // Work on a quarter-size copy so the focus search touches about one sixteenth of the
        // pixels; block centres found here are scaled back up by dividing by 0.25.
        int smallWidth = Math.round(bitmap.getWidth() * 0.25f);
        int smallHeight = Math.round(bitmap.getHeight() * 0.25f);
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, smallWidth, smallHeight, true);
        Point point = new Point(0, 0);
        // Starts below any real variance, so the first block with interior pixels always wins; if
        // no block has any (every block narrower or shorter than 3 pixels), point stays at (0,0)
        // and the crop clamps to the top-left corner.
        int bestVariance = -1;
        // Pick the 32x32 block of the reduced image whose Laplacian response varies most
        for (int top = 0; top < smallHeight; top += 32) {
            for (int left = 0; left < smallWidth; left += 32) {
                // Edge blocks are clipped to what remains, e.g. a 100-pixel-wide reduced image
                // gives blocks at 0, 32 and 64 and a last block only 4 wide.
                int blockWidth = Math.min(32, smallWidth - left);
                int blockHeight = Math.min(32, smallHeight - top);
                int[][] gray = new int[blockHeight][blockWidth];
                for (int y = 0; y < blockHeight; y++) {
                    for (int x = 0; x < blockWidth; x++) {
                        int pixel = smallBitmap.getPixel(x + left, y + top);
                        // Grayscale is the plain mean of the three colour channels, 0 to 255;
                        // alpha is ignored.
                        gray[y][x] = (Color.blue(pixel) + (Color.green(pixel) + Color.red(pixel))) / 3;
                    }
                }
                int count = 0;
                int absSum = 0;
                int squareSum = 0;
                // Border pixels of each block are skipped because the kernel needs all four
                // neighbours, so a block must be at least 3×3 to contribute.
                for (int row = 1; row < blockHeight - 1; row++) {
                    for (int col = 1; col < blockWidth - 1; col++) {
                        int[] line = gray[row];
                        // With the next line this is |4·centre − up − down − left − right|, the
                        // 4-neighbour Laplacian magnitude: a flat patch gives 0, a lone 255 pixel
                        // on black gives 1020.
                        int output = ((line[col] * 4) - gray[row - 1][col]) - gray[row + 1][col] - line[col - 1];
                        int absDiff = Math.abs(output - line[col + 1]);
                        absSum += absDiff;
                        squareSum += absDiff * absDiff;
                        count++;
                    }
                }
                if (count != 0) {
                    int mean = absSum / count;
                    // Population variance as E[x²] − mean² in integer arithmetic; it is never
                    // negative because the floored mean, squared, cannot exceed the floored mean
                    // of squares.
                    int variance = (squareSum / count) - (mean * mean);
                    if (variance > bestVariance) {
                        // Block centre mapped to full-size coordinates, e.g. a 32-wide block at
                        // left 64 has centre 80 in the reduced image and 320 in the original.
                        point = new Point(Math.round(((blockWidth / 2.0f) + left) / 0.25f), Math.round(((blockHeight / 2.0f) + top) / 0.25f));
                        bestVariance = variance;
                    }
                }
            }
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = targetWidth / targetHeight;
        float widthF = width;
        float heightF = height * 1.0f;
        // Largest crop with the target aspect ratio: a relatively wider image keeps its full
        // height, otherwise its full width. E.g. 4000×3000 to 1080×1080 gives ratio 1 and a
        // 3000×3000 crop.
        if (widthF / heightF > ratio) {
            width = Math.round(ratio * 1.0f * heightF);
        } else {
            height = Math.round(widthF / ratio);
        }
        // Centre the crop on the focus point, then push it back inside the bitmap; with the
        // 3000-wide crop above and focus x 3800, cropX 2300 is clamped to 1000.
        int cropX = point.x - (width / 2);
        int cropY = point.y - (height / 2);
        if (cropX < 0) {
            cropX = 0;
        } else if (cropX + width > bitmap.getWidth()) {
            cropX = bitmap.getWidth() - width;
        }
        if (cropY < 0) {
            cropY = 0;
        } else if (cropY + height > bitmap.getHeight()) {
            cropY = bitmap.getHeight() - height;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropX, cropY, width, height);
        // Only downscales: a crop already at or below the target width is returned at crop size,
        // which can be smaller than the target.
        if (targetWidth < width) {
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, (int) targetWidth, (int) targetHeight, true);
            // createScaledBitmap can hand back the same object when the size already matches, so
            // the crop is recycled only if a distinct bitmap came back.
            if (cropped != scaled) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }

    /**
     * Read the exif information of the image
     */
    public static int getExifRotation(InputStream inputStream) {
        try {
            // Below API 24 the framework ExifInterface has no InputStream constructor, so rotation
            // is reported as 0.
            if (Build.VERSION.SDK_INT < 24) {
                return 0;
            }
            // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees; 1, any other value, a
            // missing tag or a read failure give 0.
            int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt == 6) {
                return 90;
            }
            return attributeInt != 8 ? 0 : 270;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Scale pictures
     */
    public static Bitmap scaleDown(Bitmap bitmap, BigDecimal maxSize, BigDecimal minSize) {
        // Order the bounds so maxSize is never below minSize, whatever order the caller passed
        // them in.
        if (maxSize.compareTo(minSize) < 0) {
            BigDecimal swap = minSize;
            minSize = maxSize;
            maxSize = swap;
        }
        BigDecimal width = new BigDecimal(Integer.toString(bitmap.getWidth()));
        BigDecimal height = new BigDecimal(Integer.toString(bitmap.getHeight()));
        // The longer side is fitted to maxSize and the shorter to minSize: for portrait, width
        // pairs with minSize, otherwise (landscape or square) width pairs with maxSize. Twenty
        // decimal places keep the ratios precise before the smaller one is chosen.
        BigDecimal scale = width.compareTo(height) < 0 ? minSize.divide(width, 20, RoundingMode.HALF_UP) : maxSize.divide(width, 20, RoundingMode.HALF_UP);
        BigDecimal heightScale = width.compareTo(height) < 0 ? maxSize.divide(height, 20, RoundingMode.HALF_UP) : minSize.divide(height, 20, RoundingMode.HALF_UP);
        // The smaller ratio wins so both sides fit; e.g. 4000×3000 with bounds 1920 and 1080 gives
        // 0.48 and 0.36, so 0.36 and a 1440×1080 result.
        if (scale.compareTo(heightScale) >= 0) {
            scale = heightScale;
        }
        // Never upscales; an image already within bounds comes back as a mutable ARGB_8888 copy
        // instead.
        if (scale.compareTo(BigDecimal.ONE) < 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale.floatValue(), scale.floatValue());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Assemble the nine-square grid into a picture
     */
    public static Bitmap makeNineGrid(ArrayList<Bitmap> bitmaps, int size) {
        // A gap of 1.5% of size sits between cells, and three equal cells share what remains, all
        // truncated to whole pixels.
        float total = size;
        int gap = (int) (0.015f * total);
        int cell = (int) ((total - (gap * 2.0f)) / 3.0f);
        boolean largeEnough = size >= 3;
        if (!largeEnough) {
            // Below 3 pixels the computed cell would be 0, so each cell is forced to 1 pixel.
            cell = 1;
        }
        int second = cell + gap;
        int third = second + cell + gap;
        // Truncation can leave the canvas slightly smaller than size: 1000 gives gap 15, cell 323,
        // offsets 338 and 676 and a 999-pixel side.
        int side = third + cell;
        Bitmap grid = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // -1 is opaque white (0xFFFFFFFF), which fills the gaps between tiles.
        paint.setColor(-1);
        canvas.drawRect(0.0f, 0.0f, side, side, paint);
        // Tiles are drawn unscaled at each cell's top-left in row-major order. The list therefore
        // needs at least nine entries, and each tile should be cell pixels square. Larger tiles
        // spill into the cells drawn after them.
        canvas.drawBitmap(bitmaps.get(0), 0.0f, 0.0f, paint);
        canvas.drawBitmap(bitmaps.get(1), second, 0.0f, paint);
        canvas.drawBitmap(bitmaps.get(2), third, 0.0f, paint);
        canvas.drawBitmap(bitmaps.get(3), 0.0f, second, paint);
        canvas.drawBitmap(bitmaps.get(4), second, second, paint);
        canvas.drawBitmap(bitmaps.get(5), third, second, paint);
        canvas.drawBitmap(bitmaps.get(6), 0.0f, third, paint);
        canvas.drawBitmap(bitmaps.get(7), second, third, paint);
        canvas.drawBitmap(bitmaps.get(8), third, third, paint);
        return grid;
    }

    /**
     * Determine whether it is a valid and intact picture
     */
    public static boolean isValidImage(File file) {
        byte[] startMarker = {};
        byte[] positon = {};
        // Files shorter than 12 bytes cannot hold the 12-byte tail checked below, so they are
        // rejected without being opened.
        if (file.exists() && file.length() >= 12L) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "")) {
                byte[] header = new byte[8];
                randomAccessFile.read(header);
                // The head must match the start marker and the last 12 bytes the trailer, and only
                // then is a full decode attempted; a file passes only if BitmapFactory can also
                // decode it.
                if (Arrays.equals(header, startMarker)) {
                    byte[] trailer = new byte[12];
                    randomAccessFile.seek(file.length() - 12L);
                    randomAccessFile.read(trailer);
                    if (Arrays.equals(trailer, positon)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            // The decoded bitmap only proves the file decodes, so it is released
                            // at once.
                            bitmap.recycle();
                            return true;
                        }
                    }
                }
            } catch (IOException e) {
                // I/O errors fall through to false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Rotate the image by the given degrees, recycling the source when a new bitmap is made
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A rotation matrix makes createBitmap size the result to the rotated bounds, so 90 or
            // 270 degrees swap width and height.
            rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError ignored) {
            // Keep the original bitmap
        }
        // On OutOfMemoryError the input comes back unrotated and is not recycled.
        if (rotated == null) {
            rotated = bitmap;
        }
        // When a new bitmap was made the input is recycled, so callers must use only the returned
        // bitmap afterwards.
        if (bitmap != rotated) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Save the picture to the system album
     */
    public static Uri saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        Uri uri = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // MIME type is guessed from the file name's extension by the JDK file-name map. The
            // image itself is always written as PNG at quality 100, and PNG, being lossless,
            // ignores the quality value.
            String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileName);
            if (Build.VERSION.SDK_INT >= 29) {
                OutputStream outputStream = null;
                try {
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, contentTypeFor);
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    // IS_PENDING 1 hides the new entry from other apps while bytes are written; it
                    // is set back to 0 after the flush, so the picture appears only once complete.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null insert result means the provider made no row, so nothing is written.
                    if (uri == null) {
                        return uri;
                    }
                    outputStream = contentResolver.openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    contentResolver.update(uri, contentValues, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure after the insert removes the partly written row.
                    contentResolver.delete(uri, null, null);
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } else {
                File file = new File(AppDirs.pictureDir, fileName);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    if (file.exists()) {
                        uri = Uri.parse("file://" + file.getAbsolutePath());
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown to the caller.
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Split a picture into nine square tiles
     */
    public static ArrayList<Bitmap> splitNineGrid(Bitmap bitmap) {
        ArrayList<Bitmap> pieces = new ArrayList<>(9);
        // Images under 3 pixels wide cannot be cut into three columns, so nine full copies are
        // returned instead.
        if (bitmap.getWidth() < 3) {
            for (int index = 0; index < 9; index++) {
                pieces.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            }
            return pieces;
        }
        // Same gap and cell arithmetic as makeNineGrid, computed from the width alone.
        int gap = (int) (bitmap.getWidth() * 0.015f);
        int cell = (int) ((bitmap.getWidth() - (gap * 2.0f)) / 3.0f);
        // The last gap absorbs truncation so the right column ends exactly at the edge: width 1000
        // gives gap 15, cell 323, lastGap 16 and columns at 0, 338 and 677.
        int lastGap = bitmap.getWidth() - cell - cell - cell - gap;
        Bitmap topLeft = Bitmap.createBitmap(bitmap, 0, 0, cell, cell);
        int second = gap + cell;
        Bitmap topCenter = Bitmap.createBitmap(bitmap, second, 0, cell, cell);
        int third = second + cell + lastGap;
        Bitmap topRight = Bitmap.createBitmap(bitmap, third, 0, cell, cell);
        // Rows reuse the column offsets, so the bitmap must be at least as tall as it is wide, or
        // createBitmap throws IllegalArgumentException.
        Bitmap middleLeft = Bitmap.createBitmap(bitmap, 0, second, cell, cell);
        Bitmap middleCenter = Bitmap.createBitmap(bitmap, second, second, cell, cell);
        Bitmap middleRight = Bitmap.createBitmap(bitmap, third, second, cell, cell);
        Bitmap bottomLeft = Bitmap.createBitmap(bitmap, 0, third, cell, cell);
        Bitmap bottomCenter = Bitmap.createBitmap(bitmap, second, third, cell, cell);
        Bitmap bottomRight = Bitmap.createBitmap(bitmap, third, third, cell, cell);
        // Tiles are added row by row, the same order makeNineGrid draws them in.
        pieces.add(topLeft);
        pieces.add(topCenter);
        pieces.add(topRight);
        pieces.add(middleLeft);
        pieces.add(middleCenter);
        pieces.add(middleRight);
        pieces.add(bottomLeft);
        pieces.add(bottomCenter);
        pieces.add(bottomRight);
        return pieces;
    }
}
