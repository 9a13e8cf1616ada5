package com.github.AAChartModel.AAChartCore;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int currentLineHighlightedTextColor = 2130968962;
        public static final int currentLineTextColor = 2130968963;
        public static final int currentLineTextSize = 2130968964;
        public static final int enableDragging = 2130969043;
        public static final int enablePreviousLines = 2130969046;
        public static final int enableUpcomingLines = 2130969047;
        public static final int labelWhenNoLyrics = 2130969321;
        public static final int lineSpacing = 2130969409;
        public static final int paddingTop = 2130969597;
        public static final int previousLineTextColor = 2130969649;
        public static final int startOfVerseIndicatorColor = 2130969815;
        public static final int startOfVerseIndicatorPaddingTop = 2130969816;
        public static final int startOfVerseIndicatorRadius = 2130969817;
        public static final int textGravity = 2130969940;
        public static final int textSize = 2130969956;
        public static final int upcomingLineTextColor = 2130970084;
        public static final int enableParticleEffect = 2130969045;
        public static final int hitScoreThreshold = 2130969178;
        public static final int initialScore = 2130969238;
        public static final int movingPixelsPerMs = 2130969547;
        public static final int offProgressTimeThreshold = 2130969576;
        public static final int pitchIndicatorColor = 2130969617;
        public static final int pitchIndicatorRadius = 2130969618;
        public static final int pitchStickHeight = 2130969619;
        public static final int pitchStickHighlightedColor = 2130969620;
        public static final int startPointHorizontalBias = 2130969818;

        private attr() {
        }
    }

    public static final class color {
        public static final int default_popular_color = 2131099755;
        public static final int highlighted_text_color = 2131099823;
        public static final int leading_lines_color = 2131099828;
        public static final int local_pitch_indicator_color = 2131099839;
        public static final int local_pitch_indicator_emitter_color = 2131099840;
        public static final int overpast_wall_end_color = 2131100315;
        public static final int overpast_wall_start_color = 2131100316;
        public static final int pitch_stick_highlighted_color = 2131100317;
        public static final int previous_text_color = 2131100318;
        public static final int upcoming_text_color = 2131100442;

        private color() {
        }
    }

    public static final class dimen {
        public static final int current_text_size = 2131165285;
        public static final int line_spacing = 2131165385;
        public static final int local_pitch_indicator_radius = 2131165386;
        public static final int normal_text_size = 2131165780;
        public static final int padding_top = 2131165796;
        public static final int pitch_stick_height = 2131165797;
        public static final int start_of_verse_indicator_padding_top = 2131165835;
        public static final int start_of_verse_indicator_radius = 2131165836;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int star1 = 2131231353;
        public static final int star2 = 2131231354;
        public static final int star3 = 2131231355;
        public static final int star4 = 2131231356;
        public static final int star5 = 2131231357;
        public static final int star6 = 2131231358;
        public static final int star7 = 2131231359;
        public static final int star8 = 2131231360;

        private drawable() {
        }
    }

    public static final class id {
        public static final int center = 2131296499;
        public static final int left = 2131297101;
        public static final int right = 2131297587;

        private id() {
        }
    }

    public static final class string {
        public static final int no_lyrics_label = 2131820907;

        private string() {
        }
    }

    public static final class styleable {
        public static final int LyricsView_currentLineHighlightedTextColor = 0;
        public static final int LyricsView_currentLineTextColor = 1;
        public static final int LyricsView_currentLineTextSize = 2;
        public static final int LyricsView_enableDragging = 3;
        public static final int LyricsView_enablePreviousLines = 4;
        public static final int LyricsView_enableUpcomingLines = 5;
        public static final int LyricsView_labelWhenNoLyrics = 6;
        public static final int LyricsView_lineSpacing = 7;
        public static final int LyricsView_paddingTop = 8;
        public static final int LyricsView_previousLineTextColor = 9;
        public static final int LyricsView_startOfVerseIndicatorColor = 10;
        public static final int LyricsView_startOfVerseIndicatorPaddingTop = 11;
        public static final int LyricsView_startOfVerseIndicatorRadius = 12;
        public static final int LyricsView_textGravity = 13;
        public static final int LyricsView_textSize = 14;
        public static final int LyricsView_upcomingLineTextColor = 15;

        public static final int[] LyricsView = new int[]{
                2130968962, 2130968963, 2130968964, 2130969043,
                2130969046, 2130969047, 2130969321, 2130969409,
                2130969597, 2130969649, 2130969815, 2130969816,
                2130969817, 2130969940, 2130969956, 2130970084};

        public static final int ScoringView_enableParticleEffect = 0;
        public static final int ScoringView_hitScoreThreshold = 1;
        public static final int ScoringView_initialScore = 2;
        public static final int ScoringView_movingPixelsPerMs = 3;
        public static final int ScoringView_offProgressTimeThreshold = 4;
        public static final int ScoringView_pitchIndicatorColor = 5;
        public static final int ScoringView_pitchIndicatorRadius = 6;
        public static final int ScoringView_pitchStickHeight = 7;
        public static final int ScoringView_pitchStickHighlightedColor = 8;
        public static final int ScoringView_startPointHorizontalBias = 9;

        public static final int[] ScoringView = new int[]{
                2130969045, 2130969178, 2130969238, 2130969547, 2130969576,
                2130969617, 2130969618, 2130969619, 2130969620, 2130969818};

        private styleable() {
        }
    }
}
