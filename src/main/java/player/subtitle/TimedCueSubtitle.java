/*
 * Builds a subtitle from a list of timed cues. The constructor copies the cues and flattens each
 * cue's start and end time into cueTimes, then sorts a copy of those times to serve as the event
 * times. Event-time queries search only the sorted array. getCues scans the unsorted pairs to find
 * the cues active at a given time. It then gives each active cue that has no line set a
 * consecutive negative line number, in start-time order.
 */
package player.subtitle;

import text.Cue;
import text.Subtitle;
import util.Assertions;
import util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A subtitle made of timed cues. Its event times are the sorted start and end times of all cues.
 */
public final class TimedCueSubtitle implements Subtitle {

    /**
     * Position i in this list matches the pair at indices 2i and 2i+1 of cueTimes. getCues depends
     * on both staying in the same order.
     */
    public final List<TimedCue> cues;
    public final long[] cueTimes;
    public final long[] sortedEventTimes;

    public TimedCueSubtitle(List<TimedCue> timedCues) {
        // Copy the list.
        this.cues = Collections.unmodifiableList(new ArrayList<>(timedCues));
        // The array holds two entries per cue in cue order: the start time at 2i and the end time
        // at 2i+1. It is never sorted, so the pairing survives.
        cueTimes = new long[2 * timedCues.size()];
        for (int cueIndex = 0; cueIndex < timedCues.size(); cueIndex++) {
            TimedCue timedCue = timedCues.get(cueIndex);
            int arrayIndex = cueIndex * 2;
            cueTimes[arrayIndex] = timedCue.startTime;
            cueTimes[arrayIndex + 1] = timedCue.endTime;
        }
        // The sort runs on a copy so that cueTimes keeps its pairs. Duplicate times are kept: cues
        // [0,5) and [5,9) give event times 0, 5, 5, 9.
        sortedEventTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        Arrays.sort(sortedEventTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(
                sortedEventTimes, timeUs, /* inclusive= */ false, /* stayInBounds= */ false);
        // A search result at or past the end of the array means there is no later event, and it is
        // reported as -1.
        return index < sortedEventTimes.length ? index : -1;
    }

    @Override
    public int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    @Override
    public long getEventTime(int index) {
        // The index must lie in [0, getEventTimeCount()). An empty subtitle accepts no index at
        // all.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedEventTimes.length);
        return sortedEventTimes[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> list = new ArrayList<>();
        List<TimedCue> linedListForDisplay = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            // Each cue is active on the half-open range start <= timeUs < end. At timeUs equal to
            // a cue's end time, that cue is no longer returned.
            if ((cueTimes[2 * i] <= timeUs && timeUs < cueTimes[2 * i + 1])) {
                TimedCue timedCue = cues.get(i);
                if (timedCue.cue.line == Cue.DIMEN_UNSET) {
                    // Only apply automatic positioning to cues that don't specify an absolute line.
                    linedListForDisplay.add(timedCue);
                } else {
                    list.add(timedCue.cue);
                }
            }
        }
        // Collections.sort is stable, so cues with equal start times keep the order of the cue
        // list.
        Collections.sort(linedListForDisplay, TimedCueSubtitle::compareByStartTime);
        for (int i = 0; i < linedListForDisplay.size(); i++) {
            // Auto-positioned cues get consecutive negative line numbers in start-time order.
            Cue cue = linedListForDisplay.get(i).cue;
            // The earliest-starting cue gets line -1 and the next gets -2. For example, active
            // auto-positioned cues starting at 3 and 1 end up as 1 → -1 and 3 → -2. These follow
            // any cues with an explicit line in the returned list.
            list.add(cue.buildUpon().setLine(/* line= */ (-1) - i, Cue.LINE_TYPE_NUMBER).build());
        }
        return list;
    }
    public static int compareByStartTime(TimedCue first, TimedCue second) {
        // Long.compare orders start times ascending and cannot overflow the way subtracting two
        // longs could.
        return Long.compare(first.startTime, second.startTime);
    }
}
