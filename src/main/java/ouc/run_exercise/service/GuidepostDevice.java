/*
 * Holds one guidepost sighting: the matched guidepost entry, its signal strength, the raw
 * advertisement bytes and when it was recorded. It is a plain mutable holder, so the scan code
 * updates one instance in place as stronger sightings arrive.
 */
package ouc.run_exercise.service;

import java.util.Arrays;

import ouc.run_exercise.entity.Guidepost;

public class GuidepostDevice {
    private Guidepost.ResultBean mDevice;
    /**
     * Stored as the absolute RSSI, so a smaller number means a stronger signal (-55 dBm is kept as
     * 55).
     */
    private int signal_strength;
    private byte[] scanRecord;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis() at the moment this sighting was set
     * or last improved.
     */
    private long mTime;

    public GuidepostDevice(Guidepost.ResultBean mDevice, int signal_strength, byte[] scanRecord, long mTime) {
        this.mDevice = mDevice;
        this.signal_strength = signal_strength;
        this.scanRecord = scanRecord;
        this.mTime = mTime;
    }

    public Guidepost.ResultBean getDevice() {
        return mDevice;
    }

    public void setDevice(Guidepost.ResultBean mDevice) {
        this.mDevice = mDevice;
    }

    public int getSignal_strength() {
        return signal_strength;
    }

    public void setSignal_strength(int signal_strength) {
        this.signal_strength = signal_strength;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this sighting.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    @Override
    public String toString() {
        // Arrays.toString is used so the record prints as its byte values rather than as an array
        // reference.
        return "GuidepostDevice{" +
                "mDevice=" + mDevice +
                ", signal_strength=" + signal_strength +
                ", mTime=" + mTime +
                ", scanRecord=" + Arrays.toString(scanRecord) +
                '}';
    }
}
