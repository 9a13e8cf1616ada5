package app.res.strings;

import event.PlayStateEvent;

public interface StateListener {
    void onStateChanged(PlayStateEvent event);
}
