/*
 * Wraps a list of encoded segments with a version number and a closed flag. The constructor copies
 * the given list, but the public field and getSegments hand out that copy itself, so callers can
 * still change it. Equality and hashing use the segments and the closed flag; version is part of
 * neither.
 */
package codec.segments;

import java.util.ArrayList;
import java.util.List;

public final class SegmentSequence {

  public final List<EncodedSegment> segments;
  public final int version;
  public final boolean closed;

  /**
   * Initialize sequence from the segments.
   *
   * @param segments The segments
   * @param version The version
   * @param closed whether the sequence is closed
   */
  public SegmentSequence(List<EncodedSegment> segments, int version, boolean closed) {
    this.segments = new ArrayList<>(segments);
    this.version = version;
    this.closed = closed;
  }

  public List<EncodedSegment> getSegments() {
    return segments;
  }

  public int getVersion() {
    return version;
  }

  /**
   * Compares only the segment list, so two sequences differing in the closed flag or version both
   * match the same list.
   */
  public boolean matchesSegments(List<EncodedSegment> otherSegments) {
    return segments.equals(otherSegments);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SegmentSequence)) {
      return false;
    }
    SegmentSequence other = (SegmentSequence) o;
    return segments.equals(other.segments) && closed == other.closed;
  }

  @Override
  public int hashCode() {
    return segments.hashCode() ^ Boolean.valueOf(closed).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + segments + " }";
  }
}
