/*
 * Decodes text from a flat run of bits read through BitMatrix.get and getSize, as a chain of
 * segments in three encodings: alphanumeric characters, mixed characters and base-11 digit pairs.
 * decode calls decodeSegment in a loop, appends each segment's formatted text to the caller's
 * builder and carries any leftover value into the next segment. decodeSegment resets the shared
 * result builder and bitSource position. readSegment then runs one reader per pass, chosen by the
 * mode bitSource reports. Each reader consumes characters while its run check passes, then may
 * skip a marker and realign bitSource.
 */
package qr.decode;

import bits.BitMatrix;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class BitStreamDecoder {

    /**
     * Holds the read position shared by all readers and reports the mode readSegment uses;
     * decodeSegment sets its position at the start of every segment.
     */
    public final BitSource bitSource;
    /**
     * Reused for every segment: decodeSegment clears it, readers append to it and finished
     * segments copy it with toString, so an instance serves only one decode at a time.
     */
    public final StringBuilder result;
    public final BitMatrix bits;

    public BitStreamDecoder(BitMatrix bits) {
        this.bitSource = new BitSource();
        this.result = new StringBuilder();
        this.bits = bits;
    }

    /**
     * Reads numBits bits from start, most significant first; for bits 1, 0, 1 and numBits 3, bits
     * 2 and 0 are set, giving 5. numBits must stay below 32 for the shift to fit an int, and
     * callers check getSize before reading.
     */
    public static int readBitsFrom(BitMatrix bits, int start, int numBits) {
        int result = 0;

        for(int i = 0; i < numBits; ++i) {
            if(bits.get(start + i)) {
                result |= 1 << numBits - i - 1;
            }
        }

        return result;
    }

    /**
     * Reading starts at newPosition and stops only when a segment ends where it started; for
     * example, a segment read from 40 that also ends at 40 returns the builder as it stands.
     */
    public String decode(StringBuilder currentLine, int newPosition) throws NotFoundException, FormatException {
        String lastChar = null;

        DecodedText segment;
        String formattedValue;
        while(true) {
            segment = this.decodeSegment(newPosition, lastChar);
            formattedValue = ResultFormatter.format(segment.getText());
            if(formattedValue != null) {
                currentLine.append(formattedValue);
            }

            // A leftover value is turned into text and placed at the front of the next segment's
            // result, before any bits are read.
            if(segment.hasExtraChar()) {
                lastChar = String.valueOf(segment.getExtraChar());
            } else {
                lastChar = null;
            }

            if(newPosition == segment.getNewPosition()) {
                return currentLine.toString();
            }

            newPosition = segment.getNewPosition();
        }
    }

    /**
     * Reads one character: the 5-bit values 15 and 5 to 14 use five bits, and any other value
     * makes it read six. For example, the 5-bit value 7 yields char code 50, and the 6-bit value
     * 40 yields code 73.
     */
    public final DecodedChar readAlphanumericChar(int position) {
        int charValue = this.readBits(position, 5);
        if(charValue == 15) {
            return new DecodedChar(position + 5, '$');
        } else if(charValue >= 5 && charValue < 15) {
            return new DecodedChar(position + 5, (char)(charValue + 43));
        } else {
            charValue = this.readBits(position, 6);
            // Once isAlphanumericRun has passed, only a 5-bit prefix of 16 to 31 reaches here, so
            // the 6-bit value is 32 to 62 and the default case is not hit from
            // readAlphanumericSegment.
            if(charValue >= 32 && charValue < 58) {
                return new DecodedChar(position + 6, (char)(charValue + 33));
            } else {
                switch(charValue) {
                    case 58:
                        charValue = 42;
                        break;
                    case 59:
                        charValue = 44;
                        break;
                    case 60:
                        charValue = 45;
                        break;
                    case 61:
                        charValue = 46;
                        break;
                    case 62:
                        charValue = 47;
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + charValue);
                }

                return new DecodedChar(position + 6, (char)charValue);
            }
        }
    }

    /**
     * Clears the shared result, puts the carried lastChar first, moves bitSource to position and
     * reads. The text returned comes from result, and it carries an extra char only when the
     * finished segment had one.
     */
    public DecodedText decodeSegment(int position, String lastChar) throws FormatException {
        this.result.setLength(0);
        if(lastChar != null) {
            this.result.append(lastChar);
        }

        this.bitSource.setPosition(position);
        DecodedText temp = this.readSegment();
        return temp != null && temp.hasExtraChar()? new DecodedText(this.bitSource.getPosition(), this.result.toString(), temp.getExtraChar()):new DecodedText(this.bitSource.getPosition(), this.result.toString());
    }

    /**
     * Reads one character in 5, 7 or 8 bits. The 5-bit cases match readAlphanumericChar; the 7-bit
     * values 64 to 89 are shifted up by 1 and 90 to 115 by 7, and the switch maps the 8-bit values
     * 232 to 252. For example, the 7-bit value 100 yields char code 107.
     */
    public final DecodedChar readMixedChar(int position) throws FormatException {
        int charValue = this.readBits(position, 5);
        if(charValue == 15) {
            return new DecodedChar(position + 5, '$');
        } else if(charValue >= 5 && charValue < 15) {
            return new DecodedChar(position + 5, (char)(charValue + 43));
        } else {
            charValue = this.readBits(position, 7);
            if(charValue >= 64 && charValue < 90) {
                return new DecodedChar(position + 7, (char)(charValue + 1));
            } else if(charValue >= 90 && charValue < 116) {
                return new DecodedChar(position + 7, (char)(charValue + 7));
            } else {
                // After isMixedRun has passed, this point is reached only with a 7-bit value of
                // 116 to 127, which limits the 8-bit value to 232 to 252, each of which has a
                // case.
                switch(this.readBits(position, 8)) {
                    case 232:
                        charValue = 33;
                        break;
                    case 233:
                        charValue = 34;
                        break;
                    case 234:
                        charValue = 37;
                        break;
                    case 235:
                        charValue = 38;
                        break;
                    case 236:
                        charValue = 39;
                        break;
                    case 237:
                        charValue = 40;
                        break;
                    case 238:
                        charValue = 41;
                        break;
                    case 239:
                        charValue = 42;
                        break;
                    case 240:
                        charValue = 43;
                        break;
                    case 241:
                        charValue = 44;
                        break;
                    case 242:
                        charValue = 45;
                        break;
                    case 243:
                        charValue = 46;
                        break;
                    case 244:
                        charValue = 47;
                        break;
                    case 245:
                        charValue = 58;
                        break;
                    case 246:
                        charValue = 59;
                        break;
                    case 247:
                        charValue = 60;
                        break;
                    case 248:
                        charValue = 61;
                        break;
                    case 249:
                        charValue = 62;
                        break;
                    case 250:
                        charValue = 63;
                        break;
                    case 251:
                        charValue = 95;
                        break;
                    case 252:
                        charValue = 32;
                        break;
                    default:
                        throw FormatException.getFormatInstance();
                }

                return new DecodedChar(position + 8, (char)charValue);
            }
        }
    }

    /**
     * Reads seven bits, subtracts 8 and splits the result by 11: the value 42 gives 34, so first
     * is 3 and second is 1. With fewer than seven bits left, it reads four and jumps to the end: 0
     * gives 10 for both, and 4 gives first 3 and second 10.
     */
    public final BlockInfo readBase11Pair(int position) throws FormatException {
        int newPosition = position + 7;
        int secondValue;
        if(newPosition > this.bits.getSize()) {
            secondValue = this.readBits(position, 4);
            if(secondValue == 0) {
                return new BlockInfo(this.bits.getSize(), 10, 10);
            } else {
                --secondValue;
                return new BlockInfo(this.bits.getSize(), secondValue, 10);
            }
        } else {
            // isBase11Run allows this branch only when one of the top four of the seven bits is
            // set, so the value is at least 8; the highest value, 127, gives 119, which splits
            // into 10 and 9.
            int firstValue = this.readBits(position, 7) - 8;
            secondValue = firstValue % 11;
            int firstValue1 = firstValue / 11;
            return new BlockInfo(newPosition, firstValue1, secondValue);
        }
    }

    public int readBits(int position, int numBits) {
        return readBitsFrom(this.bits, position, numBits);
    }

    /**
     * True only when three bits remain from position and all of them are zero.
     */
    public final boolean isNumericStart(int position) {
        int i = position + 3;
        if(i > this.bits.getSize()) {
            return false;
        } else {
            while(position < i) {
                if(this.bits.get(position)) {
                    return false;
                }

                ++position;
            }

            return true;
        }
    }

    /**
     * Checks the five bits from position for the pattern 0, 0, 1, 0, 0 and stops early at the end,
     * so a tail of just 0, 0, 1 also passes; at least one bit must remain.
     */
    public final boolean isAlphanumericStart(int position) {
        if(position + 1 > this.bits.getSize()) {
            return false;
        } else {
            for(int i = 0; i < 5; ++i) {
                int j = i + position;
                if(j >= this.bits.getSize()) {
                    break;
                }

                if(i == 2) {
                    if(!this.bits.get(position + 2)) {
                        return false;
                    }
                } else if(this.bits.get(j)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * True when up to four bits from position are all zero, with the check cut short at the end;
     * at least one bit must remain.
     */
    public final boolean isByteStart(int position) {
        if(position + 1 > this.bits.getSize()) {
            return false;
        } else {
            for(int i = 0; i < 4; ++i) {
                int j = i + position;
                if(j >= this.bits.getSize()) {
                    break;
                }

                if(this.bits.get(j)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Accepts a 5-bit value of 5 to 15, or otherwise a 6-bit value of 16 to 62, each only when
     * that many bits remain.
     */
    public final boolean isAlphanumericRun(int position) {
        if(position + 5 > this.bits.getSize()) {
            return false;
        } else {
            int a = this.readBits(position, 5);
            if(a >= 5 && a < 16) {
                return true;
            } else if(position + 6 > this.bits.getSize()) {
                return false;
            } else {
                a = this.readBits(position, 6);
                return a >= 16 && a < 63;
            }
        }
    }

    /**
     * Accepts a 5-bit value of 5 to 15, a 7-bit value of 64 to 115 or an 8-bit value of 232 to
     * 252, each only when that many bits remain.
     */
    public final boolean isMixedRun(int position) {
        if(position + 5 > this.bits.getSize()) {
            return false;
        } else {
            int a = this.readBits(position, 5);
            if(a >= 5 && a < 16) {
                return true;
            } else if(position + 7 > this.bits.getSize()) {
                return false;
            } else {
                a = this.readBits(position, 7);
                if(a >= 64 && a < 116) {
                    return true;
                } else if(position + 8 > this.bits.getSize()) {
                    return false;
                } else {
                    a = this.readBits(position, 8);
                    return a >= 232 && a < 253;
                }
            }
        }
    }

    /**
     * With fewer than seven bits left, the run continues only if four bits remain, to allow the
     * short pair read. Otherwise it continues when any of the four bits from position is set; for
     * 0, 0, 0, 1 it finds the first three clear and returns the fourth.
     */
    public final boolean isBase11Run(int position) {
        if(position + 7 > this.bits.getSize()) {
            return position + 4 <= this.bits.getSize();
        } else {
            int i = position;

            while(true) {
                if(i < position + 3) {
                    if(!this.bits.get(i)) {
                        ++i;
                        continue;
                    }

                    return true;
                }

                return this.bits.get(position + 3);
            }
        }
    }

    public final SegmentResult readAlphanumericSegment() {
        while(this.isAlphanumericRun(this.bitSource.getPosition())) {
            DecodedChar segment = this.readAlphanumericChar(this.bitSource.getPosition());
            this.bitSource.setPosition(segment.getNewPosition());
            if(segment.isEnd()) {
                DecodedText text = new DecodedText(this.bitSource.getPosition(), this.result.toString());
                return new SegmentResult(text, true);
            }

            this.result.append(segment.getValue());
        }

        // Three zero bits are skipped and bitSource is realigned by alignNumeric. A 0, 0, 1, 0, 0
        // marker is skipped, or the position jumps to the end when no more than five bits remain,
        // and then bitSource aligns to a byte. Either move changes the position, so readSegment
        // makes another pass.
        if(this.isNumericStart(this.bitSource.getPosition())) {
            this.bitSource.skipBits(3);
            this.bitSource.alignNumeric();
        } else if(this.isAlphanumericStart(this.bitSource.getPosition())) {
            if(this.bitSource.getPosition() + 5 < this.bits.getSize()) {
                this.bitSource.skipBits(5);
            } else {
                this.bitSource.setPosition(this.bits.getSize());
            }

            this.bitSource.alignToByte();
        }

        return new SegmentResult(false);
    }

    // Reads segments until one finishes or a pass leaves the position unchanged.
    public final DecodedText readSegment() throws FormatException {
        int oldPosition;
        SegmentResult result;
        boolean end;
        do {
            oldPosition = this.bitSource.getPosition();
            if(this.bitSource.isAlphanumericMode()) {
                result = this.readAlphanumericSegment();
                end = result.isFinished();
            } else if(this.bitSource.isMixedMode()) {
                result = this.readMixedSegment();
                end = result.isFinished();
            } else {
                result = this.readBase11Segment();
                end = result.isFinished();
            }
        } while((oldPosition != this.bitSource.getPosition() || end) && !end);

        return result.getText();
    }

    /**
     * Works like readAlphanumericSegment but uses isMixedRun and readMixedChar; after the 0, 0, 1,
     * 0, 0 marker, bitSource aligns to a nibble instead of a byte.
     */
    public final SegmentResult readMixedSegment() throws FormatException {
        while(this.isMixedRun(this.bitSource.getPosition())) {
            DecodedChar segment = this.readMixedChar(this.bitSource.getPosition());
            this.bitSource.setPosition(segment.getNewPosition());
            if(segment.isEnd()) {
                DecodedText text = new DecodedText(this.bitSource.getPosition(), this.result.toString());
                return new SegmentResult(text, true);
            }

            this.result.append(segment.getValue());
        }

        if(this.isNumericStart(this.bitSource.getPosition())) {
            this.bitSource.skipBits(3);
            this.bitSource.alignNumeric();
        } else if(this.isAlphanumericStart(this.bitSource.getPosition())) {
            if(this.bitSource.getPosition() + 5 < this.bits.getSize()) {
                this.bitSource.skipBits(5);
            } else {
                this.bitSource.setPosition(this.bits.getSize());
            }

            this.bitSource.alignToNibble();
        }

        return new SegmentResult(false);
    }

    /**
     * When a pair reports isEnd, the segment finishes and keeps the second value as an extra char,
     * unless isSecondEnd also holds. When only isSecondEnd holds, the first value is appended and
     * the segment then finishes.
     */
    public final SegmentResult readBase11Segment() throws FormatException {
        while(this.isBase11Run(this.bitSource.getPosition())) {
            BlockInfo info = this.readBase11Pair(this.bitSource.getPosition());
            this.bitSource.setPosition(info.getNewPosition());
            if(info.isEnd()) {
                DecodedText text = info.isSecondEnd()?new DecodedText(this.bitSource.getPosition(), this.result.toString()):new DecodedText(this.bitSource.getPosition(), this.result.toString(), info.getSecondValue());
                return new SegmentResult(text, true);
            }

            this.result.append(info.getFirstValue());
            if(info.isSecondEnd()) {
                DecodedText decodedText = new DecodedText(this.bitSource.getPosition(), this.result.toString());
                return new SegmentResult(decodedText, true);
            }

            this.result.append(info.getSecondValue());
        }

        // Four zero bits after the pairs, or fewer at the end, make bitSource align to a nibble
        // and skip four bits; without them, nothing more is consumed.
        if(this.isByteStart(this.bitSource.getPosition())) {
            this.bitSource.alignToNibble();
            this.bitSource.skipBits(4);
        }

        return new SegmentResult(false);
    }
}
