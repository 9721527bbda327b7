/*
 * Decodes a symbol from a BitMatrix in three steps: read the codewords, Reed-Solomon correct them
 * block by block, then join the data portions and hand them to DecodedBitStreamParser along with a
 * mode. The first block is corrected first because its first codeword picks the sizes of the
 * second block.
 */
package app.barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import common.BitMatrix;
import common.DecoderResult;

import decoding.DecodeHintType;

import java.util.Map;

import reedsolomon.GenericGF;
import reedsolomon.ReedSolomonDecoder;

public final class MaxiCodeDecoder {
   /**
    * One decoder instance serves every correctErrors call.
    */
   public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

   // parity 0 corrects every codeword; 1 and 2 correct only the even or odd ones respectively
   public final void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int parity) throws ChecksumException {
      // With parity 1 or 2 only half the codewords are gathered, so the array and the EC count are
      // both halved. For example, 84 data plus 40 EC codewords gives 62 entries and 20 EC symbols.
      int[] codewordsInts = new int[(dataCodewords + ecCodewords) / (parity == 0 ? 1 : 2)];

      for(int i = 0; i < dataCodewords + ecCodewords; ++i) {
         if (parity == 0 || i % 2 == parity - 1) {
            codewordsInts[i / (parity == 0 ? 1 : 2)] = codewordBytes[i + start] & 255;
         }
      }

      try {
         this.rsDecoder.decode(codewordsInts, ecCodewords / (parity == 0 ? 1 : 2));
      } catch (ReedSolomonException e) {
         throw ChecksumException.getChecksumInstance();
      }

      // Only data positions are written back; the corrected EC codewords stay as they were read.
      int i = 0;

      while(true) {
         if (i >= dataCodewords) {
            return;
         }

         if (parity == 0 || i % 2 == parity - 1) {
            codewordBytes[i + start] = (byte)codewordsInts[i / (parity == 0 ? 1 : 2)];
         }

         ++i;
      }
   }

   public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
      byte[] codewords = (new BitMatrixParser(bits)).readCodewords();
      this.correctErrors(codewords, 0, 10, 10, 0);
      // The mode is the low four bits of the corrected first codeword. Modes 2 to 5 are accepted
      // and any other value throws FormatException.
      int mode = codewords[0] & 15;
      byte[] datawords;
      switch (mode) {
         case 2:
         case 3:
         case 4:
            this.correctErrors(codewords, 20, 84, 40, 1);
            this.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
            break;
         case 5:
            this.correctErrors(codewords, 20, 68, 56, 1);
            this.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
            break;
         default:
            throw FormatException.getFormatInstance();
      }

      System.arraycopy(codewords, 0, datawords, 0, 10);
      // Indices 10 to 19 hold the first block's EC codewords and are skipped. datawords therefore
      // holds 10 first-block bytes plus 84 or 68 second-block data bytes.
      System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
      return DecodedBitStreamParser.decode(datawords, mode);
   }
}
