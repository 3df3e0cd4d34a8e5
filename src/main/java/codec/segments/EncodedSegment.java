/*
 * Immutable value holding two data characters and a finder pattern, where the second character may
 * be null to mark a segment with only one half. Equality compares all three fields through
 * null-tolerant Objects.equals, so lists of segments can be compared element by element, and
 * toString prints only the pattern's value rather than the pattern itself.
 */
package codec.segments;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class EncodedSegment {

  public final DataCharacter first;
  public final DataCharacter second;
  public final FinderPattern info;

  public EncodedSegment(DataCharacter first, DataCharacter second, FinderPattern info) {
    this.first = first;
    this.second = second;
    this.info = info;
  }

  public FinderPattern getInfo() {
    return info;
  }

  public DataCharacter getFirst() {
    return first;
  }

  public DataCharacter getSecond() {
    return second;
  }

  public boolean hasNoSecond() {
    return second == null;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EncodedSegment)) {
      return false;
    }
    EncodedSegment other = (EncodedSegment) o;
    return Objects.equals(first, other.first)
        && Objects.equals(second, other.second)
        && Objects.equals(info, other.info);
  }

  @Override
  public int hashCode() {
    // XOR of the three hashes, with a null field contributing 0; objects that are equal always
    // hash equal, and swapping first and second leaves the hash unchanged.
    return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(info);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("[ ").append(first).append(" , ").append(second);
    result.append(" : ").append(info == null ? "null" : info.getValue());
    result.append(" ]");
    return result.toString();
  }
}
