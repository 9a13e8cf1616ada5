package listener;

public interface ClickItemListener {
    void onItemClick(String title, String url);
}
