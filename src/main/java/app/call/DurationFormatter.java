/*
 * Turns a count of seconds into clock text and shows hours only when they are non-zero: 3725 gives
 * 1:01:05 and 59 gives 00:59.
 */
package app.call;

public final class DurationFormatter {
    public static final DurationFormatter INSTANCE = new DurationFormatter();

    public final String formatDuration(int duration) {
        int hours = duration / 3600;
        int minutes = (duration - hours * 3600) / 60;
        int seconds = (duration - hours * 3600) % 60;
        StringBuilder timeBuilder = new StringBuilder();
        if(hours != 0) {
            timeBuilder.append(hours + ":");
        }

        // Pads single-digit minutes with a leading zero. Hours are never padded.
        timeBuilder.append(minutes > 9?String.valueOf(minutes):0 + "" + minutes);
        timeBuilder.append(":");
        return timeBuilder.append(seconds > 9?String.valueOf(seconds):0 + "" + seconds).toString();
    }
}
