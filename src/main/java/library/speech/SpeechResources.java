/*
 * Holds integer resource identifiers for the speech dialog's layout, views and drawables. It also
 * holds the VoiceLineView styleable array and the index constants that VoiceLineView uses to read
 * its custom attributes from that array.
 */
package library.speech;

public final class SpeechResources {
    /**
     * SpeechDialog passes these values to setContentView, findViewById, view id comparisons and
     * setImageResource, so they must equal the ids in the app's generated resources.
     */
    public static final class LayoutIds {
        public static final int dialog_for_speech_recognizer=0x7f0c005a;
    }

    public static final class ViewIds {
        public static final int button_clear=0x7f090043;
        public static final int button_close=0x7f090044;
        public static final int button_ok=0x7f090052;
        public static final int button_speech=0x7f090057;
        public static final int five=0x7f0900c4;
        public static final int four=0x7f0900ca;
        public static final int line=0x7f090159;
        public static final int one=0x7f0901ae;
        public static final int rect=0x7f0901d8;
        public static final int text_input=0x7f090281;
        public static final int three=0x7f0902a9;
        public static final int two=0x7f090331;
        public static final int voice_line=0x7f09033d;
    }

    public static final class DrawableIds {
        public static final int icon_close_speech=0x7f080106;
        public static final int icon_speech=0x7f08010a;
        public static final int icon_speeching=0x7f08010b;
    }

    public static final class StyleableIds {
        public static final int VoiceLineView_fineness=0;
        public static final int VoiceLineView_lineCount=1;
        public static final int VoiceLineView_lineSpeed=2;
        public static final int VoiceLineView_maxVolume=3;
        public static final int VoiceLineView_middleLine=4;
        public static final int VoiceLineView_middleLineHeight=5;
        public static final int VoiceLineView_rectInitHeight=6;
        public static final int VoiceLineView_rectSpace=7;
        public static final int VoiceLineView_rectWidth=8;
        public static final int VoiceLineView_sensibility=9;
        public static final int VoiceLineView_viewMode=10;
        public static final int VoiceLineView_voiceLine=11;
        /**
         * Points at the app's generated styleable array. Each index constant above is a position
         * in this array passed to TypedArray getters, so the constants must follow the array's
         * attribute order.
         */
        public static final int[] VoiceLineView=com.lanrenor.R.styleable.VoiceLineView;
    }
}
