package listener;

/** 语速调节 */
public interface OnSpeedChangeListener {
    void onSpeedChanged(int speedLevel);
}
