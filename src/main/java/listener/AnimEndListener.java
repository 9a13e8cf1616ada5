package listener;

public interface AnimEndListener {
    void onAnimEnd();
}
