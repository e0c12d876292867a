/*
 * Splits a millisecond count into days, hours, minutes, seconds and milliseconds, all computed
 * once in the constructor.
 */
package com.velratra.taxizoneclients.utils;

public class TimePeriodMillis
{
    private int theMillisecs = 0;
    private int theSeconds = 0;
    private int theMinutes = 0;
    private int theHours = 0;
    private int theDays = 0;

    /**
     * Each unit is the remainder left after the larger units are taken out. For example, 90061001
     * gives 1 day, 1 hour, 1 minute, 1 second and 1 millisecond. Java division truncates toward
     * zero, so a negative input yields negative parts.
     */
    public TimePeriodMillis(long milliseconds_in)
    {
        long ours = 0;
        long mins = 0;
        long secs = 0;
        long msec = 0;

        msec = milliseconds_in;
        secs = (msec / 1000);
        mins = (secs / 60);
        ours = (mins / 60);
        theDays = (int)(ours / 24);
        theMillisecs = (int)(msec % 1000);
        theSeconds = (int)(secs % 60);
        theMinutes = (int)(mins % 60);
        theHours = (int)(ours % 24);
    }

    public int getMillisecs()
    {
        return theMillisecs;
    }

    public int getSeconds()
    {
        return theSeconds;
    }

    public int getMinutes()
    {
        return theMinutes;
    }

    public int getHours()
    {
        return theHours;
    }

    public int getDays()
    {
        return theDays;
    }
}
