/*
 * Reads a MaxiCode symbol from a binary image by sampling its module grid directly from the
 * image's enclosing rectangle. The grid and any hints then go to the detector field's b, and its
 * output is wrapped in a result with no result points. A call to a goes to b with null hints. An
 * image with no enclosing rectangle throws NotFoundException before any decoding. reset has no
 * state to clear.
 */
package app.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import im.a_2;
import im.c_2;
import im.d_2;
import im.l_2;
import im.m_2;
import im.n_2;
import im.o_2;

import java.util.Map;

import pm.b_2;
import pm.e_2;

public final class MaxiCodeReader implements l_2 {
   public static final o_2[] NO_POINTS = new o_2[0];
   public final xm.c_2 detector = new xm.c_2();

   // Samples the 30x33 module grid from the symbol's enclosing rectangle; odd rows are shifted by half a module.
   private static b_2 sampleBitMatrix(b_2 image) throws NotFoundException {
      // Read as left, top, width and height; a null array ends the read with NotFoundException.
      int[] enclosingRectangle = image.h();
      if(enclosingRectangle == null) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         int left = enclosingRectangle[0];
         int top = enclosingRectangle[1];
         int width = enclosingRectangle[2];
         int height = enclosingRectangle[3];
         b_2 bits = new b_2(30, 33);

         int y;
         int x;
         for(y = 0; y < 33; ++y) {
            // Samples each row at its centre. Example: with height 330 and top 10, row 0 reads
            // imageY = (0 + 165) / 33 + 10 = 15.
            int imageY = (y * height + height / 2) / 33 + top;

            for(x = 0; x < 30; ++x) {
               // Example: with width 300 and left 0, column 0 on row 0 reads (150 + 0 + 0) / 30 =
               // 5, while on row 1 the added width/2 gives (150 + 0 + 150) / 30 = 10.
               if(image.f((width / 2 + x * width + (y & 1) * width / 2) / 30 + left, imageY)) {
                  // Only dark samples are marked; every other module of the new grid is left as it
                  // was created.
                  bits.p(x, y);
               }
            }
         }

         return bits;
      }
   }

   @Override
   public m_2 a(c_2 image) throws NotFoundException, ChecksumException, FormatException {
      return this.b(image, null);
   }

   @Override
   public m_2 b(c_2 image, Map<d_2, ?> hints) throws NotFoundException, ChecksumException, FormatException {
      b_2 bits = sampleBitMatrix(image.a());
      e_2 decoderResult = this.detector.b(bits, hints);
      // NO_POINTS is a shared empty array, since the sampler finds no locator points to report.
      m_2 result = new m_2(decoderResult.h(), decoderResult.e(), NO_POINTS, a_2.MAXICODE);
      String errorCorrectionLevel = decoderResult.b();
      // The error-correction level is attached only when the decoder result supplies one.
      if(errorCorrectionLevel != null) {
         result.h(n_2.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
      }

      return result;
   }

   @Override
   public void reset() {
   }
}
