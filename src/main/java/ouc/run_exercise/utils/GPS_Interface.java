package ouc.run_exercise.utils;

/**
 * GPS 开关变化的回调。
 */
public interface GPS_Interface {
    /**
     * @param state true 为 GPS 已打开，false 为已关闭
     */
    void gpsSwitchState(boolean state);
}
