package com.library.widget.slidehelper;

/**
 * Settings of a swipe-to-close screen; made with {@link Builder}.
 */
public class SlideConfig {

    int primaryColor = -1;
    int secondaryColor = -1;
    SlidrPosition position = SlidrPosition.LEFT;
    float velocityThreshold = 5f;
    float distanceThreshold = 0.25f;
    float sensitivity = 1f;
    int scrimColor = 0xFF000000;
    float scrimStartAlpha = 0.8f;
    float scrimEndAlpha = 0f;
    boolean edgeOnly;
    float edgeSize = 0.18f;
    SlideListener listener;

    public static class Builder {
        private final SlideConfig config = new SlideConfig();

        public Builder primaryColor(int color) {
            config.primaryColor = color;
            return this;
        }

        public Builder secondaryColor(int color) {
            config.secondaryColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder sensitivity(float sensitivity) {
            config.sensitivity = sensitivity;
            return this;
        }

        public Builder scrimColor(int color) {
            config.scrimColor = color;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            config.scrimStartAlpha = alpha;
            return this;
        }

        public Builder scrimEndAlpha(float alpha) {
            config.scrimEndAlpha = alpha;
            return this;
        }

        public Builder edge(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder edgeSize(float size) {
            config.edgeSize = size;
            return this;
        }

        public Builder listener(SlideListener listener) {
            config.listener = listener;
            return this;
        }

        public SlideConfig build() {
            return config;
        }
    }
}
