package iamutkarshtiwari.github.io.ananas.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the Ananas photo editor's PhotoProcessing (native, libphotoprocessing.so), written
 * in Java on the bitmap's pixels: the colour filters of filterPhoto and the skin smoothing and
 * whitening of handleSmoothAndWhiteSkin. Only the members the editor calls.
 */
public final class PhotoProcessing {
    private PhotoProcessing() {
    }

    /**
     * A new ARGB_8888 bitmap of the same size with filter {@code position} applied: 0 original,
     * 1 Instafix, 2 Ansel, 3 Testino, 4 XPro, 5 Retro, 6 black and white, 7 Sepia, 8 Cyano,
     * 9 Georgia, 10 Sahara, 11 HDR. The source is only read.
     */
    public static Bitmap filterPhoto(Bitmap bitmap, int position) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] blur = position == 11 ? boxBlur(px, w, h, Math.max(2, Math.max(w, h) / 40)) : null;
        int lo = 255, hi = 0;
        if (position == 1) {
            for (int p : px) {
                int l = luma(p);
                lo = Math.min(lo, l);
                hi = Math.max(hi, l);
            }
        }
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            float l = luma(p);
            float[] c;
            switch (position) {
                case 1: // Instafix: stretch the tonal range, then saturate
                    float k = hi > lo ? 255f / (hi - lo) : 1f;
                    c = saturate((r - lo) * k, (g - lo) * k, (b - lo) * k, 1.25f);
                    break;
                case 2: // Ansel: high-contrast black and white
                    float v = contrast(l, 1.7f);
                    c = new float[]{v, v, v};
                    break;
                case 3: // Testino: warm, saturated, contrasty
                    c = saturate(contrast(r * 1.1f + 10, 1.2f), contrast(g, 1.2f), contrast(b * 0.9f, 1.2f), 1.4f);
                    break;
                case 4: // XPro: S-curves on red and green, flattened blue
                    c = new float[]{scurve(r), scurve(g), b * 0.75f + 32};
                    break;
                case 5: // Retro: faded and warm
                    c = new float[]{40 + r * 0.8f + 15, 40 + g * 0.8f, 40 + b * 0.8f - 15};
                    break;
                case 6: // black and white
                    c = new float[]{l, l, l};
                    break;
                case 7: // Sepia
                    c = new float[]{0.393f * r + 0.769f * g + 0.189f * b, 0.349f * r + 0.686f * g + 0.168f * b,
                            0.272f * r + 0.534f * g + 0.131f * b};
                    break;
                case 8: // Cyano: blue-tinted greyscale
                    c = new float[]{l * 0.8f, l * 0.95f, l * 1.1f + 20};
                    break;
                case 9: // Georgia: bright and warm
                    c = new float[]{r * 1.08f + 25, g + 25, b * 0.92f + 25};
                    break;
                case 10: // Sahara: desaturated and warm
                    c = saturate(r + 20, g + 10, b - 10, 0.6f);
                    break;
                case 11: // HDR: local contrast, each channel pushed away from its neighbourhood mean
                    int m = blur[i];
                    c = new float[]{2 * r - Color.red(m), 2 * g - Color.green(m), 2 * b - Color.blue(m)};
                    break;
                default:
                    c = new float[]{r, g, b};
            }
            px[i] = Color.argb(Color.alpha(p), clamp(c[0]), clamp(c[1]), clamp(c[2]));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Changes the (mutable) bitmap in place: an edge-preserving smoothing whose strength grows with
     * {@code smoothValue} (each channel pulled towards its neighbourhood mean where the
     * neighbourhood is flat, kept where it varies, as at edges), then a brightening curve whose
     * strength grows with {@code whiteValue}. Zero leaves that part out.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smoothValue, float whiteValue) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        if (smoothValue > 0) {
            int radius = Math.max(1, Math.max(w, h) / 50);
            float sigma = 10 + smoothValue * smoothValue * 5;
            int[] mean = boxBlur(px, w, h, radius);
            int[] sq = new int[px.length];
            for (int shift = 0; shift <= 16; shift += 8) {
                for (int i = 0; i < px.length; i++) {
                    int v = (px[i] >> shift) & 0xff;
                    sq[i] = v * v;
                }
                long[] sums = integral(sq, w, h);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int i = y * w + x;
                        float m = (mean[i] >> shift) & 0xff;
                        float var = Math.max(0, boxMean(sums, w, h, x, y, radius) - m * m);
                        float v = (px[i] >> shift) & 0xff;
                        int s = clamp(m + var / (var + sigma * sigma) * (v - m));
                        px[i] = (px[i] & ~(0xff << shift)) | (s << shift);
                    }
                }
            }
        }
        if (whiteValue > 0) {
            double beta = 1 + whiteValue * 2;
            int[] curve = new int[256];
            for (int v = 0; v < 256; v++) {
                curve[v] = clamp((float) (Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta) * 255));
            }
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                px[i] = Color.argb(Color.alpha(p), curve[Color.red(p)], curve[Color.green(p)], curve[Color.blue(p)]);
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int luma(int p) {
        return (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
    }

    private static float contrast(float v, float k) {
        return (v - 128) * k + 128;
    }

    private static float scurve(float v) {
        double t = v / 255.0;
        return (float) (255 * t * t * (3 - 2 * t));
    }

    private static float[] saturate(float r, float g, float b, float k) {
        float l = 0.299f * r + 0.587f * g + 0.114f * b;
        return new float[]{l + (r - l) * k, l + (g - l) * k, l + (b - l) * k};
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    /** Each channel averaged over the (2r+1)² square around each pixel, clipped at the edges. */
    private static int[] boxBlur(int[] px, int w, int h, int r) {
        int[] out = new int[px.length];
        int[] ch = new int[px.length];
        for (int shift = 0; shift <= 16; shift += 8) {
            for (int i = 0; i < px.length; i++) {
                ch[i] = (px[i] >> shift) & 0xff;
            }
            long[] sums = integral(ch, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    out[y * w + x] |= clamp(boxMean(sums, w, h, x, y, r)) << shift;
                }
            }
        }
        for (int i = 0; i < px.length; i++) {
            out[i] |= px[i] & 0xff000000;
        }
        return out;
    }

    /** Summed-area table with one extra row and column of zeros. */
    private static long[] integral(int[] v, int w, int h) {
        long[] s = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += v[y * w + x];
                s[(y + 1) * (w + 1) + x + 1] = s[y * (w + 1) + x + 1] + row;
            }
        }
        return s;
    }

    private static float boxMean(long[] s, int w, int h, int x, int y, int r) {
        int x0 = Math.max(0, x - r), y0 = Math.max(0, y - r);
        int x1 = Math.min(w, x + r + 1), y1 = Math.min(h, y + r + 1);
        long sum = s[y1 * (w + 1) + x1] - s[y0 * (w + 1) + x1] - s[y1 * (w + 1) + x0] + s[y0 * (w + 1) + x0];
        return (float) sum / ((x1 - x0) * (y1 - y0));
    }
}
