/*
 * Packs the data-character values of an ordered segment list into one bit array, 12 bits per
 * character, most significant bit first. The first segment contributes only its second character,
 * and every later one contributes its first and, when present, its second.
 */
package codec.segments;

import java.util.List;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.DataCharacter;

public final class SegmentEncoder {

  public static BitArray encodeSegments(List<EncodedSegment> encodedSegments) {
    // Example: three segments whose last has a second character give (6 - 1) * 12 = 60 bits; an
    // empty list throws on get(size - 1).
    int expectedLength = encodedSegments.size() * 2;
    // the first segment contributes only its second half, the last one may lack it
    if (encodedSegments.get(encodedSegments.size() - 1).getSecond() == null) {
      expectedLength -= 2;
    } else {
      expectedLength -= 1;
    }
    expectedLength *= 12;
    BitArray bits = new BitArray(expectedLength);
    int resultPos = 0;
    EncodedSegment encodedSegment = encodedSegments.get(0);
    // Throws NullPointerException when the first segment has no second character, since getValue
    // is then called on null.
    SegmentEncoder.packSegmentBits(encodedSegment.getSecond(), bits, resultPos);
    resultPos += 12;
    for (int i = 1; i < encodedSegments.size(); i++) {
      encodedSegment = encodedSegments.get(i);
      SegmentEncoder.packSegmentBits(encodedSegment.getFirst(), bits, resultPos);
      resultPos += 12;
      if (encodedSegment.getSecond() != null) {
        SegmentEncoder.packSegmentBits(encodedSegment.getSecond(), bits, resultPos);
        resultPos += 12;
      }
    }
    return bits;
  }

  private static void packSegmentBits(
      DataCharacter bits, BitArray result, int resultPos) {
    packSegmentBits(bits.getValue(), result, resultPos);
  }

  private static void packSegmentBits(int bits, BitArray result, int resultPos) {
    // Only the low 12 bits are written, so higher bits of the value are dropped; a value of 5 sets
    // offsets 9 and 11 from resultPos.
    for (int block = 11; block >= 0; block--) {
      if ((bits & (1 << block)) != 0) {
        result.set(resultPos);
      }
      resultPos++;
    }
  }
}
