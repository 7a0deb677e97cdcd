package de.pellerio.mst.libs.accelerator.data;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;

/**
 * The class AlarmControl to handle devices with alarms is
 * used as a container for controlling by passing in a list
 * of alarm control objects to an operation. Is it necessary
 * to act on a list object if further information about the
 * alarms have to be collected.
 */
public final class AlarmControl
{
    /** the control devices. */
    private final IEDeviceGroup _devices;

    /** the monitor value of the alarm. */
    private final float _alarmValue;

    /** the number of maximum accepted alarms. */
    private final int _maxCounter;

    /** the scalar alarm. */
    private final Alarm _alarm;

    /** indicator if current alarm should be retrieved. */
    private final boolean _retrieveAlarm;

    /**
     * the current counter for increasing alarm while controlling when group
     * does not exist.
     */
    private long _counter;

    /**
     * Instantiates a new alarm control.
     */
    public AlarmControl(final int maxCounter_, final Alarm alarm_)
    {
        // No device group here, so getDeviceGroup returns null and getDelay falls back to 1000 ms.
        _devices = null;
        _alarmValue = 0;
        // The counter starts at 0, one step below the value resetCounter restores.
        _counter = 0;

        // Neither argument is checked here. A maxCounter_ of zero or less makes isExceeded true
        // from the start, because 0 >= maxCounter_.
        _maxCounter = maxCounter_;
        _alarm = alarm_;

        _retrieveAlarm = true;
    }

    /**
     * Instantiates a new alarm control. Causing the counter is set to 0.
     *
     * @param devices_ the device group to monitor
     * @param alarmValue_ the alarm value to compare with the observer value
     * @param alarm_ the alarm object to report
     */
    public AlarmControl(final IEDeviceGroup devices_,
                        final float alarmValue_,
                        final Alarm alarm_)
    {
        _devices = devices_;
        _alarmValue = alarmValue_;
        // With the counter at 0 and the maximum at 0, isExceeded is true at once. It stays true,
        // because the counter only grows or resets to 1.
        _counter = 0;

        _maxCounter = 0;
        _alarm = alarm_;

        _retrieveAlarm = true;
    }

    /**
     * Instantiates a new alarm control.
     *
     * @param devices_ the device group to monitor
     * @param alarmValue_ the alarm value to compare with the observer value
     * @param maxCounter_ the maximum counter value to react on alarm value
     * @param alarm_ the alarm object to report
     * @param retrieveAlarm_ flag if scalar alarm has to be queried
     */
    public AlarmControl(final IEDeviceGroup devices_,
                        final float alarmValue_,
                        final int maxCounter_,
                        final Alarm alarm_,
                        final boolean retrieveAlarm_)
    {
        // Validation runs before any field is set, so a bad argument throws before the object
        // exists.
        validate(maxCounter_, alarm_);
        _devices = devices_;
        _alarmValue = alarmValue_;
        // Here the counter starts at 0, while the four-argument constructor starts at 1. With
        // maxCounter_ 3 this needs three increments before isExceeded, not two.
        _counter = 0;

        _maxCounter = maxCounter_;
        _alarm = alarm_;

        _retrieveAlarm = retrieveAlarm_;
    }

    /**
     * Instantiates a new alarm control. Causing the retrieve alarm is set to
     * true and the counter starts at 1.
     *
     * @param devices_ the device group to monitor
     * @param alarmValue_ the alarm value to compare with the observer value
     * @param maxCounter_ the maximum counter value to react on alarm value
     * @param alarm_ the alarm object to report
     */
    public AlarmControl(final IEDeviceGroup devices_,
                        final float alarmValue_,
                        final int maxCounter_,
                        final Alarm alarm_)
    {
        validate(maxCounter_, alarm_);
        _devices = devices_;
        _alarmValue = alarmValue_;
        // Starting at 1 matches resetCounter. With maxCounter_ 3, isExceeded turns true after two
        // increments (1, 2, 3).
        _counter = 1;

        _maxCounter = maxCounter_;
        _alarm = alarm_;

        _retrieveAlarm = true;
    }

    /**
     * Validate the constructor parameters.
     */
    private void validate(final int maxCounter_, final Alarm alarm_)
    {
        // A null alarm is rejected first, before the counter check.
        if (alarm_ == null) {
            throw new NullPointerException("Device group is null.");
        }
        // Only positive maximums pass. A maximum of 1 with a start count of 1 is exceeded
        // immediately.
        if (maxCounter_ <= 0) {
            throw new IllegalArgumentException("Maximum counter is illegal: " + maxCounter_);
        }
    }

    /**
     * Gets the device group.
     *
     * @return the device group
     */
    public final IEDeviceGroup getDeviceGroup()
    {
        return _devices;
    }

    /**
     * Gets the alarm value.
     *
     * @return the alarm value
     */
    public final float getAlarmValue()
    {
        return _alarmValue;
    }

    /**
     * Gets the maximum counter.
     *
     * @return the max counter
     */
    public final int getMaxCounter()
    {
        return _maxCounter;
    }

    /**
     * Increments the counter by 1.
     */
    public final void incrementCounter()
    {
        // There is no upper bound; the long counter keeps growing past the maximum for as long as
        // callers increment it.
        _counter++;
    }

    /**
     * Resets the counter to the value 1.
     */
    public final void resetCounter()
    {
        // Resets to 1, not 0, so a cycle after reset behaves like the four-argument constructor.
        _counter = 1;
    }

    /**
     * Checks if is exceeded.
     *
     * @return true, if is exceeded
     */
    public final boolean isExceeded()
    {
        // The check is inclusive: counter 3 against maximum 3 already counts as exceeded.
        return _counter >= _maxCounter;
    }

    /**
     * Gets the indicator if scalar alarm has to be queried.
     *
     * @return true, if scalar alarm has to be queried
     */
    public final boolean isRetrieveAlarm()
    {
        return _retrieveAlarm;
    }

    /**
     * Gets the scalar alarm.
     *
     * @return the alarm
     */
    public final Alarm getAlarm()
    {
        return _alarm;
    }

    /**
     * Returns the delay time of the group of control. If there is no group
     * defined, the delay time is set to 1000ms by default.
     *
     * @return the delay time in milliseconds
     */
    public final int getDelay()
    {
        // 1000 ms is the fixed fallback when no group is attached. Otherwise the group's own delay
        // is used.
        return _devices == null ? 1000 : _devices.delay();
    }

    /**
     * Returns the state of the alarm control in string representation.
     *
     */
    @Override
    public String toString()
    {
        // Calls getDelay, so an attached group's delay() is queried each time this is printed.
        return "AlarmControl[device=" + _devices + ", value=" + _alarmValue + ", counter=" +
            _counter + ", delay=" + getDelay() + ']';
    }

}
